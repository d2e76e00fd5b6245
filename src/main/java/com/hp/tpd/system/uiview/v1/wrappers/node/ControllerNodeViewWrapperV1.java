package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.notification.web.v1.model.events.EventSeverity;
import com.hp.tpd.notification.web.v1.wrappers.alerts.NewAlertsWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.preferences.UserPreferences;
import com.hp.tpd.share.web.annotations.HypermediaLinkDisabler;
import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.share.web.wrappers.base.StateDescriptionWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.LocalizedPortsCount;
import com.hp.tpd.system.web.v1.wrappers.node.NodeWrapperV1;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDLedState;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.env.TPDBattery;
import com.tpd.inform.data.node.TPDCacheType;
import com.tpd.inform.data.node.TPDControllerNode;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriInfo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.jboss.resteasy.spi.touri.URITemplate;

/**
 * Specialized NodeWrapper for HTML UI.
 */
@URITemplate("{UID}")
public class ControllerNodeViewWrapperV1 extends NodeWrapperV1 implements ControllerNodeViewV1
{
    private static final Logger logger = Logger.getLogger(ControllerNodeViewWrapperV1.class);

    /** base URI for data requests */
    private URI reqBaseURI = null;

    /** session token for client session */
    private String sessionToken = null;

    /** corresponding 3PAR system/array/domain */
    private TPDStorageArray array = null;

    private NewAlertsWrapperV1 newAlertsData = null;

    /**
     * Constructor for JAX-RS framework
     */
    public ControllerNodeViewWrapperV1()
    {
        super();

        this.newAlertsData = new NewAlertsWrapperV1();
    }

    /**
     * The array is the system this node belongs to and supplies its system type and serial number.
     * The base URI and session token are passed to the new-alert lookup, and capacityUnit sets the
     * unit for the memory sizes.
     */
    public ControllerNodeViewWrapperV1(TPDControllerNode actual, TPDStorageArray array, URI reqBaseURI,
        String sessionToken, CapacityUnit capacityUnit)
    {
        super(actual);

        this.array = array;
        this.reqBaseURI = reqBaseURI;
        this.sessionToken = sessionToken;
        this.newAlertsData = new NewAlertsWrapperV1();

        setCapacityUnit(capacityUnit);
    }

    @Override
	@JsonProperty("nodeID")
    public long getNodeID()
    {
        return super.apiObject.getID();
    }

	@JsonProperty("nodeIDString")
	public String getNodeIDString() {
		TPDControllerNode node = (TPDControllerNode) super.apiObject;
		long id = node.getID();
		// The ID as a decimal string, for example 3 gives "3".
		String nodeIDString = id + "";
		return nodeIDString;
	}

    @JsonProperty("nodeName")
    public String getNodeName()
    {
        return super.apiObject.getName();
    }

    @JsonProperty("nodeSystemType")
    public String getNodeSystemType()
    {
        return array.getSystemType().getDescription();
    }

    @JsonProperty("is7xxxSystemType")
    public boolean get7xxxSystemType()
    {
        // This is true for the system types that SystemUtils reports as 7xxx or 8xxx, despite the
        // property name.
        return SystemUtils.check7or8xxxSystemType(array.getSystemType().getDescription());
    }

    @JsonProperty("systemSerialNumber")
    public String getSystemSerialNumber()
    {
        return array.getSerialNumber();
    }

    @JsonProperty("numPorts")
    public int getNumPorts()
    {
        int portCount = ((TPDControllerNode) super.apiObject).getPortsCount();
        return portCount;
    }

    @JsonProperty("safeReplace")
    public boolean getSafeReplace() {
    	boolean safeReplace = false;
    	TPDControllerNode node = (TPDControllerNode) super.apiObject;
    	TPDLedState statusLed = node.getSystemLED();
    	TPDLedState serviceLed = node.getServiceLED();
    	if (statusLed != null && serviceLed != null) {
    		// Each LED state is compared by its enum name string, and both must be non-null. The
    		// node counts as safe to replace only when the status LED is GREEN_BLNK and the
    		// service LED is BLUE at the same time; any other pair, or a missing LED, gives false.
    		if (statusLed.name() == TPDLedState.GREEN_BLNK.name() &&
    				serviceLed.name() == TPDLedState.BLUE.name()) {
        		safeReplace = true;
    		}
    	}
    	
		return safeReplace;
    }

    @JsonProperty("controlMemorySize")
    public double getControlMemorySize()
    {
        TPDControllerNode node = (TPDControllerNode) super.apiObject;

        long size = node.getTotalMemory(TPDCacheType.CONTROL);

        // Node memory is reported in bytes (iB) and converted to the capacity unit set in the
        // constructor.
        return CapacityUnit.valueOf(size, CapacityUnit.iB, getCapacityUnit());
    }

    @JsonProperty("totalMemorySize")
    public double getTotalMemorySize()
    {
        TPDControllerNode node = (TPDControllerNode) super.apiObject;

        // Total memory is the sum of control and data cache in bytes, converted once. For example,
        // 32 GiB control plus 64 GiB data gives 96 in GiB units.
        long size = node.getTotalMemory(TPDCacheType.CONTROL);
        size += node.getTotalMemory(TPDCacheType.DATA);

        return CapacityUnit.valueOf(size, CapacityUnit.iB, getCapacityUnit());
    }


    @JsonProperty("controlMemoryType")
    public String getControlMemoryType()
    {
        return ((TPDControllerNode) super.apiObject).getControlMemoryType();
    }


    @JsonProperty("dataMemorySize")
    public long getDataMemorySize()
    {
        TPDControllerNode node = (TPDControllerNode) super.apiObject;

        long size = node.getTotalMemory(TPDCacheType.DATA);
        // Unlike the other memory getters this returns a long, so the converted data size is given
        // as a whole number.
        return CapacityUnit.longValueOf(size, CapacityUnit.iB, getCapacityUnit());
    }

    /**
     * Returns the total number of PCI card slots present in the controller node
     * 
     * @return total number of PCI card slots for this node
     */
    @JsonProperty("cardSlotCount")
    public int getCardSlotCount()
    {
        TPDControllerNode node = (TPDControllerNode) super.apiObject;

        int count = node.getTotalPCICardSlots();

        return count;
    }

    /**
     * Returns the number of free PCI card slots in the controller node
     * 
     * @return number of free PCI card slots for this node
     */
    @JsonProperty("freeCardSlotCount")
    public int getFreeCardSlotCount()
    {
        TPDControllerNode node = (TPDControllerNode) super.apiObject;

        int count = node.getFreePCICardSlots();

        return count;
    }

    /**
     * Returns a map of new alert counts for this controller node. The map uses the severity as the key and the number
     * of new alerts for that severity as the value.
     * 
     * @return map of new alert counts for this controller node
     */
    @JsonProperty("newAlerts")
    public Map<String, Integer> getNewAlerts()
    {
        Map<String, Integer> alertsMap = new HashMap<String, Integer>();
        
        int severityFatalCount = 0;
        int severityCriticalCount = 0;
        int severityMajorCount = 0;
        int severityMinorCount = 0;
        int severityDegradedCount = 0;
        int severityInfoCount = 0;

        try
        {
            // use new alerts data object to retrieve totals of new alerts for this array
            this.newAlertsData.updateForArray(this.reqBaseURI, this.sessionToken, super.getSystemWWN(), null);

            // get the total number of new alerts
            int newAlertTotal = this.newAlertsData.getTotal();

            // get map of new alert counts per severity
            Map<EventSeverity, Integer> newAlerts = this.newAlertsData.getAlertCounts();

            // A zero total leaves every severity at 0 even if the per-severity map has entries.
            // All six keys are still put into the result, so the UI always sees the same key set.
            if (newAlertTotal > 0)
            {
                // Severities other than the six listed are ignored. A severity missing from the
                // map stays at 0; for example, only MAJOR=3 gives {fatal:0, critical:0, major:3,
                // minor:0, degraded:0, info:0} under the translated names.
                for (EventSeverity severity : newAlerts.keySet())
                {
                    if (severity == EventSeverity.FATAL)
                    {
                        severityFatalCount = newAlerts.get(severity);
                    }
                    else if (severity == EventSeverity.CRITICAL)
                    {
                        severityCriticalCount = newAlerts.get(severity);
                    }
                    else if (severity == EventSeverity.MAJOR)
                    {
                        severityMajorCount = newAlerts.get(severity);
                    }
                    else if (severity == EventSeverity.MINOR)
                    {
                        severityMinorCount = newAlerts.get(severity);
                    }
                    else if (severity == EventSeverity.DEGRADED)
                    {
                        severityDegradedCount = newAlerts.get(severity);
                    }
                    else if (severity == EventSeverity.INFO)
                    {
                        severityInfoCount = newAlerts.get(severity);
                    }
                }
            }

            // Add alert counts to map
            alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.FATAL), severityFatalCount);
            alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.CRITICAL), severityCriticalCount);
            alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.MAJOR), severityMajorCount);
            alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.MINOR), severityMinorCount);
            alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.DEGRADED), severityDegradedCount);
            alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.INFO), severityInfoCount);
        }
        catch (BaseException e)
        {
            // On failure the error is logged and an empty map is returned, not a map of zeros,
            // because the puts come after the update call inside the try.
            logger.error("Error occurred getting new alerts", e);
        }

        return alertsMap;
    }

    /**
     * Wraps the state details in description wrapper to support HTML UI
     * 
     * @return list of current state details for this node
     */
    @JsonProperty("stateDescriptions")
    public List<StateDescription> getStateDescriptions()
    {
        TPDControllerNode node = (TPDControllerNode) super.apiObject;

        List<String> descriptionStrings = node.getComponentsStatesDescr();
        // When no component state descriptions exist, the overall node state is added so the UI
        // always gets at least one entry. This adds to the list returned by the node object
        // itself.
        if(descriptionStrings.isEmpty())
        {
        	TPDOverallState state = node.getOverallState();
        	descriptionStrings.add(state.toString());
        }
        
        List<StateDescription> descList = new ArrayList<StateDescription>();
        for(String s: descriptionStrings)
        {
        	descList.add(new StateDescriptionWrapper(s));
        }
        return descList;
    }

    /**
     * Returns the number of CPU's present in the node.
     * 
     * @return number of CPU's present in the node
     */
    @JsonProperty("cpuCount")
    public int getCpuCount()
    {
        return ((TPDControllerNode) super.apiObject).getCpuCount();
    }

    /**
     * Returns the speed of the CPU present in the node.
     * 
     * @return the speed of the CPU in the node.
     */
    @JsonProperty("cpuSpeed")
    public int getCpuSpeed()
    {
        return ((TPDControllerNode) super.apiObject).getCpuSpeed();
    }

    /**
     * Returns the model of the CPU in the node.
     * 
     * @return the model of the CPU in the node.
     */
    @JsonProperty("cpuModel")
    public String getCpuModel()
    {
        return ((TPDControllerNode) super.apiObject).getCpuModel();
    }

    /**
     * Returns a formatted string for number of slots
     * 
     * @return formatted string for the number of slots
     */
    public String getNumberOfSlots()
    {
        int slotCount = getCardSlotCount();
        int freeCardsCount = getFreeCardSlotCount();

        String numSlots = "";
        // The result looks like "8 total, 3 free", with the words taken from the localized
        // port-count labels.
        numSlots += slotCount + " " + LocalizedPortsCount.TOTAL.getLocalizedString() + ", ";
        numSlots += freeCardsCount + " " + LocalizedPortsCount.FREE.getLocalizedString();

        return numSlots;
    }

    /*
     * translate the system capacity for data format persistence obtain a corresponding unit to translate the capacity
     * based on the user's persisted setting
     */
    private long translateCapacity(long capacityInBytes)
    {
        // Unlike the getters, this uses the user's stored system capacity preference and falls
        // back to GiB when none is stored, not the wrapper's capacity unit.
        CapacityUnit capacityUnits = UserPreferences.getUserCapacityUnit("dataformat-capacitydisplay-system",
            CapacityUnit.GiB);
        return CapacityUnit.longValueOf(capacityInBytes, CapacityUnit.iB, capacityUnits);
    }

    /**
     * Returns true if this node has a battery with a log
     * @return true if this node has battery log
     */
    public Boolean getHasBatteryLog()
    {
        TPDControllerNode controllerNode = (TPDControllerNode) super.apiObject;

        Boolean hasBatteryLog = false;

        // The search stops at the first battery with a non-null, non-empty log list. A node with
        // no batteries gives false.
        for (TPDBattery battery : controllerNode.getBatteries())
        {
            if (battery.getLogs() != null && battery.getLogs().isEmpty() == false)
            {
                hasBatteryLog = true;
                break;
            }
        }

        return hasBatteryLog;
    }


    public String getCategory()
    {
        return "hw-controller-nodes";
    }

		public String getMapNodeDescription()
		{
			StringBuilder buf = new StringBuilder();
			// This gives, for example, "Node 1 (OS 3.2.1)", using the node's kernel version.
			buf.append(String.format("Node %d", super.apiObject.getID()));
			buf.append(" (OS ").append(((TPDControllerNode) super.apiObject).getKernelVersion()).append(")");
			return buf.toString();
		}
    
    @HypermediaLinkDisabler(
    	    rel = "locatectrlnode",
    	    method = "PUT"
    	)
    public boolean isStartLocateEnabled(UriInfo uriInfo, String sessionID)
    {
    	return SessionCommunicator.isOperationAuthorizedAnySystem(uriInfo.getBaseUri(), sessionID, TPDOperation.NODE_LOCATE);
    }

    @HypermediaLinkDisabler(
    	    rel = "stoplocatectrlnode",
    	    method = "PUT"
    	)
    public boolean isStopLocateEnabled(UriInfo uriInfo, String sessionID)
    {
    	return SessionCommunicator.isOperationAuthorizedAnySystem(uriInfo.getBaseUri(), sessionID, TPDOperation.NODE_LOCATE);
    }

    @Override
    public boolean isLocateChanging()
    {
      // if UID is in list of UID current locate operation in progress,
      // means locate operation is changing (started or stopped), re-evaluate locate links
      return WrapperUtil.isLocateChanging(apiObject.getUID());
    }

}
