// Stand-in for the storage-array SDK (not available here): plain data class for a remote copy cluster.
package com.tpd.inform.data.rc;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDRemoteCopyCluster extends TPDBaseObject {
}
