/*
 * Adapts a Fibre Channel port SFP data object to the SfpViewV1 view. It turns the raw speed into a
 * Gbps figure and each pin state into a localized yes/no label. Every value getter reads the
 * wrapped object when called and returns null if that object or the value is missing, so the view
 * can leave the cell blank.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.locale.CustomDecimalFormat;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.system.uiview.v1.model.LocalizableYesNoString;
import com.hp.tpd.system.uiview.v1.model.drivecage.SfpViewV1;
import com.hp.tpd.system.web.v1.wrappers.mfg.BaseManufWrapperV1;
import com.tpd.inform.data.port.TPDFCPortSFP;

import java.text.DecimalFormat;

public class SfpViewWrapperV1 extends BaseManufWrapperV1 implements SfpViewV1 {

  /**
   * Held here as well as in the superclass so the getters can reach SFP-specific values. It may be
   * null, and each value getter checks for that before reading it.
   */
  private final TPDFCPortSFP sfp;

  /**
   * The pattern "0.##" prints at most two fraction digits and drops trailing zeros. getMaxSpeed
   * parses that text back, which keeps the rounded figure.
   */
  private final DecimalFormat sfpSpeedDecimalFormat = CustomDecimalFormat
      .getDecimalFormatter("0.##");

  /**
   * Divisor converting the raw SFP speed into Gbps.
   */
  public static final double GBPS = 1.048576E09;


  public SfpViewWrapperV1(TPDFCPortSFP sfp) {
	    super(sfp);
	    this.sfp = sfp;
  }

  @Override
  public Double getMaxSpeed() {
    // A negative raw speed counts as unknown, so the method returns null rather than a negative
    // rate.
    if (sfp == null || sfp.getSpeed() < 0) {
      return null;
    }

    double speedInBytesPerSecond = sfp.getSpeed();
    // Example: a raw speed of 8,388,608,000 divided by GBPS gives 8.0. The pattern prints that as
    // "8", which parses back to 8.0.
    double speedInGigabytePerSecond = speedInBytesPerSecond / GBPS;
    // Round to at most two decimals before handing the value to the view.
    return new Double(sfpSpeedDecimalFormat.format(speedInGigabytePerSecond));
  }

  @Override
  public String getMaxSpeedUnits() {
    return ViewUtils.localizedString("System.port.speed.units.gbps", "Gbps", new String[0]);
  }



  @Override
  public String getTxDisable() {
    if (sfp == null || sfp.getTXDisablePin() == null) {
      return null;
    }
    // The pin value's text is upper-cased and looked up by name in LocalizableYesNoString, so it
    // must match a constant such as YES or NO. The matching constant then supplies the localized
    // label.
    return LocalizableYesNoString.valueOf(sfp.getTXDisablePin().toString().toUpperCase()).getLocalizedString();
  }




  @Override
  public String getTxFault() {
    if (sfp == null || sfp.getTXFaultPin() == null) {
      return null;
    }
    return LocalizableYesNoString.valueOf(sfp.getTXFaultPin().toString().toUpperCase()).getLocalizedString();
  }

  @Override
  public String getRxLoss() {
    if (sfp == null || sfp.getRXLossPin() == null) {
      return null;
    }
    return LocalizableYesNoString.valueOf(sfp.getRXLossPin().toString().toUpperCase()).getLocalizedString();
  }

  @Override
  public String getRxPowerLow() {
    if (sfp == null) {
      return null;
    }

    // This flag is a plain true/false check rather than a name lookup, so a present SFP yields
    // either YES or NO.
    if (sfp.getRXPowerLow()) {
      return LocalizableYesNoString.YES.getLocalizedString();
    }
    return LocalizableYesNoString.NO.getLocalizedString();
  }
}
