/*
 * Adds the cage name and numeric cage id to the generic locate dialog data, so the dialog can name
 * the cage it toggles.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.system.uiview.v1.model.system.LocateDialogDataViewV1;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CageLocateDialogDataViewV1 extends LocateDialogDataViewV1 {

  @JsonProperty("cageName")
  public String getCageName();

  @JsonProperty("cageID")
  public Long getCageID();
}
