package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.model.base.HostPathGet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The port host DTO.
 * 
 * 
 */
public interface PortHostViewV1 extends DeviceGet {

	/**
	 * The list of paths.
	 * 
	 * @return The list of paths.
	 */
	@JsonProperty("hostPaths")
	public List<HostPathGet> getHostPaths();

	/**
	 * The host name
	 * 
	 * @return The host name
	 */
	@JsonProperty("hostName")
	public String getHostName();

	/**
	 * The host OS.
	 * 
	 * @return The host OS.
	 */
	@JsonProperty("hostOS")
	public String getHostOS();

	/**
	 * The host HBA manufacturer
	 * 
	 * @return The host HBA manufacturer
	 */
	@JsonProperty("hbaManufacturer")
	public String getHbaManufacturer();

	/**
	 * The host HBA model.
	 * 
	 * @return The host HBA model.
	 */
	@JsonProperty("hbaModel")
	public String getHbaModel();

	/**
	 * The zone name.
	 * 
	 * @return The zone name.
	 */
	@JsonProperty("zoneName")
	public String getZoneName();

	/**
	 * The zone state.
	 * 
	 * @return The zone state.
	 */
	@JsonProperty("zoneState")
	public String getZoneState();

}
