// Stand-in for the storage-array SDK (not available here): plain data class for a host defined on an array and its paths.
package com.tpd.inform.data.host;

import java.util.ArrayList;
import java.util.List;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDHost extends TPDBaseObject {

    private TPDHostDescriptors descriptors;
    /** The host's FC and iSCSI paths. */
    private List<TPDHostPath> paths = new ArrayList<TPDHostPath>();
    /** Names of the volumes exported to the host (its VLUNs). */
    private List<String> exportedVolumes = new ArrayList<String>();

    public TPDHostDescriptors getDescriptors() {
        return descriptors;
    }

    public List<TPDHostPath> getPaths() {
        return paths;
    }

    public List<String> getExportedVolumes() {
        return exportedVolumes;
    }
}
