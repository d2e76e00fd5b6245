/*
 * Builds a hardware health summary for one storage system. It reads the nodes, each node's fans
 * and ports, the cages and the disks from the storage array, and wraps each item in its V1 view.
 * The lists go to four HardwareHealthStateWrapperV1 holders; fans go to the node holder. Each
 * holder returns its worst state, which is merged into overallState. Nothing is reset, so repeated
 * calls add to the same counts.
 */
package com.hp.tpd.system.web.v1.wrappers.overview.health;

import com.hp.tpd.foundation.web.v1.wrappers.PreferenceWrapperV1;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.web.v1.model.base.FanV1;
import com.hp.tpd.system.web.v1.model.cage.CageV1;
import com.hp.tpd.system.web.v1.model.disk.PhysicalDiskV1;
import com.hp.tpd.system.web.v1.model.node.NodeV1;
import com.hp.tpd.system.web.v1.model.node.PortV1;
import com.hp.tpd.system.web.v1.model.overview.health.HardwareHealthStateV1;
import com.hp.tpd.system.web.v1.model.overview.health.HardwareStatesV1;
import com.hp.tpd.system.web.v1.wrappers.base.FanWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.cage.CageWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.disk.PhysicalDiskWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.node.NodeWrapperV1;
import com.hp.tpd.system.web.v1.wrappers.node.PortWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.env.TPDFan;
import com.tpd.inform.data.env.TPDNodePowerSupply;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.port.TPDPort;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class HardwareStatesWrapperV1 implements HardwareStatesV1, Comparable<HardwareStatesWrapperV1> {

	/**
	 * Starts at NORMAL and only ever moves to a worse state.
	 */
	private OverallState overallState = OverallState.NORMAL;
	/**
	 * Also receives the fan counts, under the CONTROLLER_TYPE_FAN key, besides the node counts.
	 */
	private HardwareHealthStateV1 nodeStates = new HardwareHealthStateWrapperV1();
	private HardwareHealthStateV1 cageStates = new HardwareHealthStateWrapperV1();
	private HardwareHealthStateV1 physicalDiskStates = new HardwareHealthStateWrapperV1();
	/**
	 * One holder for the ports of every node.
	 */
	private HardwareHealthStateV1 portStates = new HardwareHealthStateWrapperV1();

	@Override
	public OverallState getOverallState() {
		return overallState;
	}

	@Override
	public HardwareHealthStateV1 getControllerNodeStates() {
		return this.nodeStates;
	}

	@Override
	public HardwareHealthStateV1 getPortStates() {
		return this.portStates;
	}

	@Override
	public HardwareHealthStateV1 getDriveCageStates() {
		return this.cageStates;
	}

	@Override
	public HardwareHealthStateV1 getPhysicalDiskStates() {
		return this.physicalDiskStates;
	}

	/**
	 * Returns the worst state seen across nodes, fans, ports, cages and disks, including states
	 * from earlier calls on this object.
	 */
	public OverallState updateForArray(URI requestURI, String sessionToken, List<PreferenceWrapperV1> prefs,
			String systemWWN) throws BaseException {

		// Reused as the result of each holder update; only this.overallState carries the merged
		// result forward.
		OverallState worstState = OverallState.NORMAL;
		// **** GET NODES *****
		// get the overall status for the nodes
		TPDStorageArray storageArray = SystemUtil.getStorageArray(systemWWN);
		// If the array returns no node list, the node list stays empty, so the fan and port loop
		// below runs no times.
		List<TPDControllerNode> nodeObj = storageArray.getNodes();
        List<NodeV1> nodes = new ArrayList<NodeV1>();
		if (nodeObj != null) {
            for (TPDControllerNode node : nodeObj) {
                nodes.add(new NodeWrapperV1(node));
            }
            // update the array health status for the nodes
            worstState = ((HardwareHealthStateWrapperV1) this.nodeStates)
                    .updateHardwareState(nodes, "CONTROLLER_TYPE_NODE", storageArray);
            // The holder returns its own running worst state, which is merged here.
            if (worstState.worseThan(this.overallState)) {
                this.overallState = worstState;
            }
		}
		// **** GET FANS *****
		// get the overall status for the fans
		Collection<String> systemNodeNames = getSystemNodeNames(nodes);
        for (String nodeName : systemNodeNames) {
            TPDControllerNode node = storageArray.getNode(nodeName);
            // The node's ID is used both to find its power supply and to ask for its worst fan
            // state.
            long psID = node.getID();
            // now find the fans for the node
            TPDNodePowerSupply object = node.getPowerSupply(psID);
            // A node without a power supply skips the fan step, but its ports are still counted
            // below.
            if (object != null) {
                List<TPDFan> fanObj = object.getFans();
                List<FanV1> fans = new ArrayList<FanV1>();
                for (TPDFan fan : fanObj) {
                    fans.add(new FanWrapperV1(fan));
                }
                worstState = ((HardwareHealthStateWrapperV1) this.nodeStates)
                        .updateFanState(fans, "CONTROLLER_TYPE_FAN", psID, node);
                if (worstState.worseThan(this.overallState)) {
                    this.overallState = worstState;
                }
            }

            // **** GET PORTS *****
            // get the overall status for the ports
            List<TPDPort> portObjs = node.getPorts();
            List<PortV1> ports = new ArrayList<PortV1>();
            if (portObjs != null) {
                for (TPDPort port : portObjs) {
                    // Each port wrapper is given the system WWN and the node name together with
                    // the raw port.
                    ports.add(new PortWrapperV1(port, systemWWN, nodeName));
                }
                // portStates is shared by all nodes, so counts and each type's worst state add up
                // across nodes.
                worstState = ((HardwareHealthStateWrapperV1) this.portStates).updatePortState(ports, node);
                if (worstState.worseThan(this.overallState)) {
                    this.overallState = worstState;
                }
            }
        }
		// **** GET CAGES *****
		// get the overall status for the cages
		List<TPDDriveCage> cageObj = storageArray.getCages();
        List<CageV1> cages = new ArrayList<CageV1>();
		if (cageObj != null) {
            for (TPDDriveCage cage : cageObj) {
                cages.add(new CageWrapperV1(cage));
            }
            // Besides the counts by state, updateHardwareState takes the worst cage state from the
            // array itself for this type.
            worstState = ((HardwareHealthStateWrapperV1) this.cageStates).updateHardwareState(cages,
                    "DRIVECAGE_TYPE_CAGE", storageArray);
            if (worstState.worseThan(this.overallState)) {
                this.overallState = worstState;
            }
		}
		// **** GET PHYSICAL DISKS *****
		// get the overall status for the physical Disks
		List<TPDSystemDisk> diskObj = storageArray.getDisks();
        List<PhysicalDiskV1> disks = new ArrayList<PhysicalDiskV1>();
		if (diskObj != null) {
            for (TPDSystemDisk disk : diskObj) {
                disks.add(new PhysicalDiskWrapperV1(disk));
            }
            // Counts the disks by type, and also in one bucket for all types, then takes the worst
            // state of each type from the array.
            worstState = ((HardwareHealthStateWrapperV1) this.physicalDiskStates).updatePhysicalDiskState(disks,
                    storageArray);
            if (worstState.worseThan(this.overallState)) {
                this.overallState = worstState;
            }
		}
		return this.overallState;
	}

	@Override
	public int compareTo(HardwareStatesWrapperV1 o) {
		if (this.equals(o))
			return 0;
		return new Integer(this.hashCode()).compareTo(o.hashCode());
	}

	@Override
	public int hashCode() {
		// Uses only the four holders; overallState is left out of both the hash and equals.
		return Objects.hash(this.nodeStates, this.portStates, this.cageStates, this.physicalDiskStates);
	}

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
		final HardwareStatesWrapperV1 rhs = (HardwareStatesWrapperV1) obj;
		return new EqualsBuilder().appendSuper(super.equals(obj)).append(this.nodeStates, rhs.nodeStates)
				.append(this.portStates, rhs.portStates).append(this.cageStates, rhs.cageStates)
				.append(this.physicalDiskStates, rhs.physicalDiskStates).isEquals();
	}

	/**
	 * Collects the name of each wrapped node.
	 */
	private Collection<String> getSystemNodeNames(List<NodeV1> nodes) {
		Set<String> nodenames = new HashSet<String>();
		for (NodeV1 obj : nodes) {
			String name = obj.getName();
			nodenames.add(name);
		}
		return nodenames;
	}

}
