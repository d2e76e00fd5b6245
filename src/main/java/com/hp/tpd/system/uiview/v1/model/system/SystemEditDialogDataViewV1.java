/*
 * Device view carrying system settings to JSON: name, raw space alerts, retention limits, host
 * data integrity options, write-back and service flags, SNMP trap destinations, versions,
 * over-provisioning limits and a GrowSR system record. All members are getters except two setters.
 * Each setter shares its key with the matching getter, so the GrowSR system and its error message
 * can be placed on an instance after the other values.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.performancereports.web.v1.model.growsr.GrowSRSystemDataV1;
import com.hp.tpd.share.json.JsonPair;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.base.XlatListEntry;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface SystemEditDialogDataViewV1 extends DeviceGet {
	@JsonProperty("systemName")
	String getSystemName();

	@JsonProperty("fcRawSpaceAlert")
	String getFCRawSpaceAlert();

	@JsonProperty("nlRawSpaceAlert")
	String getNLRawSpaceAlert();

	@JsonProperty("ssdRawSpaceAlert")
	String getSSDRawSpaceAlert();

	/**
	 * The current retention is a String, while the system limit, default and minimum below are
	 * longs, so comparing them needs a parse.
	 */
	@JsonProperty("maximumVolumeRetention")
	String getMaxVolumeRetention();

	@JsonProperty("systemLimitMaximumVolumeRetention")
	long getSystemLimitMaxVolumeRetention();

	@JsonProperty("systemDefaultMaximumVolumeRetention")
	long getSystemDefaultMaxVolumeRetention();

	@JsonProperty("systemLimitMinimumVolumeRetention")
	long getSystemLimitMinVolumeRetention();

	@JsonProperty("isHostDataIntegrity")
	Boolean isHostDataIntegrity();

	@JsonProperty("hostDataIntegrityTemplateMenu")
	List<JsonPair<String, String>> getHostDataIntegrityTemplateMenu();

	@JsonProperty("hostDataIntegrityTemplate")
	String getHostDataIntegrityTemplate();

	@JsonProperty("allowWrtbackSingleNode")
	String getAllowWrtbackSingleNode();

	@JsonProperty("allowWrtbackUpgrade")
	String getAllowWrtbackUpgrade();

	@JsonProperty("location")
	String getLocation();

	@JsonProperty("owner")
	String getOwner();

	@JsonProperty("contact")
	String getContact();

	@JsonProperty("comments")
	String getComments();

	/**
	 * Service flags here are Boolean, while SystemServicesViewV1 sends wsapiState, vasaState,
	 * cimState and cimReplicaEntityPolicy as Strings.
	 */
	@JsonProperty("wsapiState")
	Boolean getWsapiState();

	@JsonProperty("wsapiHttpState")
	Boolean getWsapiHttpState();

	@JsonProperty("wsapiHttpsState")
	Boolean getWsapiHttpsState();

	@JsonProperty("wsapiTimeout")
	Integer getWsapiTimeout();

	@JsonProperty("isWsapiTimeoutSupported")
	Boolean isWsapiTimeoutSupported();

	@JsonProperty("vasaState")
	Boolean getVasaState();

	@JsonProperty("isVasaSupported")
	Boolean isVasaSupported();

	@JsonProperty("cimState")
	Boolean getCimState();

	@JsonProperty("cimSlpState")
	Boolean getCimSLPState();

	@JsonProperty("cimHttpState")
	Boolean getCimHTTPState();

	@JsonProperty("cimHttpsState")
	Boolean getCimHTTPSState();

	@JsonProperty("cimReplicaEntityPolicy")
	Boolean getCimReplicaEntityPolicy();

	@JsonProperty("isCimPolicySupported")
	Boolean isCimPolicySupported();

	/**
	 * Reuses the nested type from SystemServicesViewV1, so both views emit the same trap
	 * destination shape.
	 */
	@JsonProperty("snmpTrapDestinations")
	List<SystemServicesViewV1.SNMPTrapDestinationV1> getSnmpTrapDestinations();

	@JsonProperty("versionList")
	List<XlatListEntry> getVersionList();

	@JsonProperty("overprovRatioLimit")
	String getOverprovRatioLimit();

	@JsonProperty("minOverprovRatioLimit")
	String getMinOverprovRatioLimit();

	@JsonProperty("overprovRatioWarning")
	String getOverprovRatioWarning();

	@JsonProperty("growSRSystem")
	GrowSRSystemDataV1 getGrowSRSystem();

	/**
	 * Uses the same key as the getter, so this setter serves the growSRSystem property on input as
	 * well.
	 */
	@JsonProperty("growSRSystem")
	void setGrowSRSystem(GrowSRSystemDataV1 system);

	@JsonProperty("growSRErrorMessage")
	String getGrowSRErrorMessage();

	@JsonProperty("growSRErrorMessage")
	void setGrowSRErrorMessage(String errorMessage);
}
