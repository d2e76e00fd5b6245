/*
 * Adds to the SFP view what a schematic needs to draw a link: connected cage uid, node uid, port
 * name and description.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CageInterfaceCardSfpSchematicViewV1 extends SfpViewV1 {

	@JsonProperty("connectedCageUID")
	String getConnectedCageUID();

	@JsonProperty("connectedNodeUID")
	String getConnectedNodeUID();

	@JsonProperty("connectedPortName")
	String getConnectedPortName();

	@JsonProperty("connectedDescription")
	String getConnectedDescription();
}
