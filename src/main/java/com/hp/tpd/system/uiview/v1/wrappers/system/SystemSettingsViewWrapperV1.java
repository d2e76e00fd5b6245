/*
 * Turns a storage array's admin network port, system parameters and descriptors into display
 * values for the System Settings view. Single-valued network fields use the first admin port
 * (getAdminPort). Address, mask and prefix fields instead scan a copy of all admin ports
 * (getAdminPorts) for the first IPv4 or IPv6 entry. Missing objects produce DEFAULT, which is
 * null, and sentinel values become null as well: 0 for raw space alerts and -1 for
 * overprovisioning ratios. Retention and chunklet size are formatted into text with units, using
 * localized strings for retention.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.uiview.v1.model.system.HostDIFTemplateMenuEnumV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemSettingsViewV1;
import com.tpd.inform.data.array.TPDArrayDescriptors;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemParameters;
import com.tpd.inform.data.port.TPDNetPort;
import com.tpd.inform.data.port.TPDNetPortIPv4;
import com.tpd.inform.data.port.TPDNetPortIPv6;
import com.tpd.inform.data.util.TPDCollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@link SystemSettingsViewWrapperV1} class populates the System Settings view with the
 * array's network, parameter and descriptor settings.
 */
public class SystemSettingsViewWrapperV1 extends DeviceGetWrapper implements SystemSettingsViewV1 {

  /**
   * The unit suffix is appended to the chunklet size; DEFAULT is null, so every "return DEFAULT"
   * hands the view a null value.
   */
  private final String GIB = " GiB";
  private final String DEFAULT = null;

  private static final Logger logger = Logger.getLogger(SystemSettingsViewWrapperV1.class);

  public SystemSettingsViewWrapperV1(TPDStorageArray actual) {
    super(actual);
  }

  @Override
  public String getChunkletSize() {
    // The raw chunk size goes through SystemUtils.convertBytesToGB and the result is labelled with
    // " GiB", e.g. a result of 1 becomes "1 GiB".
    long chunkletSizeInGiB = SystemUtils.convertBytesToGB(((TPDStorageArray) apiObject).getChunkSize());
    return String.valueOf(chunkletSizeInGiB) + GIB;
  }

  @Override
  public int getActiveNode() {
    // With no admin port, -1 stands in for the active node, since an int cannot be null.
    TPDNetPort netPort = getAdminPort();
    if (netPort != null) {
      return netPort.getActiveNode();
    } else {
      return -1;
    }
  }

  @Override
  public String getDefaultRoute() {
    TPDNetPort netPort = getAdminPort();
    if ( netPort != null ) {
      return netPort.getDefaultRoute();
    } else {
      return DEFAULT;
    }
  }
  
  @Override
  public String getDefaultRouteIPv6() {
    TPDNetPort netPort = getAdminPort();
    if ( netPort != null ) {
      return netPort.getDefaultRouteIPv6();
    } else {
      return DEFAULT;
    }
  }

  @Override
  public String getNetworkStatus() {
    // Both the state and its overall value must be non-null before toString is called; otherwise
    // null is returned.
    TPDNetPort netPort = getAdminPort();
    if ((netPort != null) && (netPort.getState() != null)
        && (netPort.getState().getOverall() != null)) {
      return netPort.getState().getOverall().toString();
    } else {
      return DEFAULT;
    }
  }
  
  @Override
  public OverallState getNetworkOverallStatus() {
    // Converts the port's overall state into the view's OverallState through
    // OverallState.getState, under the same null guards.
    TPDNetPort netPort = getAdminPort();
    if ((netPort != null) && (netPort.getState() != null)
        && (netPort.getState().getOverall() != null)) {
      return OverallState.getState(netPort.getState().getOverall());
    } else {
      return null;
    }
  }

  @Override
  public String getNetworkStatusDescription() {
    TPDNetPort netPort = getAdminPort();
    // Uses the same null guards as the status getters, then reads the description from the port's
    // actual state.
    if ((netPort != null) && (netPort.getState() != null)
        && (netPort.getState().getOverall() != null)) {
      return netPort.getState().getActual().getDescription();
    } else {
      return DEFAULT;
    }
  }

  @Override
  public String getSubnetMask() {
    // Returns the mask of the first IPv4 port in admin-port order; IPv6 ports are skipped, and if
    // there are none the result is null.
    List<TPDNetPort> netPorts = getAdminPorts();
    for ( Object port: netPorts ) {      
      if ( port != null && port instanceof TPDNetPortIPv4 ) {  
        return ((TPDNetPortIPv4)port).getSubnetMask();
      } 
    }  
    return DEFAULT;
  }

  @Override
  public String getNTPServer() {
    // NTP and DNS servers are read from the first admin port only.
    TPDNetPort netPort = getAdminPort();
    if ( netPort != null ) {
      return netPort.getNtpServer();
    }
      return DEFAULT;
    }

  @Override
  public String getDNSServer() {
    TPDNetPort netPort = getAdminPort();
    if ( netPort != null ) {
      return netPort.getDnsServer();
    }
      return DEFAULT;
    }

  @Override
  public Long getFCRawSpaceAlert() {

    TPDSystemParameters systemParams = ((TPDStorageArray) super.apiObject).getParameters();
    if (systemParams != null) {
      // A zero alert value is treated as unset and reported as null, not 0; the NL and SSD alerts
      // below follow the same rule.
      long fcRawSpaceAlert = systemParams.getRawSpaceAlertFC();
      if (fcRawSpaceAlert != 0) {
        return fcRawSpaceAlert;
      }
    }
    return null;
  }

  @Override
  public Long getNLRawSpaceAlert() {

    TPDSystemParameters systemParams = ((TPDStorageArray) super.apiObject).getParameters();
    if (systemParams != null) {
      long nlRawSpaceAlert = systemParams.getRawSpaceAlertNL();
      if (nlRawSpaceAlert != 0) {
        return nlRawSpaceAlert;
      }
    }
    return null;
  }

  @Override
  public Long getSSDRawSpaceAlert() {

    TPDSystemParameters systemParams = ((TPDStorageArray) super.apiObject).getParameters();
    if (systemParams != null) {
      long ssdRawSpaceAlert = systemParams.getRawSpaceAlertSSD();
      if (ssdRawSpaceAlert != 0) {
        return ssdRawSpaceAlert;
      }
    }
    return null;
  }

  @Override
  public String getMaxVolumeRetention() {

    TPDSystemParameters systemParams = ((TPDStorageArray) super.apiObject).getParameters();
    if (systemParams != null) {
      // The retention is stored in seconds and truncated to whole hours first. Whole days are then
      // shown as days. For example, 172800 s gives 48 h and "2 Days", 5400 s gives 1 h and "1
      // Hour", and 0 s gives 0 h, which divides by 24 and reads "0 Days".
      long maxVolRetentionInHours = convertSecondsToHours(systemParams.getMaxVolumeRetention());

      if (maxVolRetentionInHours % 24l == 0) {
        long maxVolRetentionInDays = 0;
        maxVolRetentionInDays = maxVolRetentionInHours / 24l;
        // Exactly one unit selects the singular key; every other count, including 0, uses the
        // plural key.
        if (maxVolRetentionInDays == 1) {
          return ViewUtils.localizedString("System.maxVolumeRetention.day", maxVolRetentionInDays + " Day", String.valueOf(maxVolRetentionInDays));
        } else {
          return ViewUtils.localizedString("System.maxVolumeRetention.days", maxVolRetentionInDays
              + " Days", String.valueOf(maxVolRetentionInDays));
        }
      } else {
        if (maxVolRetentionInHours == 1) {
          return ViewUtils.localizedString("System.maxVolumeRetention.hour", maxVolRetentionInHours
              + " Hour", String.valueOf(maxVolRetentionInHours));
        } else {
          return ViewUtils.localizedString("System.maxVolumeRetention.hours", maxVolRetentionInHours
              + " Hours", String.valueOf(maxVolRetentionInHours));
        }
      }
    }
    return DEFAULT;
  }

  @Override
  public Boolean getWrtbackSingleNodeActive() {
    // Show only if the nodes <= 2
    if (((TPDStorageArray) super.apiObject).getNodesCount() <= 2) {
      return ((TPDStorageArray) super.apiObject).getWrtbackSingleNodeActive();
    } else
      return null;
  }

  @Override
  public Long getAllowWrtbackSingleNode() {
    // Show only if the nodes <=2 and greater than or equal to zero
    TPDSystemParameters systemParams = ((TPDStorageArray) super.apiObject).getParameters();

    if (systemParams != null) {
      // The node count comes from the array, not from the parameters, and is read only when the
      // parameters exist.
      long wbcNode = systemParams.getAllowWrtbackSingleNode();
      int numNodes = ((TPDStorageArray) super.apiObject).getNodesCount();
      if (wbcNode >= 0 && numNodes <= 2) {
        return wbcNode;
      }
    }
    return null;
  }

  @Override
  public Long getAllowWrtbackUpgrade() {
    // Show only if the nodes <=2 and greater than or equal to zero
    TPDSystemParameters systemParams = ((TPDStorageArray) super.apiObject).getParameters();

    if (systemParams != null) {
      long wbcUpgrade = systemParams.getAllowWrtbackUpgrade();
      int numNodes = ((TPDStorageArray) super.apiObject).getNodesCount();
      if (wbcUpgrade >= 0 && numNodes <= 2) {
        return wbcUpgrade;
      }
    }
    return null;
  }

  @Override
  public String getPersonaProfile() {
    TPDSystemParameters systemParams = ((TPDStorageArray) super.apiObject).getParameters();

    if (systemParams != null) {
      // A null profile and missing parameters both return null through DEFAULT.
      String personaProfile = systemParams.getPersonaProfile();
      if (personaProfile != null) {
        return personaProfile;
      }
    }
    return DEFAULT;
  }

  @Override
  public Boolean isHostDataIntegrity() {
    TPDSystemParameters systemParams = ((TPDStorageArray) super.apiObject).getParameters();
    if (systemParams != null) {
      // Returns null, not false, when the parameters are missing, so the view can tell "unknown"
      // from "off".
      return systemParams.isHostDIF();
    }
    return null;
  }

  @Override
  public String getHostDataIntegrityTemplate() {
    TPDSystemParameters systemParams = ((TPDStorageArray) super.apiObject).getParameters();
    if (systemParams != null) {
      // The raw template text is mapped to HostDIFTemplateMenuEnumV1 to get its localized label. A
      // null text, or no matching enum value, returns null.
      String hostDIFTemplate = systemParams.getHostDIFTemplate();
      HostDIFTemplateMenuEnumV1 value = null;
      if (hostDIFTemplate != null) {
        value = HostDIFTemplateMenuEnumV1.getEnumByText(hostDIFTemplate);
      }
      if ( value != null ) return value.getLocalizedString();
    }
    return DEFAULT;
  }

  @Override
  public String getLocation() {
    TPDArrayDescriptors descriptors = ((TPDStorageArray) apiObject).getDescriptors();
    if (descriptors != null) {
      return descriptors.getLocation();
    }
    return DEFAULT;
  }

  @Override
  public String getOwner() {
    TPDArrayDescriptors descriptors = ((TPDStorageArray) apiObject).getDescriptors();
    if (descriptors != null) {
      return descriptors.getOwner();
    }
    return DEFAULT;
  }

  @Override
  public String getContact() {
    TPDArrayDescriptors descriptors = ((TPDStorageArray) apiObject).getDescriptors();
    if (descriptors != null) {
      return descriptors.getContact();
    }
    return DEFAULT;
  }

  @Override
  public String getComments() {
    TPDArrayDescriptors descriptors = ((TPDStorageArray) apiObject).getDescriptors();
    if (descriptors != null) {
      return descriptors.getComment();
    }
    return DEFAULT;
  }

  private TPDNetPort getAdminPort() {
    // Only the first admin port is used; a null or empty list gives null.
    List<TPDNetPort> adminPorts = ((TPDStorageArray) apiObject).getAdminPorts();
    TPDNetPort net = null;
    if ((adminPorts != null) && (adminPorts.size() > 0)) {
      net = adminPorts.get(0);
    }
    return net;
  }
  
  private List<TPDNetPort> getAdminPorts() {
    List<TPDNetPort> adminPorts = ((TPDStorageArray) apiObject).getAdminPorts();
    TPDNetPort net = null;
    // Copies the admin ports into a new list, which is empty when the array has none, so callers
    // can iterate without null checks. The single-port branch and the loop produce the same copy
    // in the same order.
    List<TPDNetPort> portList = new ArrayList<TPDNetPort>();
    if (!TPDCollectionUtil.nullOrEmpty(adminPorts)) {
      
      if (adminPorts.size() == 1) {
        net = adminPorts.get(0);
        portList.add(net);
      } else if (adminPorts.size() > 1) {
          
        for(int i = 0; i < adminPorts.size(); i++) {
          
          net = adminPorts.get(i);
          portList.add(net);
           
        }
      }    
    }
    return portList;
  }

  private long convertSecondsToHours(long seconds) {
    // Integer division truncates, e.g. 7199 seconds gives 1 hour.
    return seconds / 3600;
  }
  
  @Override
  public String getIPv4Address() {
    
    // Returns the address of the first IPv4 admin port found in list order.
    List<TPDNetPort> netPorts = getAdminPorts();
    for ( Object port: netPorts ) {      
      if ( port != null && port instanceof TPDNetPortIPv4 ) {
          return ((TPDNetPort)port).getIpAddress();
      }
    }  
    return DEFAULT;
  }

  @Override
  public String getIPv6Address() {    
    
    List<TPDNetPort>netPorts = getAdminPorts();
    for ( Object port: netPorts ) {     
      if ( port != null && port instanceof TPDNetPortIPv6) {
        return ((TPDNetPort)port).getIpAddress();
      }
    }  
    return DEFAULT;
  }

  @Override
  public String getPrefixLength() {
    
    // The prefix is read from the first IPv6 admin port, the same port getIPv6Address reports, and
    // turned into a string, e.g. 64 gives "64".
    List<TPDNetPort>netPorts = getAdminPorts();
    for ( Object port: netPorts ) {      
      if ( port != null && port instanceof TPDNetPortIPv6) {
        int prefixValue = ((TPDNetPortIPv6) port).getPrefix();
        return String.valueOf(prefixValue);
      }
    }  
    return DEFAULT;
  }
  
  @Override
  public String getOverprovRatioLimit() {

    TPDSystemParameters systemParams = ((TPDStorageArray) super.apiObject).getParameters();
    String overprovRatioLimit = DEFAULT;
   
    // A ratio of -1 means unset and gives null; any other value, including 0, is shown as its
    // number.
    if ((systemParams != null) && ( systemParams.getOverprovRatioLimit() != -1 )) {
      overprovRatioLimit = String.valueOf(systemParams.getOverprovRatioLimit());
    } 
    return overprovRatioLimit;
  }

  @Override
  public String getOverprovRatioWarning() {
    TPDSystemParameters systemParams = ((TPDStorageArray) super.apiObject).getParameters();
    String overprovRatioWarning = DEFAULT;
   
    // Same rule as the limit: -1 gives null, and any other value is converted to text.
    if ((systemParams != null) && ( systemParams.getOverprovRatioWarning() != -1 )) {
      overprovRatioWarning = String.valueOf(systemParams.getOverprovRatioWarning());
    } 
    return overprovRatioWarning;
  }
  
}
