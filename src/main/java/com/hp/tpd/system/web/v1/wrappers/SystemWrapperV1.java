/*
 * Presents a TPDStorageArray as the SystemV1 REST resource, addressed by its WWN through the URI
 * template. Most getters cast the stored apiObject to TPDStorageArray and either pass values
 * through or wrap them in the matching V1 wrappers, building a new wrapper on each call. Selection
 * state is kept separately: a caller sets the collection of selected WWNs, and isSelected compares
 * it against this system's formatted WWN. Locate behaviour is delegated to SystemUtils,
 * SystemLocateTimerManager and WrapperUtil.
 */
package com.hp.tpd.system.web.v1.wrappers;

import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.model.base.VersionGet;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.VersionGetWrapper;
import com.hp.tpd.share.web.wrappers.base.XlatGetWrapper;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.hp.tpd.system.web.v1.model.LicenseV1;
import com.hp.tpd.system.web.v1.model.SystemDescriptorsV1;
import com.hp.tpd.system.web.v1.model.SystemParametersV1;
import com.hp.tpd.system.web.v1.model.SystemV1;
import com.hp.tpd.system.web.v1.wrappers.mfg.BaseManufWrapperV1;
import com.tpd.inform.data.array.TPDArrayDescriptors;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.util.TPDStringUtil;

import java.util.Collection;
import java.util.List;

import org.jboss.resteasy.spi.touri.URITemplate;

@URITemplate("{wwn}")
public class SystemWrapperV1 extends BaseManufWrapperV1 implements SystemV1 {

    /**
     * Stays null until setSelectedSystems is called, and until then isSelected reports null rather
     * than false.
     */
    Collection<String> selectedSystems = null;

    public SystemWrapperV1() {

    }

    public SystemWrapperV1(TPDStorageArray actual) {
        super(actual);
    }

    @Override
    public XlatGet getType() {
        return new XlatGetWrapper(((TPDStorageArray) super.apiObject).getSystemType());
    }

    @Override
    public String getWwn() {
        return TPDStringUtil.getWWNString(((TPDStorageArray) super.apiObject).getWWN());
    }

    @Override
    public VersionGet getVersion() {
        return new VersionGetWrapper(((TPDStorageArray) super.apiObject).getVersion());
    }

    @Override
    public String getIpAddress() {
        return ((TPDStorageArray) super.apiObject).getIpAddress();
    }

    @Override
    public String getFcnetIpAddress() {
        return ((TPDStorageArray) super.apiObject).getFcnetIpAddress();
    }

    @Override
    public SystemDescriptorsV1 getDescriptors() {
        TPDArrayDescriptors arrayDescr = ((TPDStorageArray) super.apiObject).getDescriptors();
        // Only descriptors get a null check here; parameters and license are always wrapped, so
        // their wrappers receive whatever the array returns.
        return arrayDescr == null ? null : new SystemDescriptorsWrapperV1(arrayDescr);
    }

    @Override
    public SystemParametersV1 getParameters() {
        return new SystemParametersWrapperV1(((TPDStorageArray) super.apiObject).getParameters());
    }

    @Override
    public LicenseV1 getLicense() {
        return new LicenseWrapperV1(((TPDStorageArray) super.apiObject).getLicense());
    }

    @Override
    public LocalizedCalendar getUptime() {
        return new LocalizedCalendar(((TPDStorageArray) super.apiObject).getUptime());
    }

    @Override
    public Boolean isSelected() {
        // Matches on the string from getWwn, so the collection must hold WWNs in the format that
        // TPDStringUtil produces.
        return selectedSystems != null ? selectedSystems.contains(getWwn()) : null;
    }

    public void setSelectedSystems(Collection<String> selectedSystems) {
        this.selectedSystems = selectedSystems;
    }

    @Override
    public List<String> getComponentsStatesDescriptors() {
        return ((TPDStorageArray) super.apiObject).getComponentsStatesDescr();
    }

    @Override
    public String getTimeZone() {
        return ((TPDStorageArray) super.apiObject).getTimeZone();
    }

    @Override
    public Boolean getLocateEnabled() {
        // An array without STR support takes its locate state from SystemLocateTimerManager's
        // record for this UID, while an array with STR support reads the flag from the array
        // itself.
        return !SystemUtils.isSTRSupported((TPDStorageArray) apiObject) ? SystemLocateTimerManager.getInstance()
            .getLocateON(apiObject.getUID()) : apiObject.getLocateON();
    }

    @Override
    public Boolean getSafeToRemove() {
        // Returns null rather than false when the array does not support STR, so clients can tell
        // "unsupported" apart from "not safe".
        return ((TPDStorageArray) apiObject).getSupportsSTR() ? apiObject.getSafeToRemove() : null;
    }

    @Override
    public int getMaxLocateTimeInSecs() {
        return SystemUtils.getLocateMaxTime((TPDStorageArray) apiObject);
    }

    @Override
    public int getDefaultLocateTimeInSecs() {
        return SystemUtils.getLocateDefaultTime((TPDStorageArray) apiObject);
    }

    @Override
    public boolean isInfiniteLocateSupported() {
        return SystemUtils.isInfiniteLocateSupported((TPDStorageArray) apiObject);
    }

    @Override
    public boolean isLocateChanging() {
        return WrapperUtil.isLocateChanging(apiObject.getUID());
    }

}
