/*
 * Builds the system-overview view of one storage array for the UI, reading the array through the
 * inherited apiObject field, cast to TPDStorageArray. Each getter computes its value when it is
 * called, from the array, from the TPDApi array and stats managers, or from the
 * RecommendedVersionV1 given at construction. The health counts come from getStatusRollup, whose
 * maps getSubComponentStates turns into panel entries. Service-processor details are read only
 * when TPDSPPlatform reports an SP host, either from a config file or from
 * ServiceSupportCommunicator. The only state that changes after construction is the upgrade
 * version stored through its setter.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.externalapps.web.v1.model.RecommendedVersionV1;
import com.hp.tpd.notification.web.v1.model.events.EventSeverity;
import com.hp.tpd.servicesupport.intercomm.ServiceSupportCommunicator;
import com.hp.tpd.servicesupport.web.v1.model.system.SystemHealthV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.sp.FileUtils;
import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.share.web.model.base.VersionGet;
import com.hp.tpd.share.web.v1.model.HealthPanelComponentStateCountV1;
import com.hp.tpd.share.web.v1.wrappers.HealthPanelComponentStateCountWrapperV1;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.base.StateDescriptionWrapper;
import com.hp.tpd.share.web.wrappers.base.VersionGetWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.v1.model.controllernode.LocalizedResourceUsageType;
import com.hp.tpd.system.uiview.v1.model.system.SystemOverviewViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.CpuResourceUsageViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.ResourceUsageViewWrapperV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDStatsManagerIfc;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.event.TPDEvent;
import com.tpd.inform.data.event.TPDEventSeverity;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.node.TPDCacheType;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.port.TPDNetPort;
import com.tpd.inform.data.port.TPDNetPortIPv4;
import com.tpd.inform.data.port.TPDNetPortIPv6;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.stats.TPDResourceUsage;
import com.tpd.inform.util.TPDSPPlatform;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SystemOverviewViewWrapperV1 extends DeviceGetWrapper implements SystemOverviewViewV1
{
   private static final Logger logger = Logger.getLogger(SystemOverviewViewWrapperV1.class);


   /**
    * The order of these constants sets the order of the entries in getSubComponentStates: nodes,
    * then cages, disks and ports.
    */
   private enum ComponentType {
      NODES, CAGES, DISKS, PORTS
   };

   // Choice of unit type for resource usages
   private CapacityUnit capacityUnit = null;

   // necessary for retrieving the SP Properties.
   private static final String CONFIG_FILE_PATH = "/sp/conf/SP.conf";
   /**
    * This is a key inside the SP config file, read by getServiceProcessorID.
    */
   public static final String SP_ID_LABEL = "SP_ID";
   public static final String PROP_DELIMITER = "=";

   /**
    * Set only through setAvailableVersionToUpgrade; it stays null until that is called.
    */
   private String latestAvailableOSVersion = null;

   /**
    * Every version getter near the end of the class reads this field; only the two longer
    * constructors set it.
    */
   private RecommendedVersionV1 recommendedVersion;

   /**
    * requestURI, sessionToken and systemWWN are set only by the six-argument constructor, and both
    * maintenance-mode getters query health only when all three are non-null.
    */
   private URI requestURI;

   private String sessionToken;
   private String systemWWN;


   /**
    * Leaves capacityUnit, recommendedVersion and the three maintenance-mode fields unset.
    */
   public SystemOverviewViewWrapperV1(final TPDStorageArray proxy)
   {
      super(proxy);
   }


   public SystemOverviewViewWrapperV1(final TPDStorageArray proxy, final RecommendedVersionV1 recommendedVersion,
         final CapacityUnit capacityUnit)
   {
      super(proxy);
      this.recommendedVersion = recommendedVersion;
      this.capacityUnit = capacityUnit;
   }


   /**
    * This is the only constructor that provides what the maintenance-mode health query needs.
    */
   public SystemOverviewViewWrapperV1(final TPDStorageArray array, final URI requestURI, final String sessionToken,
         final String systemWWN, final CapacityUnit capacityUnit, final RecommendedVersionV1 recommendedVersion)
   {
      super(array);
      this.requestURI = requestURI;
      this.sessionToken = sessionToken;
      this.systemWWN = systemWWN;
      this.capacityUnit = capacityUnit;
      this.recommendedVersion = recommendedVersion;
   }



   @Override
   public Map<String, Integer> getNewAlerts()
   {
      // Tallies the array's mapped alerts by severity; the boolean argument's meaning is defined
      // by the array manager.
      List<TPDAlert> alerts =
            TPDApi.getInstance().getArrayManager().getMappedAlerts(apiObject, true);
      Map<String, Integer> alertsMap = new HashMap<String, Integer>();
      int severityFatalCount = 0;
      int severityCriticalCount = 0;
      int severityMajorCount = 0;
      int severityMinorCount = 0;
      int severityDegradedCount = 0;
      int severityInfoCount = 0;

      for (TPDAlert alert : alerts)
      {
         // An alert with no event keeps UNKNOWN, so it falls through every branch and is counted
         // nowhere.
         TPDEventSeverity severity = TPDEventSeverity.UNKNOWN;
         TPDEvent event = alert.getEvent();
         if (event != null)
         {
            severity = event.getSeverity();
         }
         if (severity == TPDEventSeverity.FATAL)
         {
            severityFatalCount++;
         }
         else if (severity == TPDEventSeverity.CRITICAL)
         {
            severityCriticalCount++;
         }
         else if (severity == TPDEventSeverity.MAJOR)
         {
            severityMajorCount++;
         }
         else if (severity == TPDEventSeverity.MINOR)
         {
            severityMinorCount++;
         }
         else if (severity == TPDEventSeverity.DEGRADED)
         {
            severityDegradedCount++;
         }
         else if (severity == TPDEventSeverity.INFO)
         {
            severityInfoCount++;
         }
      }
      // All six severities are always present in the map, even with a count of zero. For example,
      // two MAJOR alerts and one alert without an event give MAJOR 2 and 0 for every other key.
      alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.FATAL), severityFatalCount);
      alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.CRITICAL), severityCriticalCount);
      alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.MAJOR), severityMajorCount);
      alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.MINOR), severityMinorCount);
      alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.DEGRADED), severityDegradedCount);
      alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.INFO), severityInfoCount);
      return alertsMap;
   }



   @Override
   public List<StateDescription> getStatesDescriptors()
   {
      List<StateDescription> descList = new ArrayList<>();
      // The array's per-component state descriptions are used first; only when there are none does
      // the single overall state string stand in, so the result always has at least one entry.
      List<String> descriptionStrings = ((TPDStorageArray) apiObject).getComponentsStatesDescr();
      if (descriptionStrings.isEmpty())
      {
         TPDOverallState state = apiObject.getOverallState();
         descriptionStrings.add(state.toString());
      }
      for (String s : descriptionStrings)
      {
         descList.add(new StateDescriptionWrapper(s));
      }
      return descList;
   }



   @Override
   public List<HealthPanelComponentStateCountV1> getSubComponentStates()
   {
      // determine number of failed and degraded nodes, disks, ports and cages
      List<HealthPanelComponentStateCountV1> stateCountList = new ArrayList<>();

      for (ComponentType componentType : ComponentType.values())
      {
         Map<String, Integer> statusCountMap = null;
         String category = null;
         String association = null;
         // Each case pairs a status rollup with the category and association strings that the
         // health panel wrapper carries.
         switch (componentType)
         {
            case NODES:
               statusCountMap = getControllerNodesStatus();
               category = "hw-controller-nodes";
               association = "SYSTEM_TO_CONTROLLERNODE";
               break;
            case CAGES:
               statusCountMap = getDriveCagesStatus();
               category = "hw-drive-cages";
               association = "SYSTEM_TO_DRIVECAGE";
               break;
            case DISKS:
               statusCountMap = getDisksStatus();
               category = "hw-disks";
               association = "SYSTEM_TO_DISK";
               break;
            case PORTS:
               statusCountMap = getPortsStatus();
               category = "hw-ports";
               association = "SYSTEM_TO_PORT";
               break;
         }

         // The maps from the four status getters come from getStatusRollup, which always puts
         // "total", "Failed" and "Degraded", so these lookups find a value.
         int total = statusCountMap.get("total").intValue();
         if (total > 0)
         {
            // zero counts are reported as null
            Integer failed = null;
            // Example: 4 nodes with 0 failed and 1 degraded give a wrapper of (4,
            // "hw-controller-nodes", "SYSTEM_TO_CONTROLLERNODE", null, 1).
            if (statusCountMap.get("Failed").intValue() > 0)
            {
               failed = statusCountMap.get("Failed");
            }
            Integer degraded = null;
            if (statusCountMap.get("Degraded").intValue() > 0)
            {
               degraded = statusCountMap.get("Degraded");
            }

            // create the state count wrapper
            HealthPanelComponentStateCountWrapperV1 wrapper = new HealthPanelComponentStateCountWrapperV1(total,
                  category, association, failed, degraded);

            stateCountList.add(wrapper);
         }
      }

      return stateCountList;
   }


   @Override
   public List<ResourceUsageViewWrapperV1> getResourceUsages()
   {
      TPDStorageArray system = (TPDStorageArray) super.apiObject;

      TPDStatsManagerIfc statsManager = TPDApi.getInstance().getStatsManager();

      // The result always holds exactly three entries in this order: data cache, control cache,
      // then CPU. When a statistic is missing, its entry is still added, with a null usage and
      // data marked unavailable.
      ArrayList<ResourceUsageViewWrapperV1> resourcesList = new ArrayList<>();
      ResourceUsageViewWrapperV1 wrapper = null;
      try
      {
         TPDResourceUsage cachedMemoryUsage = statsManager.getCachedMemoryUsage(system, TPDCacheType.DATA);
         wrapper = new ResourceUsageViewWrapperV1(cachedMemoryUsage, LocalizedResourceUsageType.DATA, capacityUnit);
         wrapper.setDataAvailable(true);
      }
      catch (NoSuchFieldException e)
      {
         wrapper = new ResourceUsageViewWrapperV1(null, LocalizedResourceUsageType.DATA, capacityUnit);
         wrapper.setDataAvailable(false);
      }
      resourcesList.add(wrapper);

      try
      {
         TPDResourceUsage cachedMemoryUsage = statsManager.getCachedMemoryUsage(system, TPDCacheType.CONTROL);
         wrapper =
               new ResourceUsageViewWrapperV1(cachedMemoryUsage, LocalizedResourceUsageType.CONTROL, capacityUnit);
         wrapper.setDataAvailable(true);
      }
      catch (NoSuchFieldException e)
      {
         wrapper = new ResourceUsageViewWrapperV1(null, LocalizedResourceUsageType.CONTROL, capacityUnit);
         wrapper.setDataAvailable(false);
      }
      resourcesList.add(wrapper);

      try
      {
         TPDResourceUsage cachedCpuUsage = statsManager.getCachedCpuUsage(system);
         // The CPU entry is a subclass wrapper that also carries the nodes' CPU count and speed.
         // These are passed in the fallback branch too, so the UI can show them without usage
         // data.
         wrapper =
               new CpuResourceUsageViewWrapperV1(cachedCpuUsage, LocalizedResourceUsageType.CPU, getCpuCount(),
                     getCpuSpeed());
         wrapper.setDataAvailable(true);
      }
      catch (NoSuchFieldException e)
      {
         wrapper =
               new CpuResourceUsageViewWrapperV1(null, LocalizedResourceUsageType.CPU, getCpuCount(), getCpuSpeed());
         wrapper.setDataAvailable(false);
      }
      resourcesList.add(wrapper);

      return resourcesList;
   }


   @Override
   public int getCpuCount()
   {
      return ((TPDStorageArray) super.apiObject).getNodesCpuCount();
   }


   @Override
   public int getCpuSpeed()
   {
      return ((TPDStorageArray) super.apiObject).getNodesCpuSpeed();
   }
   
   @Override
   public String getSerialNumber()
   {
      return ((TPDStorageArray) this.apiObject).getSerialNumber();
   }
   
   @Override
   public String getModel()
   {
      return ((TPDStorageArray) this.apiObject).getModel();
   }

   @Override
   public String getDisplayIPAddress()
   {
      TPDStorageArray array = (TPDStorageArray) super.apiObject;

      // Admin ports are searched in two full passes, so any IPv4 address wins over IPv6 whatever
      // the list order. For example, [IPv6 port, IPv4 port] yields the IPv4 address.
      final List<TPDNetPort> adminPorts = array.getAdminPorts();

      if (adminPorts != null)
      {
         // Step 1: If we have an IPv4 address, use that
         for (final TPDNetPort port : adminPorts)
         {
            if (port != null && port instanceof TPDNetPortIPv4)
            {
               return port.getIpAddress();
            }
         }

         // Step 2: If we have an IPv6 address, use that
         for (final TPDNetPort port : adminPorts)
         {
            if (port != null && port instanceof TPDNetPortIPv6)
            {
               return port.getIpAddress();
            }
         }
      }

      // Step 3, fallback to using address on the model.
      return array.getIpAddress();
   }



   @Override
   public VersionGet getVersion()
   {
      return new VersionGetWrapper(((TPDStorageArray) super.apiObject).getVersion());
   }



   @Override
   public LocalizedCalendar getUptime()
   {
      return new LocalizedCalendar(((TPDStorageArray) super.apiObject).getUptime());
   }



   @Override
   public LocalizedCalendar getArrayDate()
   {
      try
      {
         // Uses the array manager's cached date for this array's UID. A TPDException yields null
         // rather than failing the whole view.
         Calendar currentDate =
               TPDApi.getInstance().getArrayManager().getCachedCurrentDate(apiObject.getUID());
         return new LocalizedCalendar(currentDate);
      }
      catch (TPDException e)
      {
         return null;
      }
   }



   @Override
   public int getNumberOfControllerNodes()
   {
      // The four counting getters return -1 when the array gives a null list, which tells
      // "unknown" apart from an empty list's 0.
      List<TPDControllerNode> collection = ((TPDStorageArray) apiObject).getNodes();
      if (collection != null)
      {
         return collection.size();
      }

      return -1;
   }

   @Override
   public int getNumberOfPorts()
   {
      List<TPDPort> collection = ((TPDStorageArray) apiObject).getAllPorts();
      if (collection != null)
      {
         return collection.size();
      }

      return -1;
   }

   @Override
   public int getNumberOfDriveCages()
   {
      List<TPDDriveCage> collection = ((TPDStorageArray) apiObject).getCages();
      if (collection != null)
      {
         return collection.size();
      }

      return -1;
   }

   @Override
   public int getNumberOfDisks()
   {
      List<TPDSystemDisk> collection = ((TPDStorageArray) apiObject).getDisks();
      if (collection != null)
      {
         return collection.size();
      }

      return -1;
   }



   @Override
   public Map<String, Integer> getControllerNodesStatus()
   {

      // The four status getters share getStatusRollup, so each returns a map with the same three
      // keys.
      List<TPDControllerNode> collection = ((TPDStorageArray) apiObject).getNodes();
      return getStatusRollup(collection);
   }



   @Override
   public Map<String, Integer> getDriveCagesStatus()
   {
      List<TPDDriveCage> collection = ((TPDStorageArray) apiObject).getCages();
      return getStatusRollup(collection);
   }



   @Override
   public Map<String, Integer> getPortsStatus()
   {
      List<TPDPort> collection = ((TPDStorageArray) apiObject).getAllPorts();
      return getStatusRollup(collection);
   }



   @Override
   public Map<String, Integer> getDisksStatus()
   {
      List<TPDSystemDisk> collection = ((TPDStorageArray) apiObject).getDisks();
      return getStatusRollup(collection);
   }



   // Helper function: rollup status of a certain object type.
   private <T extends TPDBaseObject> Map<String, Integer> getStatusRollup(List<T> collection)
   {
      int failedCount = 0;
      int degradedCount = 0;
      int count = 0;
      Map<String, Integer> rollupStatus = new HashMap<String, Integer>();

      if (collection != null)
      {
         for (T baseObject : collection)
         {
            count++;
            if (baseObject.getOverallState() == TPDOverallState.FAILED)
            {
               failedCount++;
            }
            else
            {
               if (baseObject.getOverallState() == TPDOverallState.DEGRADED)
               {
                  degradedCount++;
               }
            }

         }
      }

      rollupStatus.put("Failed", failedCount);
      rollupStatus.put("Degraded", degradedCount);
      // The "total" entry counts every item in the collection, whatever its state;
      // getSubComponentStates skips a category whose total is 0, meaning a category with no items
      // is left out of the panel.
      rollupStatus.put("total", count);

      return rollupStatus;
   }



   @Override
   public String getServiceProcessorID()
   {
      // Returns null when not on an SP, when the config file is absent (logged), or when reading
      // the ID fails for any reason (also logged).
      boolean isSP = TPDSPPlatform.isRunningOnSP();

      if (isSP)
      {
         File file = new File(CONFIG_FILE_PATH);
         if (file.exists())
         {
            try
            {
               return FileUtils.getProperty(file, SP_ID_LABEL, PROP_DELIMITER);
            }
            catch (Exception e)
            {
               // in case of problem on finding the property label in the conf file
               // return null
               logger.error("Error in acessing SP.conf file: " + e.getMessage());
               return null;

            }
         }
         logger.error("SP.conf does not exist and cannot find an SP ID.");
      }

      return null;
   }


   @Override
   public boolean getMaintenanceModeOn()
   {
      SystemHealthV1 wrapper = null;
      // Health is queried only on an SP and only when all three request fields were supplied; any
      // other case gives false. A BaseException is logged and also gives false.
      if (TPDSPPlatform.isRunningOnSP() && requestURI != null && sessionToken != null && systemWWN != null)
      {
         try
         {
            wrapper = ServiceSupportCommunicator.getSystemHealth(requestURI, sessionToken, systemWWN);
         }
         catch (BaseException e)
         {
            logger.error("Exception occurred getting maintenance mode health ", e);
         }
      }
      // The SP check is repeated here, and a null health result short-circuits before
      // getMaintenanceModeOn is read.
      if (TPDSPPlatform.isRunningOnSP() && wrapper != null && wrapper.getMaintenanceModeOn())
         return true;
      else
         return false;
   }


   @Override
   public String getMaintenanceModeDescription()
   {
      SystemHealthV1 wrapper = null;

      // Makes its own health query, separate from getMaintenanceModeOn. The result is null when
      // off the SP, when the request fields are missing, when the query fails, or when no
      // description is set.
      if (TPDSPPlatform.isRunningOnSP() && requestURI != null && sessionToken != null && systemWWN != null)
      {

         try
         {
            wrapper = ServiceSupportCommunicator.getSystemHealth(requestURI, sessionToken, systemWWN);
         }
         catch (BaseException e)
         {
            // only log the stack trace when debug logging is enabled
            if (logger.isDebugEnabled())
            {
               logger.warn("Exception occurred getting maintenance mode health " + e.getMessage(), e);
            }
            else
            {
               logger.warn("Exception occurred getting maintenance mode health " + e.getMessage());
            }
         }
         if (wrapper != null && wrapper.getMaintenanceModeDescription() != null)
            return wrapper.getMaintenanceModeDescription();
      }

      return null;
   }

   @Override
   public String getStoreFrontLink()
   {
      // The serial number is put into the link twice, once in the path and once as a query filter
      // value.
      return "https://www.storefrontremote.com/ui/#/systems/show/summary/r/api/systems/" + getSerialNumber()
         + "?f_q=serialNumberInserv:" + getSerialNumber();
   }

   /**
    * The first two constants are keys read from the SP config file; the last two are the keys of
    * the map returned by getSPProperties.
    */
   public static final String SHOW_STORESERV_GUIDED_TOUR = "SHOW_STORESERV_GUIDED_TOUR";
   public static final String SP_ISSTORESERVATTACHED_LABEL = "SP_ISSTORESERVATTACHED";
   public static final String SP_SHOW_STORESERV_GUIDED_TOUR = "showStoreServGuidedTour";
   public static final String SP_ISSTORESERVATTACHED = "isStoreServAttached";
   
   /**
    * Return a map of SP properties
    * Properties:
    *  - isStoreServAttached
    *  - showStoreServGuidedTour
    *
    * @return a map of properties as key => value
    */
   @Override
   public Map<String,Boolean> getSPProperties()
   {
      // LinkedHashMap keeps insertion order, so the attached flag always comes before the
      // guided-tour flag when both are present.
      final Map<String,Boolean> properties = new LinkedHashMap<String,Boolean>();
      boolean isSP = TPDSPPlatform.isRunningOnSP();

      if (isSP)
      {
         File file = new File(CONFIG_FILE_PATH);
         if (file.exists())
         {
            try
            {
               // retrieve the properties from the file; the guided tour defaults to true
               // and the attachment flag to false if unknown.
               String showStorServGuidedTour = FileUtils.getProperty(file, SHOW_STORESERV_GUIDED_TOUR, PROP_DELIMITER);
               // Boolean.parseBoolean is true only for "true" in any letter case, so a value such
               // as "yes" becomes false, while a missing key becomes true here.
               showStorServGuidedTour = showStorServGuidedTour == null?"true":showStorServGuidedTour;
               String isStoreServAttached = FileUtils.getProperty(file, SP_ISSTORESERVATTACHED_LABEL, PROP_DELIMITER);
               isStoreServAttached = isStoreServAttached == null?"false":isStoreServAttached;

               // populate the properties map.
               properties.put(SP_ISSTORESERVATTACHED,Boolean.parseBoolean(isStoreServAttached));
               properties.put(SP_SHOW_STORESERV_GUIDED_TOUR,Boolean.parseBoolean(showStorServGuidedTour));
            }
            catch (Exception e)
            {
               // in case of problem on finding the property label in the conf file
               // return an empty map
               logger.error("Error in acessing SP.conf file: " + e.getMessage());
               // Both file reads happen before any put, so an exception here always returns an
               // empty map.
               return properties;
            }
         }
         else
         {
            logger.error("SP.conf does not exist and cannot find an SP flags.");

         }
      }

      // The map is empty when not on an SP or when the config file is missing.
      return properties;
   }


   @Override
   public String getAvailableVersionToUpgrade()
   {
      return latestAvailableOSVersion;
   }


   @Override
   public void setAvailableVersionToUpgrade(String latestAvailableOSVersion)
   {
      this.latestAvailableOSVersion = latestAvailableOSVersion;
   }


   @Override
   public LocalizedCalendar getLastTimeVersionCheck()
   {
      // The version getters below pass straight through to recommendedVersion and expect it to be
      // set by one of the two longer constructors.
      return new LocalizedCalendar(recommendedVersion.getLastChecked());
   }


   @Override
   public boolean isVersionUpToDate()
   {
      // Passes the array's full version string from getVersion to the recommended-version record,
      // which makes the comparison.
      return recommendedVersion.isUpToDate(getVersion().getFull());
   }


   @Override
   public String getRecommendedVersion()
   {
      return recommendedVersion.getVersion();
   }


   @Override
   public String getRecommendedVersionReleaseNotesURI()
   {
      return recommendedVersion.getReleaseNotesURI();
   }


   @Override
   public String getRecommendedVersionDownloadURI()
   {
      // Returns the installation-instructions URI as the download link.
      return recommendedVersion.getInstallationInstructionsURI();
   }


   @Override
   public boolean isVersionDataUnavailable()
   {
      return recommendedVersion.isDataUnavailable();
   }


   public String getStateReason()
   {
      // Always returns null; no state reason is derived for the system overview.
      return null;
   }
}
