// Stand-in for the storage-array SDK (not available here): plain data class for a virtual file server.
package com.tpd.inform.data.file;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDVirtualFileServer extends TPDBaseObject {
}
