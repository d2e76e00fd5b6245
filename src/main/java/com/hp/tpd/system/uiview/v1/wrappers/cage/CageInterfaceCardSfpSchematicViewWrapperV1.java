/*
 * Describes, for a cabling schematic, what an SFP port connects to: a port on another cage's
 * interface card, a node FC port inside a cage, or a node without a cage. Each of the four
 * constructors fills a different pair of connection fields. The getters derive the peer's UID, a
 * DP-1 or DP-2 port label, the card number and a localized description from whichever fields are
 * set.
 */
package com.hp.tpd.system.uiview.v1.wrappers.cage;

import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageInterfaceCardSfpSchematicViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.SfpViewWrapperV1;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPortSFP;
import com.tpd.inform.data.cage.TPDCageType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.port.TPDFCPortSFP;

public class CageInterfaceCardSfpSchematicViewWrapperV1 extends SfpViewWrapperV1 implements CageInterfaceCardSfpSchematicViewV1 {
    TPDCageInterfaceCardPortSFP connectedCagePort;
    TPDFCPortSFP connectedNodePort;
    TPDDriveCage connectedCage;
    TPDFCPortSFP nodePort;
    TPDControllerNode connectedNode;

    /**
     * The only labels getConnectedPortName ever returns.
     */
    private static final String DP_1 = "DP-1";
    private static final String DP_2 = "DP-2";

    public CageInterfaceCardSfpSchematicViewWrapperV1(TPDCageInterfaceCardPortSFP actual, TPDCageInterfaceCardPortSFP connectedSFP, TPDDriveCage connectedCage) {
        super(actual);
        connectedCagePort = connectedSFP;
        this.connectedCage = connectedCage;
    }


    public CageInterfaceCardSfpSchematicViewWrapperV1(TPDCageInterfaceCardPortSFP actual, TPDFCPortSFP connectedSFP, TPDDriveCage connectedCage) {
        super(actual);
        connectedNodePort = connectedSFP;
        this.connectedCage = connectedCage;
    }

    /**
     * Node without a cage: connectedCage stays null, so getConnectedDescription falls through to
     * the node-only wording.
     */
    public CageInterfaceCardSfpSchematicViewWrapperV1(TPDCageInterfaceCardPortSFP actual, TPDFCPortSFP connectedSFP, TPDControllerNode connectedNode) {
        super(actual);
        connectedNodePort = connectedSFP;
        this.connectedNode = connectedNode;
    }

    /**
     * The wrapped port is itself a node FC port, also kept as nodePort, and it is linked to a cage
     * interface card port.
     */
    public CageInterfaceCardSfpSchematicViewWrapperV1(TPDFCPortSFP actual, TPDCageInterfaceCardPortSFP connectedSFP, TPDDriveCage connectedCage) {
        super(actual);
        connectedCagePort = connectedSFP;
        this.connectedCage = connectedCage;
        nodePort = actual;
    }

    @Override
    public String getConnectedCageUID() {
        return connectedCage != null ? connectedCage.getUID() : null;
    }

    @Override
    public String getConnectedNodeUID() {
        return connectedNode != null ? connectedNode.getUID() : null;
    }

    @Override
    public String getConnectedPortName() {
        String portName = null;
        // Only the four names below map to a label: "0:1" and "1:1" give DP-2, "0:0" and "1:0"
        // give DP-1, and any other name leaves null.
        if (connectedCagePort != null) {
            switch (connectedCagePort.getName()) {
                case "0:1":
                case "1:1":
                    portName = DP_2;
                    break;
                case "0:0":
                case "1:0":
                    portName = DP_1;
                    break;
            }
        }
        // A node-side connection always yields DP-2, replacing any label taken from a cage port.
        if (connectedNodePort != null) {
            portName = DP_2;
        }
        return portName;
    }


    /**
     * Takes the number before the colon of the peer port's name, so "1:0" gives 1, and only when a
     * cage is set; a non-numeric prefix makes Integer.parseInt throw NumberFormatException.
     */
    private Integer getConnectedCardId() {
        Integer cardId = null;
        if (connectedCagePort != null && connectedCagePort.getName() != null && connectedCage != null) {
            cardId = Integer.parseInt(connectedCagePort.getName().split(":")[0]);
        } else if (cardId == null && connectedNodePort.getName() != null && connectedCage != null) {
            cardId = Integer.parseInt(connectedNodePort.getName().split(":")[0]);
        }
        return cardId;
    }


    @Override
    public String getConnectedDescription() {
        String connectionDesc = null;
        // A non-DCN2 cage uses the card wording: peer "0:1" in cage 2 gives "Connected to port
        // DP-2 on card 0 in cage 2". The English text is passed with the key and its arguments.
        if (connectedCage != null && getConnectedPortName() != null && getConnectedCardId() != null &&
                !connectedCageIsANode(connectedCage)) {
            connectionDesc = ViewUtils.localizedString("Cage.portConnectedToCardDescription",
                    "Connected to port " + getConnectedPortName() + " on card " + getConnectedCardId() + " in cage " + connectedCage.getID(),
                    getConnectedPortName(), getConnectedCardId(), connectedCage.getID());
        } else if (connectedCage != null && getConnectedPortName() != null && getConnectedCardId() != null &&
                connectedCageIsANode(connectedCage)) {
            // A DCN2 cage uses the node wording, with the card number shown as the node.
            connectionDesc = ViewUtils.localizedString("Cage.portConnectedToNodeDescription",
                    "Connected to port " + getConnectedPortName() + " on node " + getConnectedCardId() + " in cage " + connectedCage.getID(),
                    getConnectedPortName(), getConnectedCardId(), connectedCage.getID());
        } else if (connectedNode != null) {
            // Reached by the node-only constructor; it uses the node port's raw name and the
            // node's ID instead of a DP label.
            connectionDesc = ViewUtils.localizedString("Cage.portConnectedToNodeWithoutCageDescription",
                    "Connected to port " + connectedNodePort.getName() + " on node " + connectedNode.getID(), connectedNodePort.getName(), connectedNode.getID());
        }
        return connectionDesc;
    }


    /**
     * The DCN2 cage type is the only test that picks the node wording in getConnectedDescription.
     */
    private boolean connectedCageIsANode(TPDDriveCage cage) {
        return cage.getType() == TPDCageType.DCN2;
    }

}
