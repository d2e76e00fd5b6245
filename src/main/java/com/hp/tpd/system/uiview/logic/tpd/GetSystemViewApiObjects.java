package com.hp.tpd.system.uiview.logic.tpd;

import com.hp.tpd.foundation.util.GetApiObjects;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.v1.model.system.SystemViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.SystemViewWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.exception.TPDException;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Used to get a specific SystemView ApiObject.
 * 
 */
@SuppressWarnings("unused")
public class GetSystemViewApiObjects extends GetApiObjects<SystemViewV1, TPDStorageArray>
{
	private static final Logger logger = Logger.getLogger(GetSystemViewApiObjects.class);
    private CapacityUnit capacityUnit;
    private boolean includeUIDLists = false;

    /**
     * 
     * @param capacityUnit
     *            - Capacity Unit in which capacities are to be displayed
     */
    public GetSystemViewApiObjects(CapacityUnit capacityUnit, boolean includeUIDLists)
    {
        // The capacity unit is passed to the base class and also kept here for the per-device-type
        // capacity summaries.
        super("system", capacityUnit);
        this.capacityUnit = capacityUnit;
        this.includeUIDLists = includeUIDLists;
    }

    /**
     * Returns the storage array itself as the only object.
     */
    protected Iterable<TPDStorageArray> getApiObjects(TPDStorageArray actual, URI baseUri, String sessionToken) throws BaseException
    {
        // There is exactly one system per array, so the listing is a one-element list, or null
        // when there is no array.
        if (actual != null) return Collections.singletonList(actual);
        return null;
    }

    /**
     * We must override this, as we need a special getApiObject to find the one that matches the withUID, as it's not home-grown and not a
     * ApiObject yet.
     */
    @Override
    protected TPDStorageArray getApiObject(TPDStorageArray actual, String withUID, URI baseUri) throws BaseException
    {
        return actual; // Already got the matching storage array before sending into getApiObject()
    }

    /**
     * We want whichever field(s) that is a ApiObject to get the new ApiObject version of any ApiObjects it holds, and get it's newly
     * populated state (if applicable).
     */
    @Override
    protected SystemViewV1 newWrapper(TPDStorageArray apiObject, TPDStorageArray actualSystemRootNode, URI baseUri) throws BaseException,
            TPDException
    {
        SystemViewWrapperV1 systemView = new SystemViewWrapperV1(apiObject, includeUIDLists);
        // This list is changed below by adding "ALL", so it must be a modifiable list.
        List<String> availDevTypes = systemView.getAvailableDevTypes();
    	Map<String, TPDDevType> mapToDevType = new HashMap<String, TPDDevType>();
    	mapToDevType.put("ALL", TPDDevType.ALL);
    	mapToDevType.put("FC", TPDDevType.FC);
    	mapToDevType.put("NL", TPDDevType.NL);
    	mapToDevType.put("SSD", TPDDevType.SSD);
    	// A device type with no entry in the map gets a null devType.
    	availDevTypes.add("ALL"); //Adding "ALL" to the list for getting total capacity summary data
    	
    	for (String availDevType : availDevTypes)
    	{
        	TPDDevType devType = mapToDevType.get(availDevType);
        	try
        	{
        		// Each pass writes its summary through the same setter, once per device type and
        		// once for "ALL".
        		systemView.setCapacitySummaryData(systemView.getCapacitySummaryData(devType, this.capacityUnit));
        	}
        	catch (TPDException e)
        	{
        		// A failure for one device type is logged and the loop moves on, so one bad type
        		// does not stop the others.
        		logger.error("Error occurred getting summary total", e);
        	}
        	
    	}

        return systemView;
    }
}
