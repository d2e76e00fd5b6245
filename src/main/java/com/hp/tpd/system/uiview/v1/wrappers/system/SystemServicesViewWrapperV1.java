/*
 * Builds the System Services view values from a storage array's service configurations.
 * getServiceObjects reads the SNMP, WSAPI, VASA and CIM configurations into a map keyed by each
 * config class name. Every view getter calls it again on the wrapped array (apiObject), so each
 * call reads the array afresh, with no shared cached state. Each getter then looks up one config
 * and formats one value. A missing config makes most getters return null; the WSAPI URL and the
 * trap list return an empty string or an empty list instead.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.uiview.v1.model.system.SystemServicesViewV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.service.TPDCIMConfig;
import com.tpd.inform.data.service.TPDVASAConfig;
import com.tpd.inform.data.service.TPDWSAPIConfig;
import com.tpd.inform.data.snmp.TPDSNMPConfig;
import com.tpd.inform.data.snmp.TPDSNMPMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The {@link SystemServicesViewWrapperV1} class populates the System Services view with the
 * status of the array's services (WSAPI, VASA, CIM and SNMP trap destinations).
 */
public class SystemServicesViewWrapperV1 extends DeviceGetWrapper implements SystemServicesViewV1 {

  public SystemServicesViewWrapperV1(TPDStorageArray actual) {
    super(actual);
  }

  /**
   * Keys are the fully qualified config class names, so callers look up with the same
   * Class.getName() and cast the result back. A HashMap stores a null value as is, so a getter
   * that returns null makes get() return null for that key; the null checks in every view getter
   * rely on this.
   */
  public static Map<String, Object> getServiceObjects(TPDStorageArray array) {

    Map<String, Object> serviceObjects = new HashMap<>();

    TPDSNMPConfig snmpConfig = array.getSnmpConfig();
    serviceObjects.put(TPDSNMPConfig.class.getName(), snmpConfig);

    TPDWSAPIConfig wsapiConfig = array.getWsapiConfig();
    serviceObjects.put(TPDWSAPIConfig.class.getName(), wsapiConfig);

    TPDVASAConfig vasaConfig = array.getVasaConfig();
    serviceObjects.put(TPDVASAConfig.class.getName(), vasaConfig);

    TPDCIMConfig cimConfig = array.getCimConfig();
    serviceObjects.put(TPDCIMConfig.class.getName(), cimConfig);

    return serviceObjects;
  }

  @Override
  public String getWsapiState() {
    String serviceState = null;

    // The map is rebuilt on each call and only the WSAPI entry is used; a null config leaves the
    // state null.
    TPDWSAPIConfig config =
        (TPDWSAPIConfig) getServiceObjects((TPDStorageArray) apiObject).get(
            TPDWSAPIConfig.class.getName());
    if (config != null) {
      serviceState = config.getServiceState();
    }

    return serviceState;
  }

  @Override
  public String getWsapiUrl() {

    // An empty buffer is returned as "" rather than null when either configuration is absent.
    StringBuffer url = new StringBuffer();

    // The URL mixes two configurations: scheme and port come from WSAPI, the host name from VASA;
    // both must be present or nothing is appended.
    TPDWSAPIConfig config =
        (TPDWSAPIConfig) getServiceObjects((TPDStorageArray) apiObject).get(
            TPDWSAPIConfig.class.getName());
    TPDVASAConfig vasaConfig =
        (TPDVASAConfig) getServiceObjects((TPDStorageArray) apiObject).get(
            TPDVASAConfig.class.getName());

    if ((config != null) && (vasaConfig != null)) {
      if (config.isHttpsEnabled()) {
        url.append("https://");
      } else {
        url.append("http://");
      }
      url.append(vasaConfig.getServerName());
      url.append(":");

      if (config.isHttpsEnabled()) {
        url.append(config.getHttpsPort());
      } else {
        url.append(config.getHttpPort());
      }

      url.append("/api/v1");
    }

    return url.toString();

  }

  @Override
  public String getWsapiHttpStatus() {
    String httpStatus = null;

    TPDWSAPIConfig config =
        (TPDWSAPIConfig) getServiceObjects((TPDStorageArray) apiObject).get(
            TPDWSAPIConfig.class.getName());
    if (config != null) {
      String state = config.getHttpState();
      // Passes key System.0030 with the literal "<state> (Port <n>)" text and the state and port
      // as separate values. For example, state "Enabled" and port 8008 give "Enabled (Port 8008)".
      String port = Integer.toString(config.getHttpPort());
      httpStatus =
          ViewUtils.localizedString("System.0030", state + " (Port " + port + ")", state, port);
    }

    return httpStatus;
  }

  @Override
  public String getWsapiHttpsStatus() {
    String httpsStatus = null;

    TPDWSAPIConfig config =
        (TPDWSAPIConfig) getServiceObjects((TPDStorageArray) apiObject).get(
            TPDWSAPIConfig.class.getName());
    if (config != null) {
      // Same format as the HTTP status, but with the HTTPS state and port.
      String state = config.getHttpsState();
      String port = Integer.toString(config.getHttpsPort());
      httpsStatus =
          ViewUtils.localizedString("System.0030", state + " (Port " + port + ")", state, port);
    }

    return httpsStatus;
  }

  @Override
  public String getWsapiTimeout() {
    String timeout = null;

    TPDWSAPIConfig config =
        (TPDWSAPIConfig) getServiceObjects((TPDStorageArray) apiObject).get(
            TPDWSAPIConfig.class.getName());
    if (config != null) {
      // Only a negative timeout is left unshown (null); zero and above format through System.0031,
      // e.g. 60 gives "60 Minutes".
      long minutes = config.getSessionTimeout();
      if (minutes >= 0) {
        timeout = ViewUtils.localizedString("System.0031", minutes + " Minutes", minutes);
      }
    }

    return timeout;
  }

  @Override
  public String getVasaState() {
    String serviceState = null;

    TPDVASAConfig config =
        (TPDVASAConfig) getServiceObjects((TPDStorageArray) apiObject).get(
            TPDVASAConfig.class.getName());
    if (config != null) {
      // VASA state comes from getServiceStatus, unlike WSAPI and CIM, which use getServiceState.
      serviceState = config.getServiceStatus();
    }

    return serviceState;
  }

  @Override
  public String getVasaUrl() {
    String url = null;

    TPDVASAConfig config =
        (TPDVASAConfig) getServiceObjects((TPDStorageArray) apiObject).get(
            TPDVASAConfig.class.getName());
    if (config != null) {
      // The VASA URL is passed through unchanged from the config; it is not built here the way the
      // WSAPI URL is.
      url = config.getVasaAPIUrl();
    }

    return url;
  }

  @Override
  public String getCimState() {
    String serviceState = null;

    TPDCIMConfig config =
        (TPDCIMConfig) getServiceObjects((TPDStorageArray) apiObject).get(
            TPDCIMConfig.class.getName());
    if (config != null) {
      serviceState = config.getServiceState();
    }

    return serviceState;
  }

  @Override
  public String getCimSLPStatus() {
    String slpStatus = null;

    TPDCIMConfig config =
        (TPDCIMConfig) getServiceObjects((TPDStorageArray) apiObject).get(
            TPDCIMConfig.class.getName());
    if (config != null) {
      // SLP, HTTP and HTTPS status for CIM all share the System.0030 "<state> (Port <n>)" format
      // used for WSAPI.
      String state = config.getSlpState();
      String port = Integer.toString(config.getSlpPort());
      slpStatus =
          ViewUtils.localizedString("System.0030", state + " (Port " + port + ")", state, port);
    }

    return slpStatus;
  }

  @Override
  public String getCimHTTPStatus() {
    String httpStatus = null;

    TPDCIMConfig config =
        (TPDCIMConfig) getServiceObjects((TPDStorageArray) apiObject).get(
            TPDCIMConfig.class.getName());
    if (config != null) {
      String state = config.getHttpState();
      String port = Integer.toString(config.getHttpPort());
      httpStatus =
          ViewUtils.localizedString("System.0030", state + " (Port " + port + ")", state, port);
    }

    return httpStatus;
  }

  @Override
  public String getCimHTTPSStatus() {
    String httpsStatus = null;

    TPDCIMConfig config =
        (TPDCIMConfig) getServiceObjects((TPDStorageArray) apiObject).get(
            TPDCIMConfig.class.getName());
    if (config != null) {
      String state = config.getHttpsState();
      String port = Integer.toString(config.getHttpsPort());
      httpsStatus =
          ViewUtils.localizedString("System.0030", state + " (Port " + port + ")", state, port);
    }

    return httpsStatus;
  }

  @Override
  public String getCimReplicaEntityPolicy() {
    String cimPolicy = null;

    TPDCIMConfig config =
        (TPDCIMConfig) getServiceObjects((TPDStorageArray) apiObject).get(
            TPDCIMConfig.class.getName());
    if (config != null) {
      // Without a CIM config the result stays null, so neither Enabled nor Disabled is shown.
      String policy = config.getCimPolicy();
      // A policy list containing "no_replica_entity" reads as Disabled; any other value, including
      // null, is shown as Enabled.
      if (policy != null && policy.contains("no_replica_entity")) {
        cimPolicy = ViewUtils.localizedString("System.0037", "Disabled");
      } else {
        cimPolicy = ViewUtils.localizedString("System.0036", "Enabled");
      }
    }

    return cimPolicy;
  }

  /**
   * An immutable holder for one SNMP trap destination, storing all four values as strings in the
   * order host IP, port, version, user.
   */
  public static class SNMPTrapDestinationWrapperV1 implements
                                                  SystemServicesViewV1.SNMPTrapDestinationV1 {

    private String hostip;
    private String port;
    private String version;
    private String user;

    public SNMPTrapDestinationWrapperV1(String hostip, String port, String version, String user) {
      this.hostip = hostip;
      this.port = port;
      this.version = version;
      this.user = user;
    }

    @Override
    public String getHostIP() {
      return hostip;
    }

    @Override
    public String getPort() {
      return port;
    }

    @Override
    public String getVersion() {
      return version;
    }

    @Override
    public String getUser() {
      return user;
    }
  }

  @Override
  public List<SystemServicesViewV1.SNMPTrapDestinationV1> getSnmpTrapDestinations() {

    // Starts as an empty list, so the method never returns null; with no SNMP config or no
    // managers the view gets an empty list.
    List<SystemServicesViewV1.SNMPTrapDestinationV1> mgrs = new ArrayList<>();
    List<TPDSNMPMgr> managers = null;

    TPDSNMPConfig config =
        (TPDSNMPConfig) getServiceObjects((TPDStorageArray) apiObject).get(
            TPDSNMPConfig.class.getName());
    if (config != null) {
      managers = config.getManagers();
    }

    if (managers != null) {
      // Each TPDSNMPMgr is copied into a new wrapper in list order. Its IP address, port, version
      // and user name map to the constructor's hostip, port, version and user.
      managers.stream().forEach(
          mgr -> mgrs.add(new SNMPTrapDestinationWrapperV1(mgr.getIpAddress(), mgr.getPort(), mgr
              .getVersion(), mgr.getUserName())));
    }

    return mgrs;
  }

}
