/*
 * Holds a snapshot of an array's UID, name and serial number together with a dry-run flag for a
 * tunesys view. The values are copied once in the constructor and are not reread from the array.
 * Ordering uses the UID, equality compares the copied fields, and the hash comes from the wrapped
 * array object.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.system.uiview.v1.model.system.SystemTunesysViewV1;
import com.tpd.inform.data.array.TPDStorageArray;

import java.util.Arrays;
import java.util.HashSet;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class SystemTunesysViewWrapperV1 extends BaseGetWrapper<SystemTunesysViewWrapperV1> implements SystemTunesysViewV1 {

    /** Caches array model, set in constructor */
    private TPDStorageArray array = null;

    private String systemWwn = null;
    @Override
    public String getSystemWWN() {
        return systemWwn;
    }

    public void setSystemWwn(String systemWwn) {
        this.systemWwn = systemWwn;
    }

    private String systemName = null;
    @Override
    public String getSystemName(){
        return systemName;
    }

    private String serialNumber = null;
    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    private Boolean dryRun = null;
    @Override
    public Boolean getDryRun(){
        return dryRun;
    }
    public void setDryRun(Boolean result){
        this.dryRun = result;
    }

    /**
     * @param array The TPD storage array.
     * @param dryRun The dry run flag.
     */
    public SystemTunesysViewWrapperV1(TPDStorageArray array, Boolean dryRun) {
        // The dry-run flag is kept even when no array is given, in which case the three strings
        // stay null.
        this.dryRun = dryRun;
        this.array = array;
        if(array != null) {
            //set serial number, name, and systemWWN
            systemWwn = array.getUID();
            systemName = array.getName();
            serialNumber = array.getSerialNumber();
        }
        // The included-field names cover the name, WWN, serial number and displayName; dryRun is
        // not among them.
        this.setFieldsToInclude(new HashSet<>(Arrays.asList("systemName", "systemWWN", "serialNumber", "displayName")));
    }

    /**
     * Orders objects by the systemWWN (arrayUID) of the array.
     */
    @Override
    public int compareTo(SystemTunesysViewWrapperV1 o) {
        // Both objects need a non-null systemWWN, because String.compareTo throws
        // NullPointerException on a null receiver or argument.
        return this.systemWwn.compareTo(o.getSystemWWN());
    }

    /**
     *Must override both hashCode() and equals() when implementing Comparable
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses only the wrapped array's own hashCode, and 0 when there is no array; for the null
        // case the result is 31.
        result = prime * result + ((array == null) ? 0 : array.hashCode());
        return result;
    }

    /**
     *Must override both hashCode() and equals() when implementing Comparable
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null)
            return false;
        if (obj == this)
            return true;
        // Requires the exact same runtime class, so a subclass instance never equals this one.
        if (obj.getClass() != getClass())
            return false;

        SystemTunesysViewWrapperV1 other = (SystemTunesysViewWrapperV1)obj;
        // Equal when WWN, serial number, name and dry-run flag all match; EqualsBuilder counts two
        // nulls as equal.
        return new EqualsBuilder().append(this.systemWwn, other.getSystemWWN()).
                append(this.serialNumber, other.getSerialNumber()).
                append(this.systemName, other.getSystemName()).
                append(this.dryRun, other.getDryRun()).isEquals();
    }

}
