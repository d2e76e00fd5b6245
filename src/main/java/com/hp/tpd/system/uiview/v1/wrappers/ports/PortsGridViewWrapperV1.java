/*
 * Presents a port of any type as one row of the ports grid, reading most values from the wrapped
 * port object and formatting them for display. Identity values are derived by port type: the UID
 * is URL-encoded, and a WWN is shown as uppercase hexadecimal, or a MAC address for Ethernet-style
 * ports. Connected devices are resolved through the array manager and turned into host, cage,
 * peer-system or remote-copy wrappers; the count, label string and accessibility flag all rebuild
 * that list on each call. Error rates are fetched once per wrapper and rounded to the user's
 * preferred number of decimals. The overall state and the modified time can be set from outside
 * and take precedence over what the port reports.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.preferences.UserPreferences;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.PreferencesUtil;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.DevicePortsStatsViewLogicV1;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.hp.tpd.system.uiview.v1.model.ports.LocalizedConnectedDeviceType;
import com.hp.tpd.system.uiview.v1.model.ports.PortErrorStatsViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsGridViewV1;
import com.hp.tpd.system.web.v1.model.node.ConnectedDeviceV1;
import com.hp.tpd.system.web.v1.wrappers.node.ConnectedDeviceWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.node.PortWrapperV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.aggregate.TPDPortDevice;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDLpid;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPort;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.host.TPDFCHostPath;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.host.TPDHostPath;
import com.tpd.inform.data.host.TPDISCSIHostPath;
import com.tpd.inform.data.port.TPDCNAPort;
import com.tpd.inform.data.port.TPDDevicePos;
import com.tpd.inform.data.port.TPDEthPort;
import com.tpd.inform.data.port.TPDFCPortSFP;
import com.tpd.inform.data.port.TPDISCSIPort;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDSASPort;
import com.tpd.inform.util.TPDStringUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PortsGridViewWrapperV1 extends PortWrapperV1 implements PortsGridViewV1 {

    /**
     * Stays UNKNOWN until setState is called; the port's own state is not consulted.
     */
    private TPDOverallState portState = TPDOverallState.UNKNOWN;

    private TPDStorageArray array;

    /**
     * UIDs of arrays the user can reach; left empty by the three-argument constructor, in which
     * case every peer and remote-copy device is flagged as not accessible.
     */
    private List<String> accessibleSystems = new ArrayList<String>();

    private PortErrorStatsViewV1 portErrorStats;

    /**
     * Guards the lazy load of portErrorStats so the statistics are fetched at most once per
     * wrapper.
     */
    private Boolean portErrorStatsCalculated = false;

    /**
     * When set, getModified returns this instead of the port's own modified time.
     */
    private Calendar modified;

    private static Logger logger = Logger.getLogger(PortsGridViewWrapperV1.class);

    public PortsGridViewWrapperV1() {}

    public PortsGridViewWrapperV1(TPDPort actual, TPDStorageArray array, String nodeName) {
        // array must be non-null here because its UID is read before the field is assigned.
        super(actual, array.getArrayUID(), nodeName);
        this.array = array;
    }

    public PortsGridViewWrapperV1(TPDPort actual, TPDStorageArray array, String nodeName, List<String> accessibleSystems) {
        super(actual, array.getArrayUID(), nodeName);
        this.array = array;
        this.accessibleSystems = accessibleSystems;
    }

    public String getPortUID() {
        try {
            // Encodes the UID so it can be placed in a URL; for example "a:b" becomes "a%3Ab".
            return URLEncoder.encode(getUID(), "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            return getPortUID();
        }

    }

    /**
     * Returns the port WWN in uppercase hexadecimal, for example a WWN of 0x20010002ac gives
     * "20010002AC"; SAS, FC, RCFC and FCOE ports are all read through the TPDSASPort type, and
     * other types or a null WWN give an empty string.
     */
    public String getWWN() {
        TPDPort port = (TPDPort) apiObject;
        String portWWN = "";

        if (port != null) {
            switch (port.getType()) {
                case CNA:
                    portWWN = ((TPDCNAPort) apiObject).getPortWWN() == null ? "" : ((TPDCNAPort) apiObject).getPortWWN().toString(16)
                            .toUpperCase();
                    break;
                case SAS:
                case FC:
                case RCFC:
                case FCOE:
                    portWWN = ((TPDSASPort) apiObject).getPortWWN() == null ? "" : ((TPDSASPort) apiObject).getPortWWN().toString(16)
                            .toUpperCase();
                    break;
                default:
            }
        }
        return portWWN;
    }

    public int getCountOfConnectedDevices() {
        List<ConnectedDeviceV1> list = getConnectedDevices();
        // A null or empty device list counts as zero.
        return list == null || list.isEmpty() ? 0 : list.size();
    }

    @Override
    public List<ConnectedDeviceV1> getConnectedDevices() {
        TPDPort port = (TPDPort) apiObject;

        // deduplicate
        Set<TPDDevicePos> devicePositions = new HashSet<>(
                port.getConnectedTo() == null ? Collections.emptyList() : port.getConnectedTo());

        // get devices
        Map<TPDDevicePos, TPDPortDevice> discoveredConnectedDevices = TPDApi.getInstance().getArrayManager().mapPortDevices(port);

        // create a connected device wrapper for each position
        List<ConnectedDeviceV1> wrappers = new ArrayList<ConnectedDeviceV1>();
        for (TPDDevicePos devicePosition : devicePositions) {
            TPDPortDevice device = discoveredConnectedDevices != null ? discoveredConnectedDevices.get(devicePosition) : null;
            // Only positions with a discovered device that has a UID are typed; the rest get a
            // plain wrapper holding just the position.
            if (device != null && device.getDeviceObject() != null && device.getDeviceObject().getUID() != null) {
                TPDBaseObject deviceObject = device.getDeviceObject();
                String uid = deviceObject.getUID();
                String arrayUid = device.getDeviceArrayUID();
                if (deviceObject instanceof TPDHost) {
                    TPDHost host = (TPDHost) deviceObject;

                    String[] wwns = getHostWwns(host, port);

                    wrappers.add(
                            new ConnectedHostViewWrapperV1(devicePosition, getLink("allhosts"), uid, wwns));
                    continue;
                }
                if (deviceObject instanceof TPDDriveCage) {
                    // Uses the first entry of the cage's disk count array.
                    int diskCount = ((TPDDriveCage) deviceObject).getDiskCount()[0];
                    wrappers.add(new ConnectedCageViewWrapperV1(devicePosition,
                            getLink("systemcagesview"), uid, diskCount));
                    continue;
                }
                if (deviceObject instanceof TPDStorageArray) {
                    // Peer systems are named by the array UID the device belongs to, and marked
                    // accessible only when that UID is in accessibleSystems.
                    String arrayName = TPDApi.getInstance().getArrayName(arrayUid);
                    wrappers.add(new ConnectedSystemPeerViewWrapperV1(devicePosition,
                            uid, arrayName, arrayUid, accessibleSystems.contains(arrayUid)));
                    continue;
                }
                // Ports reached from this one are treated as remote-copy partners and carry their
                // lpid; a device object of any other type adds no wrapper at all.
                if (deviceObject instanceof TPDPort) {
                    TPDLpid lpid = ((TPDPort) deviceObject).getLpid();
                    String arrayName = TPDApi.getInstance().getArrayName(arrayUid);
                    wrappers.add(new ConnectedSystemRCViewWrapperV1(devicePosition,
                            uid, arrayName, arrayUid, accessibleSystems.contains(arrayUid), lpid));
                }
            } else {
                wrappers.add(new ConnectedDeviceWrapperV1(devicePosition));
            }
        }
        return wrappers;
    }

    public boolean getConnectedDevicesAccessible() {
        List<ConnectedDeviceV1> connectedDevices = getConnectedDevices();
        // True when at least one connected device reports itself accessible; false for a port with
        // no connected devices.
        return connectedDevices.stream().anyMatch(device -> device.getAccessible());
    }

    /**
     * Builds one entry per host path, giving the formatted host WWN for FC paths and the iSCSI
     * name for iSCSI paths; a path of any other type, a null path list or a TPDException (which is
     * logged) yields an empty array instead.
     */
    private String[] getHostWwns(TPDHost host, TPDPort port) {
        String[] hostPathWwns = null;

        try {
            List<TPDHostPath> hostPaths = TPDApi.getInstance().getHostManager().getHostPaths(host, port);
            if (hostPaths != null) {
                hostPathWwns = new String[hostPaths.size()];
                int i = 0;
                for (TPDHostPath path : hostPaths) {
                    if (path instanceof TPDFCHostPath) {
                        hostPathWwns[i] = TPDStringUtil.getWWNString(((TPDFCHostPath) path).getHostWWN());
                    } else if (path instanceof TPDISCSIHostPath) {
                        hostPathWwns[i] = ((TPDISCSIHostPath) path).getISCSIName();
                    } else {
                        return new String[0];
                    }
                    i++;
                }
                return hostPathWwns;
            }
        } catch (TPDException e) {
            logger.error("Error getting host paths from the host manager.", e);
        }
        return new String[0];
    }

    /**
     * Combines the device count with a localized device-type word, singular for one device and
     * plural otherwise; for example two devices of type "Host" give "2 " followed by the localized
     * plural for hosts. Returns null when there are no devices.
     */
    public String getConnectedDevicesString() {
        int amount = getCountOfConnectedDevices();
        String localized="";
        String temp="";

        if (amount < 1) {
            localized = null;
        } else {
            XlatGet typeConnected = this.getDeviceTypeConnected();
            if (typeConnected != null) {
                temp = this.getDeviceTypeConnected().getText();
            }
            // Matching is case-insensitive; an unrecognized type text is appended as it is, and a
            // missing type leaves an empty word, giving for example "2 ".
            switch (temp.toLowerCase()) {
                case "host":
                    localized = amount == 1 ? LocalizedConnectedDeviceType.HOST.getLocalizedString() : LocalizedConnectedDeviceType.HOSTS
                            .getLocalizedString();
                    break;
                case "peer":
                    localized = amount == 1 ? LocalizedConnectedDeviceType.PEER.getLocalizedString() : LocalizedConnectedDeviceType.PEERS
                            .getLocalizedString();
                    break;
                case "disk":
                    localized = amount == 1 ? LocalizedConnectedDeviceType.CAGE.getLocalizedString() : LocalizedConnectedDeviceType.CAGES
                            .getLocalizedString();
                    break;
                case "rc":
                    localized = amount == 1 ? LocalizedConnectedDeviceType.RC.getLocalizedString() : LocalizedConnectedDeviceType.RCS
                            .getLocalizedString();
                    break;
                    default:
                        localized=temp;
            }
        }
        return (localized == null) ? localized : "" + amount + " " + localized;
    }

    public boolean getIsHostConnected() {
        TPDPort port = (TPDPort) apiObject;
        return port.isHostConnected();
    }

    public boolean getIsDiskConnected() {
        TPDPort port = (TPDPort) apiObject;
        return port.isDiskConnected();
    }

    public boolean getIsSystemConnected() {
        TPDPort port = (TPDPort) apiObject;
        return port.isSystemConnected();
    }

    public boolean getIsRCopy() {
        TPDPort port = (TPDPort) apiObject;
        return port.isRCopy();
    }

    public boolean getIsPeer() {
        TPDPort port = (TPDPort) apiObject;
        return port.isPeer();
    }

    /**
     * Only Ethernet ports have a MAC; others, or a port without one, give an empty string.
     */
    public String getMAC() {
        String mac = "";
        if (apiObject instanceof TPDEthPort) {
            TPDEthPort ethPort = (TPDEthPort) apiObject;
            if (ethPort != null && ethPort.getMACAddress() != null) {
                mac = ethPort.getMACAddress().toUpperCase();
            }
        }
        return mac;
    }

    /**
     * Same WWN rules as getWWN, with RCIP, FSIP and ISCSI ports additionally showing their
     * uppercase MAC address; any other type gives an empty string.
     */
    public String getWWNOrMAC() {
        TPDPort port = (TPDPort) apiObject;
        String portWWNOrMAC = "";

        if (port != null) {
            switch (port.getType()) {
                case CNA:
                    portWWNOrMAC = ((TPDCNAPort) apiObject).getPortWWN() == null ? "" : ((TPDCNAPort) apiObject).getPortWWN().toString(16)
                            .toUpperCase();
                    break;
                case SAS:
                case FC:
                case RCFC:
                case FCOE:
                    portWWNOrMAC = ((TPDSASPort) apiObject).getPortWWN() == null ? "" : ((TPDSASPort) apiObject).getPortWWN().toString(16)
                            .toUpperCase();
                    break;
                case RCIP:
                case FSIP:
                case ISCSI:
                    portWWNOrMAC = ((TPDEthPort) apiObject).getMACAddress() == null ? "" : ((TPDEthPort) apiObject).getMACAddress()
                            .toUpperCase();
                    break;
                default:
            }
        }

        return portWWNOrMAC;
    }

    @Override
    public Boolean getLocateEnabled() {
        // without STR support the locate state is kept by the timer manager
        if (!SystemUtils.isSTRSupported(array)) {
            return SystemLocateTimerManager.getInstance().getLocateON(apiObject.getUID());
        }
        else if (apiObject instanceof TPDPort) {
            // With STR support the locate flag comes from the cage interface card port matching
            // this port, and is false when no such cage port is found.
            TPDCageInterfaceCardPort cagePort = array.findCagePort((TPDPort) apiObject);
            return cagePort != null && cagePort.getLocateON();
        }
        // Objects that are not ports report their own locate flag.
        return apiObject.getLocateON();
    }

    @Override
    public OverallState getState() {
        // Maps the externally set state, not the port's live state, to the view's state type.
        return OverallState.getState(portState);
    }

    public
            void
            setState(TPDOverallState state) {
        this.portState = state;
    }

    public String getCategory() {
        return "hw-ports";
    }

    /**
     * Null values stay null so a missing rate is not shown as zero.
     */
    private BigDecimal formatPrecision(Double value) {
        if (value == null) {
            return null;
        }

        // The preference falls back to "2" decimals; a non-numeric preference value makes parseInt
        // throw NumberFormatException.
        String decimalPlacing = UserPreferences.getPreferenceValue("dataformat-capacitydisplay-system-resources-decimals",
                "2");
        int capacityDecimals = Integer.parseInt(decimalPlacing);

        return PreferencesUtil.formatDecimalPlaces(value, capacityDecimals);
    }

    private void calculatePortErrorStatsIfNecessary() {
        if (!portErrorStatsCalculated) {
            // All four rate getters share this single fetch, so they describe the same sample.
            portErrorStats = DevicePortsStatsViewLogicV1.getPortErrorStats(array, (TPDPort) apiObject);
            portErrorStatsCalculated = true;
        }
    }

    public BigDecimal getReadErrorRate() {
        calculatePortErrorStatsIfNecessary();
        return formatPrecision(portErrorStats.getReadErrorRate());
    }

    public BigDecimal getWriteErrorRate() {
        calculatePortErrorStatsIfNecessary();
        return formatPrecision(portErrorStats.getWriteErrorRate());
    }

    public BigDecimal getReadDropRate() {
        calculatePortErrorStatsIfNecessary();
        return formatPrecision(portErrorStats.getReadDropRate());
    }

    public BigDecimal getWriteDropRate() {
        calculatePortErrorStatsIfNecessary();
        return formatPrecision(portErrorStats.getWriteDropRate());
    }

    public String getLabel() {
        return ((TPDPort) apiObject).getLabel();
    }

    public String getSfpState() {
        // SFPs are read from SAS-type ports and from iSCSI ports; any other port type has no SFP
        // state.
        TPDFCPortSFP sfp = null;
        if (apiObject instanceof TPDSASPort) {
            sfp = ((TPDSASPort) apiObject).getSFP();
        }
        else if (apiObject instanceof TPDISCSIPort) {
            sfp = ((TPDISCSIPort) apiObject).getSfp();
        }

        if (sfp != null  ) {
            TPDOverallState state = sfp.getOverallState();
            if (state != null) {
                // The state is returned as its enum name; a missing SFP or state gives null.
                return state.toString();
            }
        }
        return null;
    }

    public String getPartner() {
        TPDLpid partnerLpid = ((TPDPort) apiObject).getPartnerLpid();
        // Null when the port has no partner.
        return partnerLpid != null ? partnerLpid.toString() : null;
    }

    public XlatGet getFailoverState() {
        return WrapperUtil.makeXlat(((TPDPort) apiObject).getFailoverState());
    }

    public
            void
            setModifiedOverride(Calendar cal) {
        modified = cal;
    }

    public Calendar getModified() {
        // An override set through setModifiedOverride wins over the port's own modified time.
        if (modified != null) {
            return modified;
        }
        return apiObject.getAtlasModified();
    }
}
