/*
 * Builds a read-only capacity-efficiency summary for one storage array by combining system-wide
 * figures from CapacityUtils with snapshot space summed over the array's volumes. The constructor
 * first reads the user's capacity unit and decimal-place preferences and only then calls
 * setValues, because convert needs both to turn byte counts into display numbers. setValues
 * computes every field once, and the getters just return the stored values. The exceptions are the
 * compaction savings getters, which clamp their results. For ratios, -1 means "not available", and
 * any other value is raised to at least 1.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.foundation.capacity.CapacityUtils;
import com.hp.tpd.share.CapacityUtil;
import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.preferences.UserPreferences;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.share.web.wrappers.util.PreferencesUtil;
import com.hp.tpd.system.uiview.v1.model.system.SystemCapacityOverallCompactionViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemCompactionViewV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDProvisioningManagerIfc;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.datastore.immutable.IList;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Wrapper class for
 * {@link com.hp.tpd.system.uiview.v1.model.system.SystemCompactionViewV1}
 *
 */
public class SystemCompactionViewWrapperV1 extends
        DeviceGetWrapper implements SystemCompactionViewV1 {

    SystemCapacityOverallCompactionViewV1 capacityOverallCompactionView;

    private double de_savings;
    private double de_written;
    private double de_allocated;
    /**
     * -1 marks an unknown ratio, and setValues keeps it as -1 while raising any other value to at
     * least 1.
     */
    private float de_ratio = -1;

    private double ce_used;
    private long ce_used_bytes;
    private double ce_usable;
    private long ce_usable_bytes;
    private double ce_savings;
    private float ce_savings_pct = 0;
    private float ce_ratio = -1;
    private float thin_ratio = -1;
    private double thin_savings;
    private float dr_ratio = -1;
    private double dr_savings;
    private float cmpr_ratio = -1;
    private double cmpr_savings;
    private float overProvRatio = -1;
    private double se_used;
    private long se_usedRaw;
    private Integer se_usedPercent;
    private double se_savings;
    private long se_savingsRaw;
    private Integer se_savingsPercent;
    private double se_virtual;
    private float se_ratio = -1;
    /**
     * Holds the newest space-calculation time among the counted snapshot volumes; it stays null
     * when none report one.
     */
    private LocalizedCalendar calSnapSpaceLastRefreshTime = null;
    /**
     * Holds the number of decimal places convert rounds to, read from the user preference before
     * setValues runs.
     */
    private int usrDecimalPlaces;

    /**
     * Constructor
     *
     * @param array
     */
    public SystemCompactionViewWrapperV1(TPDStorageArray array) {
        super(array);

        try {
            CapacityUnit userCapacityUnit = UserPreferences
                    .getUserCapacityUnit(
                            "dataformat-capacitydisplay-system",
                            CapacityUnit.GiB);
            setCapacityUnit(userCapacityUnit);

            String sDecPreference = UserPreferences.getPreferenceValue(
                    "dataformat-capacitydisplay-system-decimals", "2");
            // A non-numeric preference makes parseInt throw NumberFormatException, which the
            // TPDException catch below does not handle, so it leaves the constructor.
            usrDecimalPlaces = Integer.parseInt(sDecPreference);
            setValues();
        } catch (TPDException e) {
            // When setValues fails, any field not yet assigned keeps its initial value: ratios
            // stay -1, sizes 0 and the percentage Integers null.
            e.printStackTrace();
        }

    }

    @Override
    public double get_ce_savings() {
        // This is recomputed from the converted usable and used sizes rather than taken from
        // ce_savings, and a negative result becomes 0; for example, usable 10.5 and used 12 return
        // 0.
        double sav = ce_usable - ce_used;
        return sav > 0 ? sav : 0;
    }

    @Override
    public float get_ce_savings_pct() {
        // Caps the percentage at 100, since the stored value is not bounded above.
        return ce_savings_pct < 100 ? ce_savings_pct : 100;
    }

    @Override
    public double get_ce_used() {
        return ce_used;
    }

    @Override
    public long get_ce_used_bytes() {
        return ce_used_bytes;
    }

    @Override
    public double get_ce_useable() {
        return ce_usable;
    }

    @Override
    public long get_ce_useable_bytes() {
        return ce_usable_bytes;
    }

    @Override
    public float get_ce_ratio() {
        return ce_ratio;
    }

    @Override
    public double get_de_savings() {
        return de_savings;
    }

    @Override
    public double get_de_written() {
        return de_written;
    }

    @Override
    public double get_de_allocated() {
        return de_allocated;
    }

    @Override
    public float get_de_ratio() {
        return de_ratio;
    }

    @Override
    public double get_se_savings() {
        return se_savings;
    }

    @Override
    public long get_se_savingsRaw() {
        return se_savingsRaw;
    }

    @Override
    public Integer get_se_savingsPercent() {
        return se_savingsPercent;
    }

    @Override
    public double get_se_used() {
        return se_used;
    }

    @Override
    public long get_se_usedRaw() {
        return se_usedRaw;
    }

    @Override
    public Integer get_se_usedPercent() {
        return se_usedPercent;
    }

    @Override
    public double get_se_virtual() {
        return se_virtual;
    }

    @Override
    public float get_se_ratio() {
        return se_ratio;
    }

    @Override
    public String getSeLastRefresh() {
        // Shows an em dash when no snapshot volume reported a space-calculation time.
        return this.calSnapSpaceLastRefreshTime != null ? this.calSnapSpaceLastRefreshTime
                .getLocalizedDatetime() : "\u2014";
    }

    @Override
    public double get_dr_savings() {
        return dr_savings;
    }

    @Override
    public float get_dr_ratio() {
        return dr_ratio;
    }

    @Override
    public double get_cmpr_savings() {
        return cmpr_savings;
    }

    @Override
    public float get_cmpr_ratio() {
        return cmpr_ratio;
    }

    @Override
    public double get_thin_savings() {
        return thin_savings;
    }

    @Override
    public float get_thin_ratio() {
        return thin_ratio;
    }

    @Override
    public float getOverProvRatio() {
        return overProvRatio;
    }

    /**
     * For each of the Data Efficiency mechanisms, retrieve a savings number for
     * display
     *
     * @throws TPDException
     */
    private void setValues() throws TPDException {
        // apiObject is the array passed to the superclass constructor.
        TPDStorageArray array = (TPDStorageArray) this.apiObject;
        TPDApi tpdApi = TPDApi.getInstance();
        TPDProvisioningManagerIfc pm = tpdApi.getProvisioningManager();
        IList<TPDVolume> volumes = pm.getVolumes(array);
        long used = 0;

        CapacityUtils.EfficiencyData capacityEfficiencyData = CapacityUtils
                .getCapacityEfficiencyForSystem(array);

        long ceUsable = capacityEfficiencyData.getCompaction()
                .getVirtualSize();
        this.ce_usable_bytes = capacityEfficiencyData.getCompaction()
                .getVirtualSize();
        long ceUsed = capacityEfficiencyData.getCompaction()
                .getTotalUsedSize();
        this.ce_used_bytes = capacityEfficiencyData.getCompaction()
                .getTotalUsedSize();
        this.ce_ratio = capacityEfficiencyData.getCompaction().getRatio();

        long ceSavings = capacityEfficiencyData.getCompaction().getSavings();
        // Gives savings as a percentage of virtual size, e.g. 25 GiB saved of 100 GiB virtual
        // gives 25.0. When either value is not positive the result is 0, which avoids dividing by
        // zero.
        this.ce_savings_pct = (float) ((ceSavings > 0 && ceUsable > 0) ? (((double) ceSavings / (double) ceUsable) * 100.0)
                : 0);

        this.thin_ratio = capacityEfficiencyData.getThinRatio();
        long thinSavings = capacityEfficiencyData.getThinSavings();

        this.dr_ratio = capacityEfficiencyData.getDataReductionRatio();
        long drSavings = capacityEfficiencyData.getDataReductionSavings();

        long deWritten = capacityEfficiencyData.getDedup().getWrittenSize();
        this.de_ratio = capacityEfficiencyData.getDedup().getRatio();
        long deSavings = capacityEfficiencyData.getDedup().getSavings();
        // Allocated dedup space is written minus saved, e.g. 800 written and 300 saved gives 500,
        // and it is 0 when nothing has been written.
        long deAllocated = deWritten > 0 ? (deWritten - deSavings) : 0;

        this.cmpr_ratio = capacityEfficiencyData.getCompression().getRatio();
        long cmprSavings = capacityEfficiencyData.getCompression().getSavings();

        this.overProvRatio = capacityEfficiencyData.getOverprovisioning()
                .getRatio();

        long seUsed = 0;
        long seVirtual = 0;
        long seSavings = 0;
        // numThinVVs stays -1 when the volume list is null, so the thin_ratio check below, which
        // tests for 0, only fires when a list was read and held no thin volumes.
        int numThinVVs = -1;
        if (volumes != null) {
            numThinVVs = 0;
            for (TPDVolume volume : volumes) {

                if (volume.isThinProvisioned()) {
                    ++numThinVVs;
                }

                // Only virtual copies that are not remote-copy snapshots are counted. Each one's
                // savings is its virtual total minus its snap space used.
                if (volume.isVirtualCopy() && !volume.isRemoteCopySnapshot()) {
                    seUsed += volume.getSnapSpace().getUsed();
                    seVirtual += volume.getVirtualSpace().getTotal();
                    seSavings += (volume.getVirtualSpace().getTotal() - volume
                            .getSnapSpace().getUsed());
                    Calendar spaceCalcTime = volume.getSpaceCalcTime();
                    // Keeps the latest timestamp seen; the first non-null one is taken while the
                    // field is still null.
                    if (spaceCalcTime != null
                            && (this.calSnapSpaceLastRefreshTime == null || spaceCalcTime
                                    .compareTo(this.calSnapSpaceLastRefreshTime
                                            .getCalendar()) > 0)) {
                        this.calSnapSpaceLastRefreshTime = new LocalizedCalendar(
                                spaceCalcTime);
                    }

                }
            }
        } // if (volumes != null)
        if (seUsed > 0) {
            // Computes virtual over used, e.g. 400 and 100 give 4.0. With no used snap space the
            // ratio stays -1.
            this.se_ratio = (float) seVirtual / (float) seUsed;
        } // if (seUsed > 0)

        // Raises a known ratio below 1 to 1.0, e.g. 0.8 becomes 1.0, and leaves -1 untouched.
        this.se_ratio = this.se_ratio > -1 ? Math.max(1.0f, this.se_ratio) : -1;

        this.se_savings = convert(seSavings);
        this.se_savingsRaw = seSavings;
        // Both snapshot percentages are taken relative to the total virtual size of the counted
        // snapshots.
        this.se_savingsPercent = CapacityUtil.calculatePercentage(
                (double) seSavings, (double) seVirtual);
        this.se_used = convert(seUsed);
        this.se_usedRaw = seUsed;
        this.se_usedPercent = CapacityUtil.calculatePercentage(
                (double) seUsed, (double) seVirtual);
        this.se_virtual = convert(seVirtual);

        // Conversion happens only after every byte total is known. The *_bytes and *Raw fields
        // keep the unconverted byte values.
        this.ce_usable = convert(ceUsable);
        this.ce_used = convert(ceUsed);
        this.ce_savings = convert(ceSavings);

        this.thin_savings = convert(thinSavings);

        this.dr_savings = convert(drSavings);

        this.de_savings = convert(deSavings);
        this.de_written = convert(deWritten);
        this.de_allocated = convert(deAllocated);

        this.cmpr_savings = convert(cmprSavings);
        // undetected thin_ratio as -1 when there are no savings
        this.ce_ratio = this.ce_ratio > -1 ? Math.max(1.0f, this.ce_ratio) : -1;
        // This test uses converted savings, so savings that round to 0 in the chosen unit count as
        // none. thin_ratio becomes -1 only when there are no compaction or thin savings, the
        // compaction ratio is at most 1, and there are zero thin volumes.
        if ((this.ce_savings <= 0 && this.thin_savings <= 0
                && this.ce_ratio <= 1f) && numThinVVs == 0) {
            this.thin_ratio = -1f;
        } else {
            this.thin_ratio = this.thin_ratio > -1 ? Math.max(1.0f,
                    this.thin_ratio) : -1;
        }
        this.de_ratio = this.de_ratio > -1 ? Math.max(1.0f, this.de_ratio) : -1;
        this.cmpr_ratio = this.cmpr_ratio > -1 ? Math.max(1.0f,
                this.cmpr_ratio) : -1;
    }

    /**
     * Returns size in the desired capacity unit.
     *
     * @param value size in bytes
     * @return the size in the user's capacity unit
     */
    private double convert(long value) {
        // Converts from bytes (CapacityUnit.iB) to the unit set in the constructor, rounded to
        // usrDecimalPlaces, so this must run after both preferences are read.
        BigDecimal fmtCapacity = PreferencesUtil.formatUnitsAndDecimalPlaces(
                value, CapacityUnit.iB,
                getCapacityUnit(), usrDecimalPlaces);
        return fmtCapacity.doubleValue();
    }

}
