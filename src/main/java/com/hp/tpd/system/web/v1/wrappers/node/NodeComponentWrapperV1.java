/*
 * Serves as the base for node component wrappers, adding the owning system's WWN and the node name
 * to the manufacturing getters. Both values are stored as the caller passes them and stay null
 * when the no-argument constructor is used.
 */
package com.hp.tpd.system.web.v1.wrappers.node;

import com.hp.tpd.system.web.v1.model.node.NodeComponentV1;
import com.hp.tpd.system.web.v1.wrappers.mfg.BaseManufWrapperV1;
import com.tpd.inform.data.base.TPDBaseObject;

public class NodeComponentWrapperV1 extends BaseManufWrapperV1 implements
		NodeComponentV1 {

	private String	systemWWN	= null;

	private String	nodeName	= null;

	public NodeComponentWrapperV1 () {

		super();
	}

	public NodeComponentWrapperV1 ( TPDBaseObject actual, String systemWWN, String nodeName ) {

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
}
