// Stand-in for the storage-array SDK (not available here): plain data class for a virtual machine that uses array volumes.
package com.tpd.inform.data.vvol;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDVirtualMachine extends TPDBaseObject {
}
