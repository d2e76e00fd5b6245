package com.hp.tpd.system.web.v1.wrappers.overview.health;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.v1.model.overview.OverallStateCountsV1;
import com.hp.tpd.share.web.v1.wrappers.overview.OverallStateCountsWrapperV1;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.web.v1.model.base.FanV1;
import com.hp.tpd.system.web.v1.model.disk.PhysicalDiskV1;
import com.hp.tpd.system.web.v1.model.node.PortV1;
import com.hp.tpd.system.web.v1.model.overview.health.HardwareHealthStateV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.node.TPDControllerNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

/**
 * Tracks per-type state counts for one kind of hardware and the worst state seen across all update
 * calls.
 */
public class HardwareHealthStateWrapperV1 implements HardwareHealthStateV1, Comparable<HardwareHealthStateWrapperV1> {

	private OverallState overallState = OverallState.NORMAL;

	private Map<String, OverallStateCountsV1> stateMap = new HashMap<String, OverallStateCountsV1>();

	@Override
	public OverallState getOverallState() {
		return overallState;
	}

	@Override
	public Map<String, OverallStateCountsV1> getStateByType() {
		return stateMap;
	}

	/**
	 * With no objects stateCount stays null and only the overall state is updated.
	 */
	protected OverallState updateHardwareState(List<? extends DeviceGet> objects, String objType,
			TPDStorageArray storageArray) {
		OverallStateCountsWrapperV1 stateCount = null;
		for (DeviceGet obj : objects) {
			OverallState state = obj.getState();
			stateCount = updateCounts(state, objType);
		}
		// get the overall state for the device type
		OverallState state = OverallState.NORMAL;
		if (objType.equals("CONTROLLER_TYPE_NODE")) { // nodes
			state = OverallState.getState(storageArray.getWorstNodesState());
		}
		if (objType.equals("DRIVECAGE_TYPE_CAGE")) { // cages
			state = OverallState.getState(storageArray.getWorstCagesState());
		}
		if (stateCount != null && state.worseThan(stateCount.getOverallState())) {
			stateCount.setOverallState(state);
		}
		// now check the state and set the overall state accordingly
		if (state.worseThan(overallState)) {
			overallState = state;
		}
		return overallState;
	}

	/**
	 * Like updateHardwareState, an empty fan list leaves stateCount null and no type entry is set.
	 */
	protected OverallState updateFanState(List<FanV1> objects, String objType, long psID, TPDControllerNode node) {
		OverallStateCountsWrapperV1 stateCount = null;
		for (FanV1 obj : objects) {
			OverallState state = obj.getState();
			stateCount = updateCounts(state, objType);
		}
		// get the overall state for the device type
		OverallState state = OverallState.NORMAL;
		// The worst fan state comes from the node for this power supply ID, not from the counted
		// fans.
		state = OverallState.getState(node.getWorstNodeFansState(psID));
		if (stateCount != null && state.worseThan(stateCount.getOverallState())) {
			stateCount.setOverallState(state);
		}
		// now check the state and set the overall state accordingly
		if (state.worseThan(overallState)) {
			overallState = state;
		}
		return overallState;
	}

	/**
	 * Ports are counted twice: once under the "All" key and once under the type of device they
	 * connect to.
	 */
	protected OverallState updatePortState(List<PortV1> objects, TPDControllerNode node) {
		// a port can be connected to a controller, a host or a disk
		// keep count of all ports
		String portTypeAll = "All";
		// ALL ports
		OverallStateCountsWrapperV1 stateTypeAll = (OverallStateCountsWrapperV1) this.stateMap.get(portTypeAll);
		if (stateTypeAll == null) {
			stateTypeAll = new OverallStateCountsWrapperV1();
			this.stateMap.put(portTypeAll, stateTypeAll);
		}
		// get the count for each type of state of the ports connnected to a
		// node, host or disk
		for (PortV1 obj : objects) {
			String objType = obj.getDeviceTypeConnected().getText();
			OverallState state = obj.getState();
			Integer count = stateTypeAll.getStateCount().get(state);
			if (count == null) {
				count = new Integer(1);
			} else {
				count += 1;
			}
			stateTypeAll.getStateCount().put(state, count);
			updateCounts(state, objType);
		}

		// we have the states so now get the worst state for each type of port
		for (String type : stateMap.keySet()) {
			OverallState state = OverallState.NORMAL;
			if (type.equals(portTypeAll)) {
				state = OverallState.getState(node.getWorstPortsState());
			} else {
				state = OverallState.getState(node.getWorstDeviceConnectedState(type));
			}
			OverallStateCountsWrapperV1 stateType = (OverallStateCountsWrapperV1) this.stateMap.get(type);
			if (state.worseThan(stateType.getOverallState())) {
				stateType.setOverallState(state);
			}
			// now check the state and set the overall state accordingly
			if (state.worseThan(overallState)) {
				overallState = state;
			}
		}
		return overallState;
	}

	/**
	 * Disks are counted under the all-types key and under their own type string, which getType
	 * already gives in device-type form.
	 */
	protected OverallState updatePhysicalDiskState(List<PhysicalDiskV1> objects, TPDStorageArray storageArray) {
		String deviceTypeAll = WrapperUtil.getDeviceType(TPDDevType.UNKNOWN);
		// get the ALL count
		OverallStateCountsWrapperV1 stateTypeAll = (OverallStateCountsWrapperV1) this.stateMap.get(deviceTypeAll);
		if (stateTypeAll == null) {
			stateTypeAll = new OverallStateCountsWrapperV1();
			this.stateMap.put(deviceTypeAll, stateTypeAll);
		}
		// now get the counts by state for each type
		for (PhysicalDiskV1 obj : objects) {
			String objType = obj.getType();// already converted to String for
			// device type
			OverallState state = obj.getState();
			Integer count = stateTypeAll.getStateCount().get(state);
			if (count == null) {
				count = new Integer(1);
			} else {
				count += 1;
			}
			stateTypeAll.getStateCount().put(state, count);
			updateCounts(state, objType);
		}
		// get the worst state for each type
		for (String type : stateMap.keySet()) {
			OverallState state = OverallState.NORMAL;
			TPDOverallState tpdState = TPDOverallState.NORMAL;
			// The all-types key is matched by this literal; if getDeviceType(UNKNOWN) returns
			// another string, that entry is looked up as a single device type instead.
			if (type.equals("DEVICE_TYPE_ALL")) {
				tpdState = storageArray.getWorstDisksState();
			} else {
				tpdState = storageArray.getWorstDisksState(WrapperUtil.getDeviceType(type));
			}
			state = OverallState.getState(tpdState);
			OverallStateCountsWrapperV1 stateType = (OverallStateCountsWrapperV1) this.stateMap.get(type);
			if (state.worseThan(stateType.getOverallState())) {
				stateType.setOverallState(state);
			}
			// now check the state and set the overall state accordingly
			if (state.worseThan(overallState)) {
				overallState = state;
			}
		}
		return overallState;
	}

	@Override
	public int compareTo(HardwareHealthStateWrapperV1 o) {
		if (this.equals(o))
			return 0;
		return new Integer(this.hashCode()).compareTo(o.hashCode());
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.overallState, this.stateMap);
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
		final HardwareHealthStateWrapperV1 rhs = (HardwareHealthStateWrapperV1) obj;
		// appendSuper uses Object.equals, which is identity, and the same-object case already
		// returned above, so as written this is always false.
		return new EqualsBuilder().appendSuper(super.equals(obj)).append(this.overallState, rhs.overallState)
				.append(this.stateMap, rhs.stateMap).isEquals();
	}

	/**
	 * Adds one to the count for this state under the given type, creating the type entry on first
	 * use.
	 */
	private OverallStateCountsWrapperV1 updateCounts(OverallState state, String type) {
		OverallStateCountsWrapperV1 typeStates = (OverallStateCountsWrapperV1) this.stateMap.get(type);
		if (typeStates == null) {
			typeStates = new OverallStateCountsWrapperV1();
			typeStates.getStateCount().put(state, new Integer(1));
			this.stateMap.put(type, typeStates);
		} else {
			Integer count = typeStates.getStateCount().get(state);
			if (count == null) {
				count = new Integer(1);
			} else {
				count += 1;
			}
			typeStates.getStateCount().put(state, count);
		}
		return typeStates;
	}

}
