// Stand-in for the storage-array SDK (not available here): base of the paths from a host to an array port.
package com.tpd.inform.data.host;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

import com.tpd.inform.data.base.TPDBaseObject;

/** Read polymorphically: the "kind" property names the class ("fc" or "iscsi"). */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "kind", defaultImpl = TPDHostPath.class)
@JsonSubTypes({ @JsonSubTypes.Type(value = TPDFCHostPath.class, name = "fc"),
        @JsonSubTypes.Type(value = TPDISCSIHostPath.class, name = "iscsi") })
public class TPDHostPath extends TPDBaseObject {

    /** Position (node:slot:port) of the array port the path goes to. */
    private String portPos;

    /** Maker and model of the host's HBA on this path; null when the array does not report them. */
    private String hbaManufacturer;
    private String hbaModel;

    public String getPortPos() {
        return portPos;
    }

    public String getHbaManufacturer() {
        return hbaManufacturer;
    }

    public String getHbaModel() {
        return hbaModel;
    }
}
