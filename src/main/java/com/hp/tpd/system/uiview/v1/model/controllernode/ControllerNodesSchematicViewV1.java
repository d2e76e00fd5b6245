/*
 * JSON view that gathers views of the related nodes, ports, adapter cards, power supplies, fans,
 * battery and settings into one payload. This sits on top of the device data of DeviceGet, so a
 * client gets the whole schematic from a single response.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageInterfaceCardSfpSchematicViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsSchematicViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemSettingsViewV1;

import org.codehaus.jackson.annotate.JsonProperty;

public interface ControllerNodesSchematicViewV1 extends DeviceGet {

	/**
	 * hasSchematic is not a get-style name, so this annotation is what puts it into the JSON under
	 * hasSchematic.
	 */
	@JsonProperty("hasSchematic")
	public boolean hasSchematic();
	
	@JsonProperty("schematicName")
	public String getSchematicName();

	@JsonProperty("nodeId")
	public long getNodeId();

	@JsonProperty("cageUID")
	public String getCageUID();

	@JsonProperty("nodePair")
	public ControllerNodeViewV1[] getNodePair();

	@JsonProperty("powerSupplies")
	public PowerSupplyViewV1[] getPowerSupplies();

	@JsonProperty("selectedNode")
	public ControllerNodeViewV1 getSelectedNode();

	@JsonProperty("isLowerNodeSelected")
	public boolean getIsLowerNodeSelected();

	@JsonProperty("dpPortConnections")
	public CageInterfaceCardSfpSchematicViewV1[] getDpPortConnections();

	@JsonProperty("nodePorts")
	public PortsSchematicViewV1[] getNodePorts();

	@JsonProperty("adapterCards")
	public AdapterCardViewV1[] getAdapterCards();

	@JsonProperty("systemSettings")
	public SystemSettingsViewV1 getSystemSettings();

	@JsonProperty("frontBattery")
	public BatteryViewV1 getFrontBattery();

	@JsonProperty("frontFans")
	public SystemFanViewV1[] getFrontFans();

}
