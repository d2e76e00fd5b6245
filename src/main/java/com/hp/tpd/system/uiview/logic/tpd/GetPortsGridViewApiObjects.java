package com.hp.tpd.system.uiview.logic.tpd;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.foundation.util.GetApiObjects;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.system.uiview.v1.model.ports.PortsGridViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortsGridViewWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.port.TPDPort;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Used to get a specific PortsGridView ApiObject.
 * 
 */
public class GetPortsGridViewApiObjects extends GetApiObjects<PortsGridViewV1, TPDPort>
{
    private String sessionToken = null;
    private URI reqBaseURI = null;

    /**
     * 
     * @param reqBaseURI
     *            - URI required when you are getting remote objects.
     * @param sessionToken
     *            - session token required to make remote objects.
     */
    public GetPortsGridViewApiObjects(URI reqBaseURI, String sessionToken)
    {
        super("ports");
        this.sessionToken = sessionToken;
        this.reqBaseURI = reqBaseURI;
    }

    /**
     * Returns every port on the array; null when there is no array, so callers see "nothing to
     * list" rather than an empty collection.
     */
    protected Iterable<TPDPort> getApiObjects(TPDStorageArray actual, URI baseUri, String sessionToken) throws BaseException
    {
        if (actual == null) return null; // No storage array no nodes!
        return actual.getAllPorts();
    }

    /**
     * We must override this, as we need a special getApiObject to find the one that matches the withUID, as it's not home-grown
     * and not a ApiObject yet.
     */
    @Override
    protected TPDPort getApiObject(TPDStorageArray actual, String withUID, URI baseUri) throws BaseException
    {
        if (actual == null || withUID == null) return null; // No storage array no nodes matching UIDs
        // safeList lets a null port list from the array be walked as empty, so the loop needs no
        // separate null check.
        for (TPDPort nextPort : SystemUtils.safeList(actual.getAllPorts()))
        {
            // A port with no matching UID is skipped; the first match wins if UIDs repeat.
            if (nextPort != null && // Not null
                    withUID.equals(nextPort.getUID())) // UIDs are same
            {
                return nextPort;
            }
        }
        return null;
    }

    /**
     * We want whichever field(s) that is a ApiObject to get the new ApiObject version of any ApiObjects it holds, and get it's newly
     * populated state (if applicable).
     */
    @Override
    protected PortsGridViewV1 newWrapper(TPDPort actual, TPDStorageArray actualSystemRootNode, URI baseUri) throws BaseException,
            TPDException
    {
        // The accessible systems are copied into a new list so the wrapper holds its own list and
        // not the one handed back by the session lookup.
        List<String> accSystems = new ArrayList<>(SessionCommunicator.getAccessibleSystems(baseUri, sessionToken));
        
        PortsGridViewWrapperV1 portsView = new PortsGridViewWrapperV1(actual, actualSystemRootNode, getNodeName(actual, actualSystemRootNode), accSystems);
        // getState() is used without a null check, so a port must always carry a state here.
        portsView.setState(actual.getState().getOverall());
        return portsView;
    }
    
    /**
     * Resolves the name of the node that owns the port; null when the port, the array, the parent
     * UID or the parent object is missing.
     */
    public String getNodeName(TPDPort actual, TPDStorageArray actualSystemRootNode){
        if (actual != null)
        {
            String parentUID = actual.getParentUID();
            if (actualSystemRootNode == null || parentUID == null) return null;
            TPDBaseObject parentObj = actualSystemRootNode.findNodeByUID(parentUID);
            if (parentObj != null)
            {
               // An empty node name is shown as "--" so the grid cell is never blank.
               return parentObj.getName().isEmpty() ? "--" : parentObj.getName();
            }
        }
        return null;
    }

}
