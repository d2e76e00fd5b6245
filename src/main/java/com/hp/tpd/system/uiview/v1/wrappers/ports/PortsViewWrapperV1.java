/*
 * Exposes one storage port to a UI view, reading values from the port object kept by the parent
 * grid wrapper and from the array given at construction. Getters for one port type test the
 * runtime class (FC, Ethernet, SAS or iSCSI) and return an empty string when the port is another
 * type or the value is missing; the zone getters return null in those cases instead. getNewAlerts
 * fetches the port's alerts from the array manager and counts them by severity. The annotated
 * hypermedia methods ask SessionCommunicator whether the session token is authorized for a port
 * operation on any system, and each boolean answer decides whether the matching link is enabled.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.notification.web.v1.model.events.EventSeverity;
import com.hp.tpd.notification.web.v1.wrappers.alerts.NewAlertsWrapperV1;
import com.hp.tpd.share.web.annotations.HypermediaLinkDisabler;
import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.StateDescriptionWrapper;
import com.hp.tpd.system.uiview.v1.model.ports.PortsViewV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDComponentState;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.event.TPDEvent;
import com.tpd.inform.data.event.TPDEventSeverity;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.TPDPCICard;
import com.tpd.inform.data.port.TPDEthPort;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDISCSIPort;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.port.TPDSASPort;
import com.tpd.inform.data.port.TPDZone;
import com.tpd.inform.util.TPDStringUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriInfo;

public class PortsViewWrapperV1 extends PortsGridViewWrapperV1 implements PortsViewV1
{

  private URI                   reqBaseURI   = null;
  private String                sessionToken = null;

  private TPDOverallState portState   = TPDOverallState.UNKNOWN;
  /**
   * Kept from the constructor for node and PCI card lookups. It stays null after the no-argument
   * constructor, so getNodeID and getAdapterType need one of the other constructors to have run
   * first.
   */
  private TPDStorageArray array        = null;
  private NewAlertsWrapperV1    newAlertsData = new NewAlertsWrapperV1();
  private static final String   SPACE = " ";
  /**
   * Only changed through the setter, so it reads false until a caller sets it.
   */
  private boolean isDomainLicensed = false;


  public PortsViewWrapperV1()
  {
    super();
  }


  public PortsViewWrapperV1(final TPDPort actual, final TPDStorageArray array, final String nodeName)
  {
    super(actual, array, nodeName);
    this.array = array;
  }


  public PortsViewWrapperV1(final TPDPort actual, final TPDStorageArray array, final String nodeName,
                                  final List<String> accessibleSystems)
  {
    super(actual, array, nodeName, accessibleSystems);
    this.array = array;
  }


  @Override
  public Long getNodeID()
  {
    // The node is looked up by name on the array. A name the array does not know yields -1 rather
    // than null.
    TPDControllerNode node = array.getNode(getNodeName());
    if (node != null)
    {
      return node.getID();
    }
    else
    {
      return Long.valueOf(-1L);
    }
  }


  @Override
  public String getPortUID()
  {
    try
    {
      // URL-encoded with UTF-8 so the UID can sit in a path or query. For example, ':' becomes
      // "%3A" and a space becomes "+".
      return URLEncoder.encode(getUID(), "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      return getPortUID();
    }
  }


  @Override
  public String getLabel()
  {
    // A missing label is turned into an empty string, so callers never receive null.
    String portLabel = ((TPDPort)super.apiObject).getLabel();
    if (portLabel == null)
    {
      portLabel = new String();
    }

    return portLabel;
  }


  public boolean getIsCNA()
  {
    TPDPort port = (TPDPort)super.apiObject;
    return port.isCNA();
  }

  /**
   * Topology only exists for SAS ports. Every other port type, and a SAS port without topology,
   * gives "".
   */
  public String getTopology()
  {
    String topology = "";
    if (super.apiObject instanceof TPDSASPort)
    {
      TPDSASPort sasPort = (TPDSASPort)super.apiObject;
      if (sasPort != null)
      {
        if (sasPort.getTopology() != null)
          topology = sasPort.getTopology().getDescription();
      }
    }
    return topology;
  }

  public String getNodeWWN()
  {

    String nodeWWN = "";
    if (super.apiObject instanceof TPDFCPort)
    {

      TPDFCPort fcPort = (TPDFCPort)super.apiObject;
      if (fcPort != null)
      {
        // The WWN is rendered with toString(16) and then upper-cased, with no zero padding. For
        // example, a value of 255 gives "FF".
        nodeWWN = (fcPort.getNodeWWN() == null) ? "" : fcPort.getNodeWWN().toString(16).toUpperCase();
      }
    }
    return nodeWWN;
  }


  @Override
  public String getMAC()
  {
    String mac = "";
    if (super.apiObject instanceof TPDEthPort)
    {

      TPDEthPort ethPort = (TPDEthPort)super.apiObject;
      if (ethPort != null)
      {
        // The MAC is upper-cased, so "aa:bb:cc" is shown as "AA:BB:CC". Ports that are not
        // Ethernet give "".
        if (ethPort.getMACAddress() != null)
          mac = ethPort.getMACAddress().toUpperCase();
      }
    }
    return mac;
  }


  /**
   * The IP address, subnet mask and gateway getters all read the port's active values, not
   * configured ones, and fall back to "" for ports that are not Ethernet or when the value is
   * unset.
   */
  public String getIPAddress()
  {
    String ip = "";
    if (super.apiObject instanceof TPDEthPort)
    {

      TPDEthPort ethPort = (TPDEthPort)super.apiObject;
      if (ethPort != null)
      {
        if (ethPort.getActiveIPAddress() != null)
          ip = ethPort.getActiveIPAddress();
      }
    }
    return ip;
  }


  public String getSubnetMask()
  {
    String sMask = "";
    if (super.apiObject instanceof TPDEthPort)
    {

      TPDEthPort ethPort = (TPDEthPort)super.apiObject;
      if (ethPort != null)
      {
        if (ethPort.getActiveSubnetMask() != null)
          sMask = ethPort.getActiveSubnetMask();
      }
    }
    return sMask;
  }


  public String getGateway()
  {
    String gateway = "";
    if (super.apiObject instanceof TPDEthPort)
    {

      TPDEthPort ethPort = (TPDEthPort)super.apiObject;
      if (ethPort != null)
      {
        if (ethPort.getActiveGatewayAddress() != null)
          gateway = ethPort.getActiveGatewayAddress();
      }
    }
    return gateway;
  }


  public String getActualSpeed()
  {
    // The speed's description is used, or "" when the port reports no actual speed.
    String speed = (((TPDPort)super.apiObject).getActualSpeed() == null) ? "" : ((TPDPort)super.apiObject).getActualSpeed().getDescription();
    return speed;
  }


  public String getRemotePortWWN()
  {
    String rpWWN = "";
    if (super.apiObject instanceof TPDFCPort)
    {

      TPDFCPort fcPort = (TPDFCPort)super.apiObject;
      if (fcPort != null)
      {
        // Remote WWNs are only available when the FC port carries remote-copy data from getRCFC.
        // Otherwise the result stays "". Formatting is left to TPDStringUtil.getWWNString.
        if (fcPort.getRCFC() != null)
          rpWWN = TPDStringUtil.getWWNString(fcPort.getRCFC().getRemotePortWWN());
      }
    }
    return rpWWN;
  }


  public String getRemoteNodeWWN()
  {
    String rnWWN = "";
    if (super.apiObject instanceof TPDFCPort)
    {

      TPDFCPort fcPort = (TPDFCPort)super.apiObject;
      if (fcPort != null)
      {
        if (fcPort.getRCFC() != null)
          rnWWN = TPDStringUtil.getWWNString(fcPort.getRCFC().getRemoteNodeWWN());
      }
    }
    return rnWWN;
  }


  public String getPartnerID()
  {
    // The partner's LPID is shown as text, or "" when no partner is set.
    String partnerId = (((TPDPort)super.apiObject).getPartnerLpid() == null) ? "" : ((TPDPort)super.apiObject).getPartnerLpid().toString();
    return partnerId;
  }


  public String getPartnerWWN()
  {
    String partnerAddress = "";
    // What the partner address means depends on the port type. For iSCSI it is the partner's iSCSI
    // address. For FC it is the partner port WWN as upper-case hex. Any other type gives "".
    if(super.apiObject instanceof TPDISCSIPort)
    {
      partnerAddress = (((TPDISCSIPort)super.apiObject).getPartnerIscsiAddress() == null) ? "" : ((TPDISCSIPort)super.apiObject).getPartnerIscsiAddress().toString();
    }
    else if(super.apiObject instanceof TPDFCPort)
    {
      partnerAddress = (((TPDFCPort)super.apiObject).getPartnerPortWWN() == null) ? "" : ((TPDFCPort)super.apiObject).getPartnerPortWWN().toString(16).toUpperCase();
    }
    return partnerAddress;
  }

  public List<StateDescription> getStateDescriptions()
  {
    // Builds the list from the port's actual component state description, so port.getState() must
    // not return null here.
    final TPDPort port = (TPDPort)super.apiObject;

    final List<String> descriptionStrings = new ArrayList<String>();

    final TPDComponentState compState = port.getState();
    descriptionStrings.add(compState.getActual().getDescription());
    if (descriptionStrings.isEmpty())
    {
      final TPDOverallState state = port.getOverallState();
      descriptionStrings.add(state.toString());
    }

    final List<StateDescription> descList = new ArrayList<StateDescription>();
    for (final String s : descriptionStrings)
    {
      descList.add(new StateDescriptionWrapper(s));
    }

    return descList;
  }


  public Map<String, Integer> getNewAlerts()
  {
    // Returns the alerts mapped to this port; the list is iterated directly below, so it must not
    // be null.
    List<TPDAlert> alerts = TPDApi.getInstance().getArrayManager()
      .getMappedAlerts(super.apiObject, true);

    Map<String, Integer> alertsMap = new HashMap<String, Integer>();

    int severityFatalCount = 0;
    int severityCriticalCount = 0;
    int severityMajorCount = 0;
    int severityMinorCount = 0;
    int severityDegradedCount = 0;
    int severityInfoCount = 0;

    for (TPDAlert alert : alerts)
    {
      // An alert with no event keeps UNKNOWN severity. UNKNOWN, like any severity outside the six
      // below, is counted in no bucket.
      TPDEventSeverity severity = TPDEventSeverity.UNKNOWN;
      TPDEvent event = alert.getEvent();
      if (event != null)
      {
        severity = event.getSeverity();
      }

      if (severity == TPDEventSeverity.FATAL)
      {
        ++severityFatalCount;
      }
      else if (severity == TPDEventSeverity.CRITICAL)
      {
        ++severityCriticalCount;
      }
      else if (severity == TPDEventSeverity.MAJOR)
      {
        ++severityMajorCount;
      }
      else if (severity == TPDEventSeverity.MINOR)
      {
        ++severityMinorCount;
      }
      else if (severity == TPDEventSeverity.DEGRADED)
      {
        ++severityDegradedCount;
      }
      else if (severity == TPDEventSeverity.INFO)
      {
        ++severityInfoCount;
      }
    }

    // All six severity keys are always present, keyed by their translated names, even when the
    // count is zero. For example, two MAJOR alerts plus one alert with no event give MAJOR=2 and
    // the other five keys 0.
    alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.FATAL), severityFatalCount);
    alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.CRITICAL), severityCriticalCount);
    alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.MAJOR), severityMajorCount);
    alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.MINOR), severityMinorCount);
    alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.DEGRADED), severityDegradedCount);
    alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.INFO), severityInfoCount);

    return alertsMap;
  }

  public String getAdapterType()
  {
    TPDPCICard pciCard = array.getPCICard((TPDPort)super.apiObject);
    // Gives "manufacturer model" joined by one space. When the array finds no PCI card for the
    // port, the result is a single space.
    String adapterType = (pciCard == null) ? SPACE : pciCard.getManufacturer() + SPACE + pciCard.getModel();
    return adapterType;
  }
  public boolean getIsModeChangeAllowed()
  {
    TPDPort port = (TPDPort)super.apiObject;

    // Only FC and RCFC types are cast to TPDFCPort, so those types must be backed by TPDFCPort
    // objects. Every other type answers false.
    if (port.getType() == TPDPortType.FC || port.getType() == TPDPortType.RCFC)
    {
      TPDFCPort fcPort = (TPDFCPort)port;
      return fcPort.isModeChangeAllowed();
    }

    return false;

  }
  public void setIsDomainLicensed(boolean isDomainLicensed) {
    this.isDomainLicensed = isDomainLicensed;
  }

  public boolean getIsDomainLicensed() {
    return isDomainLicensed;
  }

  public String getZoneName()
  {
    // Returns null, not "", when the port is not FC or has no zone.
    String zoneName = null;
    if (super.apiObject instanceof TPDFCPort)
    {

      TPDFCPort fcPort = (TPDFCPort)super.apiObject;
      TPDZone zone = fcPort.getZone();
      if(zone != null)
      {
        zoneName = zone.getZoneName();
      }
    }
    return zoneName;
  }

  public String getZoneState()
  {
    // Returns null when the port is not FC, has no zone, or the zone has no state.
    String zoneState = null;
    if (super.apiObject instanceof TPDFCPort)
    {

      TPDFCPort fcPort = (TPDFCPort)super.apiObject;
      TPDZone zone = fcPort.getZone();
      if(zone != null)
      {
        if(zone.getZoneState() != null)
        {
          zoneState = zone.getZoneState().toString();
        }
      }
    }
    return zoneState;
  }

    public String getMapNodeDescription()
    {
        StringBuilder buf = new StringBuilder();

        // Combines the API port type with getPortType in parentheses, then appends the getRate
        // text after a space when a rate exists. For example, FC and "Host" give "FC (Host)", then
        // "FC (Host) 8Gbps" if the rate text is "8Gbps".
        buf.append(String.format("%s (%s)", ((TPDPort) super.apiObject).getType(), getPortType()));

        XlatGet speed = this.getRate();
        if (speed != null)
        {
            buf.append(SPACE).append(speed.getText());
        }
        return buf.toString();
    }

    /**
     * Error and drop rates are not provided; these always return null.
     */
    @Override
    public BigDecimal getReadErrorRate()
    {
        return null;
    }

    @Override
    public BigDecimal getWriteErrorRate()
    {
        return null;
    }

    @Override
    public BigDecimal getReadDropRate()
    {
        return null;
    }

    @Override
    public BigDecimal getWriteDropRate()
    {
        return null;
    }

    private boolean isConfigurePortAllowed(UriInfo uriInfo, String sessionToken)
    {
        // Returns true when the session may perform any of the FC, RCIP or iSCSI port
        // configuration operations on any system. The checks run in that order and stop at the
        // first true, so later calls are skipped.
        return (SessionCommunicator.isOperationAuthorizedAnySystem(uriInfo.getBaseUri(), sessionToken,
                TPDOperation.FC_PORT_CFG)
                || SessionCommunicator.isOperationAuthorizedAnySystem(uriInfo.getBaseUri(), sessionToken,
                        TPDOperation.RCIP_PORT_CFG) || SessionCommunicator.isOperationAuthorizedAnySystem(
                uriInfo.getBaseUri(), sessionToken, TPDOperation.ISCSI_PORT_CFG));
    }

    /**
     * Indicates if hypermedia 'reset' method for this port is enabled. Any one
     * of the ports configuration privilege has this privilege.
     *
     */
    @HypermediaLinkDisabler(rel = "reset", method = "PUT")
    public boolean isResetPortEnabled(UriInfo uriInfo, String sessionToken)
    {
        return isConfigurePortAllowed(uriInfo, sessionToken);
    }

    /**
     * Indicates if hypermedia 'offline' method for this port is enabled. Any
     * one of the ports configuration privilege has this privilege.
     *
     */
    @HypermediaLinkDisabler(rel = "offline", method = "PUT")
    public boolean isSetPortOfflineEnabled(UriInfo uriInfo, String sessionToken)
    {
        return isConfigurePortAllowed(uriInfo, sessionToken);
    }

    /**
     * Indicates if hypermedia 'clearport' method for this port is enabled. Any
     * one of the ports configuration privilege has this privilege.
     *
     */
    @HypermediaLinkDisabler(rel = "clearport", method = "PUT")
    public boolean isClearPortEnabled(UriInfo uriInfo, String sessionToken)
    {
        return isConfigurePortAllowed(uriInfo, sessionToken);
    }

    /**
     * Indicates if hypermedia 'locateport' method for this port is enabled. Any
     * one of the ports configuration privilege has this privilege.
     *
     */
    @HypermediaLinkDisabler(rel = "locateport", method = "PUT")
    public boolean isStartLocateEnabled(UriInfo uriInfo, String sessionToken)
    {
        return isConfigurePortAllowed(uriInfo, sessionToken);
    }

    /**
     * Indicates if hypermedia 'stoplocateport' method for this port is enabled.
     * Any one of the ports configuration privilege has this privilege.
     *
     */
    @HypermediaLinkDisabler(rel = "stoplocateport", method = "PUT")
    public boolean isStopLocateEnabled(UriInfo uriInfo, String sessionToken)
    {
        return isConfigurePortAllowed(uriInfo, sessionToken);
    }

    /**
     * Indicates if hypermedia 'configureport' method for this port is enabled.
     * Any one of the ports configuration privilege has this privilege.
     *
     */
    @HypermediaLinkDisabler(rel = "configureport", method = "PUT")
    public boolean isConfigurePortEnabled(UriInfo uriInfo, String sessionToken)
    {
        return isConfigurePortAllowed(uriInfo, sessionToken);
    }

    /**
     * See
     * {@link PortsViewV1#isPingPortEnabled(javax.ws.rs.core.UriInfo, String)}
     * for details.
     */
    @HypermediaLinkDisabler(rel = "pingport", method = "PUT")
    public boolean isPingPortEnabled(UriInfo uriInfo, String sessionToken)
    {
        // Returns true without consulting SessionCommunicator, so the pingport link does not
        // depend on session privileges.
        return true;
    }

    /**
     * Indicates if FC port configuration for this port is enabled or not.
     *
     */
    @HypermediaLinkDisabler(rel = "configurefcport", method = "PUT")
    public boolean isConfigureFCPortEnabled(UriInfo uriInfo, String sessionToken)
    {
        // Only FC_PORT_CFG counts here, unlike the configureport link, which accepts any of the
        // three configuration operations.
        return SessionCommunicator.isOperationAuthorizedAnySystem(uriInfo.getBaseUri(), sessionToken,
                TPDOperation.FC_PORT_CFG);
    }

    /**
     * Indicates if RCIP port configuration for this port is enabled or not.
     *
     */
    @HypermediaLinkDisabler(rel = "configurercipport", method = "PUT")
    public boolean isConfigureRCIPPortEnabled(UriInfo uriInfo, String sessionToken)
    {
        return SessionCommunicator.isOperationAuthorizedAnySystem(uriInfo.getBaseUri(), sessionToken,
                TPDOperation.RCIP_PORT_CFG);
    }

    /**
     * Indicates if ISCSI port configuration for this port is enabled or not.
     *
     */
    @HypermediaLinkDisabler(rel = "pingiscsiport", method = "PUT")
    public boolean isConfigureISCSIPortEnabled(UriInfo uriInfo, String sessionToken)
    {
        // Returns true unconditionally, with no authorization call.
        return true;
    }

    /**
     * Indicates if Ping FC port is enabled.
     *
     */
    @HypermediaLinkDisabler(rel = "pingfcport", method = "PUT")
    public boolean isPingFCPortEnabled(UriInfo uriInfo, String sessionToken)
    {
        // Enabled only when the session holds RCFC_PING on some system.
        return SessionCommunicator.isOperationAuthorizedAnySystem(uriInfo.getBaseUri(), sessionToken,
                TPDOperation.RCFC_PING);
    }

    /**
     * Indicates if Ping RCIP port is enabled.
     *
     */
    @HypermediaLinkDisabler(rel = "pingrcipport", method = "PUT")
    public boolean isPingRCIPPortEnabled(UriInfo uriInfo, String sessionToken)
    {
        // Enabled only when the session holds RCIP_PING on some system.
        return SessionCommunicator.isOperationAuthorizedAnySystem(uriInfo.getBaseUri(), sessionToken,
                TPDOperation.RCIP_PING);
    }

    /**
     * Indicates if iscsi port configuration for this port is enabled or not.
     *
     */
    @HypermediaLinkDisabler(rel = "configureiscsiport", method = "PUT")
    public boolean isPingISCSIPortEnabled(UriInfo uriInfo, String sessionToken)
    {
        // Gated on ISCSI_PORT_CFG rather than on a ping operation.
        return SessionCommunicator.isOperationAuthorizedAnySystem(uriInfo.getBaseUri(), sessionToken,
                TPDOperation.ISCSI_PORT_CFG);
    }

}
