/*
 * Locate-dialog data for one component of a controller node: it extends the node locate dialog
 * with the component's UID, display ID, locate flag and safe-to-remove flag. Every getter here
 * dereferences the component, and getSafeToRemove also dereferences the array, so both must be
 * non-null.
 */
package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.system.uiview.v1.model.controllernode.CtrlNodeComponentLocateDialogDataViewV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.TPDPCICard;

/**
 * Wrapper to provide View Model for Controller Node Component Locate dialog
 */
public class CtrlNodeComponentLocateDialogDataViewWrapperV1 extends CtrlNodeLocateDialogDataViewWrapperV1 implements CtrlNodeComponentLocateDialogDataViewV1 {

    private final TPDBaseObject component;
    private final TPDStorageArray array;

    public CtrlNodeComponentLocateDialogDataViewWrapperV1(TPDStorageArray array, TPDControllerNode node, TPDBaseObject component) {
        super(array, node);
        this.component = component;
        this.array = array;
    }

    @Override
    public String getComponentUID() {
        return component.getUID();
    }

    @Override
    public String getComponentID() {
        // PCI cards are identified by slot, so a card in slot 2 gives "2"; other components use
        // their ID, and an ID of -1 gives null.
        if (component instanceof TPDPCICard) {
            return Long.toString(((TPDPCICard)component).getSlot());
        }
        if (component.getID() != -1) {
            return Long.toString(component.getID());
        }
        return null;
    }

    @Override
    public Boolean getLocateEnabled() {
        return component.getLocateON();
    }

    @Override
    public Boolean getSafeToRemove() {
        // Returns null, not false, when the array does not report safe-to-remove support;
        // otherwise it returns the component's own value.
        return array.getSupportsSTR() ? component.getSafeToRemove() : null;
    }
}
