/*
 * Device view of system-wide details for JSON: serial, model and address, resource usages, new
 * alert counts and state descriptions. It also covers CPU figures, uptime and array date, version
 * and upgrade data, component counts with status maps, service processor details, maintenance mode
 * and sub-component states. Jackson writes each getter under its @JsonProperty name. Only
 * availableVersionToUpgrade has a setter, so that value can be filled in after the rest.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.share.web.model.base.VersionGet;
import com.hp.tpd.share.web.v1.model.HealthPanelComponentStateCountV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.ResourceUsageViewWrapperV1;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

public interface SystemOverviewViewV1 extends DeviceGet {
	
    @JsonProperty("serialNumber")
    String getSerialNumber();
    
    @JsonProperty("model")
    String getModel();
    
    @JsonProperty("displayIpAddress")
    String getDisplayIPAddress();
    
    @JsonProperty("availableVersionToUpgrade")
    String getAvailableVersionToUpgrade();
    void setAvailableVersionToUpgrade(String availableVersionToUpgrade);
    
    @JsonProperty("resourceUsages")
    List<ResourceUsageViewWrapperV1> getResourceUsages();

    @JsonProperty("newAlerts")
    Map<String, Integer> getNewAlerts();
    
    /**
     * The key stateDescription differs from the method name getStatesDescriptors, as do
     * recommendedVersionReleaseNotes and recommendedVersionDownload below.
     */
    @JsonProperty("stateDescription")
    List<StateDescription> getStatesDescriptors();
    
    @JsonProperty("cpuCount")
	int getCpuCount();
    
    @JsonProperty("cpuSpeed")
	int getCpuSpeed();
	
	@JsonProperty("uptime")
	LocalizedCalendar getUptime();
	
	@JsonProperty("arrayDate")
	LocalizedCalendar getArrayDate();
	
	@JsonProperty("version")
	VersionGet getVersion();
	
	/**
	 * These four counts, and the controllerNodesStatus and driveCagesStatus maps, use the same
	 * keys as SystemConfigurationViewV1, so both views agree on those names.
	 */
	@JsonProperty("numberOfControllerNodes")
	int getNumberOfControllerNodes();
	
	@JsonProperty("numberOfPorts")
	int getNumberOfPorts();
	
	@JsonProperty("numberOfDriveCages")
	int getNumberOfDriveCages();
	
	@JsonProperty("numberOfDisks")
	int getNumberOfDisks();
	
	@JsonProperty("controllerNodesStatus")
    Map<String,Integer> getControllerNodesStatus();
	
	@JsonProperty("driveCagesStatus")
    Map<String,Integer> getDriveCagesStatus();
	
	@JsonProperty("portsStatus")
    Map<String,Integer> getPortsStatus();
	
	@JsonProperty("disksStatus")
    Map<String,Integer> getDisksStatus();
    
	/**
	 * Declared to throw IOException, so any caller or serializer invoking it must handle that
	 * checked exception.
	 */
	@JsonProperty("serviceProcessorID")
	String getServiceProcessorID() throws IOException;

	@JsonProperty("lastTimeVersionCheck")
	LocalizedCalendar getLastTimeVersionCheck();
	
	@JsonProperty("versionUpToDate")
	boolean isVersionUpToDate();
	
	@JsonProperty("recommendedVersion")
	String getRecommendedVersion();

	@JsonProperty("recommendedVersionReleaseNotes")
	String getRecommendedVersionReleaseNotesURI();
	
	@JsonProperty("recommendedVersionDownload")
	String getRecommendedVersionDownloadURI();
	
	@JsonProperty("versionDataUnavailable")
	boolean isVersionDataUnavailable();
	
	@JsonProperty("spProperties")
	Map<String, Boolean> getSPProperties();
	
	/**
	 * A get-prefixed boolean, exposed as maintenanceModeOn.
	 */
	@JsonProperty("maintenanceModeOn")
	boolean getMaintenanceModeOn();
	
	@JsonProperty("maintenanceModeDescription")
	String getMaintenanceModeDescription();
	
	@JsonProperty("subComponentStates")
	List<HealthPanelComponentStateCountV1> getSubComponentStates();

	@JsonProperty("storeFrontLink")
	String getStoreFrontLink();
}
