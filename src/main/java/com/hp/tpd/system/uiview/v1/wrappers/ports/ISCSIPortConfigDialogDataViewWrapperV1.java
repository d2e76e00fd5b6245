/*
 * Turns an iSCSI port and its storage array into the values an iSCSI port configuration dialog
 * reads. The constructor casts the port to TPDISCSIPort and records three flags from the array
 * version and the port: DHCP support, DHCP enabled, and multiple-VLAN support. The static address
 * getters hide their values when the port uses DHCP. The MTU list is built lazily on first request
 * and cached, adding the port's active MTU when it is not among the array's allowed values.
 * getVLANs hands each VLAN, or the bare port, to an ISCSIVLANViewWrapperV1.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.base.StateDescriptionWrapper;
import com.hp.tpd.share.web.wrappers.base.XlatListEntry;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.DevicePortsViewLogicV1;
import com.hp.tpd.system.uiview.v1.model.ports.ISCSIPortConfigDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.ISCSIVLANViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.LocalizedConnectedDeviceType;
import com.hp.tpd.system.web.v1.model.node.ConnectedDeviceV1;
import com.hp.tpd.system.web.v1.wrappers.node.ConnectedDeviceWrapperV1;
import com.tpd.inform.api.definition.operation.port.TPDControlPortRCIPDef;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDComponentState;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.base.TPDVersion;
import com.tpd.inform.data.base.op.TPDOpXlatType;
import com.tpd.inform.data.opdef.TPDParamXlatList;
import com.tpd.inform.data.port.TPDDevicePos;
import com.tpd.inform.data.port.TPDISCSIPort;
import com.tpd.inform.data.port.TPDISCSIVLAN;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.util.TPDCalculateUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ISCSIPortConfigDialogDataViewWrapperV1 extends DeviceGetWrapper implements ISCSIPortConfigDialogDataViewV1 {

    /**
     * Held as the iSCSI subtype; the constructor's cast throws ClassCastException for any other
     * port class.
     */
    private TPDISCSIPort port;
    private TPDStorageArray array;
    Logger logger = Logger.getLogger(this.getClass());

    private final static TPDVersion DHCP_UNSUPPORTED_VERSION = TPDCalculateUtil.makeTpdVersion("3.2.2");

    private boolean dhcpSupported;
    /**
     * Read once from the port at construction, so later changes to the port's DHCP flag are not
     * seen.
     */
    private boolean dhcpEnabled;
    /**
     * Null until the first getMTUList call, which fills and caches it.
     */
    private List<XlatListEntry> allowedMTUValues;
    private boolean canSupportMultipleVlans;

    public ISCSIPortConfigDialogDataViewWrapperV1(TPDPort port, TPDStorageArray array) {
        super(port);
        this.port = (TPDISCSIPort) port;
        this.array = array;

        TPDVersion arrayVersion = array.getVersion();
        // True only when the array reports a version below DHCP_UNSUPPORTED_VERSION; a null
        // version gives false.
        dhcpSupported = ((arrayVersion != null) && (arrayVersion.lessThan(DHCP_UNSUPPORTED_VERSION)));

        dhcpEnabled = this.port.getDHCP();

        // multiple vlan support depends on the array firmware version
        if (arrayVersion != null && arrayVersion.greaterThanEquals(DevicePortsViewLogicV1.MIN_MULTIPLE_VLANS_VERSION)) {
            canSupportMultipleVlans = true;
        } else {
            canSupportMultipleVlans = false;
        }
    }

    @Override
    public String getLPID() {
        return port.getLpid().toString();
    }

    @Override
    public XlatGet getConnectedDeviceType() {
        return WrapperUtil.makeXlat(((TPDPort) super.apiObject).getDeviceConnected());
    }

    @Override
    public List<ConnectedDeviceV1> getConnectedDevices() {
        List<TPDDevicePos> devices = ((TPDPort) super.apiObject).getConnectedTo();
        if (devices == null)
            return null;
        List<ConnectedDeviceV1> wrappers = new ArrayList<ConnectedDeviceV1>();
        for (TPDDevicePos device : devices) {
            wrappers.add(new ConnectedDeviceWrapperV1(device));
        }
        return wrappers;
    }

    @Override
    public String getConnectedDevicesText() {
        // A null device list counts as zero. getConnectedDevices builds a new list on each call.
        final Integer count = getConnectedDevices() == null ? 0 : getConnectedDevices().size();
        String localized = "";
        String temp = "";
        try {
            temp = getConnectedDeviceType().getText();
        } catch (NullPointerException e) {
        }

        if (count == 0) {
            localized = "--"; //$NON-NLS-1$
        } else {
            // Unlike the FC variant, any nonzero count is labelled as hosts whatever the connected
            // device type: the singular label for one, plural otherwise.
            localized = (count == 1) ? LocalizedConnectedDeviceType.HOST.getLocalizedString() : //$NON-NLS-1$
                    LocalizedConnectedDeviceType.HOSTS.getLocalizedString();
        }

        // Make sure the count and type text have a space between them when
        // formatting for display,
        // but don't add the space if the value returned is "--"
        localized = localized.equalsIgnoreCase("--") ? localized : count + " " + localized; //$NON-NLS-1$ //$NON-NLS-2$

        return localized;
    }

    @Override
    public boolean getDHCP() {
        // Need to consider both whether the array supports dhcp and
        // whether the port is configured for dhcp
        boolean dhcp = ((dhcpSupported) && (dhcpEnabled));
        return dhcp;
    }

    @Override
    public boolean getVLAN() {
        return port.getVLAN();
    }

    @Override
    public boolean canSupportMultipleVlans() {
        return canSupportMultipleVlans;
    }

    @Override
    public boolean getIsDhcpSupported() {
        return dhcpSupported;
    }

    @Override
    public String getIPAdress() {
        String ipAddress = port.getConfigIPAddress();
        // These address getters check only the port's own DHCP flag, not dhcpSupported. They
        // return the configured value when DHCP is off and null when it is on or nothing is
        // configured.
        if (dhcpEnabled != true) {
            if (ipAddress != null) {
                return ipAddress;
            }
        }

        return null;
    }

    @Override
    public String getSubnetMask() {
        String subnetMask = port.getConfigSubnetMask();

        if (dhcpEnabled != true) {
            if (subnetMask != null) {
                return subnetMask;
            }
        }

        return null;
    }

    @Override
    public String getGateway() {
        String gateway = port.getConfigGatewayAddress();

        if (dhcpEnabled != true) {
            if (gateway != null) {
                return gateway;
            }
        }

        return null;
    }

    @Override
    public int getMTUSetting() {
        return port.getActiveMTU();
    }

    @Override
    public List<XlatListEntry> getMTUList() {
        // The list is built only once; later calls return the cached list even if the port's
        // active MTU has changed.
        if (allowedMTUValues == null) {
            boolean found = false;
            allowedMTUValues = new ArrayList<XlatListEntry>();

            List<TPDOpXlatType> MTUallowedValues = ((TPDParamXlatList) (TPDControlPortRCIPDef.MTU
                    .getAllowedValues(array.getUID()))).getValues();
            for (TPDOpXlatType value : MTUallowedValues) {
                XlatListEntry entry = new XlatListEntry(WrapperUtil.makeXlat(value), value.isDefault());
                allowedMTUValues.add(entry);

                int mtuValue = -1;
                // check that we were passed in a valid MTU value
                try {
                    // Each entry's text must parse as an integer to be matched against the active
                    // MTU. An unparsable entry is logged but stays in the list, and -1 marks it as
                    // unmatched.
                    mtuValue = Integer.parseInt(entry.getValue().getText());
                } catch (NumberFormatException nfe) {
                    logger.error("MTU XLAT contains an invalid mtu value: " + entry.getValue().getText());
                }
                if (mtuValue != -1) {
                    if (mtuValue == getMTUSetting()) {
                        found = true;
                    }
                }
            }

            // If we didn't find the port set MTU value in the list yet, then it is a custom value
            if (!found) {
                TPDOpXlatType xlt = TPDOpXlatType.build(BigInteger.valueOf(getMTUSetting()),
                        Integer.toString(getMTUSetting()), Integer.toString(getMTUSetting()));
                allowedMTUValues.add(new XlatListEntry(WrapperUtil.makeXlat(xlt), false));
                allowedMTUValues = allowedMTUValues.stream()
                        .sorted((x1, x2) -> Long.compare(x1.getValue().getId(), x2.getValue().getId()))
                        .collect(Collectors.toList());
            }
        }
        return allowedMTUValues;
    }

    @Override
    public String getISNSPrimaryIPAddress() {
        String PrimaryISNS = port.getPrimaryISNS();

        if (PrimaryISNS != null) {
            return port.getPrimaryISNS();
        }

        return null;

    }

    @Override
    public int getISNSTCPPort() {
        return port.getISNSPortNumber();
    }

    @Override
    public boolean getIsModeChangeAllowed() {

        // iSCSI ports always report that mode change is not allowed.
        return false;
    }

    @Override
    public List<StateDescription> getStateDescriptions() {
        // Builds a one-item list from the description of the port's actual component state and
        // wraps each string for the view.
        List<String> descriptionStrings = new ArrayList<String>();
        final TPDComponentState compState = port.getState();

        descriptionStrings.add(compState.getActual().getDescription());

        if (descriptionStrings.isEmpty()) {
            final TPDOverallState state = port.getOverallState();
            descriptionStrings.add(state.toString());
        }

        final List<StateDescription> descList = new ArrayList<StateDescription>();
        for (String s : descriptionStrings) {
            descList.add(new StateDescriptionWrapper(s));
        }

        return descList;
    }

    @Override
    public boolean getIsCNA() {
        return port.isCNA();
    }

    @Override
    public List<ISCSIVLANViewV1> getVLANs() {
        List<ISCSIVLANViewV1> wrappers = new ArrayList<ISCSIVLANViewV1>();
        // Non-ISCSI port types get an empty list. An iSCSI port with no VLANs gets one wrapper
        // with a null VLAN, which stands for the port's own untagged settings.
        if (port.getType() == TPDPortType.ISCSI) {
            if (port.getVLANList().size() > 0) {
                for (TPDBaseObject vlan : port.getVLANList()) {
                    final ISCSIVLANViewV1 wrapper = new ISCSIVLANViewWrapperV1(port, (TPDISCSIVLAN) vlan);
                    wrappers.add(wrapper);
                }
            } else {
                final ISCSIVLANViewV1 wrapper = new ISCSIVLANViewWrapperV1(port, null);
                wrappers.add(wrapper);
            }

        }
        return wrappers;
    }

}
