package com.hp.tpd.system.uiview.logic.tpd;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.foundation.util.GetApiObjects;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.system.uiview.v1.model.ports.PortsViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortsViewWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.port.TPDPort;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Used to get a specific PortsView ApiObject.
 * 
 */
public class GetPortsViewApiObjects extends GetApiObjects<PortsViewV1, TPDPort>
{
    private String sessionToken = null;
    private URI reqBaseURI = null;
    /**
     * When set, listing is limited to the ports of this one node; when null, all ports on the
     * array are listed.
     */
    private String nodeUID = null;

    /**
     * 
     * @param reqBaseURI
     *            - URI required when you are getting remote objects.
     * @param sessionToken
     *            - session token required to make remote objects.
     */
    public GetPortsViewApiObjects(URI reqBaseURI, String sessionToken)
    {
        super("ports");
        this.sessionToken = sessionToken;
        this.reqBaseURI = reqBaseURI;
    }

    /**
     * nodeUID restricts getApiObjects to that node's ports; lookups by UID still search the whole
     * array.
     */
    public GetPortsViewApiObjects(URI reqBaseURI, String sessionToken, String nodeUID)
    {
        super("ports");
        this.sessionToken = sessionToken;
        this.reqBaseURI = reqBaseURI;
        this.nodeUID = nodeUID;
    }

    protected Iterable<TPDPort> getApiObjects(TPDStorageArray actual, URI baseUri, String sessionToken) throws BaseException
    {
        if (actual == null) return null; // No storage array no nodes!
        if (nodeUID != null)
        {
            // An unknown node UID gives null, the same result as no array, rather than falling
            // back to all ports.
            TPDControllerNode node = actual.findNodeByUID(nodeUID);
            if (node == null) return null;
            return node.getPorts();
        }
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
        // The UID lookup always searches every port on the array, even when nodeUID is set, so a
        // port on another node can still be found by UID.
        for (TPDPort nextPort : SystemUtils.safeList(actual.getAllPorts()))
        {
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
    protected PortsViewV1 newWrapper(TPDPort actual, TPDStorageArray actualSystemRootNode, URI baseUri) throws BaseException,
            TPDException
    {
        // The accessible systems are copied into a new list so the wrapper holds its own list and
        // not the one handed back by the session lookup.
        List<String> accSystems = new ArrayList<>(SessionCommunicator.getAccessibleSystems(baseUri, sessionToken));
        
        PortsViewWrapperV1 portsView = new PortsViewWrapperV1(actual, actualSystemRootNode, getNodeName(actual, actualSystemRootNode), accSystems);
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
               // An empty node name is shown as "--" so the view never shows a blank node name.
               return parentObj.getName().isEmpty() ? "--" : parentObj.getName();
            }
        }
        return null;
    }

}
