package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.BaseHypermedia;
import com.hp.tpd.share.web.model.base.XlatGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Data required to populate the connection mode dialogue
 * 
 * 
 */
public interface FCPortConfigConnModeDialogDataViewV1 extends BaseHypermedia {

	/**
	 * Whether or not this value is the default value for the field
	 * 
	 * @return Whether or not this value is the default value for the field
	 */
	@JsonProperty("isDefaultVal")
	public boolean isDefaultVal();

	/**
	 * The connection mode setting for this field
	 * 
	 * @return The connection mode setting for this field
	 */
	@JsonProperty("connectionModeSetting")
	public XlatGet getConnectionModesSetting();

}
