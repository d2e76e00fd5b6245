/*
 * JSON model carrying an action, a node ID and a system, each with a getter and a setter. Both
 * methods of a pair use the same key constant, so reads and writes map to one JSON name.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import org.codehaus.jackson.annotate.JsonProperty;

public interface ControllerNodeRebootShutdownViewV1 {

	public static final String ACTION = "action";
	public static final String NODEID = "nodeId";
	public static final String SYSTEM = "system";
	
	@JsonProperty(ACTION)
	public String getAction();

	@JsonProperty(NODEID)
	public long getNodeID();

	@JsonProperty(ACTION)
	public void setAction(String action);

	@JsonProperty(NODEID)
	public void setNodeID(long nodeId);

	@JsonProperty(SYSTEM)
	public void setSystem(String val);

	@JsonProperty(SYSTEM)
	public String getSystem();

	
}
