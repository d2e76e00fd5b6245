/*
 * Turns a Fibre Channel family port and its storage array into the values a port configuration
 * dialog reads. The constructor does the costly work once: it filters the array's allowed speed
 * list to the port's min–max range, decides DHCP support from the array version and, for CNA ports
 * only, loads the allowed MTU list. Most getters then read the port live and turn its values into
 * translated view objects through WrapperUtil. The connected-devices text is built from the
 * connected-device list and the connected device type, both read from the wrapped port.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.base.StateDescriptionWrapper;
import com.hp.tpd.share.web.wrappers.base.XlatListEntry;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.v1.model.ports.FCPortConfigConnModeDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.FCPortConfigDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.LocalizedConnectedDeviceType;
import com.hp.tpd.system.web.v1.model.node.ConnectedDeviceV1;
import com.hp.tpd.system.web.v1.wrappers.node.ConnectedDeviceWrapperV1;
import com.tpd.inform.api.definition.operation.port.TPDControlPortFCDef;
import com.tpd.inform.api.definition.operation.port.TPDControlPortFCoEDef;
import com.tpd.inform.api.definition.operation.port.TPDControlPortRCIPDef;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDComponentState;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.base.TPDVersion;
import com.tpd.inform.data.base.op.TPDOpXlatType;
import com.tpd.inform.data.opdef.TPDParamXlatList;
import com.tpd.inform.data.port.TPDDevicePos;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.util.TPDCalculateUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class FCPortConfigDialogDataViewWrapperV1 extends DeviceGetWrapper implements FCPortConfigDialogDataViewV1 {

    /**
     * Kept after construction because getShowVCNIntCoalesce queries the array's UID on each call.
     */
    private TPDStorageArray array = null;
    private TPDPort port;
    /**
     * Array versions below this constant count as supporting DHCP; see the constructor.
     */
    final static TPDVersion DHCP_UNSUPPORTED_VERSION = TPDCalculateUtil.makeTpdVersion("3.2.2");

    private boolean dhcpSupported;

    /**
     * Created empty in the constructor and returned as is by getConnectionModeVals.
     */
    private List<FCPortConfigConnModeDialogDataViewV1> connModeList = null;
    private List<XlatListEntry> allowedConfigSpeeds = null;
    /**
     * Stays null unless the port is CNA, so getMTUList returns null for every other port.
     */
    private List<XlatListEntry> allowedMTUValues;

    public FCPortConfigDialogDataViewWrapperV1(TPDPort port, TPDStorageArray array) {
        super(port);
        this.port = port;
        this.array = array;

        connModeList = new ArrayList<FCPortConfigConnModeDialogDataViewV1>();
        allowedConfigSpeeds = new ArrayList<XlatListEntry>();

        List<TPDOpXlatType> allowedSpeeds = null;
        // FC and RCFC ports take their allowed speeds from the FC control definition; every other
        // port type uses the FCoE definition.
        if (this.port.getType() == TPDPortType.FC || this.port.getType() == TPDPortType.RCFC) {

            allowedSpeeds = ((TPDParamXlatList) (TPDControlPortFCDef.SPEED.getAllowedValues(array.getUID())))
                    .getValues();
        } else {

            allowedSpeeds = ((TPDParamXlatList) (TPDControlPortFCoEDef.SPEED.getAllowedValues(array.getUID())))
                    .getValues();
        }

        // The port speed list should contain speeds between the Min and the Max
        // supported speed, or AUTO, if AUTO is available.
        BigInteger autoId = new BigInteger("3");
        // When the port reports no minimum speed, zero is used so the lower bound accepts every
        // ID.
        BigInteger minSpeed = (port.getMinSpeed() != null) ? port.getMinSpeed().getID() : new BigInteger("0");
        for (TPDOpXlatType value : allowedSpeeds) {
            XlatListEntry entry = new XlatListEntry(WrapperUtil.makeXlat(value), value.isDefault());
            // Keeps the autoId entry whatever its position, and any entry whose ID lies
            // inclusively between min and max. For example, with min ID 2, max ID 4 and allowed
            // IDs 1 to 5, the kept IDs are 2, 3 and 4.
            if (value.getID().equals(autoId) || ((port.getMaxSpeed().getID().compareTo(value.getID()) >= 0)
                    && minSpeed.compareTo(value.getID()) <= 0)) {
                allowedConfigSpeeds.add(entry);
            }
        }

        TPDVersion arrayVersion = array.getVersion();
        // True only when the array reports a version and that version is below
        // DHCP_UNSUPPORTED_VERSION; a null version gives false.
        dhcpSupported = ((arrayVersion != null) && (arrayVersion.lessThan(DHCP_UNSUPPORTED_VERSION)));

        // MTU choices are loaded only for CNA ports, from the RCIP control definition, and keep
        // each value's default flag.
        if (this.port.isCNA()) {
            allowedMTUValues = new ArrayList<XlatListEntry>();

            List<TPDOpXlatType> allowedmtus = ((TPDParamXlatList) (TPDControlPortRCIPDef.MTU
                    .getAllowedValues(array.getUID()))).getValues();

            for (TPDOpXlatType value : allowedmtus) {
                XlatListEntry entry = new XlatListEntry(WrapperUtil.makeXlat(value), value.isDefault());
                allowedMTUValues.add(entry);
            }
        }
    }

    @Override
    public String getLpid() {
        return port.getLpid().toString();
    }

    @Override
    public String getPortType() {
        return port.getType().toString();
    }

    @Override
    public XlatGet getDeviceTypeConnected() {
        return WrapperUtil.makeXlat(((TPDPort) super.apiObject).getDeviceConnected());
    }

    @Override
    public String getConnectedDevicesText() {
        // A null device list counts as zero. getConnectedDevices builds a new list on each call.
        final Integer count = getConnectedDevices() == null ? 0 : getConnectedDevices().size();
        String localized = "";
        String temp = "";
        // If the device type or its text is missing, the NullPointerException is swallowed and
        // temp stays empty, so the default branch yields an empty label.
        try {
            temp = getDeviceTypeConnected().getText();
        } catch (NullPointerException e) {
        }

        if (count == 0) {
            localized = "--"; //$NON-NLS-1$
        } else {
            // Matching ignores case. "host", "peer" and "disk" map to the singular label when
            // count is 1 and the plural label otherwise; disks are shown as cages.
            switch (temp.toLowerCase()) {
            case "host": //$NON-NLS-1$
                localized = (count == 1) ? LocalizedConnectedDeviceType.HOST.getLocalizedString() : //$NON-NLS-1$
                        LocalizedConnectedDeviceType.HOSTS.getLocalizedString(); //$NON-NLS-1$
                break;
            case "peer": //$NON-NLS-1$
                localized = (count == 1) ? LocalizedConnectedDeviceType.PEER.getLocalizedString() : //$NON-NLS-1$
                        LocalizedConnectedDeviceType.PEERS.getLocalizedString(); //$NON-NLS-1$
                break;
            case "disk": //$NON-NLS-1$
                localized = (count == 1) ? LocalizedConnectedDeviceType.CAGE.getLocalizedString() : //$NON-NLS-1$
                        LocalizedConnectedDeviceType.CAGES.getLocalizedString(); //$NON-NLS-1$
                break;
            default:
                // No known device category, so leave as is
                localized = temp;
            }
        }

        // Make sure the count and type text have a space between them when
        // formatting for display,
        // but don't add the space if the value returned is "--"
        localized = localized.equalsIgnoreCase("--") ? localized : count + " " + localized; //$NON-NLS-1$ //$NON-NLS-2$

        return localized;
    }

    @Override
    public List<ConnectedDeviceV1> getConnectedDevices() {
        // Returns null rather than an empty list when the port has no connection list; callers
        // such as getConnectedDevicesText check for this.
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
    public boolean getShowVCNIntCoalesce() {
        // Uses the same FC/RCFC versus FCoE split as the speed list to pick which definition
        // answers whether the VCN option is allowed for this port type.
        if (port.getType() == TPDPortType.FC || port.getType() == TPDPortType.RCFC) {
            return TPDControlPortFCDef.VCN_CUPPORT.isAllowed(array.getArrayUID(), port.getType());
        } else {
            return TPDControlPortFCoEDef.VCN_CUPPORT.isAllowed(array.getArrayUID(), port.getType());
        }
    }

    @Override
    public boolean getIsModeChangeAllowed() {
        // This getter and the other setting getters below cast to TPDFCPort, so they throw
        // ClassCastException if the port is of another class.
        final TPDFCPort fcPort = (TPDFCPort) port;
        return fcPort.isModeChangeAllowed();
    }

    @Override
    public OverallState getState() {
        return OverallState.getState(port.getState().getOverall());
    }

    @Override
    public XlatGet getDetailState() {
        return WrapperUtil.getXlatState(port.getState());
    }

    @Override
    public XlatGet getConnectionModeSetting() {
        return WrapperUtil.makeXlat(((TPDFCPort) port).getConfigMode());
    }

    @Override
    public List<FCPortConfigConnModeDialogDataViewV1> getConnectionModeVals() {

        return connModeList;
    }

    @Override
    public XlatGet getConnectionTypeSetting() {
        final TPDFCPort fcPort = (TPDFCPort) port;
        return WrapperUtil.makeXlat(fcPort.getConnectionType());
    }

    @Override
    public XlatGet getUniqueNodeWWNSetting() {
        final TPDFCPort fcPort = (TPDFCPort) port;
        return WrapperUtil.makeXlat(fcPort.getUniqueNodeWWN());
    }

    @Override
    public XlatGet getConfiguredRateSetting() {
        final TPDFCPort fcPort = (TPDFCPort) port;
        return WrapperUtil.makeXlat(fcPort.getConfiguredSpeed());
    }

    @Override
    public XlatGet getVcnSetting() {
        final TPDFCPort fcPort = (TPDFCPort) port;
        return WrapperUtil.makeXlat(fcPort.getVCN());
    }

    @Override
    public List<XlatListEntry> getConfiguredRateList() {
        return allowedConfigSpeeds;
    }

    @Override
    public XlatGet getInterruptCoalesceSetting() {

        final TPDFCPort fcPort = (TPDFCPort) port;

        return WrapperUtil.makeXlat(fcPort.getInterruptCoalesce());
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
    public List<XlatListEntry> getMTUList() {
        return allowedMTUValues;
    }

    @Override
    public boolean getIsDhcpSupported() {
        // Fixed at construction from the array version.
        return dhcpSupported;
    }
}
