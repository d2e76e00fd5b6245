/*
 * Exposes the operating system recorded in a host's descriptors by delegating straight to the
 * wrapped TPDHostDescriptors object.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.system.uiview.v1.model.ports.PortHostDescriptorsV1;
import com.tpd.inform.data.host.TPDHostDescriptors;

public class PortHostDescriptorsWrapperV1 implements PortHostDescriptorsV1 {

	protected TPDHostDescriptors apiObject = null;

	/**
	 * Protected, so instances come from this package or from subclasses.
	 */
	protected PortHostDescriptorsWrapperV1(TPDHostDescriptors aHostDescriptors) {
		this.apiObject = aHostDescriptors;
	}

	@Override
	public String getOS() {
		return apiObject.getOS();
	}
}
