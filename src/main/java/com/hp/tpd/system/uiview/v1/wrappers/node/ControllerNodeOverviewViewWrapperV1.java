/*
 * Extends the controller node view with a resource usage list holding data memory, control memory
 * and CPU, in that order, each built from the stats manager's cached figures. When a cached figure
 * is missing, the entry is still added with null data and its availability flag cleared, so the
 * list always has three entries. Building the list also starts a resource timer through
 * ResourcesTimerManager, using the request base URI and session token kept from construction.
 */
package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.notification.web.v1.wrappers.alerts.NewAlertsWrapperV1;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeOverviewViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.LocalizedResourceUsageType;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDStatsManagerIfc;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.node.TPDCacheType;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.stats.TPDResourceUsage;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.jboss.resteasy.spi.touri.URITemplate;

/**
 * An implementation of {@link ControllerNodeOverviewViewV1}.
 * 
 */
@URITemplate("{UID}")
public class ControllerNodeOverviewViewWrapperV1 extends
        ControllerNodeViewWrapperV1 implements ControllerNodeOverviewViewV1 {

	/**
	 * Log output goes under the parent ControllerNodeViewWrapperV1 class's logger name.
	 */
	private static final Logger logger = Logger
            .getLogger(ControllerNodeViewWrapperV1.class);
	/**
	 * The base URI and session token are kept only to start the resources timer in
	 * getResourceUsages.
	 */
	private URI reqBaseURI = null;
	private String sessionToken = null;
	private TPDStorageArray array = null;
	private NewAlertsWrapperV1 newAlertsData = new NewAlertsWrapperV1();

	public ControllerNodeOverviewViewWrapperV1() {
	}

	/**
	 * Wrapper object receives API objects to be wrapped later for the rest
	 * response.
	 */
	public ControllerNodeOverviewViewWrapperV1(
			TPDControllerNode data, TPDStorageArray array,
			URI reqBaseURI, String sessionToken, CapacityUnit capacityUnit) {

		// The parent receives the same arguments; the copies kept here serve getResourceUsages.
		super(data, array, reqBaseURI, sessionToken, capacityUnit);
		this.array = array;
		this.reqBaseURI = reqBaseURI;
		this.sessionToken = sessionToken;
		this.setCapacityUnit(capacityUnit);
	}

	@Override
	@JsonProperty("resourceUsages")
	public List<ResourceUsageViewWrapperV1> getResourceUsages() {

		TPDControllerNode thisNode = ((TPDControllerNode) super.apiObject);

		// The stats manager is fetched from the API singleton on every call.
		TPDStatsManagerIfc statsManager = TPDApi.getInstance().getStatsManager();

		List<ResourceUsageViewWrapperV1> resourcesList = new ArrayList<ResourceUsageViewWrapperV1>();
		ResourceUsageViewWrapperV1 resourceUsage;
		boolean bDataAvailable;
		{   // first data memory
			// A NoSuchFieldException means no cached usage exists for this node and cache type, so
			// a placeholder entry with null data is built instead.
			try {
				resourceUsage = new ResourceUsageViewWrapperV1(
						statsManager.getCachedMemoryUsage(
								thisNode, 
								TPDCacheType.DATA
								),
								LocalizedResourceUsageType.DATA, getCapacityUnit());
				bDataAvailable = true;
			} catch (NoSuchFieldException e) {
				resourceUsage = new ResourceUsageViewWrapperV1(null, LocalizedResourceUsageType.DATA, getCapacityUnit());
				bDataAvailable = false;
			}
			// The flag lets consumers tell a placeholder entry from one built on cached data.
			resourceUsage.setDataAvailable(bDataAvailable);
			resourcesList.add(resourceUsage);
		}
		{	// then control memory
			try {
				// Same pattern as the data entry, for the control cache.
				resourceUsage = new ResourceUsageViewWrapperV1(
						statsManager.getCachedMemoryUsage(
								thisNode, 
								TPDCacheType.CONTROL
								),
								LocalizedResourceUsageType.CONTROL, getCapacityUnit());
				bDataAvailable = true;
			} catch (NoSuchFieldException e) {
				resourceUsage = new ResourceUsageViewWrapperV1(null, LocalizedResourceUsageType.CONTROL, getCapacityUnit());
				bDataAvailable = false;
			}
			resourceUsage.setDataAvailable(bDataAvailable);
			resourcesList.add(resourceUsage);
		}
		{
			CpuResourceUsageViewWrapperV1 cpuResourceUsage;
			try {
				// The CPU entry also carries the node's CPU count and speed, which are read from
				// the node even when usage data is missing.
				cpuResourceUsage = new CpuResourceUsageViewWrapperV1(
						statsManager.getCachedCpuUsage(
								thisNode
								),
                                LocalizedResourceUsageType.CPU, 
                                thisNode.getCpuCount(), 
                                thisNode.getCpuSpeed());
				
				bDataAvailable = true;

			} catch (NoSuchFieldException e) {
				cpuResourceUsage = new CpuResourceUsageViewWrapperV1(null,
						                                             LocalizedResourceUsageType.CPU,
						                                             thisNode.getCpuCount(),
						                                             thisNode.getCpuSpeed());
				bDataAvailable = false;
			}
			
			cpuResourceUsage.setDataAvailable(bDataAvailable);
			resourcesList.add(cpuResourceUsage);
		}
		// The timer is started on every call, after the list is built, whether or not any stats
		// were available.
		ResourcesTimerManager.INSTANCE.createAndExecuteTimer(
				this.reqBaseURI, this.sessionToken);

		return resourcesList;
	}

}
