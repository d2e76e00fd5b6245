/*
 * Stop-locate dialog data for one node component, adding the component's UID and display ID to the
 * node stop-locate data. Unlike the locate variant, it accepts a null component and returns null
 * for both values.
 */
package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.system.uiview.v1.model.controllernode.CtrlNodeComponentStopLocateDialogDataViewV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.TPDPCICard;

/**
 * Wrapper to provide View Model for Controller Node Component Stop Locate dialog
 */
public class CtrlNodeComponentStopLocateDialogDataViewWrapperV1 extends CtrlNodeStopLocateDialogDataViewWrapperV1 implements CtrlNodeComponentStopLocateDialogDataViewV1 {

    TPDBaseObject component;

    /**
     * The component may be null; getComponentUID and getComponentID then return null.
     */
    public CtrlNodeComponentStopLocateDialogDataViewWrapperV1(TPDStorageArray array, TPDControllerNode node, TPDBaseObject component) {
        super(array, node);
        this.component = component;
    }

    @Override
    public String getComponentUID() {
        return component != null ? component.getUID() : null;
    }

    @Override
    public String getComponentID() {
        // instanceof is false for null, so a null component falls through to the second check and
        // returns null; PCI cards report their slot instead of their ID.
        if (component instanceof TPDPCICard) {
            return Long.toString(((TPDPCICard)component).getSlot());
        }
        if (component != null && component.getID() != -1) {
            return Long.toString(component.getID());
        }
        return null;
    }
}
