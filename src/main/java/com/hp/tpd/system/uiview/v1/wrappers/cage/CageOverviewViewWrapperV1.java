/*
 * Builds a read-only view of one drive cage from its inform API object and the storage array that
 * owns it. The constructor resolves one active port per loop, counts the disks on that loop along
 * with their failed and degraded states, and then, if asked, merges live throughput statistics
 * into those port entries by matching the node:slot:port string. The other getters read the cage
 * object on every call. The system serial number comes from the array, and the alert counts come
 * from a fresh query to the array manager.
 */
package com.hp.tpd.system.uiview.v1.wrappers.cage;

import com.hp.tpd.notification.web.v1.model.events.EventSeverity;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.resteasy.filters.ClientSessionData;
import com.hp.tpd.share.resteasy.filters.ClientSessionDataStore;
import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.base.StateDescriptionWrapper;
import com.hp.tpd.system.uiview.logic.tpd.DevicePortsStatsViewLogicV1;
import com.hp.tpd.system.uiview.v1.model.LocalizableYesNoString;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageOverviewPortV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageOverviewViewV1;
import com.hp.tpd.system.uiview.v1.model.drivecage.CagePortV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortThroughputStatsViewV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDiskPosition;
import com.tpd.inform.data.base.TPDLpid;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.cage.TPDCageDisk;
import com.tpd.inform.data.cage.TPDCageInterfaceCard;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPort;
import com.tpd.inform.data.cage.TPDCageType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.event.TPDEvent;
import com.tpd.inform.data.event.TPDEventSeverity;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.util.TPDStringUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jboss.resteasy.spi.touri.URITemplate;

@URITemplate("{name}")
public class CageOverviewViewWrapperV1 extends DeviceGetWrapper implements CageOverviewViewV1 {

    private static final Logger logger = Logger.getLogger(CageOverviewViewWrapperV1.class);

    /**
     * Set by the full constructor before the port lists are built, because port resolution, rate
     * lookups, stats collection and the system serial number all read it.
     */
    TPDStorageArray array = null;

    /**
     * Each loop list holds zero or one entry. It is empty when no interface card on that loop
     * resolves to an array port.
     */
    private List<CageOverviewPortV1> loopAports = null;
    private List<CageOverviewPortV1> loopBports = null;

    /**
     * Blank constructor
     */
    public CageOverviewViewWrapperV1() {

    }

    /**
     * Constructor to build the view and its loop port connectivity.
     * 
     * @param baseUri the base uri for the view
     * @param actual TPDDriveCage actual object
     * @param array TPDStorageArray
     * @param diskStateMap Map<TPDDiskPosition, OverallState>
     * @param collectPortStats whether to fetch port throughput stats
     */
    public CageOverviewViewWrapperV1(URI baseUri, TPDDriveCage actual, TPDStorageArray array,
            Map<TPDDiskPosition, OverallState> diskStateMap, boolean collectPortStats) {

        super(actual);

        // Must come before createPortObjects, which calls array.findPort for the active port and
        // for both rate lookups.
        this.array = array;

        this.loopAports = createPortObjects("LoopA", diskStateMap);
        this.loopBports = createPortObjects("LoopB", diskStateMap);
             
        
		// Stats failures are logged at info level and swallowed, so the view is still built with
		// static port data only. The dynamic fields stay unset.
		try {
			if(collectPortStats){
				collectPortData(baseUri);
			}	
		} catch (BaseException | TPDException e) {
			logger.info("Caught exception while collecting port data "+ e);
		}       
    }
    

    @Override
	public String getLocation() {
    	return ((TPDDriveCage)apiObject).getLocation();
	}
    
	@Override
	public long getCageID(){
		return apiObject.getID();
	}
	
	@Override
	public String getCageName(){
		return apiObject.getName();
	}
	
	@Override
	public List<CageOverviewPortV1> getLoopAConnectivity() {		
		return loopAports;
	}

	@Override
	public List<CageOverviewPortV1> getLoopBConnectivity() {
		return loopBports;
	}

	/**
	 * Scans the interface cards in order and stops at the first card that matches the loop and has
	 * a port for that loop. It breaks there even if the array lookup for that port then yields
	 * null, so later cards are never tried and the result is an empty list. Otherwise it builds a
	 * single entry holding names, rates, labels, chain position and per-loop disk counts.
	 */
	private List<CageOverviewPortV1> createPortObjects(String loop,
			Map<TPDDiskPosition, OverallState> diskStateMap) {

		List<CageOverviewPortV1> loopPorts = new ArrayList<CageOverviewPortV1>();
		
		TPDCageInterfaceCardPort[] ports = null;

		// Any string other than "LoopA" is treated as loop B for findPort, chain position and disk
		// loop state. However, the card filter below matches only "LoopA" or "LoopB", so any other
		// value yields an empty list.
		boolean isLoopA = loop.equals("LoopA");

		TPDCageInterfaceCard card = null;
		TPDCageInterfaceCardPort activePort = null;
		TPDLpid activePortInfo = null;
		TPDPort arrayPort = null;

		for (TPDCageInterfaceCard cardOb : ((TPDDriveCage) apiObject)
				.getInterfaceCards()) {

			if ((loop.equals("LoopA") && cardOb.isLoopA())
					|| (loop.equals("LoopB") && cardOb
							.isLoopB())) {

				TPDCageInterfaceCardPort port = cardOb.findPort(isLoopA);
				if (port == null) {
					continue;
				} else {
					card = cardOb;
					activePort = port;
					activePortInfo = activePort.getNodePort();
					
					arrayPort = array.findPort(activePortInfo);

					break;
				}
			}
		}

		if (card == null || activePort == null || activePortInfo == null
				|| arrayPort == null) {

			return loopPorts;
		}

		CageOverviewPortV1 portView = new CageOverviewPortV1();
		portView.setCardName(card.getName());
		portView.setPortName(activePort.getName());
		portView.setPortUID(arrayPort.getUID());

		// Joins node, slot and port with colons; node 0, slot 1, port 2 gives "0:1:2".
		// collectPortData later matches throughput results against this exact string.
		portView.setTPDLpid(activePortInfo.getNode() + ":"
				+ activePortInfo.getSlot() + ":" + activePortInfo.getPort());

		portView.setMaxRate(getPortMaxRate(activePort));
		portView.setActualRate(getPortActualRate(activePort));
		
		String loopID = isLoopA?"A":"B";
		// The second argument has no space between loop letter and lpid: loop A with "0:1:2" gives
		// "Loop A0:1:2". The letter and lpid are also passed as separate values.
		portView.setResourcesLabel(ViewUtils.localizedString(
				"System.label.cageOverviewPortResources", "Loop "+loopID
						+ portView.getTPDLpid(), new String[]{loopID, portView.getTPDLpid()} ));
		
		portView.setConnectivityLabel(ViewUtils.localizedString(
				"System.label.cageOverviewPortConnectivity", activePort.getName()
						+ " port (N:S:P)", new String[]{activePort.getName()}));

		if (isLoopA) {
			portView.setChainPos(((TPDDriveCage) apiObject).getChainPosLoopA());
		} else {
			portView.setChainPos(((TPDDriveCage) apiObject).getChainPosLoopB());
		}

		// A disk counts toward this loop only when it has a state on this loop. Its overall state
		// is looked up by position in diskStateMap. Disks missing from the map, or in any state
		// other than FAILED or DEGRADED, add to pdCount but to neither status count.
		long pdCount = 0;
		Map<String, Integer> disksStatus = new HashMap<String, Integer>();
		int disksFailedCount = 0;
		int disksDegradedCount =0;
		List<TPDCageDisk> disks = ((TPDDriveCage) apiObject).getDisks();
		
		for (TPDCageDisk disk : disks) {
			if ((isLoopA && disk.getLoopA().getState() != null)
					|| (!isLoopA && disk.getLoopB().getState() != null)) {
				pdCount++;
				
				OverallState overallDiskState = diskStateMap.get(disk.getPosition());
				
				if (overallDiskState == OverallState.FAILED) {
					disksFailedCount++;
				} else if (overallDiskState == OverallState.DEGRADED) {
					disksDegradedCount++;
				}
			}

		}
		
		// Both keys are always present, with zero when no disk matched. With 12 disks on the loop,
		// one failed and none degraded, this gives pdCount 12, Failed 1 and Degraded 0.
		disksStatus.put("Failed", disksFailedCount);
		disksStatus.put("Degraded",disksDegradedCount);

		portView.setPdCount(pdCount);
		portView.setPdStatus(disksStatus);

		loopPorts.add(portView);

		return loopPorts;
	}
    
	@Override
	public String getRevisionA() {
		return ((TPDDriveCage) apiObject).getRevisionA();
	}

	@Override
	public String getRevisionB() {
		return ((TPDDriveCage) apiObject).getRevisionB();
	}

	@Override
	public short getPositionA() {
		return ((TPDDriveCage) apiObject).getChainPosLoopA();
	}

	@Override
	public short getPositionB() {
		return ((TPDDriveCage) apiObject).getChainPosLoopB();
	}

	@Override
	public int getNumberOfInterfaceCards() {
		return ((TPDDriveCage) apiObject).getInterfaceCards().size();
	}

	@Override
	public int getNumberOfSFPs() {
		
		// A null SFP list reports 0 rather than failing. The cooling fan count below guards the
		// same way, while cards, magazines, power supplies and disks are read without a null
		// check.
		if(((TPDDriveCage) apiObject).getSFPs() != null){
			return ((TPDDriveCage) apiObject).getSFPs().size();
		}
		else{
			return 0;
		}
		
	}

	@Override
	public int getNumberOfMagazines() {
		return ((TPDDriveCage) apiObject).getMagazines().size();
	}
	
	@Override
	public int getNumberOfCoolingFans() {
		
		int num = 0;
		
		if(((TPDDriveCage) apiObject).getCoolingFans() != null){
			num = ((TPDDriveCage) apiObject).getCoolingFans().size();
		}
		
		return num;
	}

	@Override
	public int getNumberOfPowerSupplies() {
		return ((TPDDriveCage) apiObject).getPowerSupplies().size();
	}

	@Override
	public int getNumberOfPhysicalDisks() {		
		return ((TPDDriveCage) apiObject).getDisks().size();
	}
	
	
	@Override
	public int getFreeDriveBays() {
		// Free bays are total slots minus used slots; 24 total and 20 used gives 4.
		return ((TPDDriveCage) apiObject).getTotalMagazineSlots()
				- ((TPDDriveCage) apiObject).getUsedMagazineSlots();
	}

	@Override
	public String getSystemSerialNumber() {
		return array.getSerialNumber();
	}
	
	@Override
	public String getSerialNumber() {
		return ((TPDDriveCage) apiObject).getSerialNumber();
	}
	
	@Override
	public String getFormFactor() {
		
		return ((TPDDriveCage) apiObject).getFormFactor();
	}
	
	@Override
	public String getSplitLoop() {
		
		TPDDriveCage driveCage = (TPDDriveCage) apiObject;
		String isLoopSplit = null;
		
		// Only DC4 cages report a localized yes or no for split loop. Every other cage type
		// returns null.
		if(driveCage.getType().equals(TPDCageType.DC4)){
			if(((TPDDriveCage) apiObject).isLoopSplit()){
				isLoopSplit = LocalizableYesNoString.YES.getLocalizedString();
			}
			else{
				isLoopSplit = LocalizableYesNoString.NO.getLocalizedString();
			}
			
			return isLoopSplit;
		}
		else{
		    return null;
		}
	}
	
	@Override
	public String getCageWWN() {		
		return TPDStringUtil.getWWNString(((TPDDriveCage) apiObject).getNodeWWN());
	}
	
	/**
	 * 
	 * This method fills the severity related count information from the api object to the corresponding fields of the model object
	 * 
	 */
	@Override
	public Map<String, Integer> getNewAlerts() {
		
		// Queries the array manager on every call, so the counts reflect the alerts mapped to this
		// cage at that moment.
		List<TPDAlert> alerts = TPDApi.getInstance().getArrayManager().getMappedAlerts(this.apiObject, true);
		Map<String, Integer> alertsMap = new HashMap<String, Integer>();
		
		int severityFatalCount = 0;
		int severityCriticalCount = 0;
		int severityMajorCount = 0;
		int severityMinorCount = 0;
		int severityDegradedCount = 0;
		int severityInfoCount = 0;
		
		// An alert whose event is null keeps the UNKNOWN severity and matches no branch. Such
		// alerts, and any other severity, are left out of every count.
		for (TPDAlert alert : alerts) {
			TPDEventSeverity severity = TPDEventSeverity.UNKNOWN;

			TPDEvent event = alert.getEvent();

			if (event != null) {
				severity = event.getSeverity();
			}

			if (severity == TPDEventSeverity.FATAL) {
				severityFatalCount++;
				continue;
			}
			if (severity == TPDEventSeverity.CRITICAL) {
				severityCriticalCount++;
				continue;
			}
			if (severity == TPDEventSeverity.MAJOR) {
				severityMajorCount++;
				continue;
			}
			if (severity == TPDEventSeverity.MINOR) {
				severityMinorCount++;
				continue;
			}
			if (severity == TPDEventSeverity.DEGRADED) {
				severityDegradedCount++;
				continue;
			}
			if (severity == TPDEventSeverity.INFO) {
				severityInfoCount++;
				continue;
				
			}
		}
		// Keys are the translated severity names. All six are always present, including those with
		// a zero count.
		alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.FATAL), severityFatalCount);
		alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.CRITICAL), severityCriticalCount);
		alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.MAJOR), severityMajorCount);
		alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.MINOR), severityMinorCount);
		alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.DEGRADED), severityDegradedCount);
		alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.INFO), severityInfoCount);
		
		return alertsMap;
	}

	/**
	 * @return list of descriptions to display
	 */
	@Override
	public List<StateDescription> getStateDescription() {
		TPDDriveCage cage = (TPDDriveCage) apiObject;
		//state descriptions of all the components of the cage, in a single list
		List<String> descriptionStrings = cage.getComponentsStatesDescr(); 
		// When the cage reports no component descriptions, the overall state's string is added to
		// that same returned list, so the result never comes back empty.
		if(descriptionStrings.isEmpty())	{
			TPDOverallState state = cage.getOverallState();
			descriptionStrings.add(state.toString());
		}
		List<StateDescription> descList =  new ArrayList<StateDescription>();
		
		for(String s : descriptionStrings){
			descList.add(new StateDescriptionWrapper(s));
		}
		
		return descList;
	}
	
	@Override
	public String getDaisyChainedText() {
		if (((TPDDriveCage) apiObject).getIsDaisyChained()) {
			return LocalizableYesNoString.YES.getLocalizedString();		
		} else {
			return LocalizableYesNoString.NO.getLocalizedString();		
		}
	}
	
	/**
	 * Returns "--" when the port, its node position, the matching array port or its max speed is
	 * missing.
	 */
	private String getPortMaxRate(TPDCageInterfaceCardPort port) {
		String maxRate = "--";
		if (port != null && port.getNodePort() != null) {
			TPDPort tpdPort = array.findPort(port.getNodePort());
			if (tpdPort != null && tpdPort.getMaxSpeed() != null) {
				maxRate = tpdPort.getMaxSpeed().getDescription();
			}
		}
		return maxRate;
	}

	/**
	 * Unlike the max rate, this returns null rather than "--" in the same missing cases.
	 */
	private String getPortActualRate(TPDCageInterfaceCardPort port) {
		String actRate = null;
		if (port != null && port.getNodePort() != null) {
			TPDPort tpdPort = array.findPort(port.getNodePort());
			if (tpdPort != null && tpdPort.getActualSpeed() != null) {
				actRate = tpdPort.getActualSpeed().getDescription();
			}
		}
		return actRate;
	}
	
	//collect data
	protected void collectPortData(URI baseUri) throws BaseException, TPDException
	{
		// The current client session's token is passed to the stats logic together with the array
		// UID.
		ClientSessionData sessionData = ClientSessionDataStore.INSTANCE.getSessionData();
		String sessionToken = sessionData.getSessionToken();
		 
         
		 List<String> lpidStrings = new ArrayList<String>();
		 
		 //Gather all the LPIDs and call the device port stats logic
		 for(CagePortV1 loopA: loopAports){
			 
			 // Skips null entries, empty lpids and the "--" placeholder, so only resolved
			 // node:slot:port strings are requested.
			 if(loopA != null && loopA.getTPDLpid() != null && loopA.getTPDLpid().length() >0 && !loopA.getTPDLpid().equals("--")){
				 lpidStrings.add(loopA.getTPDLpid());
			 }
		 }
		 
		 for(CagePortV1 loopB: loopBports){
			
			 if(loopB != null && loopB.getTPDLpid() != null && loopB.getTPDLpid().length() >0 && !loopB.getTPDLpid().equals("--")){
				 lpidStrings.add(loopB.getTPDLpid());
			 }
		 }
		 
		 logger.debug("Total Ports added to request dynamic data for are: " + lpidStrings.size());
		 List<PortThroughputStatsViewV1> portData = DevicePortsStatsViewLogicV1.getPortsThroughputStats(baseUri, sessionToken, array.getUID(), lpidStrings);
		 
		 //populate the data now
		 for(PortThroughputStatsViewV1 wrapper: portData){
			  
			  //update back to loopA
			  for(CagePortV1 loopAport: loopAports){  //potentially less elements in loopAports					  
				 // For each stats result, only the first matching entry in each loop list is
				 // updated. A result whose lpid appears on both loops updates one entry in each.
				 if(wrapper.getPortLpid().equals(loopAport.getTPDLpid())){
					 populatePortDynamicData(loopAport,wrapper);
					 break; //this port is filled now let's go to the next one
				 }
			  }
				  
			  //update back to loopB
			  for(CagePortV1 loopBport: loopBports){ //potentially less elements in loopBports					 
				  if(wrapper.getPortLpid().equals(loopBport.getTPDLpid())){
					  populatePortDynamicData(loopBport,wrapper);
					  break; //this port is filled now let's go to the next one
				   } 
			   }					   
		  }
		
	}
	
	
	/**
	 * Copies the throughput fields from the stats result. The rate unit is always set to "KBps",
	 * whatever the result carries.
	 */
	private void populatePortDynamicData(CagePortV1 loopPort, PortThroughputStatsViewV1 wrapper){
		
		loopPort.setTotalData(wrapper.getTotalData());
		loopPort.setActualRateKB(wrapper.getActualRateKB());
		loopPort.setActualRateKBUnits("KBps");
		loopPort.setRead(wrapper.getRead());
		loopPort.setDataAvailable(wrapper.getDataAvailable());
		loopPort.setWrite(wrapper.getWrite());
	}
	
	

}
