// Stand-in for the storage-array SDK (not available here): a drive magazine of a cage, holding its disks.
package com.tpd.inform.data.cage;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDComponentState;

/** Read polymorphically: "kind" is "magazine" or "dc2", a missing kind gives a plain magazine. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "kind", defaultImpl = TPDMagazine.class)
@JsonSubTypes({ @JsonSubTypes.Type(value = TPDMagazine.class, name = "magazine"),
        @JsonSubTypes.Type(value = TPDMagazineDC2.class, name = "dc2") })
public class TPDMagazine extends TPDBaseObject {

    private List<TPDCageDisk> disks = new ArrayList<TPDCageDisk>();
    private TPDComponentState stateLoopA;
    private TPDComponentState stateLoopB;
    /** The cage holding the magazine, set when the array is loaded. */
    private transient TPDDriveCage cage;

    public List<TPDCageDisk> getDisks() {
        return disks;
    }

    public int getDiskCount() {
        return disks == null ? 0 : disks.size();
    }

    public TPDComponentState getStateLoopA() {
        return stateLoopA;
    }

    public TPDComponentState getStateLoopB() {
        return stateLoopB;
    }

    /** Type of the cage holding the magazine, null before it is linked to its cage. */
    public TPDCageType getCageType() {
        return cage == null ? null : cage.getType();
    }

    /** The magazine's position (cage:magazine) preceded by its cage name, e.g. "cage0 0:3". */
    public String getDisplayName() {
        return cage == null ? getName() : cage.getName() + " " + getName();
    }
}
