// Stand-in for the storage-array SDK (not available here): base of every array object (name, ids, locate and state).
package com.tpd.inform.data.base;

import java.util.Calendar;

public class TPDBaseObject {

    private String name;
    private String UID;
    private long ID;
    private String arrayUID;
    private String parentUID;
    private Boolean locateON;
    private Boolean safeToRemove;
    private TPDOverallState overallState;
    private Calendar atlasModified;

    public TPDBaseObject() {
    }

    protected TPDBaseObject(String uid, String parentUID) {
        this.UID = uid;
        this.parentUID = parentUID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Name to show to users; parts that need more (e.g. their cage) override this. */
    public String getDisplayName() {
        return name;
    }

    public String getUID() {
        return UID;
    }

    public long getID() {
        return ID;
    }

    /** WWN (text) of the array this object belongs to. */
    public String getArrayUID() {
        return arrayUID;
    }

    public void setArrayUID(String arrayUID) {
        this.arrayUID = arrayUID;
    }

    /** UID of the object this one belongs to (the array for its direct children). */
    public String getParentUID() {
        return parentUID;
    }

    public Boolean getLocateON() {
        return locateON;
    }

    public void setLocateON(Boolean locateON) {
        this.locateON = locateON;
    }

    public Boolean getSafeToRemove() {
        return safeToRemove;
    }

    public TPDOverallState getOverallState() {
        return overallState;
    }

    /** When this object last changed; null when unknown. */
    public Calendar getAtlasModified() {
        return atlasModified;
    }
}
