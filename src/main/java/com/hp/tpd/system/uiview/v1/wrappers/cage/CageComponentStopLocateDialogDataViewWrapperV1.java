/*
 * Dialog data for stopping the locate of one component in a drive cage, adding the component's
 * UID, ID and name to the cage stop-locate wrapper. Each getter returns null when no component was
 * given, and the ID getter also returns null for an ID of -1.
 */
package com.hp.tpd.system.uiview.v1.wrappers.cage;

import com.hp.tpd.system.uiview.v1.model.drivecage.CageComponentStopLocateDialogDataViewV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.cage.TPDDriveCage;

public class CageComponentStopLocateDialogDataViewWrapperV1 extends CageStopLocateDialogDataViewWrapperV1 implements CageComponentStopLocateDialogDataViewV1{
    TPDBaseObject component;
    public CageComponentStopLocateDialogDataViewWrapperV1(TPDStorageArray array, TPDDriveCage cage, TPDBaseObject component) {
        super(array,cage);
        this.component = component;
    }
    @Override
    public String getComponentUID(){
        return component!=null ? component.getUID():null;
    }
    @Override
    public String getComponentID(){
        return component!=null && component.getID()!=-1L  ? String.valueOf(component.getID()):null;
    }
    @Override
    public String getComponentName(){
        return component!=null ? component.getName():null;
    }
}
