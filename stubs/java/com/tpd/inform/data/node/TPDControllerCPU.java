// Stand-in for the storage-array SDK (not available here): plain data class for a CPU of a controller node.
package com.tpd.inform.data.node;

import com.tpd.inform.data.base.TPDMfgObject;

public class TPDControllerCPU extends TPDMfgObject {

    private String family;
    private String stepping;
    /** Clock speed in MHz. */
    private Integer speed;
    /** Bus speed in MHz. */
    private Double busSpeed;

    public String getFamily() {
        return family;
    }

    public String getStepping() {
        return stepping;
    }

    public Integer getSpeed() {
        return speed;
    }

    public Double getBusSpeed() {
        return busSpeed;
    }
}
