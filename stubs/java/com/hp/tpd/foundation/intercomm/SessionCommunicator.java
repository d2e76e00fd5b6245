// Stand-in for the sign-in service (not available here): any session token is accepted and every array of the array stand-in is accessible.
package com.hp.tpd.foundation.intercomm;

import com.hp.tpd.share.BaseException;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class SessionCommunicator {

    private SessionCommunicator() {
    }

    /** The WWNs of all arrays. */
    public static List<String> getAccessibleSystems(URI baseUri, String sessionToken) {
        List<String> wwns = new ArrayList<String>();
        for (TPDStorageArray array : TPDApi.getInstance().getArrays()) {
            wwns.add(array.getArrayUID());
        }
        return wwns;
    }

    /** No system selection is stored for a user, so the selected systems are all systems. */
    public static List<String> getAccessibleSystems(URI baseUri, String sessionToken, boolean filterBySelected) {
        return getAccessibleSystems(baseUri, sessionToken);
    }

    /** Passes for a known array (or no WWN); 404 for an unknown one. */
    public static void validateSystemAccessible(URI baseUri, String sessionToken, String systemWWN)
            throws BaseException {
        if (systemWWN != null && TPDApi.getInstance().getArray(systemWWN) == null) {
            throw new BaseException("System " + systemWWN + " not found", 404);
        }
    }

    public static void validateOperationAuthorized(URI baseUri, String sessionToken, String systemWWN,
            String domain, TPDOperation operation) throws BaseException {
        validateSystemAccessible(baseUri, sessionToken, systemWWN);
    }

    public static void checkUserPermissions(URI baseUri, String sessionToken, String systemWWN, String domain,
            String objectName, TPDOperation operation) throws BaseException {
        validateSystemAccessible(baseUri, sessionToken, systemWWN);
    }

    public static boolean isOperationAuthorized(URI baseUri, String sessionToken, String systemWWN, String domain,
            TPDOperation operation) {
        return systemWWN != null && TPDApi.getInstance().getArray(systemWWN) != null;
    }

    public static boolean isOperationAuthorizedAnySystem(URI baseUri, String sessionToken, TPDOperation operation) {
        return !TPDApi.getInstance().getArrays().isEmpty();
    }

    public static boolean isOperationAuthorizedOnDomain(URI baseUri, String sessionToken, String domain,
            TPDOperation operation) {
        return true;
    }

    /** Swallows a 403 (a system the user may not see); any other error is thrown again. */
    public static void ignoreForbiddenException(BaseException ex) throws BaseException {
        if (ex.getStatus() != 403) {
            throw ex;
        }
    }
}
