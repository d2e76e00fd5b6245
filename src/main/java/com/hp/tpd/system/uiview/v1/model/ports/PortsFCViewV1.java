package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.system.uiview.v1.model.drivecage.SfpViewV1;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * FC port related information
 * 
 * 
 */
public interface PortsFCViewV1 extends PortsViewV1 {

	/**
	 * Returns the Port Class.
	 * 
	 * @return Returns the Port Class.
	 */
	@JsonProperty("class2")
	XlatGet getPortClass();

	/**
	 * Return the Connection Type for the Port.
	 * 
	 * @return Connection Type for the Port.
	 */
	@JsonProperty("connectionType")
	XlatGet getConnectionType();

	/**
	 * Returns the VCN for the Port.
	 * 
	 * @return VCN for the Port.
	 */
	@JsonProperty("vcn")
	XlatGet getVCN();

	/**
	 * Returns the Unique Node WWN for the Port.
	 * 
	 * @return Unique Node WWN for the Port.
	 */
	@JsonProperty("uniqueNodeWWN")
	XlatGet getUniqueNodeWWN();

	
	/**
	 * Returns the Interrupt Coalesce for the Port.
	 * 
	 * @return Interrupt Coalesce for the Port.
	 */
	@JsonProperty("interruptCoalesce")
	XlatGet getInterruptCoalesce();

	
	/**
	 * Returns the Connection Mode for the Port.
	 * 
	 * @return Connection Mode for the Port.
	 */
	@JsonProperty("connectionMode")
	XlatGet getConnectionMode();
	
	/**
	 * SFP transceiver details for the port.
	 */
	@JsonProperty("sfp")
	public SfpViewV1 getSfp();

	/**
	 * The only settable field in this view, so it can be filled in after the view is built.
	 */
	@JsonProperty("physicalDisksSize")
	public int getPhysicalDisksSize();

	public void setPhysicalDisksSize(int physicalDisksSize);
}
