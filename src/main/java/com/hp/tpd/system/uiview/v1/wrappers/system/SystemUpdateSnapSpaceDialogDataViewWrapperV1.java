/*
 * Holds a snapshot of an array's UID and name for the snapshot-space update dialog. Both values
 * are copied once in the constructor and are not reread. Ordering uses the UID, equality compares
 * the copied UID and name, and the hash comes from the wrapped array object.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.share.web.wrappers.base.BaseGetWrapper;
import com.hp.tpd.system.uiview.v1.model.system.SystemUpdateSnapSpaceDialogDataViewV1;
import com.tpd.inform.data.array.TPDStorageArray;

import java.util.Arrays;
import java.util.HashSet;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class SystemUpdateSnapSpaceDialogDataViewWrapperV1 extends BaseGetWrapper<SystemUpdateSnapSpaceDialogDataViewWrapperV1> implements SystemUpdateSnapSpaceDialogDataViewV1 {

    /** Caches array model, set in the constructor. */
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

    /**
     * @param array
     *            The TPD storage array.
     */
    public SystemUpdateSnapSpaceDialogDataViewWrapperV1(TPDStorageArray array) {
        // With a null array the reference is still stored, and both the WWN and the name stay
        // null.
        this.array = array;
        if(array != null) {
            //set name and systemWWN
            systemWwn = array.getUID();
            systemName = array.getName();
        }
        // Only systemName and systemWWN are named as fields to include.
        this.setFieldsToInclude(new HashSet<>(Arrays.asList("systemName", "systemWWN")));
    }

    /**
     * Orders objects by the systemWWN (arrayUID) of the array.
     */
    @Override
    public int compareTo(SystemUpdateSnapSpaceDialogDataViewWrapperV1 o) {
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
        // The hash depends only on the wrapped array's own hashCode; with no array the result is
        // 31.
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
        // Requires the exact same runtime class, so subclass instances are never equal to this
        // one.
        if (obj.getClass() != this.getClass())
            return false;

        SystemUpdateSnapSpaceDialogDataViewWrapperV1 other = (SystemUpdateSnapSpaceDialogDataViewWrapperV1)obj;
        // Equal when both the WWN and the name match; EqualsBuilder treats two nulls as equal.
        return new EqualsBuilder().append(this.systemWwn, other.getSystemWWN()).
                append(this.systemName, other.getSystemName()).isEquals();
    }

}
