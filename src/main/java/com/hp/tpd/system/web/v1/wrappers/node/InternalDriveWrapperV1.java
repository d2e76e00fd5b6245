/*
 * Presents a node's internal drive by combining fields read from the wrapped TPDInternalDrive with
 * locate and removal settings that depend on its storage array. Every array-dependent getter looks
 * up the array by the drive's array UID on each call and hands it to SystemUtils, so results
 * follow the array's current capabilities. Manufacturing data, system WWN and node name come from
 * NodeComponentWrapperV1.
 */
package com.hp.tpd.system.web.v1.wrappers.node;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.XlatGetWrapper;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.hp.tpd.system.web.v1.model.node.InternalDriveV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDLedState;
import com.tpd.inform.data.node.TPDInternalDrive;

import org.jboss.resteasy.spi.touri.URITemplate;

@URITemplate("{id}")
public class InternalDriveWrapperV1 extends NodeComponentWrapperV1 implements
		InternalDriveV1 {

	public InternalDriveWrapperV1 () {

		super();
	}

	public InternalDriveWrapperV1 ( TPDInternalDrive actual, String sysWWN, String nName ) {

		super(actual, sysWWN, nName);
	}

	@Override
	public XlatGet getType () {

		return new XlatGetWrapper(((TPDInternalDrive) super.apiObject).getType());
	}

	@Override
	public long getSize () {

		return ((TPDInternalDrive) super.apiObject).getSize();
	}

	@Override
	public String getFirmwareVersion () {

		return ((TPDInternalDrive) super.apiObject).getFWVersion();
	}

	@Override
	public String getServiceLED () {

		TPDLedState servLed = (((TPDInternalDrive) super.apiObject).getServiceLED());
		return ( servLed != null ) ? servLed.name() : TPDLedState.UNKNOWN.name();
	}

	@Override
	public Boolean getLocateEnabled () {

		TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
		// The source of the locate flag depends on the array. Without STR support, it comes from
		// the shared SystemLocateTimerManager keyed by the drive UID; otherwise, the drive
		// object's own flag is used.
		if ( !SystemUtils.isSTRSupported(array) ) {
			return SystemLocateTimerManager.getInstance().getLocateON(apiObject.getUID());
		} else {
			return apiObject.getLocateON();
		}
	}

	@Override
	public Boolean getSafeToRemove () {

		TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
		// This check uses the array's getSupportsSTR directly. A null array counts as no support,
		// so for example an unknown array UID makes the getter return null rather than false.
		boolean isSafeToRemoveSupported = ( array == null ) ? false
				: array.getSupportsSTR();

		return isSafeToRemoveSupported ? apiObject.getSafeToRemove() : null;
	}

	/**
	 * The maximum and default locate durations, in seconds, and infinite locate support all come
	 * from the drive's array via SystemUtils, not from the drive object.
	 */
	public int getMaxLocateTimeInSecs () {

		TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
		return SystemUtils.getLocateMaxTime(array);
	}

	public int getDefaultLocateTimeInSecs () {

		TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
		return SystemUtils.getLocateDefaultTime(array);
	}

	public boolean isInfiniteLocateSupported () {

		TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
		return SystemUtils.isInfiniteLocateSupported(array);
	}

	@Override
	public boolean isLocateChanging () {

		// Whether a locate change is in progress is looked up through WrapperUtil by the drive
		// UID, not read from the drive object.
		return WrapperUtil.isLocateChanging(apiObject.getUID());
	}

}
