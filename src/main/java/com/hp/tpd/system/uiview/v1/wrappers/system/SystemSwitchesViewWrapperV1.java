/*
 * Builds a view of how the array's Fibre Channel ports connect to fabric switches. The constructor
 * wraps each controller node into an array indexed by node ID and copies the systems the session
 * can reach. A lazily built map from attached-port name to its (switch, switch port) pair is
 * shared by getPorts, getSwitches and getPortConnections. Each of those merges regular and RC FC
 * ports, skips failed-over ports, and keeps only ports whose uppercase hex WWN is a key of that
 * map. The remaining getters supply a schematic name, fixed port-type filter entries and node-pair
 * filter entries.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.json.JsonPair;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.LocalizedPortType;
import com.hp.tpd.system.uiview.v1.model.ports.PortTypeMenuItemV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.SwitchViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemSettingsViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemSwitchesViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.ControllerNodeViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.ControllerNodesSchematicViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortsGridViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortsViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.SwitchViewWrapperV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.definition.operation.base.TPDOperationUtil;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.port.TPDAttachedPort;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDSwitch;
import com.tpd.inform.data.port.TPDSwitchPort;
import com.tpd.inform.datastore.immutable.IList;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

public class SystemSwitchesViewWrapperV1 extends DeviceGetWrapper implements SystemSwitchesViewV1 {

    private static final Logger logger = Logger.getLogger(SystemSwitchesViewWrapperV1.class);

    public static final String CHIMERA = "CHIMERA";
    public static final String V400 = "V400";
    public static final String EOS = "EOS";

    /**
     * Stays null when the array has no nodes. Otherwise its length is the highest node ID plus
     * one, and IDs with no node leave null slots; for nodes 0, 1 and 3 the length is 4 and index 2
     * is null.
     */
    private ControllerNodeViewV1[] nodeWrappers = null;

    List<String> accessibleSystems;

    /**
     * @param actual The actual TPD object behind this wrapper
     */
    public SystemSwitchesViewWrapperV1(TPDStorageArray actual, URI requestURI, String sessionToken, CapacityUnit capUnit) throws BaseException {
        super(actual);
        List<TPDControllerNode> nodes = actual.getNodes();
        if(nodes != null && nodes.size() > 0){
            // getAsInt cannot fail here because the list is non-empty; toIntExact throws
            // ArithmeticException if an ID does not fit in an int.
            int maxId = nodes.stream().mapToInt(n -> Math.toIntExact(n.getID())).max().getAsInt();
            nodeWrappers = new ControllerNodeViewV1[maxId+1];
            nodes.forEach((n) -> {
                ControllerNodeViewWrapperV1 wrapper = new ControllerNodeViewWrapperV1(n, (TPDStorageArray) apiObject, requestURI, sessionToken, capUnit);
                nodeWrappers[(int) n.getID()] = wrapper;
            });
        }
        // The accessible systems are fetched once per wrapper and later handed to every
        // PortsViewWrapperV1 built in getPorts.
        this.accessibleSystems = new ArrayList<>(SessionCommunicator.getAccessibleSystems(requestURI, sessionToken));
    }

    /**
     * A flat row joining one FC port with the switch port it is attached to; every value is
     * captured in the constructor, and the setters only overwrite those copies.
     */
    public static class PortSwitchConnectionWrapperV1 extends DeviceGetWrapper implements PortSwitchConnectionV1 {

        private String port;
        private String type;
        private String wwn;
        private String rate;
        private String connectedDevices;
        private String switchPort;
        private String switchName;
        private String switchPortWWN;
        private String switchPortConnectionState;

        /**
         * sp must be non-null, since its WWN is read unconditionally. The port is shown by its
         * logical ID and its WWN as uppercase hex. type and switchPortConnectionState become null
         * when the source value is absent.
         */
        public PortSwitchConnectionWrapperV1(TPDFCPort actual, String connectedDevices, String switchPort, String switchName, TPDSwitchPort sp) {
            super(actual);
            this.port = actual.getLpid().toString();
            this.type = actual.getDeviceConnected() != null ? WrapperUtil.makeXlat(actual.getDeviceConnected()).getText() : null;
            this.wwn = actual.getPortWWN().toString(16).toUpperCase();
            this.rate = actual.getMaxSpeed().getDescription().toString();
            this.connectedDevices = connectedDevices;
            this.switchPort = switchPort;
            this.switchName = switchName;
            this.switchPortWWN = sp.getSwitchPortWWN();
            this.switchPortConnectionState = sp.getConnectionState() != null ? sp.getConnectionState().getDescription() : null;
        }
        @Override
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
        @Override
        public String getPort() {
            return port;
        }
        public void setPort(String port) {
            this.port = port;
        }
        @Override
        public String getWWN() {
            return wwn;
        }
        public void setWWN(String switchPortWWN) {
            this.wwn = switchPortWWN;
        }
        @Override
        public String getRate() {
            return rate;
        }
        public void setRate(String rate) {
            this.rate = rate;
        }
        @Override
        public String getConnectedDevices() {
            return connectedDevices;
        }
        public void setConnectedDevices(String connectedDevices) {
            this.connectedDevices = connectedDevices;
        }
        @Override
        public String getSwitchPort() {
            return switchPort;
        }
        public void setSwitchPort(String switchPort) {
            this.switchPort = switchPort;
        }
        @Override
        public String getSwitchName() {
            return switchName;
        }
        public void setSwitchName(String switchName) {
            this.switchName = switchName;
        }
        @Override
        public String getSwitchPortWWN() {
            return switchPortWWN;
        }
        public void setSwitchPortWWN(String switchPortWWN) {
            this.switchPortWWN = switchPortWWN;
        }
        @Override
        public String getSwitchPortConnectionState() {
            return switchPortConnectionState;
        }
        public void setSwitchPortConnectionState(String switchPortState) {
            this.switchPortConnectionState = switchPortState;
        }
    }

    @Override
    public String getSchematicName() {
        // The checks run in order and the first match wins: Tornado or EOS arrays give EOS,
        // Chimera or Centaur give CHIMERA, and anything else falls back to V400.
        String name = null;
        TPDStorageArray array = (TPDStorageArray) apiObject;
        if (ControllerNodesSchematicViewWrapperV1.isTornado(array) || ControllerNodesSchematicViewWrapperV1.isEOS(array)) {
            name = EOS;
        } else if (ControllerNodesSchematicViewWrapperV1.isChimeraOrCentaur(array)) {
            name = CHIMERA;
        } else {
            name = V400;
        }
        return name;
    }

    /**
     * Filled on first use and never rebuilt, so it reflects the switches as they were when first
     * read for this wrapper.
     */
    private Map<String, Pair<TPDSwitch, TPDSwitchPort>> attachedWWNToSwitchPort = null;

    /**
     * Walks every switch, then each of its port connections, then each attached port, keying by
     * attached-port name. If the same name appears under several switch ports, the last one
     * visited replaces the earlier ones.
     */
    private Map<String, Pair<TPDSwitch, TPDSwitchPort>> getAttachedWWNToSwitchPort() {
        if (attachedWWNToSwitchPort == null) {
            attachedWWNToSwitchPort = new HashMap<>();
            IList<TPDSwitch> switches = TPDApi.getInstance().getArrayManager().getSwitches((TPDStorageArray) apiObject);
            for (TPDSwitch s : switches) {
                for (TPDSwitchPort sp : s.getPortConnections()) {
                    for (TPDAttachedPort ap : sp.getAttachedPorts()) {
                        // Lookups use the port WWN as uppercase hex, so a port matches only when
                        // the attached-port name is written in that same form.
                        attachedWWNToSwitchPort.put(ap.getName(), Pair.of(s, sp));
                    }
                }
            }
        }
        return attachedWWNToSwitchPort;
    }

    @Override
    public ControllerNodeViewV1[] getNodes(){
        return this.nodeWrappers;
    }

    /**
     * Cached after the first getPorts call; later calls return the same map without reading ports
     * again.
     */
    private Map<String, PortsViewV1> portMap = null;

    @Override
    public Map<String, PortsViewV1> getPorts() {
        if (portMap == null){
            portMap = new HashMap<>();
            List<TPDFCPort> ports = ((TPDStorageArray) super.apiObject).getFCPorts();
            // Regular FC ports come first and RC FC ports follow in the same list, so both kinds
            // are matched against the switch map.
            ports.addAll(((TPDStorageArray) super.apiObject).getRCFCPorts());
            Map<String, Pair<TPDSwitch, TPDSwitchPort>> wwnToSwitch = getAttachedWWNToSwitchPort();
            for (TPDFCPort p : ports) {
                if (p.getFailoverState().equalDescription("failed_over", true))  continue;
                String lookup = p.getPortWWN().toString(16).toUpperCase();
                Pair<TPDSwitch, TPDSwitchPort> connection = wwnToSwitch.get(lookup);

                if (connection != null) {
                    // The third constructor argument is passed as null. The state is then set from
                    // the port's overall state, and entries are keyed by port name, so a repeated
                    // name keeps the last port.
                    PortsViewWrapperV1 portWrapper = new PortsViewWrapperV1(p, (TPDStorageArray) super.apiObject, null, accessibleSystems);
                    portWrapper.setState(p.getState().getOverall());
                    portMap.put(p.getName(), portWrapper);
                }
            }
        }

        return portMap;
    }

    @Override
    public SwitchViewV1[] getSwitches(){
        IList<TPDSwitch> switches = TPDApi.getInstance().getArrayManager().getSwitches((TPDStorageArray) apiObject);
        // The set removes switches reached through several ports; the resulting array follows
        // HashSet iteration order, which is not defined.
        Set<TPDSwitch> connectedSwitches = new HashSet<>();
        // With no switches the port scan is skipped, and an empty array is returned.
        if(switches != null && switches.size() > 0){
            List<TPDFCPort> ports = ((TPDStorageArray) super.apiObject).getFCPorts();
            ports.addAll(((TPDStorageArray) super.apiObject).getRCFCPorts());
            Map<String, Pair<TPDSwitch, TPDSwitchPort>> wwnToSwitch = getAttachedWWNToSwitchPort();
            for (TPDFCPort p : ports) {
                if (p.getFailoverState().equalDescription("failed_over", true))  continue;
                Pair<TPDSwitch, TPDSwitchPort> connection = wwnToSwitch.get(p.getPortWWN().toString(16).toUpperCase());
                if (connection != null)connectedSwitches.add(connection.getLeft());
            }
        }
        return connectedSwitches.stream().map((s) -> new SwitchViewWrapperV1(s)).toArray(SwitchViewV1[]::new);
    }

    @Override
    public SystemSettingsViewV1 getSystemSettings(){
        // A new settings wrapper is built on every call.
        return new SystemSettingsViewWrapperV1((TPDStorageArray) apiObject);
    }

    @Override
    public List<PortSwitchConnectionV1> getPortConnections() {
        List<PortSwitchConnectionV1> conns = new ArrayList<>();

        List<TPDFCPort> ports = ((TPDStorageArray) super.apiObject).getFCPorts();
        ports.addAll(((TPDStorageArray) super.apiObject).getRCFCPorts());
        Map<String, Pair<TPDSwitch, TPDSwitchPort>> wwnToSwitch = getAttachedWWNToSwitchPort();
        for (TPDFCPort p : ports) {
            if (p.getFailoverState().equalDescription("failed_over", true))  continue;
            Pair<TPDSwitch, TPDSwitchPort> connection = wwnToSwitch.get(p.getPortWWN().toString(16).toUpperCase());
            if (connection != null) {
                // The grid wrapper is built here only to obtain the connected-devices string for
                // the row.
                PortsGridViewWrapperV1 portsView = new PortsGridViewWrapperV1(p, (TPDStorageArray) super.apiObject, "");
                conns.add(new PortSwitchConnectionWrapperV1(p, portsView.getConnectedDevicesString(),
                            "" + connection.getRight().getPosition(),
                            connection.getLeft().getLogicalName(), connection.getRight()));
            }
        }

        return conns;
    }

    /**
     * A fixed-size list shared by every instance and returned as-is to callers, in the order Free,
     * Host, Peer, RC.
     */
    private static final List<PortTypeMenuItemV1> menuItems = Arrays.asList(new PortTypeMenuItemV1[]{
        new PortTypeMenuItemV1(LocalizedPortType.Free),
        new PortTypeMenuItemV1(LocalizedPortType.Host),
        new PortTypeMenuItemV1(LocalizedPortType.Peer),
        new PortTypeMenuItemV1(LocalizedPortType.RC)});
    @Override
    public List<PortTypeMenuItemV1> getPortTypeFilterItems() {
        return menuItems;
    }

    @Override
    public List<JsonPair<String, String>> getNodePairFilterItems() {
        if(TPDOperationUtil.isChimera(super.apiObject.getArrayUID())){
            List<JsonPair<String, String>> nodeFilter = new ArrayList<>();
            // Insertion order is kept, and removal of the pair repeated by the partner node
            // depends on how JsonPair implements equals and hashCode.
            Set<JsonPair<String, String>> nodeStrings = new LinkedHashSet<>();
            String entry = ViewUtils.localizedString("ControllerNode.allnodes", "All nodes");
            nodeFilter.add(new JsonPair<>(entry, "all"));
            List<TPDControllerNode> nodes = ((TPDStorageArray) super.apiObject).getNodes();
            if(nodes!= null) {
                for (TPDControllerNode node : nodes) {
                    String nodePairString = getNodePairString(node);
                    entry = ViewUtils.localizedString("ControllerNode.node", "Node") + " " + nodePairString;
                    nodeStrings.add(new JsonPair<>(entry, nodePairString));
                }
                nodeFilter.addAll(nodeStrings);
            }
            return nodeFilter;
        }
        return null;
    }

    /**
     * Pairs an even node ID with the next odd ID and an odd ID with the one below it, lower number
     * first. Node 3 gives "2/3" and node 4 gives "4/5", so both nodes of a pair produce the same
     * string.
     */
    private String getNodePairString(TPDControllerNode c){
        long otherId = -1;
        if(c.getID()%2 == 0){
            otherId = c.getID() +1;
        }else{
            otherId = c.getID() -1;
        }
        return  Math.min(c.getID(), otherId) + "/" + Math.max(c.getID(), otherId);
    }

}
