/*
 * Presents one drive cage interface card to the UI view by turning the wrapped card object and its
 * port list into display strings: firmware state and version, joined port names, speed split into
 * value and units, and link speed and state for ports A and B. The card's cage type decides which
 * source and which port-matching rule apply. For DC2-style cages, firmware data is read from the
 * drive cage given through setCage rather than from the card. The four label fields only hold
 * values the caller sets. Locate and safe-to-remove queries look up the storage array by the
 * card's array UID on every call.
 */
package com.hp.tpd.system.uiview.v1.wrappers.cage;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageInterfaceCardViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.FirmwareState;
import com.hp.tpd.system.uiview.v1.model.drivecage.PortState;
import com.hp.tpd.system.web.v1.wrappers.mfg.HpSaleableManufWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDComponentState;
import com.tpd.inform.data.base.TPDLedState;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.cage.TPDCageInterfaceCard;
import com.tpd.inform.data.cage.TPDCageInterfaceCardDC1;
import com.tpd.inform.data.cage.TPDCageInterfaceCardDC3;
import com.tpd.inform.data.cage.TPDCageInterfaceCardDCS;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPort;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPortDC2;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPortDCS;
import com.tpd.inform.data.cage.TPDCageType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.cage.TPDDriveCageDC2;

import java.util.List;

public class CageInterfaceCardViewWrapperV1 extends HpSaleableManufWrapperV1 implements CageInterfaceCardViewV1 {

    /**
     * Optional drive cage that owns this card, null until setCage is called. getCageID needs it
     * set first, while the firmware methods fall back to the card or to null when it is absent.
     */
    private TPDDriveCage cage;
    /**
     * Port state and link speed labels are never computed here: they hold only what the matching
     * setters store, and stay null until set.
     */
    private String portAStateLabel;
    private String portBStateLabel;
    private String portASpeedLabel;
    private String portBSpeedLabel;

    public CageInterfaceCardViewWrapperV1() {

    }

    public CageInterfaceCardViewWrapperV1(final TPDCageInterfaceCard actual) {
        super(actual);

    }

    @Override
    public void setCage(final TPDDriveCage cage) {
        this.cage = cage;
    }

    @Override
    public TPDDriveCage getCage() {
        return this.cage;
    }

    @Override
    public String getName() {
        return super.apiObject.getName();
    }

    @Override
    public String getCageID() {

        return this.cage.getUID();
    }

    @Override
    public String getFirmwareState() {
        final TPDCageInterfaceCard interfaceCards = (TPDCageInterfaceCard) super.apiObject;
        TPDComponentState overallState = null;
        // A DC2 cage carries the firmware state for its cards, so it takes precedence over the
        // card's own state. A null cage fails instanceof and falls through to the card.
        if (this.cage != null && this.cage instanceof TPDDriveCageDC2) {
            overallState = ((TPDDriveCageDC2) this.cage).getFWState();
        } else {
            overallState = interfaceCards.getFWState();
        }
        // A missing state is reported the same way as an explicit UNKNOWN.
        if (overallState != null) {
            return mapFirmwareState(overallState.getOverall());
        } else {
            return mapFirmwareState(TPDOverallState.UNKNOWN);
        }
    }

    /**
     * NORMAL maps to CURRENT, DEGRADED and FAILED both map to NOTCURRENT, and every other overall
     * state maps to UNKNOWN, each returned as a localized string.
     */
    private String mapFirmwareState(final TPDOverallState firmwareState) {
        String mappedString = "";
        switch (firmwareState) {
        case NORMAL:
            mappedString = FirmwareState.CURRENT.getLocalizedString();
            break;
        case DEGRADED:
        case FAILED:
            mappedString = FirmwareState.NOTCURRENT.getLocalizedString();
            break;
        default:
            mappedString = FirmwareState.UNKNOWN.getLocalizedString();
            break;
        }
        return mappedString;
    }

    @Override
    public String getPorts() {

        // Each non-null port name is appended with a trailing comma, and the final comma is cut
        // off: ports A0 and B0 build "A0,B0," and return "A0,B0". An empty list returns null.
        final List<TPDCageInterfaceCardPort> portsList = ((TPDCageInterfaceCard) super.apiObject).getPorts();
        if (portsList.size() != 0) {
            String portName = null;
            for (final TPDBaseObject portObject : portsList) {
                if (portObject != null) {
                    if (portName != null) {
                        portName = portName + portObject.getName() + ",";
                    } else {
                        portName = portObject.getName() + ",";
                    }
                }
            }
            if (portName.length() > 0 && portName.charAt(portName.length() - 1) == ',') {
                portName = portName.substring(0, portName.length() - 1);
            }
            return portName;
        }
        return null;
    }

    @Override
    public String getPort(final int index) {
        final List<TPDCageInterfaceCardPort> portsList = ((TPDCageInterfaceCard) super.apiObject).getPorts();
        // The index is valid when the list holds at least index + 1 ports: with two ports, index 1
        // returns the second name and index 2 returns null.
        if (portsList.size() >= index + 1) {
            final TPDCageInterfaceCardPort port = portsList.get(index);
            return port.getName();
        }
        return null;
    }

    @Override
    public String getSpeed() {
        final TPDXlatType xlatSpeed = ((TPDCageInterfaceCard) super.apiObject).getSpeed();
        // Speed is given as "<value> <units>"; only the value is returned here
        if (xlatSpeed == null) {
            return null;
        } else {
            final String speed = xlatSpeed.toString();
            final String[] speedParts = speed.split(" ");
            // Only an exact two-part split is treated as value and units; any other shape, such as
            // a single word or three words, is returned whole.
            if (speedParts.length == 2) {
                return speedParts[0];
            }
            return speed;
        }
    }

    @Override
    public String getSpeedUnits() {
        final TPDXlatType xlatSpeed = ((TPDCageInterfaceCard) super.apiObject).getSpeed();
        // Speed is given as "<value> <units>"; only the units are returned here
        if (xlatSpeed == null) {
            return null;
        } else {
            final String speed = xlatSpeed.toString();
            final String[] speedParts = speed.split(" ");
            // When the text does not split into exactly two parts there are no units to give, so
            // an empty string is returned rather than null.
            if (speedParts.length == 2) {
                return speedParts[1];
            }
        }
        return "";
    }

    @Override
    public String getSerialNumber() {

        return ((TPDCageInterfaceCard) super.apiObject).getSerialNumber();
    }

    @Override
    public String getFirmwareVersion() {
        final TPDCageInterfaceCard interfaceCards = (TPDCageInterfaceCard) super.apiObject;
        // The version source follows the card's cage type. DC2 and DC4 read it from the attached
        // cage, but only when that cage is also DC2 or DC4; otherwise they fall through to null.
        // DC1, DC3 and DCS cards read it from the card after casting it to their own subtype. Any
        // other type returns null.
        if (interfaceCards.getCageType() == TPDCageType.DC2 || interfaceCards.getCageType() == TPDCageType.DC4) {
            if (this.cage != null
                    && (this.cage.getType() == TPDCageType.DC2 || this.cage.getType() == TPDCageType.DC4)) {
                return this.cage.getFWVersion();
            }
        } else if (interfaceCards.getCageType() == TPDCageType.DC1) {
            final TPDCageInterfaceCardDC1 interfaceCardsDC1 = (TPDCageInterfaceCardDC1) interfaceCards;
            return interfaceCardsDC1.getFWVersion();

        } else if (interfaceCards.getCageType() == TPDCageType.DC3) {
            final TPDCageInterfaceCardDC3 interfaceCardsDC3 = (TPDCageInterfaceCardDC3) interfaceCards;
            return interfaceCardsDC3.getFWVersion();
        } else if (TPDCageType.isDCSCageType(interfaceCards.getCageType())) {
            final TPDCageInterfaceCardDCS interfaceCardsDCS = (TPDCageInterfaceCardDCS) interfaceCards;
            return interfaceCardsDCS.getFWVersion();
        }
        return null;
    }

    @Override
    public String getPortALinkSpeed() {
        final String linkSpeed = getPortLinkSpeed("A");
        return linkSpeed;
    }

    @Override
    public String getPortBLinkSpeed() {
        final String linkSpeed = getPortLinkSpeed("B");
        return linkSpeed;
    }

    /**
     * Link speed is reported only for DC4, DCS1 to DCS10 and DCN1 to DCN4 cards; other types
     * return null. Any side other than "A" (case ignored) is treated as B, so "a" looks for ports
     * starting with A or named DP-1, and any other value looks for B or DP-2.
     */
    private String getPortLinkSpeed(final String AorB) {
        if (AorB == null) {
            return null;
        }
        final TPDCageInterfaceCard interfaceCards = (TPDCageInterfaceCard) super.apiObject;

        final List<TPDCageInterfaceCardPort> ports = interfaceCards != null ? interfaceCards.getPorts() : null;
        if (ports == null || ports.isEmpty()) {
            return null;
        }
        final String dpPortName = AorB.equalsIgnoreCase("A") ? "DP-1" : "DP-2";
        final String abPortName = AorB.equalsIgnoreCase("A") ? "A" : "B";
        if (interfaceCards.getCageType() == TPDCageType.DC4 || interfaceCards.getCageType() == TPDCageType.DCS1
                || interfaceCards.getCageType() == TPDCageType.DCS2 || interfaceCards.getCageType() == TPDCageType.DCS3
                || interfaceCards.getCageType() == TPDCageType.DCN1 || interfaceCards.getCageType() == TPDCageType.DCN2
                || interfaceCards.getCageType() == TPDCageType.DCN3 || interfaceCards.getCageType() == TPDCageType.DCN4
                || interfaceCards.getCageType() == TPDCageType.DCS4 || interfaceCards.getCageType() == TPDCageType.DCS5
                || interfaceCards.getCageType() == TPDCageType.DCS6 || interfaceCards.getCageType() == TPDCageType.DCS7
                || interfaceCards.getCageType() == TPDCageType.DCS8 || interfaceCards.getCageType() == TPDCageType.DCS9
                || interfaceCards.getCageType() == TPDCageType.DCS10) {
            // Ports are scanned in list order and the first match with a non-null link speed wins.
            // A match without a speed is passed over, so a later match can supply it.
            for (final TPDBaseObject interfaceCardPort : ports) {
                if (interfaceCardPort.getName().startsWith(abPortName)
                        || interfaceCardPort.getName().equals(dpPortName)) {
                    final TPDCageInterfaceCardPort cageInterFaceCardPort = (TPDCageInterfaceCardPort) interfaceCardPort;
                    if (cageInterFaceCardPort.getLinkSpeed() != null) {
                        return cageInterFaceCardPort.getLinkSpeed().toString();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public String getPortAState() {
        final String state = getPortState("A");
        return state;
    }

    @Override
    public String getPortBState() {
        final String state = getPortState("B");
        return state;
    }

    /**
     * DC2 and DC4 cards derive the state from port LEDs, matching ports by the name prefix A or B.
     * DCS cards return the state string of the first port named exactly DP-1 or DP-2, unchanged.
     * Other cage types and an empty port list give null.
     */
    private String getPortState(final String AorB) {
        if (AorB == null) {
            return null;
        }
        final TPDCageInterfaceCard interfaceCards = (TPDCageInterfaceCard) super.apiObject;

        final List<TPDCageInterfaceCardPort> ports = interfaceCards != null ? interfaceCards.getPorts() : null;
        if (ports == null || ports.isEmpty()) {
            return null;
        }

        final String dpPortName = AorB.equalsIgnoreCase("A") ? "DP-1" : "DP-2";
        final String abPortName = AorB.equalsIgnoreCase("A") ? "A" : "B";
        final TPDCageType cageType = interfaceCards.getCageType();
        // Port LED states only will be available for DC2 and DC4, For DC1 and DC3 will return null
        if (cageType == TPDCageType.DC2 || cageType == TPDCageType.DC4) {
            for (final TPDBaseObject interfaceCardPort : ports) {
                if (interfaceCardPort.getName().startsWith(abPortName)) {
                    // The cast relies on every A- or B-prefixed port of a DC2 or DC4 card being a
                    // DC2 port object.
                    final TPDCageInterfaceCardPortDC2 interfaceCardPortsDC = (TPDCageInterfaceCardPortDC2) interfaceCardPort;
                    // The RX and TX LEDs are read as a pair: both green is NORMAL, both off is
                    // NO_SFP_PRESENT, RX green with TX off is SFP_TRANSMITTER_FAILED, and RX off
                    // with TX green is NO_CONNECTION_TO_THE_NODE. Any other pair, such as an amber
                    // LED, leaves this port unresolved and the scan moves to the next matching
                    // port.
                    if (interfaceCardPortsDC.getLinkRXLED() == TPDLedState.GREEN
                            && interfaceCardPortsDC.getLinkTXLED() == TPDLedState.GREEN) {
                        return PortState.NORMAL.getLocalizedString();
                    } else if (interfaceCardPortsDC.getLinkRXLED() == TPDLedState.OFF
                            && interfaceCardPortsDC.getLinkTXLED() == TPDLedState.OFF) {
                        return PortState.NO_SFP_PRESENT.getLocalizedString();
                    } else if (interfaceCardPortsDC.getLinkRXLED() == TPDLedState.GREEN
                            && interfaceCardPortsDC.getLinkTXLED() == TPDLedState.OFF) {
                        return PortState.SFP_TRANSMITTER_FAILED.getLocalizedString();
                    } else if (interfaceCardPortsDC.getLinkRXLED() == TPDLedState.OFF
                            && interfaceCardPortsDC.getLinkTXLED() == TPDLedState.GREEN) {
                        return PortState.NO_CONNECTION_TO_THE_NODE.getLocalizedString();
                    }
                }
            }
        } else if (TPDCageType.isDCSCageType(cageType)) {
            for (final TPDBaseObject interfaceCardPort : ports) {
                if (interfaceCardPort.getName().equals(dpPortName)) {
                    final TPDCageInterfaceCardPortDCS cageInterFaceCardPort = (TPDCageInterfaceCardPortDCS) interfaceCardPort;
                    final String stateString = cageInterFaceCardPort.getStateString();
                    return stateString;
                }
            }
        }
        return null;
    }

    @Override
    public String getPortAStateLabel() {
        return portAStateLabel;
    }

    @Override
    public void setPortAStateLabel(final String portAStateLabel) {
        this.portAStateLabel = portAStateLabel;
    }

    @Override
    public String getPortBStateLabel() {
        return portBStateLabel;
    }

    @Override
    public void setPortBStateLabel(final String portBStateLabel) {
        this.portBStateLabel = portBStateLabel;
    }

    @Override
    public String getPortALinkSpeedLabel() {
        return portASpeedLabel;
    }

    /**
     * The value stored here is what getPortALinkSpeedLabel returns; the setter and getter names
     * differ but share the field.
     */
    @Override
    public void setPortASpeedLabel(final String portASpeedLabel) {
        this.portASpeedLabel = portASpeedLabel;
    }

    @Override
    public String getPortBLinkSpeedLabel() {
        return portBSpeedLabel;
    }

    /**
     * The value stored here is what getPortBLinkSpeedLabel returns.
     */
    @Override
    public void setPortBSpeedLabel(final String portBSpeedLabel) {
        this.portBSpeedLabel = portBSpeedLabel;
    }

    public Boolean getLocateEnabled() {
        return apiObject.getLocateON();
    }

    /**
     * Returns null rather than false when the array cannot be found or does not support
     * safe-to-remove; only for a supporting array is the card's own flag returned.
     */
    public Boolean getSafeToRemove() {
        final TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());

        final boolean isSafeToRemoveSupported = (array != null && array.getSupportsSTR());
        return isSafeToRemoveSupported ? Boolean.valueOf(apiObject.getSafeToRemove()) : null;
    }

    /**
     * Locate limits come from the array found by the card's array UID. Each of these methods
     * repeats the lookup rather than caching it.
     */
    public int getMaxLocateTimeInSecs() {
        final TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());

        return SystemUtils.getLocateMaxTime(array);
    }

    public int getDefaultLocateTimeInSecs() {
        final TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());

        return SystemUtils.getLocateDefaultTime(array);
    }

    public boolean isInfiniteLocateSupported() {
        final TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());

        return SystemUtils.isInfiniteLocateSupported(array);
    }

    /**
     * Locate-in-progress status is keyed by this card's UID, not the array's.
     */
    public boolean isLocateChanging() {
        return WrapperUtil.isLocateChanging(apiObject.getUID());
    }

}
