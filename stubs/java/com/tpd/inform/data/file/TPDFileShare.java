// Stand-in for the storage-array SDK (not available here): plain data class for a file share.
package com.tpd.inform.data.file;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDFileShare extends TPDBaseObject {
}
