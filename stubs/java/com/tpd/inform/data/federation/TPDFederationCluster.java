// Stand-in for the storage-array SDK (not available here): plain data class for a federation of arrays.
package com.tpd.inform.data.federation;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDFederationCluster extends TPDBaseObject {
}
