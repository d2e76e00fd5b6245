/*
 * Carries the system settings sent by a client to edit a storage system. Jackson fills the values
 * through the annotated setters. Long values start at -1 and object values at null, so a freshly
 * built instance stands for "nothing supplied". equalProperties compares every value, and isEmpty
 * uses it against fresh instances to decide whether a request changes anything at all.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.performancereports.uiview.web.v1.wrappers.report.growsr.GrowSRDataViewWrapperV1;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

public class EditSystemWrapper {
	private String systemName;
	/**
	 * -1 is the value a fresh instance holds, so isEmpty treats a request that leaves it at -1 as
	 * not touching this setting.
	 */
	private long rawSpaceAlertFC = -1;
	private long rawSpaceAlertNL = -1;
	private long rawSpaceAlertSSD = -1;
	/**
	 * Retention limits keep separate day and hour values, and each is compared on its own in
	 * equalProperties.
	 */
	private long maxVolumeRetentionInDays = -1;
	private long maxVolumeRetentionInHours = -1;
	private long allowWrtbackSingleNode = -1;
	private long allowWrtbackUpgrade = -1;
	private String location;
	private String owner;
	private String contact;
	private String comments;

    /**
     * Ratios are kept as text exactly as received; nothing in this class parses them.
     */
    private String overprovRatioLimit;      
    private String overprovRatioWarning;    
    
    /**
     * The object types, Boolean and Integer, let null mean "not supplied", unlike the primitive
     * longs above.
     */
    private Boolean hostDIF;
    private String hostDIFTemplate;
    
    private Boolean wsapiState;
    private Boolean wsapiHttpState;
    private Boolean wsapiHttpsState;
    private Integer wsapiSessionTimeout;
    private Boolean vasaState;
    private Boolean cimState;
    private Boolean cimSlpState;
    private Boolean cimHttpState;
    private Boolean cimHttpsState;
    private Boolean cimReplicaEntityPolicy;
    
    /**
     * May be null or an empty list. isEmpty accepts either as "no change".
     */
    private List<UpdateSNMPTrapDestinationWrapper> snmpTrapDestinations;
    
    /**
     * Compared through its own equals in equalProperties, so that class decides what counts as
     * unchanged.
     */
    private GrowSRDataViewWrapperV1 growSRData;
	
	public String getLocation() {
		return location;
	}

	/**
	 * Set the location for a system
	 * 
	 * @param location
	 */
	@JsonProperty("location")
	public void setLocation(String location) {
		this.location = location;
	}

	public String getOwner() {
		return owner;
	}

	/**
	 * Set the owner of a system
	 * 
	 * @param owner
	 */
	@JsonProperty("owner")
	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getContact() {
		return contact;
	}

	/**
	 * Set the system contact
	 * 
	 * @param contact
	 */
	@JsonProperty("contact")
	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getComments() {
		return comments;
	}

	/**
	 * Set the comments
	 * 
	 * @param comments
	 */
	@JsonProperty("comments")
	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getSystemName() {
		return systemName;
	}

	/**
	 * Set the system name
	 * 
	 * @param name
	 */
	@JsonProperty("systemName")
	public void setSystemName(String name) {
		this.systemName = name;
	}

	public long getRawSpaceAlertFC() {
		return rawSpaceAlertFC;
	}

	/**
	 * The JSON key "fcRawSpaceAlert" differs from the field name. The annotation is what routes
	 * the key to this setter.
	 */
	@JsonProperty("fcRawSpaceAlert")
	public void setRawSpaceAlertFC(long fcRawSpaceAlert) {
		this.rawSpaceAlertFC = fcRawSpaceAlert;
	}

	public long getRawSpaceAlertNL() {
		return rawSpaceAlertNL;
	}

	@JsonProperty("nlRawSpaceAlert")
	public void setRawSpaceAlertNL(long nlRawSpaceAlert) {
		this.rawSpaceAlertNL = nlRawSpaceAlert;
	}

	public long getRawSpaceAlertSSD() {
		return rawSpaceAlertSSD;
	}

	@JsonProperty("ssdRawSpaceAlert")
	public void setRawSpaceAlertSSD(long ssdRawSpaceAlert) {
		this.rawSpaceAlertSSD = ssdRawSpaceAlert;
	}

	public long getMaxVolumeRetentionInDays() {
		return maxVolumeRetentionInDays;
	}

	/**
	 * Set the maximum days someone can set a Volume Retention to
	 * 
	 * @param maxVolRetDays
	 */
	@JsonProperty("maxVolumeRetentionInDays")
	public void setMaxVolumeRetentionInDays(long maxVolRetDays) {
		this.maxVolumeRetentionInDays = maxVolRetDays;
	}

	public long getMaxVolumeRetentionInHours() {
		return maxVolumeRetentionInHours;
	}

	/**
	 * Set the maximum hours someone can set a Volume Retention to
	 * 
	 * @param maxVolRetHours
	 */
	@JsonProperty("maxVolumeRetentionInHours")
	public void setMaxVolumeRetentionInHours(long maxVolRetHours) {
		this.maxVolumeRetentionInHours = maxVolRetHours;
	}

  @JsonProperty("isHostDataIntegrity")
  public void setHostDataIntegrity(Boolean hostDIF) {
    this.hostDIF = hostDIF;
  }

  public Boolean getHostDataIntegrity() {
    return hostDIF;
  }

  @JsonProperty("hostDataIntegrityTemplate")
  public void setHostDataIntegrityTemplate(String hostDIFTemplate) {
    this.hostDIFTemplate = hostDIFTemplate;
  }

  public String getHostDataIntegrityTemplate() {
    return hostDIFTemplate;
  }

	public long getAllowWrtbackSingleNode() {
		return allowWrtbackSingleNode;
	}

	/**
	 * Set the filesystem allow write cache for single node
	 * 
	 * @param allowsSingleNode
	 */
	@JsonProperty("allowWrtbackSingleNode")
	public void setAllowWrtbackSingleNode(long allowsSingleNode) {
		this.allowWrtbackSingleNode = allowsSingleNode;
	}

	public long getAllowWrtbackUpgrade() {
		return allowWrtbackUpgrade;
	}

	/**
	 * Set the filesystem allow write cache for upgrade
	 * 
	 * @param allowsUpgrade
	 */
	@JsonProperty("allowWrtbackUpgrade")
	public void setAllowWrtbackUpgrade(long allowsUpgrade) {
		this.allowWrtbackUpgrade = allowsUpgrade;
	}
	
  @JsonProperty("overprovRatioLimit")
  public void setOverprovRatioLimit(String limitRatio) {
    overprovRatioLimit = limitRatio;
  }

  public String getOverprovRatioLimit() {
    return overprovRatioLimit;
  }

  @JsonProperty("overprovRatioWarning")
  public void setOverprovRatioWarning(String warnRatio) {
    overprovRatioWarning = warnRatio;
  }

  public String getOverprovRatioWarning() {
    return overprovRatioWarning;
  }
	
	 /**
	   * Set the state of the WSAPI (Web Services API) server
	   * 
	   * @param wsapiState
	   */
	  @JsonProperty("wsapiState")
	  public void setWsapiState(boolean wsapiState) {
	    // The primitive parameter is boxed here, so once this setter runs the value is non-null.
	    // isEmpty then no longer matches a fresh instance, even when the value sent is false.
	    this.wsapiState = wsapiState;
	  } 
	 
	  public Boolean getWsapiState() {
	    return wsapiState;
	  }
	  
	  /** Set the state of the WSAPI (Web Services API) HTTP service.
	   * 
	   * @param wsapiHttpState
	   */
	  @JsonProperty("wsapiHttpState")
	  public void setWsapiHttpState(boolean wsapiHttpState)
	  {
	    this.wsapiHttpState = wsapiHttpState;
	  }
	  
	  public Boolean getWsapiHttpState()
	  {
	    return wsapiHttpState;
	  }
	  
	  /** Set the WSAPI Session Timeout
	   * 
	   * @param timeout
	   */
	  @JsonProperty("wsapiTimeout")
	  public void setWsapiTimeout(int timeout)
	  {
	    // As with the state setters, an int is boxed into the Integer field, so any supplied
	    // timeout makes the request non-empty.
	    this.wsapiSessionTimeout = timeout;
	  }
	  
	  public Integer getWsapiTimeout()
	  {
	    return wsapiSessionTimeout;
	  }
	  
	  /** Set the state of the WSAPI (Web Services API) HTTPS service.
	   * 
	   * @param wsapiHttpsState
	   */
	  @JsonProperty("wsapiHttpsState")
	  public void setWsapiHttpsState(boolean wsapiHttpsState)
	  {
	    this.wsapiHttpsState = wsapiHttpsState;
	  }
	  
	  public Boolean getWsapiHttpsState()
	  {
	    return wsapiHttpsState;
	  }
	  
	  /**
	   * Set the state of the VASA (VMware vSphere API for Storage Awareness) service
	   *
	   * @param vasaState
	   */
	  @JsonProperty("vasaState")
	  public void setVasaState(boolean vasaState) {
	    this.vasaState = vasaState;
	  }
	  
	  public Boolean getVasaState() {
	    return vasaState;
	  }
	  
	  /**
	   * Set the state of the CIM (Common Information Model) server
	   * 
	   * @param cimState
	   */
	  @JsonProperty("cimState")
	  public void setCimState(boolean cimState) {
	    this.cimState = cimState;
	  }
	  
	  public Boolean getCimState() {
	    return cimState;
	  }
	  

	  /**
	   * Set the state of the CIM (Common Information Model) server SLP (Service Location Protocol) service
	   * 
	   * @param cimSlpState
	   */
	  @JsonProperty("cimSlpState")
	  public void setCimSlpState(boolean cimSlpState) {
	    this.cimSlpState = cimSlpState;
	  }
	  
	  public Boolean getCimSlpState() {
	    return cimSlpState;
	  }
	  

	  /**
	   * Set the state of the CIM (Common Information Model) server HTTP service
	   * 
	   * @param cimHttpState
	   */
	  @JsonProperty("cimHttpState")
	  public void setCimHttpState(boolean cimHttpState) {
	    this.cimHttpState = cimHttpState;
	  }
	  
	  public Boolean getCimHttpState() {
	    return cimHttpState;
	  }
	  

	  /**
	   * Set the state of the CIM (Common Information Model) server HTTPS service
	   * 
	   * @param cimHttpsState
	   */
	  @JsonProperty("cimHttpsState")
	  public void setCimHttpsState(boolean cimHttpsState) {
	    this.cimHttpsState = cimHttpsState;
	  }
	  
	  public Boolean getCimHttpsState() {
	    return cimHttpsState;
	  }
	
	/**
	   * Set the state of the cimReplicaEntityPolicy
	   * 
	   * @param cimReplicaEntityPolicy
	   */
	  @JsonProperty("cimReplicaEntityPolicy")
	  public void setCimReplicaEntityPolicy(boolean cimReplicaEntityPolicy) {
	    this.cimReplicaEntityPolicy = cimReplicaEntityPolicy;
	  }
	  
	  public Boolean getCimReplicaEntityPolicy() {
	    return cimReplicaEntityPolicy;
	  }

  /**
   * Set the SNMP trap list
   *
   * @param snmpTrapDestinations
   */
  @JsonProperty("snmpTrapDestinations")
  public void setSnmpTrapDestinations(List<UpdateSNMPTrapDestinationWrapper> snmpTrapDestinations) {
    this.snmpTrapDestinations = snmpTrapDestinations;
  }

  public List<UpdateSNMPTrapDestinationWrapper> getSnmpTrapDestinations() {
    return snmpTrapDestinations;
  }

  /**
   * The getter and the setter carry the same JSON name, so growSRData is read and written under
   * one key.
   */
  @JsonProperty("growSRData")
  public GrowSRDataViewWrapperV1 getGrowSRData()
  {
    return growSRData;
  }

  @JsonProperty("growSRData")
  public void setGrowSRData(GrowSRDataViewWrapperV1 growSRData)
  {
    this.growSRData = growSRData;
  }

	/**
	 * Compares every value of both objects, including the SNMP list and growSRData through their
	 * own equals. instanceof accepts subclasses of EditSystemWrapper.
	 */
	public boolean equalProperties(Object object) {
		if (object == null)
			return false;
		if (!(object instanceof EditSystemWrapper))
			return false;

		EditSystemWrapper otherEditSystemWrapper = (EditSystemWrapper) object;

		// EqualsBuilder compares primitives by value and objects with equals. Null equals only
		// null here, so an empty list and a null list differ.
		return new EqualsBuilder()
				.append(this.systemName, otherEditSystemWrapper.systemName)
				.append(this.rawSpaceAlertFC,	otherEditSystemWrapper.rawSpaceAlertFC)
				.append(this.rawSpaceAlertNL, otherEditSystemWrapper.rawSpaceAlertNL)
				.append(this.rawSpaceAlertSSD, otherEditSystemWrapper.rawSpaceAlertSSD)
				.append(this.maxVolumeRetentionInDays, otherEditSystemWrapper.maxVolumeRetentionInDays)
				.append(this.maxVolumeRetentionInHours, otherEditSystemWrapper.maxVolumeRetentionInHours)
				.append(this.allowWrtbackSingleNode, otherEditSystemWrapper.allowWrtbackSingleNode)
				.append(this.allowWrtbackUpgrade, otherEditSystemWrapper.allowWrtbackUpgrade)
				.append(this.location, otherEditSystemWrapper.location)
				.append(this.owner, otherEditSystemWrapper.owner)
				.append(this.contact, otherEditSystemWrapper.contact)
				.append(this.comments, otherEditSystemWrapper.comments)
		        .append(this.hostDIF, otherEditSystemWrapper.hostDIF)
		        .append(hostDIFTemplate, otherEditSystemWrapper.hostDIFTemplate)
		        .append(overprovRatioLimit, otherEditSystemWrapper.overprovRatioLimit)
		        .append(overprovRatioWarning, otherEditSystemWrapper.overprovRatioWarning)
		        .append(wsapiState, otherEditSystemWrapper.wsapiState)
		        .append(wsapiHttpState, otherEditSystemWrapper.wsapiHttpState)
		        .append(wsapiHttpsState, otherEditSystemWrapper.wsapiHttpsState)
		        .append(wsapiSessionTimeout, otherEditSystemWrapper.wsapiSessionTimeout)
		        .append(vasaState, otherEditSystemWrapper.vasaState)
		        .append(cimState, otherEditSystemWrapper.cimState)
		        .append(cimSlpState, otherEditSystemWrapper.cimSlpState)
		        .append(cimHttpState, otherEditSystemWrapper.cimHttpState)
		        .append(cimHttpsState, otherEditSystemWrapper.cimHttpsState)
		        .append(cimReplicaEntityPolicy, otherEditSystemWrapper.cimReplicaEntityPolicy)
		        .append(snmpTrapDestinations, otherEditSystemWrapper.snmpTrapDestinations)
		        .append(growSRData, otherEditSystemWrapper.growSRData)
		        .isEquals();
	}
	
	  /**
	   * Returns true when no value differs from a fresh instance. Example: a body that sets only
	   * location "Lab" is not empty. A body with only "snmpTrapDestinations": [] is empty through
	   * the first comparison.
	   */
	  public boolean isEmpty()
	  {
		EditSystemWrapper emptyWrapper = new EditSystemWrapper();
		// The first template carries an empty list, because a deserialized request may hold []
		// rather than null and the two do not compare equal.
		emptyWrapper.setSnmpTrapDestinations(Collections.<UpdateSNMPTrapDestinationWrapper> emptyList());
		
	    // The second, untouched instance covers requests whose list was never set and is still
	    // null.
	    return (emptyWrapper.equalProperties(this) || new EditSystemWrapper().equalProperties(this));
	  }

}
