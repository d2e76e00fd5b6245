/*
 * Describes a device attached at a position, built from a TPDDevicePos plus an accessibility flag
 * supplied by the caller. The device WWN is taken from the position's device object only when that
 * object is a BigInteger, and it is rendered as upper-case hex.
 */
package com.hp.tpd.system.web.v1.wrappers.node;

import com.hp.tpd.share.web.wrappers.base.BaseHypermediaWrapper;
import com.hp.tpd.system.web.v1.model.node.ConnectedDeviceV1;
import com.tpd.inform.data.port.TPDDevicePos;

import java.math.BigInteger;

public class ConnectedDeviceWrapperV1 extends BaseHypermediaWrapper implements
		ConnectedDeviceV1 {

	private TPDDevicePos	devicePos;

	private BigInteger		deviceWwn;

	/**
	 * Stays at the Java default of false when the one-argument constructor is used.
	 */
	private boolean			accessible;

	public ConnectedDeviceWrapperV1 () {

		super();
	}

	public ConnectedDeviceWrapperV1 ( TPDDevicePos devicePos ) {

		super();
		this.devicePos = devicePos;
		Object device = devicePos.getDevice();
		if ( device instanceof BigInteger ) {
			this.deviceWwn = (BigInteger)device;
		}
	}

	public ConnectedDeviceWrapperV1 ( TPDDevicePos devicePos, boolean isAccesible ) {

		this(devicePos);
		accessible = isAccesible;
	}

	@Override
	public String getDevice () {

		// getDevice and getPosition dereference devicePos, so they need a constructor that sets
		// it.
		return this.devicePos.toString();
	}

	@Override
	public Integer getPosition () {

		return this.devicePos.getPosition();
	}

	@Override
	public String getDeviceWwn () {

		if ( this.deviceWwn != null ) {
			// BigInteger.toString(16) drops leading zeros and adds no prefix; for example, 2748
			// becomes "abc" and then "ABC".
			return this.deviceWwn.toString(16).toUpperCase();
		}
		// Null when the device object was not a BigInteger or no position was given.
		return null;
	}

	@Override
	public boolean getAccessible () {

		return this.accessible;
	}
}
