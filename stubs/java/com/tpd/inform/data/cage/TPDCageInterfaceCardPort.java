// Stand-in for the storage-array SDK (not available here): a port of a cage interface card, its loop and the node port it is cabled to.
package com.tpd.inform.data.cage;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDLpid;
import com.tpd.inform.data.base.TPDXlatType;

/** Read polymorphically: "kind" is "port", "dc2" or "dcs", a missing kind gives a plain card port. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "kind", defaultImpl = TPDCageInterfaceCardPort.class)
@JsonSubTypes({ @JsonSubTypes.Type(value = TPDCageInterfaceCardPort.class, name = "port"),
        @JsonSubTypes.Type(value = TPDCageInterfaceCardPortDC2.class, name = "dc2"),
        @JsonSubTypes.Type(value = TPDCageInterfaceCardPortDCS.class, name = "dcs") })
public class TPDCageInterfaceCardPort extends TPDBaseObject {

    /** True on loop A, false on loop B. */
    private boolean loopA;
    /** Index of the port on its loop. */
    private int loopIndex;
    /** The node port (node:slot:port) the port is cabled to, null when none. */
    private TPDLpid nodePort;
    private TPDXlatType linkSpeed;
    /** The card holding the port, set when the array is loaded. */
    private transient TPDCageInterfaceCard card;

    public boolean getLoopA() {
        return loopA;
    }

    public int getLoopIndex() {
        return loopIndex;
    }

    public TPDLpid getNodePort() {
        return nodePort;
    }

    public TPDXlatType getLinkSpeed() {
        return linkSpeed;
    }

    /** Type of the cage holding the port, null before it is linked to its card and cage. */
    public TPDCageType getCageType() {
        return card == null ? null : card.getCageType();
    }
}
