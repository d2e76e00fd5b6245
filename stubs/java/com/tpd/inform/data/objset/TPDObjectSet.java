// Stand-in for the storage-array SDK (not available here): a named set of volumes or hosts.
package com.tpd.inform.data.objset;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDObjectSet extends TPDBaseObject {

    private TPDObjectSetType type;

    public TPDObjectSetType getType() {
        return type;
    }
}
