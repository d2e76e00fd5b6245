/*
 * Adapts a drive cage and its storage array into the UI view model. Disk counts and capacity
 * figures are read from the array on every call, while the FC, NL and SSD capacity summaries are
 * built elsewhere and stored by addCapacitySummaryData. Text getters localize the type, form
 * factor, speed and daisy-chain flag. The two locate link checks both depend on session
 * authorization for the cage-locate operation.
 */
package com.hp.tpd.system.uiview.v1.wrappers.cage;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.annotations.HypermediaLinkDisabler;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.XlatGetWrapper;
import com.hp.tpd.system.uiview.v1.model.LocalizableYesNoString;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageCapacitySummaryViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageViewV1;
import com.hp.tpd.system.web.v1.wrappers.cage.CageWrapperV1;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.util.TPDI18N;

import javax.ws.rs.core.UriInfo;

import org.jboss.resteasy.spi.touri.URITemplate;

/**
 * CageViewWrapper class.
 */
@URITemplate("{UID}")
public class CageViewWrapperV1 extends CageWrapperV1 implements CageViewV1 {

    /**
     * Only the two-argument constructor sets this; the count, capacity and system-type getters
     * need it to be non-null.
     */
    private TPDStorageArray array = null;
    /**
     * These three stay null until addCapacitySummaryData or a setter fills them.
     */
    private CageCapacitySummaryViewV1 fcCapacitySummary = null;
    private CageCapacitySummaryViewV1 nlCapacitySummary = null;
    private CageCapacitySummaryViewV1 ssdCapacitySummary = null;

    public CageViewWrapperV1() {
    }

    public CageViewWrapperV1(TPDDriveCage actual, TPDStorageArray array) {
        super(actual);
        this.array = array;
    }

    @Override
    public XlatGet getSpeed() {
        return new XlatGetWrapper(((TPDDriveCage) super.apiObject).getSpeed());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.hp.tpd.system.uiview.v1.model.drivecage. CageViewV1#getTypeAndFormFactor()
     */
    @Override
    public String getTypeAndFormFactor() {
        String type = getType();
        String typeAndFormFactor = type;
        String formFactor = ((TPDDriveCage) super.apiObject).getFormFactor();
        // Falls back to the bare type when the form factor is null or equals the TPDI18N.INVALID()
        // marker; otherwise the localized pattern joins type and form factor, with the type as its
        // default text.
        if ((formFactor != null) && !(formFactor.equals(TPDI18N.INVALID()))) {
            typeAndFormFactor = ViewUtils.localizedString("System.cage.typeAndFormFactor",
                    type, new String[] { type, formFactor });
        }
        return typeAndFormFactor;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.hp.tpd.system.uiview.v1.model.drivecage. CageViewV1#getSpeedText()
     */
    @Override
    public String getSpeedText() {
        return getSpeed().getText();
    }

    @Override
    public int getDisksCount() {
        int[] disksCount = ((TPDDriveCage) super.apiObject).getDiskCount();
        // Only the first element counts; a null or empty array gives 0.
        if ((disksCount != null) && (disksCount.length > 0)) {
            return disksCount[0];
        }
        return 0;
    }

    @Override
    public int getSSDCount() {
        // Queries the array's disks for this cage on every call and counts those whose device type
        // is exactly SSD; the FC and NL getters below do the same for their own types.
        return (int) array.getDisks((TPDDriveCage) apiObject).stream()
            .filter(d -> d.getDevType() == TPDDevType.SSD).count();
    }

    @Override
    public int getFCCount() {
        return (int) array.getDisks((TPDDriveCage) apiObject).stream()
            .filter(d -> d.getDevType() == TPDDevType.FC).count();
    }

    @Override
    public int getNLCount() {
        return (int) array.getDisks((TPDDriveCage) apiObject).stream()
            .filter(d -> d.getDevType() == TPDDevType.NL).count();
    }

    @Override
    public int getFreeCount() {
        int usedMagazines = ((TPDDriveCage) apiObject).getUsedMagazineSlots();
        // Total minus used magazine slots, so 24 total with 20 used gives 4.
        return ((TPDDriveCage) apiObject).getTotalMagazineSlots() - usedMagazines;
    }

    @Override
    public String getLocation() {
        return ((TPDDriveCage) super.apiObject).getLocation();
    }

    @Override
    public long getCageID() {
        return super.apiObject.getID();
    }

    @Override
    public String getCageName() {
        return super.apiObject.getName();
    }

    public void addCapacitySummaryData(CageCapacitySummaryViewV1 summary) {

        // Stores the summary in the slot matching its type, replacing any earlier summary of that
        // type; null is ignored, and any other type is only logged.
        if (summary != null) {
            switch (summary.getType()) {
            case FC:
                setFCCapacitySummary(summary);
                break;
            case NL:
                setNLCapacitySummary(summary);
                break;
            case SSD:
                setSSDCapacitySummary(summary);
                break;
            default:
                Logger.getLogger(CageViewWrapperV1.class).error("Unsupported device type.");
                break;
            }
        }

    }

    /**
     * @return the fcCapacitySummary
     */
    @Override
    public CageCapacitySummaryViewV1 getFCCapacitySummary() {
        return fcCapacitySummary;
    }

    /**
     * @param fCCapacitySummary the fcCapacitySummary to set
     */
    public void setFCCapacitySummary(CageCapacitySummaryViewV1 fCCapacitySummary) {
        this.fcCapacitySummary = fCCapacitySummary;
    }

    /**
     * @return the nlCapacitySummary
     */
    @Override
    public CageCapacitySummaryViewV1 getNLCapacitySummary() {
        return nlCapacitySummary;
    }

    /**
     * @param nlCapacitySummary the nlCapacitySummary to set
     */
    public void setNLCapacitySummary(CageCapacitySummaryViewV1 nlCapacitySummary) {
        this.nlCapacitySummary = nlCapacitySummary;
    }

    /**
     * @return the ssdCapacitySummary
     */
    @Override
    public CageCapacitySummaryViewV1 getSSDCapacitySummary() {
        return ssdCapacitySummary;
    }

    /**
     * @param ssdCapacitySummary the ssdCapacitySummary to set
     */
    public void setSSDCapacitySummary(CageCapacitySummaryViewV1 ssdCapacitySummary) {
        this.ssdCapacitySummary = ssdCapacitySummary;
    }

    /**
     * Takes the first element of the array's total space for this cage and drive type, or 0 if it
     * is null or empty; once converted to float, values above 2^24 are rounded.
     */
    public float getTotal(TPDDevType driveType) {
        float total = 0;
        TPDDriveCage cage = (TPDDriveCage) super.apiObject;
        long[] totals = array.getTotalSpace(cage, driveType);
        if ((totals != null) && (totals.length > 0)) {
            total = totals[0];
        }
        return total;
    }

    public float getFree(TPDDevType driveType) {
        float free = 0;
        TPDDriveCage cage = (TPDDriveCage) super.apiObject;
        // Same single-value rule as getTotal, applied to free space.
        long[] value = array.getFreeSpace(cage, driveType);
        if ((value != null) && (value.length > 0)) {
            free = value[0];
        }
        return free;
    }

    public float getAllocated(TPDDevType driveType) {
        TPDDriveCage cage = (TPDDriveCage) super.apiObject;
        long[] totals = array.getTotalSpace(cage, driveType);
        long[] free = array.getFreeSpace(cage, driveType);
        float allocated = 0;
        // With total 100 and free 30 this gives 70; with no free value the whole total counts as
        // allocated, and with no total the result is 0.
        if ((totals != null) && (totals.length > 0)) {
            if ((free != null) && (free.length > 0)) {
                allocated = totals[0] - free[0];
            } else {
                allocated = totals[0];
            }
        }
        return allocated;
    }

    @Override
    public String getSystemType() {
        return array.getSystemType().toString();
    }

    @Override
    public int getMaxLocateTimeInSecs() {
        String type = array.getSystemType().toString();
        // 7xxx and 8xxx system types allow 3600 seconds; every other type gets 255.
        if (SystemUtils.check7or8xxxSystemType(type)) {
            return 3600;
        }
        return 255;
    }

    @Override
    public String getDaisyChainedText() {
        if (((TPDDriveCage) super.apiObject).getIsDaisyChained()) {
            return LocalizableYesNoString.YES.getLocalizedString();
        }
        return LocalizableYesNoString.NO.getLocalizedString();
    }

    public String getCategory() {
        return "hw-drive-cages";
    }

    public String getMapNodeDescription() {
        StringBuilder buf = new StringBuilder();
        // Builds "type (speed)", with "--" in place of a null speed, so type X with no speed gives
        // "X (--)".
        buf.append(((TPDDriveCage) super.apiObject).getType().toString());

        String spd =
                ((TPDDriveCage) super.apiObject).getSpeed() != null ? 
                ((TPDDriveCage) super.apiObject).getSpeed().toString()
                : "--";
        buf.append(" (").append(spd).append(")");
        return buf.toString();
    }

    /**
     * Start and stop share the same check: both links are enabled exactly when the session may
     * perform CAGE_LOCATE on some system.
     */
    @HypermediaLinkDisabler(rel = "startlocatecage", method = "PUT")
    public boolean isStartLocateEnabled(UriInfo uriInfo, String sessionToken) {
        return SessionCommunicator .isOperationAuthorizedAnySystem(uriInfo.getBaseUri(),
                sessionToken, TPDOperation.CAGE_LOCATE);
    }

    @HypermediaLinkDisabler(rel = "stoplocatecage", method = "PUT")
    public boolean isStopLocateEnabled(UriInfo uriInfo, String sessionToken) {
        return SessionCommunicator .isOperationAuthorizedAnySystem(uriInfo.getBaseUri(), 
                sessionToken, TPDOperation.CAGE_LOCATE);
    }
}
