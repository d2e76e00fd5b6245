// Stand-in for the web framework (not available here): conversions from array values to view values.
package com.hp.tpd.share.web.wrappers.util;

import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.XlatGetWrapper;
import com.hp.tpd.share.web.wrappers.base.XlatListEntry;
import com.tpd.inform.data.base.TPDComponentState;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDRCIPPort;
import com.tpd.inform.data.provisioning.TPDRaid;
import com.tpd.inform.util.TPDStringUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Conversions from array values to view values, and the set of objects whose locate state is being
 * changed.
 */
public final class WrapperUtil {

    /** The only speed of a 10 Gb Ethernet remote copy port (id = speed in Mbps). */
    public static final XlatListEntry RCIP_10GB_SPEED_ENTRY = new XlatListEntry(new XlatGetWrapper(10000, "10Gbps"),
            true);

    private static final String DEVICE_TYPE_PREFIX = "DEVICE_TYPE_";
    private static final String RAID_TYPE_PREFIX = "RAID_TYPE_";
    private static final String ALL = "ALL";
    private static final long BYTES_PER_MIB = 1024L * 1024L;
    /** Ethernet speeds (Mbps) a 1 Gb remote copy port can be set to, besides auto. */
    private static final long[] RCIP_SPEEDS = { 10, 100, 1000 };
    private static final Pattern SPEED = Pattern.compile("(\\d+)\\s*([GM])bps", Pattern.CASE_INSENSITIVE);

    /** UIDs of the objects whose locate is being started or stopped. */
    private static final Set<String> LOCATE_CHANGING = ConcurrentHashMap.newKeySet();

    private WrapperUtil() {
    }

    public static XlatGet makeXlat(TPDXlatType xlat) {
        return xlat == null ? null : new XlatGetWrapper(xlat);
    }

    /** The array's own text of a component state. */
    public static XlatGet getXlatState(TPDComponentState state) {
        return state == null ? null : makeXlat(state.getActual());
    }

    public static String makeWWN(BigInteger wwn) {
        return TPDStringUtil.getWWNString(wwn);
    }

    /** Label of a device type, e.g. "DEVICE_TYPE_FC"; UNKNOWN (any type) gives "DEVICE_TYPE_ALL". */
    public static String getDeviceType(TPDDevType devType) {
        if (devType == null || devType == TPDDevType.UNKNOWN || devType == TPDDevType.ALL) {
            return DEVICE_TYPE_PREFIX + ALL;
        }
        return DEVICE_TYPE_PREFIX + devType.name();
    }

    /** The device type of a label made by getDeviceType(TPDDevType); "DEVICE_TYPE_ALL" gives UNKNOWN. */
    public static TPDDevType getDeviceType(String deviceType) {
        if (deviceType != null && deviceType.startsWith(DEVICE_TYPE_PREFIX)) {
            String name = deviceType.substring(DEVICE_TYPE_PREFIX.length());
            for (TPDDevType devType : TPDDevType.values()) {
                if (devType != TPDDevType.ALL && devType.name().equals(name)) {
                    return devType;
                }
            }
        }
        return TPDDevType.UNKNOWN;
    }

    /** Label of a RAID level, e.g. "RAID_TYPE_R5"; UNKNOWN (any level) gives "RAID_TYPE_ALL". */
    public static String getRaid(TPDRaid raid) {
        return RAID_TYPE_PREFIX + (raid == null || raid == TPDRaid.UNKNOWN ? ALL : raid.name());
    }

    /** A size in bytes as whole MiB; null stays null. */
    public static Long getValueInMiB(Long bytes) {
        return bytes == null ? null : bytes / BYTES_PER_MIB;
    }

    /**
     * Speeds a remote copy port can be configured to: a 10 Gb port runs at 10 Gbps only; a slower port
     * offers auto (its default) and each Ethernet speed up to its maximum.
     */
    public static List<XlatListEntry> getRcPortSpeeds(String arrayUID, TPDPort port) {
        List<XlatListEntry> speeds = new ArrayList<XlatListEntry>();
        long max = speedInMbps(port.getMaxSpeed());
        if (max >= 10000) {
            speeds.add(RCIP_10GB_SPEED_ENTRY);
            return speeds;
        }
        speeds.add(new XlatListEntry(new XlatGetWrapper(0, "auto"), true));
        for (long speed : RCIP_SPEEDS) {
            if (max <= 0 || speed <= max) {
                String text = speed >= 1000 ? (speed / 1000) + "Gbps" : speed + "Mbps";
                speeds.add(new XlatListEntry(new XlatGetWrapper(speed, text), false));
            }
        }
        return speeds;
    }

    /** Full duplex or not; null for a 10 Gb port, which has no duplex setting. */
    public static Boolean getRcPortDuplex(TPDRCIPPort port) {
        if (speedInMbps(port.getMaxSpeed()) >= 10000) {
            return null;
        }
        return port.isFullDuplex();
    }

    public static boolean isLocateChanging(String uid) {
        return uid != null && LOCATE_CHANGING.contains(uid);
    }

    public static void setLocateChanging(String uid) {
        if (uid != null) {
            LOCATE_CHANGING.add(uid);
        }
    }

    public static void removeLocateChanging(String uid) {
        if (uid != null) {
            LOCATE_CHANGING.remove(uid);
        }
    }

    /** Speed in Mbps of a text such as "8Gbps" or "100Mbps"; 0 when unknown. */
    private static long speedInMbps(TPDXlatType speed) {
        Matcher m = speed == null || speed.getDescription() == null ? null : SPEED.matcher(speed.getDescription());
        if (m == null || !m.find()) {
            return 0;
        }
        long value = Long.parseLong(m.group(1));
        return "G".equalsIgnoreCase(m.group(2)) ? value * 1000 : value;
    }
}
