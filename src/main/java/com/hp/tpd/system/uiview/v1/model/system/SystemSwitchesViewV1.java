/*
 * Model for a schematic of nodes, switches and their cabling, serialized by Jackson under the
 * annotated keys. Nodes and switches come as arrays, node ports as a map keyed by string, and
 * port-to-switch links as a list of PortSwitchConnectionV1. The system settings and the menu items
 * for filtering by port type and by node pair are carried alongside them.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.json.JsonPair;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortTypeMenuItemV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.SwitchViewV1;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Description: User Interface view of Fiber Channel Switches
 */
public interface SystemSwitchesViewV1 extends DeviceGet {

    @JsonProperty("schematicName")
    String getSchematicName();

    @JsonProperty("nodes")
    ControllerNodeViewV1[] getNodes();

    @JsonProperty("switches")
    SwitchViewV1[] getSwitches();

    /**
     * The method is getPorts, but clients see the key nodePorts.
     */
    @JsonProperty("nodePorts")
    Map<String, PortsViewV1> getPorts();

    @JsonProperty("systemSettings")
    SystemSettingsViewV1 getSystemSettings();

    @JsonProperty("portConnections")
    List<PortSwitchConnectionV1> getPortConnections();

    @JsonProperty("portTypeFilterItems")
    List<PortTypeMenuItemV1> getPortTypeFilterItems();

    @JsonProperty("nodePairFilterItems")
    List<JsonPair<String, String>> getNodePairFilterItems();

    /**
     * Description: Inner interface defining a port and switch connection
     */
    public interface PortSwitchConnectionV1 extends DeviceGet {
        /**
         * Every connection field, rate and connectedDevices included, is a String, so any number
         * or state reaches clients as text.
         */
        @JsonProperty("port") String getPort();

        @JsonProperty("type") String getType();

        @JsonProperty("wwn") String getWWN();

        @JsonProperty("switchPortWwn") String getSwitchPortWWN();

        @JsonProperty("switchPortConnectionState") String getSwitchPortConnectionState();

        @JsonProperty("rate") String getRate();

        @JsonProperty("connectedDevices") String getConnectedDevices();

        @JsonProperty("switchPort") String getSwitchPort();

        @JsonProperty("switchName") String getSwitchName();

    }
}
