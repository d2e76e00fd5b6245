// Stand-in for the storage-array SDK (not available here): plain data class for a file store.
package com.tpd.inform.data.file;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDFileStore extends TPDBaseObject {
}
