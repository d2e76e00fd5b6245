/*
 * Device view reporting WSAPI, VASA and CIM states, URLs and statuses, all as Strings. It also
 * lists SNMP trap destinations through a nested interface that SystemEditDialogDataViewV1 also
 * uses.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.web.model.base.DeviceGet;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface SystemServicesViewV1 extends DeviceGet {

    @JsonProperty("wsapiState")
	String getWsapiState();
    
    @JsonProperty("wsapiUrl")
	String getWsapiUrl();
    
    @JsonProperty("wsapiHttpStatus")
	String getWsapiHttpStatus();
    
    @JsonProperty("wsapiHttpsStatus")
	String getWsapiHttpsStatus();
    
    /**
     * wsapiTimeout is a String here but an Integer in SystemEditDialogDataViewV1.
     */
    @JsonProperty("wsapiTimeout")
	String getWsapiTimeout();
    
    @JsonProperty("vasaState")
	String getVasaState();
    
    @JsonProperty("vasaUrl")
	String getVasaUrl();
    
    @JsonProperty("cimState")
	String getCimState();
    
    @JsonProperty("cimSLPStatus")
	String getCimSLPStatus();
    
    @JsonProperty("cimHTTPStatus")
	String getCimHTTPStatus();
    
    @JsonProperty("cimHTTPSStatus")
	String getCimHTTPSStatus();
    
    @JsonProperty("cimReplicaEntityPolicy")
	String getCimReplicaEntityPolicy();
    
    @JsonProperty("snmpTrapDestinations")
    List<SNMPTrapDestinationV1> getSnmpTrapDestinations();
    
    
    /**
     * Each trap destination exposes host, port, version and user as Strings, so the port reaches
     * JSON as text, not as a number.
     */
    public interface SNMPTrapDestinationV1 {
    	
    	@JsonProperty("hostIP")
    	String getHostIP();
    	
        @JsonProperty("port")
    	String getPort();
        
        @JsonProperty("version")
    	String getVersion();
        
        @JsonProperty("user")
    	String getUser();
    }
}
