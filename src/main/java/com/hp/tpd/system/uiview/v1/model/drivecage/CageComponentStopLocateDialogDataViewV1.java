package com.hp.tpd.system.uiview.v1.model.drivecage;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Data needed when stopping a cage component from locating.
 */
public interface CageComponentStopLocateDialogDataViewV1 extends CageStopLocateDialogDataViewV1 {

	/**
	 * Mirrors the keys of the locate variant so the client can pass the same identifiers back when
	 * stopping.
	 */
	@JsonProperty("componentUID")
	public String getComponentUID();

	@JsonProperty("componentID")
	public String getComponentID();

	@JsonProperty("componentName")
	public String getComponentName();

}
