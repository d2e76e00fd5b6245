/*
 * Exposes host-port configuration for one storage array. Most counts are read from the wrapped
 * TPDStorageArray on every call. Per-node data sits in the nodes list, which updateForArray fills
 * with one NodePortsCountWrapperV1 per controller node. getAvailInitiatorsCount sums over that
 * list, so it returns 0 until updateForArray has run. A second updateForArray call appends the
 * nodes again and doubles that sum.
 */
package com.hp.tpd.system.web.v1.wrappers.overview.capacity;

import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.system.web.v1.model.overview.capacity.HostConfigurationV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.NodePortsCountV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.node.TPDControllerNode;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class HostConfigurationWrapperV1 implements HostConfigurationV1, Comparable<HostConfigurationWrapperV1> {

    private String systemNodePortUri = null;
    private TPDStorageArray arrayObj = null;
    /**
     * Returned live by getNodeInformation, and it starts empty rather than null.
     */
    private List<NodePortsCountV1> nodes = new ArrayList<NodePortsCountV1>();

    public HostConfigurationWrapperV1(TPDStorageArray arrayObj) {

        this.arrayObj = arrayObj;

    }

    public List<NodePortsCountV1> getNodeInformation() {

        return nodes;
    }

    @Override
    public String getSystemName() {

        return arrayObj.getName();
    }

    @Override
    public String getModel() {

        return arrayObj.getModel();
    }

    @Override
    public String getSerialNumber() {

        return arrayObj.getSerialNumber();
    }

    @Override
    public Integer getNodesCount() {

        return arrayObj.getNodesCount();
    }

    @Override
    public Integer getHostPortsCount() {

        // Counts host ports by list size, not by connections on them.
        return new Integer(arrayObj.getHostPorts().size());
    }

    @Override
    public Integer getFreePortsCount() {

        return new Integer(arrayObj.getFreePorts().size());
    }

    @Override
    public Integer getUsedInitiatorsCount() {

        return new Integer(arrayObj.getDiskPorts().size());
    }

    @Override
    public Integer getAvailInitiatorsCount() {
        // The cast needs every element to be a NodePortsCountWrapperV1, which holds for elements
        // added by updateForArray. For example, nodes with 2 and 3 free initiator ports give 5.
        int availableCount = 0;

        for (NodePortsCountV1 node : nodes) {
            NodePortsCountWrapperV1 temp = (NodePortsCountWrapperV1) node;
            availableCount = availableCount + temp.getInitiatorAvailableCount();
        }

        return new Integer(availableCount);
    }

    @Override
    public String getSystemNodePortUri() {

        return systemNodePortUri;
    }

    public void setSystemNodePortUri(String systemNodePortUri) {

        this.systemNodePortUri = systemNodePortUri;
    }

    /**
     * A null node list adds nothing. Each node wrapper re-reads its ports from the array found by
     * systemWWN and keeps the request URI and token for its own host-path lookup.
     */
    public void updateForArray(URI requestURI, String sessionToken, List<PreferenceWrapperV1> prefs, String systemWWN)
            throws BaseException {

        List<TPDControllerNode> nodeObjs = this.arrayObj.getNodes();

        if (nodeObjs != null) {

            for (TPDControllerNode node : nodeObjs) {

                NodePortsCountWrapperV1 nodeData = new NodePortsCountWrapperV1(node, requestURI, sessionToken);
                nodeData.updateForArray(prefs, systemWWN);
                nodes.add(nodeData);
            }
        }
    }

    /**
     * Returns 0 for equal objects and otherwise orders by hashCode. No equals override is shown
     * here, so equality is by identity.
     */
    @Override
    public int compareTo(HostConfigurationWrapperV1 o) {

        if (this.equals(o)) {

            return 0;

        } else {
            return new Integer(this.hashCode()).compareTo(o.hashCode());
        }

    }

}
