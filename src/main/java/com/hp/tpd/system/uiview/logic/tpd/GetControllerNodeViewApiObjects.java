/*
 * Supplies the controller nodes of a storage array to the generic GetApiObjects machinery and
 * wraps each one in a controller-node view. The session token given to the constructor is stored
 * and passed to every wrapper, together with the request base URI and the capacity unit, so each
 * wrapper can fetch or format further data itself.
 */
package com.hp.tpd.system.uiview.logic.tpd;

import com.hp.tpd.foundation.util.GetApiObjects;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.node.ControllerNodeViewWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.node.TPDControllerNode;

import java.net.URI;

public class GetControllerNodeViewApiObjects extends
        GetApiObjects<ControllerNodeViewV1, TPDControllerNode> {
    /**
     * Used by newWrapper instead of the sessionToken parameter of getApiObjects, so one instance
     * serves a single session.
     */
    private String sessionToken = null;
    private URI reqBaseURI = null;

	public GetControllerNodeViewApiObjects(URI baseURI, String sessionToken,
			CapacityUnit capacityUnit) {
        super("node", capacityUnit);
        this.sessionToken = sessionToken;
        this.reqBaseURI = baseURI;

    }

    @Override
    protected Iterable<TPDControllerNode> getApiObjects(TPDStorageArray system,
            URI baseUri, String sessionToken) throws BaseException {
        // A null system gives null rather than an empty collection.
        if (system == null) {
            return null;
        }
        return system.getNodes();
    }

    @Override
    protected TPDControllerNode getApiObject(TPDStorageArray system, String uid,
            URI baseUri) throws BaseException {
        if (system != null && uid != null && system.getNodes() != null) {
            for (TPDControllerNode node : system.getNodes()) {
                if (node != null) {
                    if (uid.equals(node.getUID())) {
                        return node;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected ControllerNodeViewV1 newWrapper(TPDControllerNode apiObject,
            TPDStorageArray system, URI baseUri) throws BaseException,
            TPDException {
        // The capacityUnit passed here is not declared in this class, so it comes from
        // GetApiObjects, set by the super constructor call.
        ControllerNodeViewV1 controllerNodeView = new ControllerNodeViewWrapperV1(
                apiObject, system, baseUri, sessionToken, capacityUnit);
        return controllerNodeView;
    }

}
