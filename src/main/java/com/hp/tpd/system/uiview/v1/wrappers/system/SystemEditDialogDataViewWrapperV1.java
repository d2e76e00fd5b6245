/*
 * Turns a wrapped storage array into the values a system edit dialog shows. It reads system
 * parameters, descriptors and service configurations and converts them to strings, Booleans,
 * numbers and lists. Missing data becomes an empty string or null, depending on the getter.
 * Service getters each fetch a map of service objects from
 * SystemServicesViewWrapperV1.getServiceObjects and pick one entry by class name. Feature flags
 * compare the array version with a minimum. The two grow fields are not read from the array and
 * stay null until their setters are called.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.performancereports.web.v1.model.growsr.GrowSRSystemDataV1;
import com.hp.tpd.share.json.JsonPair;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.base.XlatListEntry;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.v1.model.system.HostDIFTemplateMenuEnumV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemEditDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.model.system.SystemServicesViewV1;
import com.tpd.inform.api.TPDConstant;
import com.tpd.inform.data.array.TPDArrayDescriptors;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemParameters;
import com.tpd.inform.data.base.TPDVersion;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.service.TPDCIMConfig;
import com.tpd.inform.data.service.TPDVASAConfig;
import com.tpd.inform.data.service.TPDWSAPIConfig;
import com.tpd.inform.data.snmp.TPDSNMPConfig;
import com.tpd.inform.data.snmp.TPDSNMPMgr;
import com.tpd.inform.data.util.TPDCalculateUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SystemEditDialogDataViewWrapperV1 extends DeviceGetWrapper
		implements SystemEditDialogDataViewV1 {

	/**
	 * The getters reach this array through the inherited apiObject and cast it back to
	 * TPDStorageArray, which holds because this is the only constructor.
	 */
	public SystemEditDialogDataViewWrapperV1(TPDStorageArray actual) {

		super(actual);
	}
	
	/**
	 * Returned when parameters are missing or a value is zero, so the dialog shows a blank field
	 * instead of "0".
	 */
	private final String DEFAULT = "";

	@Override
	public String getFCRawSpaceAlert() {
		TPDSystemParameters sysParams = ((TPDStorageArray) super.apiObject).getParameters();
		if (sysParams == null) {
			return DEFAULT;
		}
		
		long val = sysParams.getRawSpaceAlertFC();
		// Zero counts as unset, so 0 gives "" and 500 gives "500"; negative values are passed
		// through as their digits.
		if (val != 0) {
			return String.valueOf(val);
		} else {
			return DEFAULT;
		}
		
	}
	
	@Override
	public String getNLRawSpaceAlert() {
		TPDSystemParameters sysParams = ((TPDStorageArray) super.apiObject).getParameters();
		if (sysParams == null) {
			return DEFAULT;
		}
		
		long val = sysParams.getRawSpaceAlertNL();
		if (val != 0) {
			return String.valueOf(val);
		} else {
			return DEFAULT;
		}
		
	}

	@Override
	public String getSSDRawSpaceAlert() {
		TPDSystemParameters sysParams = ((TPDStorageArray) super.apiObject).getParameters();
		if (sysParams == null) {
			return DEFAULT;
		}
		
		long val = sysParams.getRawSpaceAlertSSD();
		if (val != 0) {
			return String.valueOf(val);
		} else {
			return DEFAULT;
		}
		
	}

	@Override
	public String getMaxVolumeRetention() {
		TPDSystemParameters sysParams = ((TPDStorageArray) super.apiObject).getParameters();
		if (sysParams == null) {
			return DEFAULT;
		}
		
		// The stored retention is in seconds and is shown in whole hours, so 5400 seconds shows as
		// "1".
		long maxVolRetentionInHours = convertSecondsToHours(sysParams.getMaxVolumeRetention());
		return String.valueOf(maxVolRetentionInHours);
		
	}

	@Override
	public long getSystemLimitMaxVolumeRetention() {
		// The constant is looked up for this array and converted from seconds to hours by two
		// integer divisions by 60, so 7200 gives 2 and 7199 gives 1.
		return TPDConstant.MAX_VV_RETENTION_SECONDS.getValue(apiObject.getArrayUID()).longValue()/60/60;  
	}
	
	@Override
	public long getSystemDefaultMaxVolumeRetention() {
	    return TPDConstant.DEFAULT_MAX_VV_RETENTION_SECONDS.getValue(apiObject.getArrayUID()).longValue()/60/60;
	}
	
	@Override
	public long getSystemLimitMinVolumeRetention() {
		return TPDConstant.MIN_VV_RETENTION_SECONDS.getValue(apiObject.getArrayUID()).longValue()/60/60;  
	}

	@Override
	public Boolean isHostDataIntegrity() {
		// This stays null when parameters are unavailable, so callers can tell "unknown" apart
		// from false.
		Boolean isHostDIF = null;
		TPDSystemParameters sysParams = ((TPDStorageArray) super.apiObject).getParameters();
		if (sysParams != null) {
			isHostDIF = sysParams.isHostDIF();
		}
		return isHostDIF;
	}
	
	@Override
	public List<JsonPair<String, String>> getHostDataIntegrityTemplateMenu() {
		List<JsonPair<String, String>> difTypes = new ArrayList<JsonPair<String, String>>();
		// Menu entries follow the enum declaration order, and each pair holds the enum text and
		// its localized label.
		for (HostDIFTemplateMenuEnumV1 difType : HostDIFTemplateMenuEnumV1.values()) {
			difTypes.add(new JsonPair<String, String>(difType.getText(), difType.getLocalizedString()));
        }
		return difTypes;
	  }
	
	@Override
	public String getHostDataIntegrityTemplate() {
		HostDIFTemplateMenuEnumV1 value = null;
		TPDSystemParameters sysParams = ((TPDStorageArray) super.apiObject).getParameters();
		if (sysParams != null) {
			String type = sysParams.getHostDIFTemplate();
			if (type != null) {
				// The raw template string is mapped through the enum, so an unknown value returns
				// null instead of the raw text. Only texts defined by the enum can be returned.
				value = HostDIFTemplateMenuEnumV1.getEnumByText(type);
				if (value != null) {
				   return value.getText();
				}
			}
		}
		return null;
	}

	@Override
	public String getAllowWrtbackSingleNode() {
		TPDSystemParameters sysParams = ((TPDStorageArray) super.apiObject).getParameters();
		if (sysParams == null) {
			return DEFAULT;
		}
		
		long wbcSingleNode = sysParams.getAllowWrtbackSingleNode();
		int numNodes = ((TPDStorageArray) apiObject).getNodesCount();
		
		// The value is hidden (null) when the array has more than two nodes or the value is
		// negative. For example, 3 nodes gives null, 2 nodes with 0 gives "", and 1 node with 30
		// gives "30".
		if (!(numNodes <= 2 && wbcSingleNode >= 0)) {
		    return null;	
		}
		
		if (wbcSingleNode > 0) {
			return String.valueOf(wbcSingleNode);
		} else {
			return DEFAULT;
		}
		
	}
	
	@Override
	public String getAllowWrtbackUpgrade() {
		TPDSystemParameters sysParams = ((TPDStorageArray) super.apiObject).getParameters();
		if (sysParams == null) {
			return DEFAULT;
		}
		
		long wbcUpgrade = sysParams.getAllowWrtbackUpgrade();
		int numNodes = ((TPDStorageArray) apiObject).getNodesCount();
		
		// Same rule as the single-node write-back getter: more than two nodes or a negative value
		// gives null, 0 gives "", and a positive value gives its digits.
		if (!(numNodes <= 2 && wbcUpgrade >= 0)) {
		    return null;	
		}
		
		if (wbcUpgrade > 0) {
			return String.valueOf(wbcUpgrade);
		} else {
			return DEFAULT;
		}
		
	}

	@Override
	public String getLocation() {
		TPDArrayDescriptors descriptor = ((TPDStorageArray) apiObject).getDescriptors();
		// An empty string is used only when the array has no descriptors; the descriptor's own
		// value is returned unchanged, which may be null.
		return (descriptor != null) ? descriptor.getLocation() : "";
	}

	@Override
	public String getOwner() {
		TPDArrayDescriptors descriptor = ((TPDStorageArray) apiObject).getDescriptors();
		return (descriptor != null) ? descriptor.getOwner() : "";
	}

	@Override
	public String getContact() {
		TPDArrayDescriptors descriptor = ((TPDStorageArray) apiObject).getDescriptors();
		return (descriptor != null) ? descriptor.getContact() : "";
	}

	@Override
	public String getComments() {
		TPDArrayDescriptors descriptor = ((TPDStorageArray) apiObject).getDescriptors();
		return (descriptor != null) ? descriptor.getComment() : "";
	}

	/**
	 * Integer division truncates toward zero, so any partial hour is dropped.
	 */
	private long convertSecondsToHours(long seconds) {
		return seconds / (60 * 60);
	}

	/**
	 * Returns the current state of the wsapi service
	 */
	@Override
	public Boolean getWsapiState() {
		Boolean serviceState = null;
		// Each service getter fetches the map again, and a missing entry for the class-name key
		// leaves the result null.
		Map<String, Object> objs = SystemServicesViewWrapperV1.getServiceObjects((TPDStorageArray) apiObject);
		TPDWSAPIConfig wsapi = (TPDWSAPIConfig)objs.get(TPDWSAPIConfig.class.getName());
		if (wsapi != null) {
			serviceState = wsapi.isServerEnabled();
		}
		return serviceState;
	}

	/**
	 * Returns the current state of the http wsapi service
	 */
	@Override
	public Boolean getWsapiHttpState() {
		Boolean httpState = null;
		Map<String, Object> objs = SystemServicesViewWrapperV1.getServiceObjects((TPDStorageArray) apiObject);
		// A missing WSAPI entry leaves the HTTP state null rather than false.
		TPDWSAPIConfig wsapi = (TPDWSAPIConfig)objs.get(TPDWSAPIConfig.class.getName());
		if (wsapi != null) {
			httpState = wsapi.isHttpEnabled();
		}
		return httpState;
	}

	/**
	 * Returns the current state of the https wsapi service
	 */
	@Override
	public Boolean getWsapiHttpsState() {
		Boolean httpsState = null;
		Map<String, Object> objs = SystemServicesViewWrapperV1.getServiceObjects((TPDStorageArray) apiObject);
		TPDWSAPIConfig wsapi = (TPDWSAPIConfig)objs.get(TPDWSAPIConfig.class.getName());
		if (wsapi != null) {
			httpsState = wsapi.isHttpsEnabled();
		}
		return httpsState;
	}

	/**
	 * Returns the wsapi session timeout
	 */
	@Override
	public Integer getWsapiTimeout() {
		Integer timeout = null;
		// The result is null both when WSAPI config is absent and when the session timeout is -1.
		Map<String, Object> objs = SystemServicesViewWrapperV1.getServiceObjects((TPDStorageArray) apiObject);
		TPDWSAPIConfig wsapi = (TPDWSAPIConfig)objs.get(TPDWSAPIConfig.class.getName());
		if (wsapi != null) {

			// -1 is reported as no timeout
			timeout = ((wsapi.getSessionTimeout()==-1)?null:wsapi.getSessionTimeout());
		}
		return timeout;
	}
	
	@Override
	public Boolean isWsapiTimeoutSupported() {
		// True when the array version is equal to or later than the minimum that supports WSAPI
		// timeouts.
		return ((TPDStorageArray) apiObject).getVersion().greaterThanEquals(TPDWSAPIConfig.MIN_WSAPI_TIMEOUT_VERSION);
	}
	
	/**
	 * Returns the current state of the vasa service
	 */
	@Override
	public Boolean getVasaState() {
		Boolean serviceState = null;
		Map<String, Object> objs = SystemServicesViewWrapperV1.getServiceObjects((TPDStorageArray) apiObject);
		// A missing VASA entry gives null, so the dialog can tell "not reported" apart from
		// disabled.
		TPDVASAConfig vasa = (TPDVASAConfig)objs.get(TPDVASAConfig.class.getName());
		if (vasa != null) {
			serviceState = vasa.isServiceEnabled();
		}
		return serviceState;
	}
	
	/**
	 * Returns true if vasa is supported 
	 */
	@Override
	public Boolean isVasaSupported() {		
		// Compares the array version with the minimum VASA version; it does not check whether the
		// service is running.
		return ((TPDStorageArray) apiObject).getVersion().greaterThanEquals(TPDVASAConfig.MIN_VASA_VERSION);
	}

	/**
	 * Returns the current state of the cim service
	 */
	@Override
	public Boolean getCimState() {
		Boolean serviceState = null;
		Map<String, Object> objs = SystemServicesViewWrapperV1.getServiceObjects((TPDStorageArray) apiObject);
		// CIM state comes from the same class-name lookup; an absent CIM config gives null.
		TPDCIMConfig cim = (TPDCIMConfig)objs.get(TPDCIMConfig.class.getName());
		if (cim != null) {
			serviceState = cim.isServiceEnabled();
		}
		return serviceState;
	}

	/**
	 * Returns the current state of the cim slp service
	 */
	@Override
	public Boolean getCimSLPState() {
		Boolean slpState = null;
		Map<String, Object> objs = SystemServicesViewWrapperV1.getServiceObjects((TPDStorageArray) apiObject);
		// The SLP, HTTP and HTTPS CIM getters repeat this lookup and differ only in which flag
		// they read.
		TPDCIMConfig cim = (TPDCIMConfig)objs.get(TPDCIMConfig.class.getName());
		if (cim != null) {
			slpState = cim.isSlpEnabled();
		}
		return slpState;
	}

	/**
	 * Returns the current state of the cim http service
	 */
	@Override
	public Boolean getCimHTTPState() {
		Boolean httpState = null;
		Map<String, Object> objs = SystemServicesViewWrapperV1.getServiceObjects((TPDStorageArray) apiObject);
		TPDCIMConfig cim = (TPDCIMConfig)objs.get(TPDCIMConfig.class.getName());
		if (cim != null) {
			httpState = cim.isHttpEnabled();
		}
		return httpState;
	}

	/**
	 * Returns the current state of the cim https service
	 */
	@Override
	public Boolean getCimHTTPSState() {
		Boolean httpsState = null;
		Map<String, Object> objs = SystemServicesViewWrapperV1.getServiceObjects((TPDStorageArray) apiObject);
		TPDCIMConfig cim = (TPDCIMConfig)objs.get(TPDCIMConfig.class.getName());
		if (cim != null) {
			httpsState = cim.isHttpsEnabled();
		}
		return httpsState;
	}

	/**
	 * Returns whether the cim policy allows replica entities
	 */
	@Override
	public Boolean getCimReplicaEntityPolicy() {
		Boolean replicaEntity = null;
		Map<String, Object> objs = SystemServicesViewWrapperV1.getServiceObjects((TPDStorageArray) apiObject);
		TPDCIMConfig cim = (TPDCIMConfig)objs.get(TPDCIMConfig.class.getName());
		if (cim != null) {
			if (cim.getCimPolicy() != null) {
				// A substring test on the policy text: a policy containing "no_replica_entity"
				// gives false, any other non-null policy gives true, and a null policy leaves the
				// result null.
				replicaEntity = !cim.getCimPolicy().contains("no_replica_entity");
			}
		}
		return replicaEntity;
	}
		
	/**
	 * Returns true if cim policy is supported on the array
	 */
	@Override
	public Boolean isCimPolicySupported() {
		// Version gate only; getCimReplicaEntityPolicy does not consult it.
		return ((TPDStorageArray) apiObject).getVersion().greaterThanEquals(TPDCIMConfig.MIN_POLICY_VERSION);
	}

	/**
	 * Returns the SNMP trap destinations
	 */
	@Override
	public List<SystemServicesViewV1.SNMPTrapDestinationV1> getSnmpTrapDestinations() {
		// The list is empty, never null, when there is no SNMP config or it has no managers.
		List<SystemServicesViewV1.SNMPTrapDestinationV1> mgrs     = new ArrayList<SystemServicesViewV1.SNMPTrapDestinationV1>();
		
		Map<String, Object> objs = SystemServicesViewWrapperV1.getServiceObjects((TPDStorageArray) apiObject);
		TPDSNMPConfig snmp = (TPDSNMPConfig)objs.get(TPDSNMPConfig.class.getName());
		
		List<TPDSNMPMgr> managers = null;
		if (snmp != null) {
			managers = snmp.getManagers();
		}
		
		if (managers != null) {
		  // Each manager becomes a trap destination with its address, port, SNMP version and user
		  // name, in the managers' list order.
		  managers.stream().forEach(mgr -> mgrs.add(new SystemServicesViewWrapperV1.SNMPTrapDestinationWrapperV1(mgr.getIpAddress(), 
				mgr.getPort(), mgr.getVersion(), mgr.getUserName())));
		}

		return mgrs;
	}	

	// Minimum version for supporting snmp v3
	private static final TPDVersion MIN_SNMP_V3_VERSION = TPDCalculateUtil.makeTpdVersion("3.1.2.200");
	
	@Override
	public List<XlatListEntry> getVersionList() {
		List<XlatListEntry> versionList = new ArrayList<XlatListEntry>();
		
		// Version 2 is always offered, with the flag true; version 3 is added with the flag false
		// only on arrays at or above the minimum.
		TPDXlatType val = TPDXlatType.build(new BigInteger("2"), "2");
		versionList.add(new XlatListEntry(WrapperUtil.makeXlat(val), true));
		
		TPDVersion version = ((TPDStorageArray) apiObject).getVersion();
		// For example, an array older than the minimum gets a one-entry list holding only version
		// 2.
		if (version.greaterThanEquals(MIN_SNMP_V3_VERSION)) {
			val = TPDXlatType.build(new BigInteger("3"), "3");
			versionList.add(new XlatListEntry(WrapperUtil.makeXlat(val), false));
		}
		
		return versionList;
		
	}

	@Override
	public String getOverprovRatioLimit() {
		TPDSystemParameters sysParams = ((TPDStorageArray) super.apiObject).getParameters();
		String overprovRatioLimit = null;
		if (sysParams != null) {
			// Positive values are formatted as floats, so 1.5 gives "1.5" and 3 gives "3.0"; zero
			// gives ""; a negative value leaves the result null.
			float paramValue = sysParams.getOverprovRatioLimit();
			if (paramValue > 0) {
				overprovRatioLimit = String.valueOf(paramValue);
			}
			else if (paramValue == 0) {
				// a value of 0 is shown as an empty string
				overprovRatioLimit = "";
			}
		}
		return overprovRatioLimit;
	}
		
	@Override
	public String getMinOverprovRatioLimit() {
		// The constant is looked up for this array's UID, the same way as the retention limits
		// above.
		Number minVal = TPDConstant.MIN_OVERPROV_RATIO_LIMIT.getValue(apiObject.getArrayUID());
		long longVal = (minVal != null) ? minVal.longValue() : 0L;
		// Null when the constant is absent, negative, or Long.MAX_VALUE; otherwise the Number's
		// own toString is returned, so any fraction is kept in the text.
		if(minVal==null || longVal==Long.MAX_VALUE || longVal<0){
			return null;
		}
		else {
			return minVal.toString();
		}
	}

	@Override
	public String getOverprovRatioWarning() {
		TPDSystemParameters sysParams = ((TPDStorageArray) super.apiObject).getParameters();
		String overprovRatioWarning = null;
		if (sysParams != null) {
			// Uses the same mapping as the ratio limit: positive gives float text, zero gives "",
			// negative gives null.
			float paramValue = sysParams.getOverprovRatioWarning();
			if (paramValue > 0) {
				overprovRatioWarning = String.valueOf(paramValue);
			}
			else if (paramValue == 0) {
				// a value of 0 is shown as an empty string
				overprovRatioWarning = "";
			}
		}
		return overprovRatioWarning;
	}

	/**
	 * Supplied by the caller through the setter rather than derived from the array.
	 */
	GrowSRSystemDataV1 growSRSystem;

	@Override
	public GrowSRSystemDataV1 getGrowSRSystem() {
		return growSRSystem;
	}

	@Override
	public void setGrowSRSystem(GrowSRSystemDataV1 growSRSystem) {
		this.growSRSystem = growSRSystem;
	}

	String growSRErrorMessage;

	@Override
	public String getGrowSRErrorMessage() {
		// A null or unset message is returned as an empty string, so callers never receive null
		// here.
		if (growSRErrorMessage != null) {
			return growSRErrorMessage;
		}
		else {
			return "";
		}
	}

	@Override
	public void setGrowSRErrorMessage(String growSRErrorMessage) {
		// Stores whatever is passed in, including null, which the getter then reports as "".
		this.growSRErrorMessage = growSRErrorMessage;
	}

}
