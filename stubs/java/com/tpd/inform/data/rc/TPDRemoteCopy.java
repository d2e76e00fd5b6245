// Stand-in for the storage-array SDK (not available here): plain data class for the remote copy set-up of an array.
package com.tpd.inform.data.rc;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDRemoteCopy extends TPDBaseObject {
}
