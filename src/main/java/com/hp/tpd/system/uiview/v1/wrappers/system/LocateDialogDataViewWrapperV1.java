/*
 * Supplies the locate dialog with timing limits for a storage array. It passes the array to the
 * locatable-device superclass and asks SystemUtils for the maximum and default times and whether
 * infinite locate is supported.
 */
package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.system.uiview.v1.model.system.LocateDialogDataViewV1;
import com.hp.tpd.system.web.v1.wrappers.base.LocatableDeviceGetWrapper;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;

public class LocateDialogDataViewWrapperV1 extends LocatableDeviceGetWrapper implements
	LocateDialogDataViewV1 {
  
    /**
     * Kept separately from the object given to the superclass. The time queries always use the
     * array, even when the second constructor argument is a different object.
     */
    TPDStorageArray array;
  
	  public LocateDialogDataViewWrapperV1(TPDStorageArray array, TPDBaseObject bo){
	    super(array, bo);
	    this.array = array;
	  }
	  
	  public LocateDialogDataViewWrapperV1(TPDStorageArray array) {
        // Uses the array itself as the object the superclass is built from.
        this(array, array);
      }
	  
	  public int getMaxLocateTimeInSecs() {
	    return SystemUtils.getLocateMaxTime(array);
	  }
	  public int getDefaultLocateTimeInSecs() {
        return SystemUtils.getLocateDefaultTime(array);
      }
	  public boolean isInfiniteLocateSupported() {
	    return SystemUtils.isInfiniteLocateSupported(array);
	  }
}
