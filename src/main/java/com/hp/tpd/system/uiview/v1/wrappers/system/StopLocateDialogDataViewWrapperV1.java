/*
 * Supplies the stop-locate dialog with the name of a storage array. The superclass is given a
 * separate base object, and the name is read from the array on request.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.system.uiview.v1.model.system.StopLocateDialogDataViewV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;

public class StopLocateDialogDataViewWrapperV1 extends DeviceGetWrapper implements
    StopLocateDialogDataViewV1 {

    TPDStorageArray array;
    
    public StopLocateDialogDataViewWrapperV1(TPDStorageArray array, TPDBaseObject bo){
      // The superclass gets the base object, not the array. The array is used only for the name.
      super(bo);
      this.array = array;
    }
    
    public StopLocateDialogDataViewWrapperV1(TPDStorageArray array) {
      this(array, array);
    }

    public String getSystemName()
    {
      // Returns null when no array was given instead of failing.
      return array != null ? array.getName() : null;
    }
}
