// Stand-in for the storage-array SDK (not available here): turns locate lights on and off, ending each after its timer.
package com.tpd.inform.api;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.tpd.inform.api.definition.operation.array.TPDLocateCageDef;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.opdef.TPDParamRange;

/** A timer of 0 turns the light off; a timer of n seconds turns it on until n seconds have passed. */
final class TPDLocator {

    private final TPDApi api;
    /** The pending end of each light that is on. */
    private final Map<TPDBaseObject, Object> running = new IdentityHashMap<TPDBaseObject, Object>();
    private ScheduledExecutorService timers;

    TPDLocator(TPDApi api) {
        this.api = api;
    }

    void locate(TPDBaseObject target, int timer, String what) throws TPDException {
        if (target == null) {
            throw new TPDException("Cannot locate " + what + ": it does not exist");
        }
        TPDParamRange range = (TPDParamRange) TPDLocateCageDef.TIMER.getAllowedValues(target.getArrayUID());
        if (timer < 0 || (range != null && timer > range.getMax())) {
            throw new TPDException("Invalid locate time " + timer + " for " + what);
        }
        final Object end = new Object();
        synchronized (api) {
            target.setLocateON(timer > 0);
            if (timer > 0) {
                running.put(target, end);
            } else {
                running.remove(target);
            }
        }
        if (timer > 0) {
            timers().schedule(() -> {
                synchronized (api) {
                    if (running.get(target) == end) {
                        running.remove(target);
                        target.setLocateON(false);
                    }
                }
            }, timer, TimeUnit.SECONDS);
        }
    }

    private synchronized ScheduledExecutorService timers() {
        if (timers == null) {
            timers = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "locate-timers");
                t.setDaemon(true);
                return t;
            });
        }
        return timers;
    }

    /** The object of the list with this ID, or null. */
    static <T extends TPDBaseObject> T byID(List<T> list, long id) {
        for (T item : safe(list)) {
            if (item.getID() == id) {
                return item;
            }
        }
        return null;
    }

    static <T> List<T> safe(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }
}
