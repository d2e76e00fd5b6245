package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.DeviceGet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The getters split between primitive and boxed types. The count fields are primitive longs and
 * always present, while the VLAN, wait time, packet size and fragmentation fields are boxed and
 * may be null. Each default is meant to fall within its own min and max pair.
 */
public interface PortPingDialogDataViewV1 extends DeviceGet {

	/**
	 * Returns all the port names.
	 * 
	 * @return all the port names.
	 */
	@JsonProperty("ports")
	List<String> getPortNames();

	/**
	 * Returns the MTU.
	 * 
	 * @return Returns the MTU.
	 */
	@JsonProperty("mtu")
	public long getMtu();

	/**
	 * Returns the default number of pings to be performed.
	 * 
	 * @return Returns the default number of pings to be performed.
	 */
	@JsonProperty("defaultCount")
	public long getDefaultCount();

	/**
	 * Returns the maximum number of pings to be performed.
	 * 
	 * @return Returns the maximum number of pings to be performed.
	 */
	@JsonProperty("maxCount")
	public long getMaxCount();

	/**
	 * Returns the minimum number of pings to be performed.
	 * 
	 * @return Returns the minimum number of pings to be performed.
	 */
	@JsonProperty("minCount")
	public long getMinCount();

	/**
	 * Returns the maximum VLAN ID.
	 * 
	 * @return Returns the maximum VLAN ID.
	 */
	@JsonProperty("maxVlanId")
	public Long getMaxVlanId();

	/**
	 * Returns the minimum VLAN ID.
	 * 
	 * @return Returns the minimum VLAN ID.
	 */
	@JsonProperty("minVlanId")
	public Long getMinVlanId();

	/**
	 * Returns the default wait time for the ping operation.
	 * 
	 * @return Returns the default wait time for the ping operation.
	 */
	@JsonProperty("defaultWaitTime")
	public Long getDefaultWaitTime();

	/**
	 * Returns the minimum wait time for the ping operation.
	 * 
	 * @return Returns the minimum wait time for the ping operation.
	 */
	@JsonProperty("minWaitTime")
	public Long getMinWaitTime();

	/**
	 * Returns the maximum wait time for the ping operation.
	 * 
	 * @return Returns the maximum wait time for the ping operation.
	 */
	@JsonProperty("maxWaitTime")
	public Long getMaxWaitTime();

	/**
	 * Returns the default packet size for the ping operation.
	 * 
	 * @return Returns the default packet size for the ping operation.
	 */
	@JsonProperty("defaultPacketSize")
	public Long getDefaultPacketSize();

	/**
	 * Returns the minimum packet size for the ping operation.
	 * 
	 * @return Returns the minimum packet size for the ping operation.
	 */
	@JsonProperty("minPacketSize")
	public Long getMinPacketSize();

	/**
	 * Returns the maximum packet size for the ping operation.
	 * 
	 * @return Returns the maximum packet size for the ping operation.
	 */
	@JsonProperty("maxPacketSize")
	public Long getMaxPacketSize();

	/**
	 * Returns whether to prevent packet fragmentation during the ping operation.
	 * 
	 * @return Returns whether to prevent packet fragmentation during the ping operation.
	 */
	@JsonProperty("preventPcktFragmentation")
	public Boolean getPreventPcktFragmentation();
}
