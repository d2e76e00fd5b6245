/*
 * Presents a node's PCI adapter card for UI REST responses. Card details are read straight from
 * the wrapped card, while locate and safe-to-remove data come from the owning storage array,
 * looked up through the card's array UID. When the array lacks STR support, locate state comes
 * from the system locate timer manager; otherwise it comes from the card itself. Card state is
 * fixed at not applicable, and the system type is the string the caller passed in.
 */
package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.share.web.wrappers.base.XlatGetWrapper;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.hp.tpd.system.uiview.v1.model.controllernode.AdapterCardViewV1;
import com.hp.tpd.system.web.v1.wrappers.node.NodeComponentWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDLedState;
import com.tpd.inform.data.node.TPDPCICard;

import org.jboss.resteasy.spi.touri.URITemplate;

/**
 * An implementation of {@link AdapterCardViewV1}.
 *
 */
@URITemplate("{slot}")
public class AdapterCardViewWrapperV1 extends NodeComponentWrapperV1 implements AdapterCardViewV1 {
    /**
     * Set by the full constructor and returned unchanged by getSystemType; it stays null when the
     * no-argument constructor is used.
     */
    private String systemType;

    public AdapterCardViewWrapperV1() {
    }

    public AdapterCardViewWrapperV1(TPDPCICard source, String systemWWN, String componentLabel, String systemType) {
        super(source, systemWWN, componentLabel);
        this.systemType = systemType;
    }


    @Override
    public XlatGet getType() {
    	return new XlatGetWrapper(((TPDPCICard) super.apiObject).getType());
    }

    @Override
    public Long getSlot() {
    	return ((TPDPCICard) super.apiObject).getSlot();
    }

    @Override
    public String getRevision() {
        return ((TPDPCICard) super.apiObject).getRevision();
    }

    @Override
    public String getFirmwareVersion() {
    	return ((TPDPCICard) super.apiObject).getFWVersion();
    }

    @Override
    public Integer getPortsCount() {
    	return ((TPDPCICard) super.apiObject).getPortsCount();
    }

    @Override
    public XlatGet getMaxSpeed() { 
    	return new XlatGetWrapper(((TPDPCICard) super.apiObject).getPortsMaxSpeed());
    }

    /**
     * A missing LED state is reported as UNKNOWN rather than null, so the response always carries
     * an LED name.
     */
    @Override
	public String getServiceLED(){
        TPDLedState ledState = ((TPDPCICard) super.apiObject).getServiceLED();
        
        if (ledState != null)
        {
            return ledState.name();
        }
        else
        {
            return TPDLedState.UNKNOWN.name();
        }
    }

	@Override
	public OverallState getAdapterCardState() {
		// The card's state is not evaluated: every adapter card reports NOT_APPLICABLE.
		return OverallState.NOT_APPLICABLE;
	}

	@Override
	public String getSystemType() {
		return this.systemType;
	}

    /**
     * This getter and those after it each look up the array by the card's array UID on every call,
     * so nothing about the array is cached on the wrapper.
     */
    public Boolean getLocateEnabled()
    {
        // Without STR support the locate state is tracked by the locate timer manager
        if (!SystemUtils.isSTRSupported(SystemUtil.getStorageArray(apiObject.getArrayUID())))
        {
            return SystemLocateTimerManager.getInstance().getLocateON(apiObject.getUID());
        }
        
        /*
         * With STR support, use the locate state reported on the object.
         */
        return apiObject.getLocateON();
    }

    public Boolean getSafeToRemove()
    {
        TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
        // A missing array counts as no STR support, so the method returns null instead of
        // dereferencing it.
        boolean isSafeToRemoveSupported = array != null && array.getSupportsSTR();

        // The array supports safe-to-remove: report the value stored on the object
        if (isSafeToRemoveSupported)
        {
            // The boxed result is TRUE or FALSE only on STR arrays; null means the array does not
            // support safe-to-remove.
            return Boolean.valueOf( apiObject.getSafeToRemove() );
        }

        // The array doesn't support safeToRemove, return null
        return null;
    }
    
    public int getMaxLocateTimeInSecs()
    {
        TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());

        // Limits come from the shared SystemUtils helper, which receives the array exactly as the
        // lookup returned it.
        return SystemUtils.getLocateMaxTime(array);
    }

    public int getDefaultLocateTimeInSecs()
    {
        TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());

        return SystemUtils.getLocateDefaultTime(array);
    }

    public boolean isInfiniteLocateSupported()
    {
        TPDStorageArray array = SystemUtil.getStorageArray(apiObject.getArrayUID());
        return SystemUtils.isInfiniteLocateSupported(array);
    }

    public boolean isLocateChanging()
    {
        // Whether a locate change is in progress is tracked per component UID by WrapperUtil, not
        // on the card.
        return WrapperUtil.isLocateChanging(apiObject.getUID());
    }
}
