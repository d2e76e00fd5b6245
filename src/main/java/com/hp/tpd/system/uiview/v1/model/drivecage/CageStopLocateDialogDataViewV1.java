/*
 * Adds the cage name and numeric cage ID to the shared stop-locate dialog data, under the same
 * JSON keys that CageViewV1 uses for them.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.system.uiview.v1.model.system.StopLocateDialogDataViewV1;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Data interface for Cage Stop Locate dialog.
 */
public interface CageStopLocateDialogDataViewV1 extends StopLocateDialogDataViewV1 {

	@JsonProperty("cageName")
	public String getCageName();

	@JsonProperty("cageID")
	public long getCageID();

}
