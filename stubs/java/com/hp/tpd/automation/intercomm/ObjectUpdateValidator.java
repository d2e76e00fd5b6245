// Stand-in for the task automation framework (not available here): tells whether an object read again from the array shows the change.
package com.hp.tpd.automation.intercomm;

import com.tpd.inform.data.base.TPDBaseObject;

public interface ObjectUpdateValidator {

    /** True once the object, as read again from the array, carries the expected change. */
    boolean isObjectUpdated(TPDBaseObject object);
}
