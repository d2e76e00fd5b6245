// Stand-in for the storage-array SDK (not available here): filters over lists of array objects.
package com.tpd.inform.data.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;

public final class TPDFilterUtil {

    private TPDFilterUtil() {
    }

    /** The ports of the given types (exclude false) or of any other type (exclude true); null for a null list. */
    public static <T extends TPDPort> List<T> filterPorts(List<T> ports, boolean exclude, TPDPortType... types) {
        if (ports == null) {
            return null;
        }
        List<TPDPortType> wanted = Arrays.asList(types);
        List<T> result = new ArrayList<>();
        for (T port : ports) {
            if (wanted.contains(port.getType()) != exclude) {
                result.add(port);
            }
        }
        return result;
    }
}
