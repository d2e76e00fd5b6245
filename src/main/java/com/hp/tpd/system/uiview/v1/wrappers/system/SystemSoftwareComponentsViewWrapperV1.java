package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.uiview.v1.model.system.SystemSoftwareComponentsViewV1;
import com.tpd.inform.data.base.TPDVersion;

/**
 * The {@link SystemSoftwareComponentsViewWrapperV1} class exposes the name and version of a
 * single software component, taken from a {@link TPDVersion}.
 */
public class SystemSoftwareComponentsViewWrapperV1 extends DeviceGetWrapper implements
                                                                           SystemSoftwareComponentsViewV1 {

  public SystemSoftwareComponentsViewWrapperV1(TPDVersion actual) {
    super(actual);
  }

  /**
   * Passes true to toStringWithBuildAndPatch so the build and patch details are included in the
   * version text.
   */
  @Override
  public String getComponentVersion() {
    return ((TPDVersion) apiObject).toStringWithBuildAndPatch(true);
  }

  @Override
  public String getComponentName() {
    return ((TPDVersion) apiObject).getName();
  }
}
