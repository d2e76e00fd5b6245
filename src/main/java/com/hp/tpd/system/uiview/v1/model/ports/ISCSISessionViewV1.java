package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.web.model.base.DeviceGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One iSCSI session on a port, with its target portal group tag, TSIH, connection count and start
 * time.
 */
public interface ISCSISessionViewV1 extends DeviceGet {

	/**
	 * Returns the LPID.
	 * 
	 * @return Returns the LPID.
	 */
	@JsonProperty("lpid")
	public String getLpid();

	/**
	 * Returns the tpgt.
	 * 
	 * @return Returns the tpgt.
	 */
	@JsonProperty("tpgt")
	public int getTpgt();

	/**
	 * Returns the vlanId.
	 * 
	 * @return Returns the vlanId.
	 */
	@JsonProperty("vlanId")
	public String getVlanId();

	/**
	 * Returns the ipAddress.
	 * 
	 * @return Returns the ipAddress.
	 */
	@JsonProperty("ipAddress")
	public String getIpAddress();

	/**
	 * Returns the tsih.
	 * 
	 * @return Returns the tsih.
	 */
	@JsonProperty("tsih")
	public int getTsih();

	/**
	 * Returns the connections.
	 * 
	 * @return Returns the connections.
	 */
	@JsonProperty("connections")
	public int getConnections();

	/**
	 * Returns the name of the iSCSI connection.
	 * 
	 * @return Returns the name of the iSCSI connection.
	 */
	@JsonProperty("iscsiName")
	public String getIscsiName();

	/**
	 * Returns the start time of the iSCSI session.
	 * 
	 * @return Returns the start time of the iSCSI session.
	 */
	@JsonProperty("startTime")
	public LocalizedCalendar getStartTime();
}
