package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.XlatListEntry;
import com.hp.tpd.system.web.v1.model.node.ConnectedDeviceV1;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Data required to populate the FC port configuration dialogue.
 * 
 * 
 */
public interface FCPortConfigDialogDataViewV1 extends DeviceGet {

	/**
	 * Returns the lpid.
	 * 
	 * @return Returns the lpid.
	 */
	@JsonProperty("lpid")
	public String getLpid();

	/**
	 * This value is the port type, for example host/disk
	 * 
	 * @return This value is the port type, for example host/disk
	 */
	@JsonProperty("portType")
	public String getPortType();

	/**
	 * Describes the kind of device the connected devices list holds.
	 */
	@JsonProperty("deviceTypeConnected")
	public XlatGet getDeviceTypeConnected();

	/**
	 * A single text summary of the connected devices, kept alongside the structured list below.
	 */
	@JsonProperty("connectedDevicesText")
	public String getConnectedDevicesText();

	@JsonProperty("connectedDevices")
	public List<ConnectedDeviceV1> getConnectedDevices();

	/**
	 * Controls whether the dialogue shows the VCN and interrupt coalesce fields.
	 */
	@JsonProperty("showVCNIntCoalesce")
	public boolean getShowVCNIntCoalesce();

	/**
	 * Gets whether or not mode changes are allowed for this port
	 * 
	 * @return Whether or not mode changes are allowed for this port
	 */
	@JsonProperty("isModeChangeAllowed")
	public boolean getIsModeChangeAllowed();

	/**
	 * The state for this port
	 * 
	 * @return The state for this port
	 */
	@JsonProperty("detailState")
	public XlatGet getDetailState();

	/**
	 * The principal connection mode setting
	 * 
	 * @return The principal connection mode setting
	 */
	@JsonProperty("connectionModeSetting")
	public XlatGet getConnectionModeSetting();

	/**
	 * The connection mode list
	 * 
	 * @return The connection mode list
	 */
	@JsonProperty("connectionModeVals")
	public List<FCPortConfigConnModeDialogDataViewV1> getConnectionModeVals();

	/**
	 * The connection type setting
	 * 
	 * @return The connection type setting
	 */
	@JsonProperty("connectionTypeSetting")
	public XlatGet getConnectionTypeSetting();

	/**
	 * Current setting; the allowed values for each mode come from the dependent fields view.
	 */
	@JsonProperty("uniqueNodeWWNSetting")
	public XlatGet getUniqueNodeWWNSetting();

	@JsonProperty("configuredRateSetting")
	public XlatGet getConfiguredRateSetting();

	@JsonProperty("vcnSetting")
	public XlatGet getVcnSetting();

	/**
	 * The JSON key is "configureRateList" while the getter says "Configured"; clients must use the
	 * JSON key.
	 */
	@JsonProperty("configureRateList")
	public List<XlatListEntry> getConfiguredRateList();

	@JsonProperty("interruptCoalesceSetting")
	public XlatGet getInterruptCoalesceSetting();

	@JsonProperty("stateDescriptions")
	public List<StateDescription> getStateDescriptions();

	/**
	 * Marks a converged network adapter; the MTU list below applies to such ports.
	 */
	@JsonProperty("isCNA")
	public boolean getIsCNA();

	/**
	 * Allowed MTU choices, offered as translated list entries.
	 */
	@JsonProperty("mtuList")
	public List<XlatListEntry> getMTUList();
	
	@JsonProperty("isDhcpSupported")
	public boolean getIsDhcpSupported();
}
