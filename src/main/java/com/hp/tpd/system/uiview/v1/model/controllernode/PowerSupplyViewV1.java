package com.hp.tpd.system.uiview.v1.model.controllernode;

import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.web.v1.model.base.LocatableDeviceGet;
import com.hp.tpd.system.web.v1.model.mfg.BaseManufV1;
import com.tpd.inform.data.base.TPDOverallState;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Carries both TPDOverallState and OverallState for different fields, so state values are not
 * interchangeable between fan and AC/DC fields.
 */
public interface PowerSupplyViewV1 extends BaseManufV1, LocatableDeviceGet {

  @JsonProperty("powerSupplyState")
  TPDOverallState getPowerSupplyState();

  @JsonProperty("powerSupplyID")
  Long getPowerSupplyID();

  @JsonProperty("fanCount")
  Integer getFanCount();

  /**
   * Only two fan slots are exposed, whatever getFanCount reports.
   */
  @JsonProperty("fan0State")
  TPDOverallState getFan0State();

  @JsonProperty("fan1State")
  TPDOverallState getFan1State();

  @JsonProperty("fan0Speed")
  String getFan0Speed();

  @JsonProperty("fan1Speed")
  String getFan1Speed();

  @JsonProperty("batteryState")
  String getBatteryState();

  @JsonProperty("acState")
  OverallState getACState();

  @JsonProperty("dcState")
  OverallState getDCState();

  @JsonProperty("sharedPowerSupplyDisplayText")
  String getSharedPowerSupplyDisplayText();

  /**
   * Getter for tornado field.
   *
   * @return Whether or not the associated power supply is of the
   *         TornadoPS type.
   */
  @JsonIgnore
  boolean isTornado();

  /**
   * Excluded from JSON; callers are expected to check this before relying on getCageUid or
   * getCagePowerSupplyUid.
   */
  @JsonIgnore
  boolean isLocateSupported();

  /**
   * The value of this field will be the uid of the cage for the PS type supplied when isLocateSupported() returns true for it
   *
   * @return the uid of the cage
   */
  @JsonIgnore
  String getCageUid();

  /**
   * The locatePowerSupplyUID of the associated PS if locating is supported, blank otherwise
   *
   * @return the PS's locatePowerSupplyUID
   */
  @JsonIgnore
  String getCagePowerSupplyUid();
}
