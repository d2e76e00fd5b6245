/*
 * Builds hardware-map entries for a drive cage, with its controller nodes as children of the
 * system entry and its ports as children of those nodes. addNodesAndPorts first fetches the cage's
 * port views, then the node views for those ports, and adds node entries before port entries so
 * that the ports have parents to attach to. isConnectedToPort checks whether a port view is wired
 * to a named device.
 */
package com.hp.tpd.system.uiview.logic.tpd;

import com.hp.tpd.foundation.map.DeviceMapEntry;
import com.hp.tpd.foundation.map.DeviceMapIndexWrapper;
import com.hp.tpd.foundation.map.MapEntryValidator;
import com.hp.tpd.foundation.map.MapUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ServerResource;
import com.hp.tpd.share.logic.module.ApiVersion;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.logic.interfaces.ControllerNodeViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.PortsViewLogic;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsViewV1;
import com.tpd.inform.data.port.TPDDevicePos;
import com.tpd.inform.data.port.TPDPort;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.ws.rs.core.UriInfo;

import org.apache.commons.lang3.StringUtils;

public abstract class HardwareMapUtil {

    /**
     * Returns true only when the port carries the matching flag (host-connected if hostConnected,
     * else disk-connected) and one of its connectedTo positions names the resource; e.g.
     * hostConnected=false on a port with getIsDiskConnected false returns false before the list is
     * read.
     */
    static boolean isConnectedToPort(DeviceGet resource, PortsViewV1 portResource, boolean hostConnected) {
        if (portResource == null) {
            return false;
        }
        if ((hostConnected && !portResource.getIsHostConnected()) || (!hostConnected && !portResource.getIsDiskConnected())) {
            return false;
        }
        TPDPort port = portResource.getApiObject();
        List<TPDDevicePos> connectedTo = port.getConnectedTo();
        if (connectedTo == null || connectedTo.isEmpty()) {
            return false;
        }
        for (TPDDevicePos devicePos : connectedTo) {
            // StringUtils.equals treats two nulls as equal and one null as unequal, so a resource
            // with a null name matches no device string.
            if (StringUtils.equals(devicePos.getDevice().toString(), resource.getName())) {
                return true;
            }
        }
        return false;
    }

    static List<DeviceMapEntry> addNodesAndPorts(UriInfo uriInfo, String sessionToken, String systemWWN,
            CageViewV1 cageResource, DeviceMapIndexWrapper mapIndex, DeviceMapEntry systemEntry, int childLimit,
            CapacityUnit capacityUnit) throws BaseException {
        PortsViewLogic portViewLogic = ServerResource.getLogicModule(ApiVersion.LATEST, PortsViewLogic.class);
        // Ports are fetched first because the node lookup below takes this list as input.
        List<PortsViewV1> portResources = portViewLogic.getCagePorts(uriInfo.getBaseUri(), sessionToken, systemWWN, cageResource);
        
        ControllerNodeViewLogic nodeViewLogic = ServerResource.getLogicModule(ApiVersion.LATEST, ControllerNodeViewLogic.class);
        List<ControllerNodeViewV1> nodeResources = nodeViewLogic.getControllerNodes(uriInfo.getBaseUri(), sessionToken, systemWWN, portResources, capacityUnit);
        // These node entries become the candidate parents passed to the port call below.
        List<DeviceMapEntry> nodeEntries = MapUtil.addMapEntries(mapIndex, nodeResources, childLimit, uriInfo, systemEntry);
        
        // Maps node UID to numeric node ID so ports, which carry a node ID, can be matched to node
        // entries; toMap throws IllegalStateException if two node views share a UID.
        Map<String, Long> nodeUid2id = nodeResources.stream().collect(Collectors.toMap(ControllerNodeViewV1::getUID, ControllerNodeViewV1::getNodeID));
        return MapUtil.addMapEntries(mapIndex, portResources, childLimit, uriInfo, nodeEntries, new MapEntryValidator<PortsViewV1>() {
            @Override
            public boolean isChild(PortsViewV1 childResource, String parentUID) {
                // A port is placed under a node entry when that node's ID equals the port's node
                // ID, e.g. parent UID mapped to 2 accepts a port whose getNodeID is 2; parentUID
                // must be a key of nodeUid2id, because get otherwise returns null.
                return nodeUid2id.get(parentUID).equals(childResource.getNodeID());
            }
        });
    }
}
