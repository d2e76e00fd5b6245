/*
 * Presents a node battery for UI REST responses, reading most fields from the wrapped battery and
 * system-dependent choices from the stored storage array. The array decides whether max life is
 * phrased in minutes or watt-hours, whether a power supply id is shown, how locate and
 * safe-to-remove are reported, and which current date is used to judge expiry. Detail state joins
 * the degraded-state descriptions and then the failed-state descriptions. The shared field names
 * the partner node relative to the node id given at construction, and max life is localized from
 * the request's session headers.
 */
package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.chrp.errors.MessageRegistryStore;
import com.hp.tpd.share.dates.LocalizedCalendar;
import com.hp.tpd.share.logic.module.ApiVersion;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.resteasy.filters.ClientSessionData;
import com.hp.tpd.share.resteasy.filters.ClientSessionDataStore;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.logic.tpd.SystemLocateTimerManager;
import com.hp.tpd.system.uiview.v1.model.controllernode.BatteryViewV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.LocalizedSharedPowerSupply;
import com.hp.tpd.system.web.v1.wrappers.node.NodeComponentWrapperV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.env.TPDBattery;
import com.tpd.inform.data.env.TPDBatteryChargeState;
import com.tpd.inform.data.exception.TPDException;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.jboss.resteasy.spi.touri.URITemplate;

/**
 * An implementation of {@link BatteryViewV1}.
 *
 */
@URITemplate("{UID}")
public class BatteryViewWrapperV1 extends NodeComponentWrapperV1 implements
		BatteryViewV1 {

	/**
	 * The node the battery is viewed from; getShared uses it to choose which of the battery's two
	 * node ids is the other one.
	 */
	private long nodeId;
	/**
	 * The system-dependent getters read this array without a null check, so they need an instance
	 * built with the full constructor.
	 */
	private TPDStorageArray system;
	
	public BatteryViewWrapperV1(){
		
	}
	
	/**
     * Wrapper object receives API objects to be wrapped later
     * for the rest response.
     * 
     * @param source
     */
	public BatteryViewWrapperV1(TPDBattery source, String systemWWN, String systemName, long nodeId, TPDStorageArray system){
		super(source, systemWWN, systemName);
		this.nodeId = nodeId;
		this.system = system;
	}
	
	@Override
	public String getBatteryState() {
		// Uses the enum's toString, not a localized string, unlike getDetailState's fallback.
		return super.getApiObject().getOverallState().toString();
	}

	/*
	 * Returns the descriptions of the degraded and failed states,
	 * comma separated, or the localized normal state if there are none.
	 */
	
	@Override
	public String getDetailState() {
		
		// Example: degraded descriptions [A, null entry, B] and failed [C] give "A, B, C"; with no
		// usable descriptions the localized NORMAL text is returned.
		TPDBattery battery = (TPDBattery) super.apiObject;
		
		String rc = "";
		TPDXlatType[] tA = null;
		
		String separator="";

		// first process degraded states if any
		tA = battery.getDegradedStates();
		if (tA != null) {
			for (TPDXlatType t : tA) {
				if (t == null || t.getDescription() == null)
					continue;

				String s = t.getDescription();
				
				// The separator is empty only before the first description, so no leading comma
				// appears; skipped entries never add a separator.
				separator = rc.isEmpty()? "" : ", "; 
				rc += separator + s;
			}
		}

		// then process failed states if any

		tA = battery.getFailedStates();
		if (tA != null) {
			for (TPDXlatType t : tA) {
				if (t == null || t.getDescription() == null)
					continue;
				String s = t.getDescription();
				
				separator = rc.isEmpty()? "" : ", "; 
				rc += separator + s;
			}
		}
		
		// An empty result covers null arrays, empty arrays and arrays whose entries all lack a
		// description.
		if (rc.isEmpty()){
			return TPDOverallState.NORMAL.toLocalizedString();
		}
		
		return rc;
	}

	@Override
	public long getBatteryID() {
		return super.getApiObject().getID();
	}

	@Override
	public int getNodeID() {
		// Reports the battery's primary node id, not the nodeId passed to the constructor.
		return ((TPDBattery)super.getApiObject()).getPrimaryNodeID();
	}

	
	   @Override
	    public int getSecondaryNodeID() {
		    return ((TPDBattery)super.getApiObject()).getSecondaryNodeID();
	}
	
	@Override
	public LocalizedCalendar getExpirationDate() {
		// Only the raw expiration is wrapped here; getExpired compares it against the array's
		// current date.
		return new LocalizedCalendar(((TPDBattery)super.getApiObject()).getExpirationDate());
	}

	@Override
	public TPDBatteryChargeState getChargeState() {
		return ((TPDBattery)super.getApiObject()).getChargeState();
	}

	@Override
	public int getChargeLevel() {
		return ((TPDBattery)super.getApiObject()).getChargeLevel();
	}
	
	
	
	@Override
	public String getMaxBatteryLife() {
		Integer value = ((TPDBattery)super.getApiObject()).getMaxLife();
		// Max life is the single parameter substituted into the localized message template.
		List<Object> params = Arrays.asList((Object)value);
		String rc = "";
		ClientSessionData sessionData = ClientSessionDataStore.INSTANCE
                .getSessionData();
		// Without session data no message is looked up, and the method returns an empty string.
		if (sessionData != null) {
			ApiVersion apiVer = null;
			try {
				// The X-API-Version header selects the message registry version; a value that
				// cannot be mapped falls back to LATEST instead of failing the request.
				apiVer = ApiVersion.mapVersion(sessionData
                       .getHeader("X-API-Version"));
			} catch (BaseException e) {
				// fall back to the latest API version
				apiVer = ApiVersion.LATEST;
            }
		
			// The locale header names the message bundle used for the text.
			String bundleName = sessionData
                    .getHeader("locale");
            // Titan arrays use the minutes template, and all other arrays use the watt-hours
            // template, with the same max-life value.
            if (this.system.isTitan()){
                rc = MessageRegistryStore.INSTANCE.getLocalizedMessage(apiVer, bundleName, 
                        "System.battery.life.minutes", params);
            }
            else{
                rc = MessageRegistryStore.INSTANCE.getLocalizedMessage(apiVer, bundleName, 
                        "System.battery.life.whrs", params);
            }
        }
		
		
		return rc;
		
	}

	@Override
	public boolean getTestInProgress() {
		return ((TPDBattery)super.getApiObject()).getTestInProgress();
	}
	
	@Override
	public String getAssemblyPartNumber(){
	    return ((TPDBattery)super.getApiObject()).getPartNumber();
	}

    @Override
    public Integer getPowerSupplyId()
    {
        //Titan component, no need to put powerSupplyId
        if(this.system.isTitan())
        {
            return null;
        }
        
        // Math.abs reports a stored negative id by its magnitude, e.g. -2 becomes 2.
        return Math.abs(((TPDBattery)super.getApiObject()).getPowerSupplyID());
    }

    @Override
    public String getShared()
    {
        String value = "";
        
        int primaryNodeID   = ((TPDBattery) super.apiObject).getPrimaryNodeID();
        int secondaryNodeID = ((TPDBattery) super.apiObject).getSecondaryNodeID();
        
        // Equal ids mean the battery serves one node, giving NO. Example: primary 0, secondary 1,
        // nodeId 1 gives otherNode 0; a nodeId matching neither id also falls to the primary id.
        if (primaryNodeID != secondaryNodeID)
        {
            long otherNode = 0;
            
            if (nodeId == primaryNodeID)
                otherNode = secondaryNodeID;
            else 
                otherNode = primaryNodeID;
            
            // The localized YES text is a format template that receives the other node's number.
            value = String.format(LocalizedSharedPowerSupply.YES.getLocalizedString(), otherNode);
        }
        else
            value = LocalizedSharedPowerSupply.NO.getLocalizedString();
        
        return value;
    }
    @Override
	public TPDOverallState getExpired() {
    	TPDBattery battery = (TPDBattery)super.getApiObject();
        Calendar batteryExpiration = battery.getExpirationDate();
        
        Calendar currentDate;
		// The current date is the array manager's cached date for this array; a TPDException
		// leaves it null, which yields UNKNOWN.
		try {
			currentDate = TPDApi.getInstance().getArrayManager()
					.getCachedCurrentDate(system.getUID());
		} catch (TPDException e) {
			currentDate = null;
		}
    	
        if (batteryExpiration != null && currentDate != null) {
            // Only a date strictly after the expiration counts as expired, so the expiration
            // instant itself is still NORMAL.
            if (currentDate.after(batteryExpiration)){
            	return TPDOverallState.DEGRADED;	
            }
            else{
            	return TPDOverallState.NORMAL;
            }
        }
        
        return  TPDOverallState.UNKNOWN;
    }

    /**
     * returns the type of the system this battery is part of
     * 
     */

    @Override
    public String getSystemType() {
        // Reports the enum's toString of the stored array's system type.
        return system.getSystemType().toString();
    }

    public Boolean getLocateEnabled()
    {
        // Without STR support the locate state is tracked by the locate timer manager
        if (!SystemUtils.isSTRSupported(system))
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
        boolean isSafeToRemoveSupported = system.getSupportsSTR();

        // The array supports safe-to-remove: report the value stored on the object
        if (isSafeToRemoveSupported)
        {
            // TRUE or FALSE only on STR arrays; null means safe-to-remove is not supported.
            return Boolean.valueOf( apiObject.getSafeToRemove() );
        }

        // The array doesn't support safeToRemove, return null
        return null;
    }
    
    public int getMaxLocateTimeInSecs()
    {
        return SystemUtils.getLocateMaxTime(system);
    }

    public int getDefaultLocateTimeInSecs()
    {
        return SystemUtils.getLocateDefaultTime(system);
    }

    public boolean isInfiniteLocateSupported()
    {
        return SystemUtils.isInfiniteLocateSupported(system);
    }

    public boolean isLocateChanging()
    {
        // Locate-change tracking is keyed by the battery's UID in WrapperUtil.
        return WrapperUtil.isLocateChanging(apiObject.getUID());
    }
}
