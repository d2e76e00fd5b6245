package com.hp.tpd.system.utils;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.hypermedia.HypermediaLinkWrapperV1;
import com.hp.tpd.system.uiview.v1.model.chunklets.ChunkletCountViewV1;
import com.tpd.inform.data.array.TPDDiskChunks;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.cage.TPDDriveCage;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Builds chunklet grids: one count per cage of a system or per disk of a cage, filled from the
 * disks' normal and spare chunklet data, with links to the counted cages and disks.
 */
public final class ChunkletsUtil {

    /**
     * Holds only static helpers and is not meant to be instantiated.
     */
    private ChunkletsUtil() {
    }

    /**
     * Creates empty counts: one per cage (keyed by cage UID) when cageCounts is given, and one per
     * disk of the named cage (keyed by disk ID) when diskCounts is given. With a cage name only that
     * cage is counted.
     *
     * @return the named cage, or null when no name is given or no cage has it
     */
    public static TPDDriveCage initChunkletsMaps(TPDStorageArray array, Map<String, ChunkletCountViewV1> cageCounts,
            String cageName, Map<Long, ChunkletCountViewV1> diskCounts) {
        TPDDriveCage namedCage = null;
        List<TPDDriveCage> cages = array.getCages();
        // No cages means no counts and a null result, even for a named cage; the three-argument
        // overload turns that into a 404.
        if (cages == null) {
            return null;
        }
        for (TPDDriveCage cage : cages) {
            // With a name, every cage of that name gets a cage count and the last one found is
            // returned. Without a name, all cages are counted.
            if (cageName != null && !cageName.equals(cage.getName())) {
                continue;
            }
            if (cageName != null) {
                namedCage = cage;
            }
            if (cageCounts != null) {
                cageCounts.put(cage.getUID(), new ChunkletCountViewV1(cage.getUID(), cage.getName(), cage.getID()));
            }
        }
        // Disk counts are filled only for a named cage that was found; otherwise diskCounts is
        // left as it was.
        if (namedCage != null && diskCounts != null) {
            List<TPDSystemDisk> disks = array.getDisks(namedCage);
            if (disks != null) {
                for (TPDSystemDisk disk : disks) {
                    // A disk with no name is shown by its ID, so ID 7 gives "7".
                    String name = disk.getName() != null ? disk.getName() : String.valueOf(disk.getID());
                    // Counts are keyed by disk ID, so a later disk with the same ID replaces the
                    // earlier count.
                    diskCounts.put(disk.getID(), new ChunkletCountViewV1(disk.getUID(), name, disk.getID()));
                }
            }
        }
        return namedCage;
    }

    /**
     * Creates an empty count per disk of the named cage, keyed by disk ID.
     *
     * @throws BaseException (404) when the system has no cage of that name
     */
    public static TPDDriveCage initChunkletsMaps(TPDStorageArray array, String cageName,
            Map<Long, ChunkletCountViewV1> diskCounts) throws BaseException {
        TPDDriveCage cage = initChunkletsMaps(array, null, cageName, diskCounts);
        if (cage == null) {
            throw new BaseException("Drive cage not found: " + cageName, 404);
        }
        return cage;
    }

    /**
     * Adds a disk's chunklets (normal or spare) to a count: used chunklets in use, free and
     * uninitialized unused ones, and failed ones whether used or not.
     */
    public static void processChunklets(ChunkletCountViewV1 count, TPDDevType devType, TPDDiskChunks chunks) {
        // A missing count or missing chunk data adds nothing rather than failing.
        if (count == null || chunks == null) {
            return;
        }
        // Failed chunklets are one figure: 2 used-failed plus 1 unused-failed add 3.
        count.addChunklets(chunks.getUsedOK(), chunks.getUnusedFree(), chunks.getUnusedUninit(),
                chunks.getUsedFail() + chunks.getUnusedFail());
    }

    /**
     * Links each cage count to its cage and to the cage's chunklet grid.
     */
    public static void addChunkletCountViewLinks(URI reqBaseURI, String systemWWN,
            Map<String, ChunkletCountViewV1> cageCounts, Map<Long, ChunkletCountViewV1> diskCounts,
            TPDStorageArray array) {
        // Cages with no entry in cageCounts, such as those left out by a cage name, get no links.
        if (cageCounts != null && array.getCages() != null) {
            for (TPDDriveCage cage : array.getCages()) {
                ChunkletCountViewV1 count = cageCounts.get(cage.getUID());
                if (count == null) {
                    continue;
                }
                count.addLink(new HypermediaLinkWrapperV1("self", link(reqBaseURI, "CageViewLogic/getCage",
                        "systemWWN", systemWWN, "cageUid", cage.getUID())));
                count.addLink(new HypermediaLinkWrapperV1("chunklets", link(reqBaseURI,
                        "SystemViewLogic/getChunkletCageGrid", "systemWWN", systemWWN, "cageName", cage.getName())));
            }
        }
    }

    /**
     * Links a disk count to its disk.
     */
    public static void addChunkletCountViewDiskLink(URI reqBaseURI, String systemWWN, ChunkletCountViewV1 count,
            String diskUID) {
        // count must not be null.
        count.addLink(new HypermediaLinkWrapperV1("self", link(reqBaseURI, "PhysicalDiskViewLogic/getPhysicalDisk",
                "systemWWN", systemWWN, "diskUid", diskUID)));
    }

    /**
     * The base URI, the path and the query built from name/value pairs.
     */
    private static String link(URI base, String path, String... nameValues) {
        // Without a base URI the link is rooted at "/".
        StringBuilder href = new StringBuilder(base != null ? base.toString() : "/");
        if (href.length() == 0 || href.charAt(href.length() - 1) != '/') {
            href.append('/');
        }
        href.append(path);
        // Reads name/value pairs, and an odd last name is dropped. A null value becomes an empty
        // parameter. Values are form-encoded, so "cage 1" becomes "cage+1".
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            href.append(i == 0 ? '?' : '&').append(nameValues[i]).append('=').append(URLEncoder.encode(
                    nameValues[i + 1] != null ? nameValues[i + 1] : "", StandardCharsets.UTF_8));
        }
        return href.toString();
    }
}
