// Stand-in for the storage-array SDK (not available here): plain data class for a common provisioning group.
package com.tpd.inform.data.provisioning;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDCpg extends TPDBaseObject {
}
