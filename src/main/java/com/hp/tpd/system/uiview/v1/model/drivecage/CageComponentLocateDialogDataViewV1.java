package com.hp.tpd.system.uiview.v1.model.drivecage;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * View that contains all the required information for the js to be able to
 * toggle locating a cage component. View for a single component. This shouldn't
 * be used against all components at once.
 */
public interface CageComponentLocateDialogDataViewV1 extends
		CageLocateDialogDataViewV1 {

	/**
	 * Adds the component identity to the cage locate data, so one instance targets exactly one
	 * component.
	 */
	@JsonProperty("componentUID")
	public String getComponentUID();

	@JsonProperty("componentID")
	public String getComponentID();

	@JsonProperty("componentName")
	public String getComponentName();
}
