/*
 * Presents a node's PCI adapter card as an AdapterCardV1 resource. Card fields are read from the
 * wrapped TPDPCICard, and the manufacturing data, system WWN and node name are inherited from
 * NodeComponentWrapperV1. Enumerated values such as the type and the maximum port speed are
 * wrapped in XlatGetWrapper, and the service LED is reported as its enum constant name.
 */
package com.hp.tpd.system.web.v1.wrappers.node;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.XlatGetWrapper;
import com.hp.tpd.system.web.v1.model.node.AdapterCardV1;
import com.tpd.inform.data.base.TPDLedState;
import com.tpd.inform.data.node.TPDPCICard;

import org.jboss.resteasy.spi.touri.URITemplate;

/**
 * The resource path segment for a card comes from its slot value.
 */
@URITemplate("{slot}")
public class AdapterCardWrapperV1 extends NodeComponentWrapperV1 implements
		AdapterCardV1 {

	public AdapterCardWrapperV1 () {

		super();
	}

	public AdapterCardWrapperV1 ( TPDPCICard actual, String sysWWN, String nName ) {

		super(actual, sysWWN, nName);
	}

	@Override
	public XlatGet getType () {

		return new XlatGetWrapper(((TPDPCICard) super.apiObject).getType());
	}

	@Override
	public Long getSlot () {

		return ((TPDPCICard) super.apiObject).getSlot();
	}

	@Override
	public String getRevision () {

		return ((TPDPCICard) super.apiObject).getRevision();
	}

	@Override
	public String getFirmwareVersion () {

		return ((TPDPCICard) super.apiObject).getFWVersion();
	}

	@Override
	public Integer getPortsCount () {

		return ((TPDPCICard) super.apiObject).getPortsCount();
	}

	@Override
	public XlatGet getMaxSpeed () {

		return new XlatGetWrapper(((TPDPCICard) super.apiObject)
				.getPortsMaxSpeed());
	}

	@Override
	public String getServiceLED () {

		TPDLedState servLed = (((TPDPCICard) super.apiObject).getServiceLED());
		// A missing LED state is reported as "UNKNOWN" rather than null, so the result is never
		// null.
		return ( servLed != null ) ? servLed.name() : TPDLedState.UNKNOWN.name();
	}

}
