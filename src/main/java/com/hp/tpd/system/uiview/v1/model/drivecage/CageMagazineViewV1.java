/*
 * JSON contract for a drive magazine slot: position as text and as a number, disk count, loop A
 * and B states, replace readiness and cage id.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.web.v1.model.base.LocatableDeviceGet;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CageMagazineViewV1 extends LocatableDeviceGet {

  @JsonProperty("position")
  String getPosition();

  @JsonProperty("numericPosition")
  Long getNumericPosition();

  @JsonProperty("disks")
  int getDisks();

  /**
   * These keys use underscores, such as "loopA_state" and "ready_to_replace", while the Java names
   * are camel case.
   */
  @JsonProperty("loopA_state")
  OverallState getLoopAState();

  @JsonProperty("loopB_state")
  OverallState getLoopBState();

  @JsonProperty("ready_to_replace")
  String getReadyToReplace();

  @JsonProperty("cageID")
  String getCageID();
}
