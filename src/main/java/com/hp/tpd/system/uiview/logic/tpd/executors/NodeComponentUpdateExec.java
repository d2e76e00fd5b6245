/*
 * Abstract base for executors that act on a controller node; it holds the node for subclasses and
 * chains to the superclass constructor either with or without an object UID.
 */
package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.tpd.inform.data.node.TPDControllerNode;

import java.net.URI;

public abstract class NodeComponentUpdateExec extends UpdateOperationExecutor {
	/**
	 * Protected so subclasses can use it directly; both constructors set it after the superclass
	 * constructor returns.
	 */
	protected TPDControllerNode node = null;

	protected NodeComponentUpdateExec(
			URI reqBaseURI,
			String sessionToken,
			String systemWWN,
			TPDControllerNode node
	) throws BaseException {
		super(reqBaseURI, sessionToken, systemWWN);
		this.node = node;
	}

	protected NodeComponentUpdateExec(
			URI reqBaseURI,
			String sessionToken,
			String systemWWN,
			TPDControllerNode node,
			String objectUid
	) throws BaseException {
		super(reqBaseURI, sessionToken, systemWWN, objectUid);
		this.node = node;
	}
}
