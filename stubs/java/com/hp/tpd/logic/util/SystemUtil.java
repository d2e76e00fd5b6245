// Stand-in for the framework's array lookup (not available here): arrays by WWN from the array stand-in.
package com.hp.tpd.logic.util;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.share.BaseException;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public class SystemUtil {

    private SystemUtil() {
    }

    /** The array with that WWN, or null when there is none. */
    public static TPDStorageArray getStorageArray(String systemWWN) {
        return systemWWN == null ? null : TPDApi.getInstance().getArray(systemWWN);
    }

    /** The arrays of the WWNs that are known, in the order given. */
    public static Collection<TPDStorageArray> getStorageArrays(Collection<String> systemWWNs) {
        List<TPDStorageArray> arrays = new ArrayList<TPDStorageArray>();
        for (String wwn : systemWWNs) {
            TPDStorageArray array = getStorageArray(wwn);
            if (array != null) {
                arrays.add(array);
            }
        }
        return arrays;
    }

    /** The array with that WWN (the session may see every array); 404 when there is no such array. */
    public static TPDStorageArray getAccessibleSystem(URI baseUri, String sessionToken, String systemWWN)
            throws BaseException {
        TPDStorageArray array = getStorageArray(systemWWN);
        if (array == null) {
            throw new BaseException("System " + systemWWN + " not found", 404);
        }
        return array;
    }

    public static Collection<TPDStorageArray> getAccessibleArrays(URI baseUri, String sessionToken) {
        return getStorageArrays(SessionCommunicator.getAccessibleSystems(baseUri, sessionToken));
    }

    /**
     * The WWNs of a comma separated list, each checked to be a known array (404 otherwise); every
     * accessible system when the list is null or empty.
     */
    public static Collection<String> parseAndValidateSystems(URI baseUri, String sessionToken, String systems)
            throws BaseException {
        if (systems == null || systems.trim().isEmpty()) {
            return SessionCommunicator.getAccessibleSystems(baseUri, sessionToken);
        }
        Collection<String> wwns = new LinkedHashSet<String>();
        for (String wwn : systems.split(",")) {
            if (!wwn.trim().isEmpty()) {
                wwns.add(getAccessibleSystem(baseUri, sessionToken, wwn.trim()).getArrayUID());
            }
        }
        return wwns;
    }

    /** The selected systems, or all the session may see when none is selected. */
    public static Collection<String> getSystemsToProcess(URI baseUri, String sessionToken, String selectedSystems)
            throws BaseException {
        return parseAndValidateSystems(baseUri, sessionToken, selectedSystems);
    }
}
