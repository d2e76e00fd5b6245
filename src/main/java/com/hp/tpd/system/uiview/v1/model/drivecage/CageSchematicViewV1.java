/*
 * Describes the JSON shape of one drive cage schematic: the cage itself plus arrays of the parts
 * drawn with it, such as the node pair, interface cards, power supplies, fans, ports, disks,
 * magazines and adapter cards. The @JsonProperty on each getter sets the key Jackson writes, so a
 * key stays the same when its method is renamed. Implementations only supply data, and no call
 * order or shared state is involved.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.uiview.v1.model.controllernode.AdapterCardViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.PowerSupplyViewV1;
import com.hp.tpd.system.uiview.v1.model.physicaldisk.PhysicalDiskViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsSchematicViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemSettingsViewV1;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CageSchematicViewV1 extends DeviceGet {

	@JsonProperty("cageType")
	public String getCageType();

	@JsonProperty("cage")
	public CageViewV1 getCage();

	@JsonProperty("cageUID")
	public String getCageUID();

	@JsonProperty("hasSchematic")
	public boolean hasSchematic();

	@JsonProperty("schematicName")
	public String getSchematicName();

	@JsonProperty("cageOverview")
	public CageOverviewViewV1 getCageOverview();

	@JsonProperty("dpPortConnections")
	public CageInterfaceCardSfpSchematicViewV1[] getDpPortConnections();

	/**
	 * @return the nodePair
	 */
	@JsonProperty("nodePair")
	public ControllerNodeViewV1[] getNodePair();

	/**
	 * @return the interfaceCards
	 */
	@JsonProperty("interfaceCards")
	public CageInterfaceCardViewV1[] getInterfaceCards();
	
	/**
	 * Port states come as their own array alongside getInterfaceCards rather than inside each card
	 * view.
	 */
	@JsonProperty("interfaceCardPortStates")
	public OverallState[] getInterfaceCardPortStates();

	/**
	 * @return the powerSupplies
	 */
	@JsonProperty("powerSupplies")
	public PowerSupplyViewV1[] getPowerSupplies();

	/**
	 * @return the cagePowerSupplies
	 */
	@JsonProperty("cagePowerSupplies")
	public CagePowerSupplyViewV1[] getCagePowerSupplies();

	/**
	 * @return the fans
	 */
	@JsonProperty("fans")
	public CageCoolingFanViewV1[] getFans();

	/**
	 * @return the nodePorts
	 */
	@JsonProperty("nodePorts")
	public PortsSchematicViewV1[] getNodePorts();

	/**
	 * @return the physicalDisks
	 */
	@JsonProperty("physicalDisks")
	public PhysicalDiskViewV1[] getPhysicalDisks();

	/**
	 * @return the magazines
	 */
	@JsonProperty("magazines")
	public CageMagazineViewV1[] getMagazines();

	@JsonProperty("systemSettings")
	public SystemSettingsViewV1 getSystemSettings();

	/**
	 * @return the adapterCards
	 */
	@JsonProperty("adapterCards")
	public AdapterCardViewV1[] getAdapterCards();

}
