// Stand-in for the storage-array SDK (not available here): plain data class for a fan.
package com.tpd.inform.data.env;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDXlatType;

public class TPDFan extends TPDBaseObject {

    private TPDXlatType speed;

    public TPDXlatType getSpeed() {
        return speed;
    }
}
