/*
 * Exposes a controller CPU record as the ProcessorV1 view: the system WWN and node name go to
 * NodeComponentWrapperV1, and each getter casts the inherited apiObject to TPDControllerCPU and
 * returns its value unchanged, with no unit conversion.
 */
package com.hp.tpd.system.web.v1.wrappers.node;

import com.hp.tpd.system.web.v1.model.node.ProcessorV1;
import com.tpd.inform.data.node.TPDControllerCPU;

import org.jboss.resteasy.spi.touri.URITemplate;

@URITemplate("{id}")
public class ProcessorWrapperV1 extends NodeComponentWrapperV1 implements
		ProcessorV1 {
	
	public ProcessorWrapperV1() {
		super();
	}

	public ProcessorWrapperV1(TPDControllerCPU actual, String systemWWN,
			String nodeName) {
		super(actual, systemWWN, nodeName);
	}

	public String getFamily() {
		return ((TPDControllerCPU)apiObject).getFamily();
	}

	public String getStepping() {
		return ((TPDControllerCPU)apiObject).getStepping();
	}

	public Integer getSpeedMhz() {
		return ((TPDControllerCPU)apiObject).getSpeed();
	}

	public Double getBusSpeedMhz() {
		return ((TPDControllerCPU)apiObject).getBusSpeed();
	}
}
