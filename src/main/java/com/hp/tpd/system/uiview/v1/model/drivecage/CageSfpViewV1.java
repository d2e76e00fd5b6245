package com.hp.tpd.system.uiview.v1.model.drivecage;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Adds the slot position to the SFP details inherited from SfpViewV1.
 */
public interface CageSfpViewV1 extends SfpViewV1 {

	/**
	 * A name for the position that this SFP is in.
	 */
	@JsonProperty("position")
	public String getPosition();
}
