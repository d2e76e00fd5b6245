/*
 * Implements the chunklet grid as a holder that is filled in steps. The constructor fixes the
 * count rows. The system WWN, device types and cage names are set afterwards. Both filter lists
 * start empty, so filters that are never set are written as [] rather than null. Device types
 * arrive as TPDDevType values and are stored as labels from WrapperUtil.
 */
package com.hp.tpd.system.uiview.v1.wrappers.chunklets;

import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.v1.model.chunklets.ChunkletCountViewV1;
import com.hp.tpd.system.uiview.v1.model.chunklets.ChunkletGridViewV1;
import com.tpd.inform.data.base.TPDDevType;

import java.util.ArrayList;
import java.util.List;

/**
 * Chunklet grid built from the counts of cages or disks; device types are given by their labels.
 */
public class ChunkletGridViewWrapperV1 implements ChunkletGridViewV1 {

    /**
     * Kept as given and not copied, so later changes the caller makes to the list show in
     * getChunkletCounts.
     */
    private final List<ChunkletCountViewV1> chunkletCounts;
    private String systemWWN;
    private List<String> availableDevTypes = new ArrayList<String>();
    private List<String> availableCages = new ArrayList<String>();

    public ChunkletGridViewWrapperV1(List<ChunkletCountViewV1> chunkletCounts) {
        this.chunkletCounts = chunkletCounts;
    }

    @Override
    public String getSystemWWN() {
        return systemWWN;
    }

    public void setSystemWWN(String systemWWN) {
        this.systemWWN = systemWWN;
    }

    @Override
    public List<String> getAvailableDevTypes() {
        return availableDevTypes;
    }

    public void setAvailableDevTypes(List<TPDDevType> devTypes) {
        // Starts a new list on each call, so a second call replaces the types rather than adding
        // to them, and a null argument leaves an empty list, not null.
        availableDevTypes = new ArrayList<String>();
        if (devTypes != null) {
            for (TPDDevType devType : devTypes) {
                availableDevTypes.add(WrapperUtil.getDeviceType(devType));
            }
        }
    }

    @Override
    public List<String> getAvailableCages() {
        return availableCages;
    }

    public void setAvailableCages(List<String> cageNames) {
        // Unlike setAvailableDevTypes, this stores the caller's list itself, so passing null makes
        // getAvailableCages return null.
        this.availableCages = cageNames;
    }

    @Override
    public List<ChunkletCountViewV1> getChunkletCounts() {
        return chunkletCounts;
    }
}
