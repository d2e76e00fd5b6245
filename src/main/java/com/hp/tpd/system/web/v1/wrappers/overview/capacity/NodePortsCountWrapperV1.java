/*
 * Counts and lists the ports of one controller node. The target and initiator counters re-read the
 * node's port lists on every call. getInitiatorsCount fetches the array's host paths through
 * HostCommunicator and counts those whose port starts with this node's id followed by a colon. The
 * request URI and session token kept at construction serve only that lookup. The ports list starts
 * empty, and updateForArray fills it from the array's copy of the node, fetched again by name.
 * Equality and hashing depend on node alone.
 */
package com.hp.tpd.system.web.v1.wrappers.overview.capacity;

import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.provisioning.intercomm.HostCommunicator;
import com.hp.tpd.provisioning.web.v1.model.host.HostPathV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.system.web.v1.model.overview.capacity.NodePortsCountV1;
import com.hp.tpd.system.web.v1.model.overview.capacity.PortDataV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDPort;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class NodePortsCountWrapperV1 implements NodePortsCountV1 {

    private List<PortDataV1> ports = new ArrayList<PortDataV1>();
    private TPDControllerNode node = null;
    private URI requestURI = null;
    private String sessionToken = null;

    public NodePortsCountWrapperV1(TPDControllerNode node, URI requestURI, String sessionToken) {

        this.node = node;
        this.requestURI = requestURI;
        this.sessionToken = sessionToken;
    }

    /**
     * Only free ports that are targets count. For example, free ports [target, initiator, target]
     * give 2.
     */
    public int getTargetFreeCount() {
        int freeCount = 0;

        List<TPDPort> freePorts = this.node.getFreePorts();

        for (TPDPort temp : freePorts) {
            if (temp.isTarget()) {
                freeCount++;
            }
        }
        return freeCount;
    }

    public int getTargetHostCount() {
        int hostCount = 0;

        List<TPDPort> hostPorts = this.node.getHostPorts();

        hostCount = hostPorts.size();

        return hostCount;
    }

    /**
     * Adds disk ports and RCFC ports. For example, 3 disk ports and 1 RCFC port give 4.
     */
    public int getInitiatorUsedCount() {
        int usedCount = 0;

        List<TPDPort> diskPorts = this.node.getDiskPorts();
        List<TPDFCPort> rcfcPorts = this.node.getRCFCPorts();

        usedCount = diskPorts.size() + rcfcPorts.size();

        return usedCount;
    }

    /**
     * The initiator counterpart of getTargetFreeCount. The free ports [target, initiator, target]
     * give 1.
     */
    public int getInitiatorAvailableCount() {
        int availCount = 0;

        List<TPDPort> freePorts = this.node.getFreePorts();

        for (TPDPort temp : freePorts) {
            if (temp.isInitiator()) {
                availCount++;

            }
        }

        return availCount;
    }

    @Override
    public String getNodeName() {

        return this.node.getName();
    }

    @Override
    public String getId() {

        // Builds a label from the numeric ID, for example ID 2 gives "Node 2".
        return new String("Node " + this.node.getID());
    }

    @Override
    public Integer getPortsCount() {

        return new Integer(this.node.getPorts().size());
    }

    /**
     * Sums connections across host ports, unlike getTargetHostCount, which counts the ports
     * themselves. Host ports with 3 and 1 connections give 4 here and 2 there.
     */
    @Override
    public Integer getHostsCount() {

        int nodeHostCount = 0;

        List<TPDPort> hostPorts = this.node.getHostPorts();

        for (TPDPort temp : hostPorts) {
            nodeHostCount = nodeHostCount + temp.getConnectedToCount();
        }

        return new Integer(nodeHostCount);
    }

    @Override
    public Integer getInitiatorsCount() {
        int count = 0;
        SystemUtil.getStorageArray(this.node.getArrayUID());
        List<HostPathV1> paths = new ArrayList<HostPathV1>();
        // On BaseException the stack trace is printed and paths stays empty, so the method returns
        // 0 instead of failing.
        try {
            paths = HostCommunicator.getHostPathsForArray(requestURI, sessionToken, node.getArrayUID());
        } catch (BaseException e) {

            e.printStackTrace();
        }

        long nodeId = this.node.getID();
        // The trailing colon keeps prefixes exact. For node 1, "1:0:2" matches but "11:0:2" does
        // not, and paths with a null port are skipped.
        String nodeIdStr = nodeId + ":";
        for (HostPathV1 path : paths) {
            if (path.getPort() != null && path.getPort().startsWith(nodeIdStr)) {
                count++;
            }
        }

        return count;
    }

    @Override
    public List<PortDataV1> getPortsInformation() {

        return ports;
    }

    /**
     * Looks the array up by WWN, then the node by this node's name. The name must exist on that
     * array, or getPorts is called on null. Each call appends to ports again.
     */
    public void updateForArray(List<PreferenceWrapperV1> prefs, String systemWWN) throws BaseException {

        TPDStorageArray storageArray = SystemUtil.getStorageArray(systemWWN);

        TPDControllerNode tnode = storageArray.getNode(this.node.getName());

        List<TPDPort> portObjs = tnode.getPorts();
        if (portObjs != null) {
            for (TPDBaseObject object : portObjs) {

                // Every port object passed here must be a TPDPort, because PortDataWrapperV1 casts
                // it.
                PortDataWrapperV1 portInfo = new PortDataWrapperV1(object);
                ports.add(portInfo);

            }
        }

    }

    /**
     * Two wrappers are equal when their nodes are equal, whatever their request, token or gathered
     * ports.
     */
    @Override
    public boolean equals(final Object obj) {

        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }
        NodePortsCountWrapperV1 rhs = (NodePortsCountWrapperV1) obj;
        return new EqualsBuilder().append(this.node, rhs.node).isEquals();
    }

    @Override
    public int hashCode() {
        return Objects.hash(node);
    }

}
