/*
 * Presents a node power supply by combining HP saleable manufacturing data from the wrapped
 * TPDNodePowerSupply with the system WWN and node name passed in at construction. Node IDs use -1
 * as a marker that becomes null. The service LED becomes its enum name, with UNKNOWN for a missing
 * state. Failed and degraded states are converted to XlatGet lists through WrappersListUtil.
 */
package com.hp.tpd.system.web.v1.wrappers.node;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.list.WrappersListUtil;
import com.hp.tpd.system.web.v1.model.node.NodePowerSupplyV1;
import com.hp.tpd.system.web.v1.wrappers.mfg.HpSaleableManufWrapperV1;
import com.tpd.inform.data.base.TPDLedState;
import com.tpd.inform.data.env.TPDNodePowerSupply;

import java.util.List;

import org.jboss.resteasy.spi.touri.URITemplate;

@URITemplate("{id}")
public class NodePowerSupplyWrapperV1 extends HpSaleableManufWrapperV1
		implements NodePowerSupplyV1 {

	/**
	 * These are held here rather than inherited because this class extends the saleable
	 * manufacturing wrapper, not NodeComponentWrapperV1.
	 */
	private String	systemWWN	= null;

	private String	nodeName	= null;

	public NodePowerSupplyWrapperV1 () {

		super();
	}

	public NodePowerSupplyWrapperV1 ( TPDNodePowerSupply actual, String systemWWN, String nodeName ) {

		super(actual);
		this.systemWWN = systemWWN;
		this.nodeName = nodeName;
	}

	@Override
	public String getSystemWWN () {

		return this.systemWWN;
	}

	@Override
	public String getNodeName () {

		return this.nodeName;
	}

	@Override
	public Integer getPrimaryNodeID () {

		int primNodeId = ((TPDNodePowerSupply) super.apiObject).getPrimaryNodeID();
		// For example, a primary node ID of 0 returns 0, while -1 returns null.
		return ( primNodeId != -1 ) ? primNodeId : null;
	}

	@Override
	public Integer getSecondaryNodeID () {

		int secNodeId = ((TPDNodePowerSupply) super.apiObject).getSecondaryNodeID();
		// The same -1 to null mapping applies to the secondary node ID.
		return ( secNodeId != -1 ) ? secNodeId : null;
	}

	@Override
	public String getServiceLED () {

		TPDLedState servLed = (((TPDNodePowerSupply) super.apiObject).getServiceLED());
		// A null LED state is reported as "UNKNOWN", never as null.
		return ( servLed != null ) ? servLed.name() : TPDLedState.UNKNOWN.name();
	}

	@Override
	public List<XlatGet> getFailedStates () {

		return WrappersListUtil
				.makeXlatList(((TPDNodePowerSupply) super.apiObject).getFailedStates());
	}

	public List<XlatGet> getDegradedStates () {

		return WrappersListUtil
				.makeXlatList(((TPDNodePowerSupply) super.apiObject).getDegradedStates());
	}
}
