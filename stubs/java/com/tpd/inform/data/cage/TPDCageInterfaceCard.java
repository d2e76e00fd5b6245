// Stand-in for the storage-array SDK (not available here): an interface card of a drive cage, with its ports and SFPs.
package com.tpd.inform.data.cage;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

import com.tpd.inform.data.base.TPDComponentState;
import com.tpd.inform.data.base.TPDHpSaleableMfgObject;
import com.tpd.inform.data.base.TPDXlatType;

/** Read polymorphically: "kind" is "card", "dc1", "dc3" or "dcs", a missing kind gives a plain card. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "kind", defaultImpl = TPDCageInterfaceCard.class)
@JsonSubTypes({ @JsonSubTypes.Type(value = TPDCageInterfaceCard.class, name = "card"),
        @JsonSubTypes.Type(value = TPDCageInterfaceCardDC1.class, name = "dc1"),
        @JsonSubTypes.Type(value = TPDCageInterfaceCardDC3.class, name = "dc3"),
        @JsonSubTypes.Type(value = TPDCageInterfaceCardDCS.class, name = "dcs") })
public class TPDCageInterfaceCard extends TPDHpSaleableMfgObject {

    private List<TPDCageInterfaceCardPort> ports = new ArrayList<TPDCageInterfaceCardPort>();
    private List<TPDCageInterfaceCardPortSFP> SFPs = new ArrayList<TPDCageInterfaceCardPortSFP>();
    /** Speed as "<value> <units>", e.g. "6 Gbps". */
    private TPDXlatType speed;
    private TPDComponentState FWState;
    /** The cage holding the card, set when the array is loaded. */
    private transient TPDDriveCage cage;

    public List<TPDCageInterfaceCardPort> getPorts() {
        return ports;
    }

    public List<TPDCageInterfaceCardPortSFP> getSFPs() {
        return SFPs;
    }

    public TPDXlatType getSpeed() {
        return speed;
    }

    /** State of the card's firmware: normal when current. */
    public TPDComponentState getFWState() {
        return FWState;
    }

    /** Type of the cage holding the card, null before it is linked to its cage. */
    public TPDCageType getCageType() {
        return cage == null ? null : cage.getType();
    }

    /** The card's name preceded by its cage name, e.g. "cage1 card 0". */
    public String getDisplayName() {
        return cage == null ? getName() : cage.getName() + " " + getName();
    }

    /** True when one of the card's ports is on loop A. */
    public boolean isLoopA() {
        return ports.stream().anyMatch(p -> p.getLoopA());
    }

    /** True when one of the card's ports is on loop B. */
    public boolean isLoopB() {
        return ports.stream().anyMatch(p -> !p.getLoopA());
    }

    /**
     * The card's port on the given loop (A when loopA is true), preferring one cabled to a node
     * port; null when the card has no port on that loop.
     */
    public TPDCageInterfaceCardPort findPort(boolean loopA) {
        TPDCageInterfaceCardPort found = null;
        for (TPDCageInterfaceCardPort port : ports) {
            if (port.getLoopA() == loopA) {
                if (port.getNodePort() != null) {
                    return port;
                }
                if (found == null) {
                    found = port;
                }
            }
        }
        return found;
    }
}
