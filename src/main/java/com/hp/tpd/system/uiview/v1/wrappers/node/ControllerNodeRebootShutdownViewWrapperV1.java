/*
 * Carries a reboot or shutdown request's action, node id and system as plain fields. Nothing is
 * validated, and the fields stay null or 0 until their setters run.
 */
package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeRebootShutdownViewV1;

public class ControllerNodeRebootShutdownViewWrapperV1 implements
		ControllerNodeRebootShutdownViewV1 {
	private long nodeId;
	private String action;
	private String system;

	@Override
	public String getAction() {
		return this.action;
	}

	@Override
	public long getNodeID() {
		return this.nodeId;
	}

	@Override
	public void setAction(String action) {
		this.action = action;

	}

	@Override
	public void setNodeID(long nodeId) {
		this.nodeId = nodeId;
	}

	@Override
	public String getSystem() {
		return this.system;
	}

	@Override
	public void setSystem(String system) {
		this.system = system;
		
	}
}
