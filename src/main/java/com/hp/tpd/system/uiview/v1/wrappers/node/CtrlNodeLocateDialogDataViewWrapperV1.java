/*
 * Node locate-dialog data: it passes the array and node to the generic locate-dialog wrapper and
 * keeps the node so it can report the node's name, which is null for a null node.
 */
package com.hp.tpd.system.uiview.v1.wrappers.node;

import com.hp.tpd.system.uiview.v1.model.controllernode.CtrlNodeLocateDialogDataViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.system.LocateDialogDataViewWrapperV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.node.TPDControllerNode;

/**
 * Wrapper to provide View Model for Controller Node Locate dialog
 */
public class CtrlNodeLocateDialogDataViewWrapperV1 extends LocateDialogDataViewWrapperV1 implements CtrlNodeLocateDialogDataViewV1 {

    private TPDControllerNode node;

    public CtrlNodeLocateDialogDataViewWrapperV1(TPDStorageArray array, TPDControllerNode node) {
        super(array, node);
        this.node = node;
    }

    @Override
    public String getNodeName() {
        return node != null ? node.getName() : null;
    }
}
