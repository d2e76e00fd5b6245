/*
 * JSON contract for a physical disk in a cage, covering position as text and as a number,
 * temperature, drive id, loop A and B states, overall disk state, WWN and the per-loop AL_PA
 * values.
 */
package com.hp.tpd.system.uiview.v1.model.drivecage;

import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;

import org.codehaus.jackson.annotate.JsonProperty;

public interface CagePhysicalDiskViewV1 extends DeviceGet {

  @JsonProperty("position")
  String getPosition();

  @JsonProperty("numericPosition")
  Long getNumericPosition();

  @JsonProperty("temperature")
  String getTemperature();

  /**
   * Boxed Long lets the drive id be null, unlike the primitive ids on other cage views.
   */
  @JsonProperty("driveId")
  Long getDriveId();

  @JsonProperty("loopA_state")
  OverallState getLoopAState();

  @JsonProperty("loopB_state")
  OverallState getLoopBState();

  @JsonProperty("diskState")
  OverallState getDiskState();

  /**
   * This setter has no annotation and lets a caller replace the disk state after the view is
   * built.
   */
  void setDiskState(OverallState overallState);

  @JsonProperty("wwn")
  String getWwn();

  /**
   * The "loopA_alpa" and "loopB_alpa" keys follow the underscore style of the loop state keys.
   */
  @JsonProperty("loopA_alpa")
  String getLoopAAlpa();

  @JsonProperty("loopB_alpa")
  String getLoopBAlpa();

  @JsonProperty("cageType")
  String getCageType();
}
