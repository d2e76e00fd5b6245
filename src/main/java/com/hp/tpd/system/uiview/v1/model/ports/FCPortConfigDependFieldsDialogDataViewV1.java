/*
 * Read-only view of the FC port settings whose choices depend on the connection mode, serialized
 * by Jackson under each @JsonProperty name. The Vals lists carry the translated options for each
 * setting, and the three boolean flags say whether unique node WWN, VCN and interrupt coalescing
 * may be set at all.
 */
package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.XlatListEntry;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Values of the FC port configuration fields that depend on the connection
 * mode.
 * 
 * 
 */
public interface FCPortConfigDependFieldsDialogDataViewV1 extends DeviceGet {

	@JsonProperty("connectionMode")
	public XlatGet getConnectionMode();

	@JsonProperty("connectionTypeVals")
	public List<XlatListEntry> getConnectionTypeVals();

	/**
	 * The JSON key comes from the annotation, so it stays isUniqueNodeWWNAllowed despite the get
	 * prefix.
	 */
	@JsonProperty("isUniqueNodeWWNAllowed")
	public boolean getIsUniqueNodeWWNAllowed();

	@JsonProperty("uniqueNodeWwnVals")
	public List<XlatListEntry> getUniqueNodeWwnVals();

	@JsonProperty("configuredRateVals")
	public List<XlatListEntry> getConfiguredRateVals();

	@JsonProperty("isVcnAllowed")
	public boolean getIsVcnAllowed();

	@JsonProperty("vcnVals")
	public List<XlatListEntry> getVcnVals();

	@JsonProperty("isInterruptCoalesceAllowed")
	public boolean getIsInterruptCoalesceAllowed();

	@JsonProperty("interruptCoalesceVals")
	public List<XlatListEntry> getInterruptCoalesceVals();

}
