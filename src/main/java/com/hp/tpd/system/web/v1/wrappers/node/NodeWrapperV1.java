/*
 * Presents a controller node as a NodeV1 resource on top of HP saleable manufacturing data.
 * Status, versions, cache setting, uptime and state lists are read from the wrapped
 * TPDControllerNode on each call. Kernel and BIOS versions are wrapped in VersionGetWrapper, and
 * uptime in a new LocalizedCalendar. Locate and removal getters look up the node's storage array
 * by array UID on every call and apply the same rules as the internal drive wrapper.
 */
package com.hp.tpd.system.web.v1.wrappers.node;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.model.base.VersionGet;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.VersionGetWrapper;
import com.hp.tpd.share.web.wrappers.list.WrappersListUtil;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.hp.tpd.system.web.v1.model.node.NodeV1;
import com.hp.tpd.system.web.v1.wrappers.mfg.HpSaleableManufWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDLedState;
import com.tpd.inform.data.node.TPDControllerNode;

import java.util.List;

import org.jboss.resteasy.spi.touri.URITemplate;

/**
 * The resource path segment for a node is its name.
 */
@URITemplate("{name}")
public class NodeWrapperV1 extends HpSaleableManufWrapperV1 implements NodeV1 {

	public NodeWrapperV1 () {

		super();
	}

	public NodeWrapperV1 ( TPDControllerNode actual ) {

		super(actual);
	}

	@Override
	public Boolean getMaster () {

		return ((TPDControllerNode) super.apiObject).isMaster();
	}

	@Override
	public Boolean getOnline () {

		return ((TPDControllerNode) super.apiObject).isOnline();
	}

	@Override
	public Boolean getInCluster () {

		return ((TPDControllerNode) super.apiObject).isInCluster();
	}

	@Override
	public VersionGet getKernelVersion () {

		return new VersionGetWrapper(((TPDControllerNode) super.apiObject)
				.getKernelVersion());
	}

	@Override
	public VersionGet getBiosVersion () {

		return new VersionGetWrapper(((TPDControllerNode) super.apiObject)
				.getBiosVersion());
	}

	@Override
	public String getSystemLED () {

		TPDLedState systemLED = (((TPDControllerNode) super.apiObject).getSystemLED());
		// Both LED getters report "UNKNOWN" instead of null when the node gives no state.
		return ( systemLED != null ) ? systemLED.name() : TPDLedState.UNKNOWN.name();
	}

	@Override
	public String getServiceLED () {

		TPDLedState servLed = (((TPDControllerNode) super.apiObject).getServiceLED());
		return ( servLed != null ) ? servLed.name() : TPDLedState.UNKNOWN.name();
	}

	@Override
	public Short getCacheEnabledPercentage () {

		return ((TPDControllerNode) super.apiObject).getCacheEnabled();
	}

	@Override
	public LocalizedCalendar getUptime () {

		return new LocalizedCalendar(((TPDControllerNode) super.apiObject).getUptime());
	}

	@Override
	public List<XlatGet> getFailedStates () {

		// Failed and degraded states are each converted into a list of XlatGet entries by
		// WrappersListUtil.
		return WrappersListUtil
				.makeXlatList(((TPDControllerNode) super.apiObject).getFailedStates());
	}

	@Override
	public List<XlatGet> getDegradedStates () {

		return WrappersListUtil
				.makeXlatList(((TPDControllerNode) super.apiObject).getDegradedStates());
	}

	@Override
	public Boolean getLocateEnabled () {

		TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
		// Without STR support, the locate state is taken from SystemLocateTimerManager keyed by
		// the node UID; otherwise, it comes from the node object's own flag.
		if ( !SystemUtils.isSTRSupported(array) ) {
			return SystemLocateTimerManager.getInstance().getLocateON(apiObject.getUID());
		} else {
			return apiObject.getLocateON();
		}
	}

	@Override
	public Boolean getSafeToRemove () {

		TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
		// A null array is treated as no support, so the getter returns null, not false, and
		// callers can tell an unreported value from a real false.
		boolean isSafeToRemoveSupported = ( array == null ) ? false
				: array.getSupportsSTR();

		return isSafeToRemoveSupported ? apiObject.getSafeToRemove() : null;
	}

	@Override
	public int getMaxLocateTimeInSecs () {

		TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
		// The locate limits and infinite locate support are taken from the node's array through
		// SystemUtils rather than from the node object.
		return SystemUtils.getLocateMaxTime(array);
	}

	@Override
	public int getDefaultLocateTimeInSecs () {

		TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
		return SystemUtils.getLocateDefaultTime(array);
	}

	@Override
	public boolean isInfiniteLocateSupported () {

		TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
		return SystemUtils.isInfiniteLocateSupported(array);
	}

	@Override
	public boolean isLocateChanging () {

		// Whether a locate change is in progress is looked up through WrapperUtil by the node UID.
		return WrapperUtil.isLocateChanging(apiObject.getUID());
	}
}
