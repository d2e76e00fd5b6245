// Stand-in for the web framework (not available here): array model, version and locate checks read from the array's data.
package com.hp.tpd.share.logic.util;

import com.hp.tpd.share.BaseException;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.base.TPDDiskPosition;
import com.tpd.inform.data.cage.TPDCageDiskLoop;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.cage.TPDMagazine;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SystemUtils {

    private static final long BYTES_PER_GIB = 1024L * 1024L * 1024L;
    private static final Pattern MODEL_NUMBER = Pattern.compile("(\\d+)([xX]*)");

    private SystemUtils() {
    }

    /** Whether the array reports Safe To Remove support (then objects carry their own locate state). */
    public static boolean isSTRSupported(TPDStorageArray array) {
        return array != null && Boolean.TRUE.equals(array.getSupportsSTR());
    }

    /** 7xxx and 8xxx systems allow up to 3600 seconds of locate; all others allow 255. */
    public static int getLocateMaxTime(TPDStorageArray array) {
        return array != null && check7or8xxxSystemType(array.getSystemType().toString()) ? 3600 : 255;
    }

    /** 15 minutes, or the maximum when that is shorter. */
    public static int getLocateDefaultTime(TPDStorageArray array) {
        return Math.min(900, getLocateMaxTime(array));
    }

    /** Arrays with Safe To Remove support keep a locate on until it is stopped. */
    public static boolean isInfiniteLocateSupported(TPDStorageArray array) {
        return isSTRSupported(array);
    }

    public static boolean check7xxxSystemType(String systemType) {
        return inSeries(systemType, 7000, 7999);
    }

    public static boolean check8xxxSystemType(String systemType) {
        return inSeries(systemType, 8000, 8999);
    }

    public static boolean check7or8xxxSystemType(String systemType) {
        return check7xxxSystemType(systemType) || check8xxxSystemType(systemType);
    }

    public static boolean check9xxxSystemType(String systemType) {
        return inSeries(systemType, 9000, 9999);
    }

    public static boolean check20xxxSystemType(String systemType) {
        return inSeries(systemType, 20000, 20999);
    }

    public static boolean check52xxSystemType(String systemType) {
        return inSeries(systemType, 5200, 5299);
    }

    public static boolean checkV400Model(String model) {
        return model != null && model.toUpperCase().contains("V400");
    }

    /**
     * Whether the model number in a system type text ("ST 8400", "8xxx", "ST_20800") lies
     * in the range; x stands for any digit.
     */
    private static boolean inSeries(String systemType, int from, int to) {
        if (systemType == null) {
            return false;
        }
        Matcher matcher = MODEL_NUMBER.matcher(systemType);
        while (matcher.find()) {
            String digits = matcher.group(1) + matcher.group(2).replaceAll("[xX]", "0");
            if (digits.length() >= 4 && digits.length() <= 5) {
                int number = Integer.parseInt(digits);
                return number >= from && number <= to;
            }
        }
        return false;
    }

    public static BaseException createInvalidLocateTime(int maxTime) {
        return new BaseException("Invalid locate time. Enter a value from 1 to " + maxTime + " seconds.", 400)
                .setExtendedErrorMessage("InvalidParameter.LOCATE_TIME", String.valueOf(maxTime));
    }

    public static BaseException createInvalidSystemTypeException(String systemType) {
        return new BaseException("The action is not supported on system type " + systemType + ".", 403)
                .setExtendedErrorMessage("InvalidAction.InvalidSystemType", systemType);
    }

    public static BaseException createLocateFailedException(String uid) {
        return new BaseException("Locate is not supported for " + uid + " at this OS version.", 403)
                .setExtendedErrorMessage("InvalidAction.LOCATE_FAILED", uid);
    }

    /** The cage that holds the disk, by the disk's cage name. */
    public static TPDDriveCage getCageFromDisk(TPDStorageArray array, TPDSystemDisk disk) {
        if (array == null || disk == null || disk.getCageName() == null) {
            return null;
        }
        return array.getCage(disk.getCageName());
    }

    /** The magazine of the cage at the disk's position (its last known position when it has none). */
    public static TPDMagazine getMagFromDisk(TPDDriveCage cage, TPDSystemDisk disk) {
        if (cage == null || disk == null || cage.getMagazines() == null) {
            return null;
        }
        TPDDiskPosition position = disk.getPosition() != null ? disk.getPosition() : disk.getLastPosition();
        if (position == null) {
            return null;
        }
        for (TPDMagazine magazine : cage.getMagazines()) {
            if (String.valueOf(magazine.getID()).equals(String.valueOf(position.getMagazine()))) {
                return magazine;
            }
        }
        return null;
    }

    /** The loop's arbitrated loop physical address as hex text, null without a loop. */
    public static String getLoopAlpa(TPDCageDiskLoop loop) {
        if (loop == null) {
            return null;
        }
        return "0x" + Integer.toHexString(loop.getAlpa());
    }

    /** "35 °C" for "35". */
    public static String formatTemperature(String value) {
        return value + " \u00B0C";
    }

    /** Whole GiB, rounded down. */
    public static long convertBytesToGB(long bytes) {
        return bytes / BYTES_PER_GIB;
    }

    /** The value rounded half up to the given number of decimals. */
    public static float roundOff(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return (float) value;
        }
        return new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.HALF_UP).floatValue();
    }

    public static <T> List<T> safeList(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }
}
