// Stand-in for the storage-array SDK (not available here): the alerts an array has raised.
package com.tpd.inform.api;

import com.tpd.inform.datastore.immutable.IList;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.event.TPDAlert;

/** Alerts come from the array's "alerts" list; an alert is about the object whose UID is its parent UID. */
public class TPDEventManagerIfc {

    private final TPDApi api;

    TPDEventManagerIfc(TPDApi api) {
        this.api = api;
    }

    public IList<TPDAlert> getAlerts(TPDStorageArray array) {
        return new IList<TPDAlert>(array == null ? null : api.extra(array, "alerts", TPDAlert.class));
    }
}
