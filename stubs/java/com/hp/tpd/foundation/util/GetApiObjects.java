// Stand-in for the framework's lookup template (not available here): finds an array's objects and wraps them in their view; subclasses say where the objects are and how to wrap them.
package com.hp.tpd.foundation.util;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.exception.TPDException;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * @param <T> the view a wrapper is seen as
 * @param <A> the array object it wraps
 */
public abstract class GetApiObjects<T, A> {

    /** What the objects are called, in messages. */
    private final String resourceName;
    protected CapacityUnit capacityUnit;

    protected GetApiObjects(String resourceName) {
        this(resourceName, null);
    }

    protected GetApiObjects(String resourceName, CapacityUnit capacityUnit) {
        this.resourceName = resourceName;
        this.capacityUnit = capacityUnit;
    }

    /** The objects of the array, null when it has none. */
    protected abstract Iterable<A> getApiObjects(TPDStorageArray system, URI baseUri, String sessionToken)
            throws BaseException;

    /** The object with that UID, null when the array has none. */
    protected abstract A getApiObject(TPDStorageArray system, String uid, URI baseUri) throws BaseException;

    protected abstract T newWrapper(A apiObject, TPDStorageArray system, URI baseUri)
            throws BaseException, TPDException;

    /** The views of the objects of every system the session may see. */
    public List<T> getWrappers(URI baseUri, String sessionToken) throws BaseException {
        List<T> wrappers = new ArrayList<T>();
        for (String systemWWN : SessionCommunicator.getAccessibleSystems(baseUri, sessionToken)) {
            wrappers.addAll(getWrappers(baseUri, sessionToken, systemWWN));
        }
        return wrappers;
    }

    /** The views of the objects of one system; 404 for an unknown system. */
    public List<T> getWrappers(URI baseUri, String sessionToken, String systemWWN) throws BaseException {
        TPDStorageArray system = SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        List<T> wrappers = new ArrayList<T>();
        Iterable<A> objects = getApiObjects(system, baseUri, sessionToken);
        if (objects != null) {
            for (A object : objects) {
                if (object != null) {
                    wrappers.add(wrap(object, system, baseUri));
                }
            }
        }
        return wrappers;
    }

    /** The object with that UID in the system, null when there is none; 404 for an unknown system. */
    public A getApiObject(URI baseUri, String sessionToken, String systemWWN, String uid) throws BaseException {
        return getApiObject(SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN), uid, baseUri);
    }

    /** The view of the object with that UID in the system; 404 when there is none. */
    public T getWrapper(URI baseUri, String sessionToken, String systemWWN, String uid) throws BaseException {
        TPDStorageArray system = SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
        A object = getApiObject(system, uid, baseUri);
        if (object == null) {
            throw notFound(uid);
        }
        return wrap(object, system, baseUri);
    }

    /** The view of the object with that UID in whichever system holds it; 404 when none does. */
    public T getWrapperWithUID(URI baseUri, String sessionToken, String uid) throws BaseException {
        for (String systemWWN : SessionCommunicator.getAccessibleSystems(baseUri, sessionToken)) {
            TPDStorageArray system = SystemUtil.getAccessibleSystem(baseUri, sessionToken, systemWWN);
            A object = getApiObject(system, uid, baseUri);
            if (object != null) {
                return wrap(object, system, baseUri);
            }
        }
        throw notFound(uid);
    }

    private T wrap(A object, TPDStorageArray system, URI baseUri) throws BaseException {
        try {
            return newWrapper(object, system, baseUri);
        } catch (TPDException e) {
            throw new BaseException(e.getMessage(), 503);
        }
    }

    private BaseException notFound(String uid) {
        return new BaseException("The " + resourceName + " " + uid + " was not found", 404);
    }
}
