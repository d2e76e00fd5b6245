package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.tpd.inform.api.definition.operation.base.TPDOperationDef;
import com.tpd.inform.data.base.TPDLpid;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.base.op.TPDOpXlatType;
import com.tpd.inform.data.opdef.TPDParamXlatList;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Helpers for port configuration: parsing a port position, matching requested values against a
 * setting's allowed values and telling whether a setting changes. Values are compared by their text,
 * ignoring case.
 */
public final class PortUtil {

    private PortUtil() {
    }

    /**
     * Parses a port position "node:slot:port", e.g. "0:2:1".
     *
     * @throws BaseException (400) when the text is not such a position
     */
    public static TPDLpid createLpid(String lpid) throws BaseException {
        // Null input gives no parts and so the same 400 as badly formed text.
        String[] parts = lpid != null ? lpid.trim().split(":") : new String[0];
        if (parts.length == 3) {
            try {
                // Each part is trimmed again, so spaces around the colons are accepted: " 0 : 2 :
                // 1 " gives node 0, slot 2, port 1.
                return new TPDLpid(Long.parseLong(parts[0].trim()), Long.parseLong(parts[1].trim()),
                        Long.parseLong(parts[2].trim()));
            } catch (NumberFormatException e) {
                // reported below
            }
        }
        // A null value, the wrong number of parts and a non-numeric part all end here with the
        // same message and status.
        throw new BaseException("Invalid port position (node:slot:port): " + lpid, 400);
    }

    /**
     * The text of a value as the port reports it; null for no value.
     */
    public static String getString(TPDXlatType value) {
        return value != null ? value.getDescription() : null;
    }

    /**
     * Finds the allowed value of the setting on the array whose text (or command-line name) is the
     * given value; null when the setting offers no such value.
     */
    public static TPDOpXlatType findOpXlatType(TPDOperationDef setting, String value, String arrayUID) {
        if (value == null) {
            return null;
        }
        // The setting's allowed values must be a translated-value list; any other kind throws
        // ClassCastException here.
        TPDParamXlatList allowed = (TPDParamXlatList) setting.getAllowedValues(arrayUID);
        if (allowed == null || allowed.getValues() == null) {
            return null;
        }
        // Options are tried in list order and the first match wins, so order decides between
        // options that share a text.
        for (TPDOpXlatType option : allowed.getValues()) {
            // Three texts are tried for each option: display text, description and name, all
            // ignoring case.
            if (value.equalsIgnoreCase(WrapperUtil.makeXlat(option).getText())
                    || value.equalsIgnoreCase(option.getDescription()) || value.equalsIgnoreCase(option.getName())) {
                return option;
            }
        }
        return null;
    }

    /**
     * True when the array allows the setting and a value is requested that differs from the
     * current one.
     */
    public static boolean isAllowedAndChanged(TPDOperationDef setting, String arrayUID, String requested,
            String current) {
        // isAllowed is checked first. A null or empty request never counts as a change; with a
        // null current value, any requested value does.
        return setting.isAllowed(arrayUID) && StringUtils.isNotEmpty(requested)
                && !requested.equalsIgnoreCase(current);
    }

    /**
     * True when the requested value is not the one the port has: their texts differ, or without
     * texts their ids.
     */
    public static boolean isObjectChanged(TPDXlatType requested, TPDXlatType actual) {
        // Nothing requested is never a change, and a request for a port with no current value
        // always is.
        if (requested == null) {
            return false;
        }
        if (actual == null) {
            return true;
        }
        // Texts are compared only when both sides have one; otherwise the ids are compared with
        // Objects.equals, so two null ids count as unchanged.
        if (requested.getDescription() != null && actual.getDescription() != null) {
            return !requested.getDescription().equalsIgnoreCase(actual.getDescription());
        }
        return !Objects.equals(requested.getID(), actual.getID());
    }
}
