/*
 * Controller node view extended with a list of resource usage entries under resourceUsages.
 */
package com.hp.tpd.system.uiview.v1.model.controllernode;

import com.hp.tpd.system.uiview.v1.wrappers.node.ResourceUsageViewWrapperV1;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface ControllerNodeOverviewViewV1 extends ControllerNodeViewV1 {

	@JsonProperty("resourceUsages")
	List<ResourceUsageViewWrapperV1> getResourceUsages();
	
}
