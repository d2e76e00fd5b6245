/*
 * Jackson-serialized result of checking an FC port configuration: a flag for whether warnings were
 * found, plus the warning texts.
 */
package com.hp.tpd.system.uiview.v1.model.ports;

import com.hp.tpd.share.web.model.base.DeviceGet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Warnings found when checking the FC port configuration.
 * 
 * 
 */
public interface FCPortConfigDialogDataCheckViewV1 extends DeviceGet {

	@JsonProperty("haveWarnings")
	public boolean getHaveWarnings();

	@JsonProperty("warningList")
	public List<String> getWarningList();

}
