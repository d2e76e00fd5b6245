// Stand-in for the storage-array SDK (not available here): performance samples of ports, CPUs and cache memory, kept in memory.
package com.tpd.inform.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDLpid;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.node.TPDCacheType;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDRCIPPort;
import com.tpd.inform.data.stats.TPDBasePortStatsRecord;
import com.tpd.inform.data.stats.TPDPortStatsRecord;
import com.tpd.inform.data.stats.TPDRcipStatsRecord;
import com.tpd.inform.data.stats.TPDResourceUsage;
import com.tpd.inform.data.stats.TPDStatsRecord;

/**
 * The load model: a port that is online and ready carries traffic at a share of its speed that
 * grows with what it serves (5% per connected device and per host path, at most 80%), 60% reads
 * and 40% writes; a port not in normal state also counts one error (and, for IP, one dropped
 * packet) every ten seconds. Port counters are sampled at most once a second and the two latest
 * samples are kept. A node's CPU is busy 5% plus 90% of the average load of its ports; its data
 * cache fills as far as the array's space is allocated, its control memory is used 35% plus 30%
 * of its port load.
 */
public class TPDStatsManagerIfc {

    private static final long SAMPLE_INTERVAL_MICROS = 1000000L;

    private final TPDApi api;
    private final long startMicros = System.nanoTime() / 1000;
    /** Per array and port position: the previous and the latest sample. */
    private final Map<String, TPDBasePortStatsRecord[]> samples = new HashMap<String, TPDBasePortStatsRecord[]>();

    TPDStatsManagerIfc(TPDApi api) {
        this.api = api;
    }

    /** The latest sample of the port at position {@code lpid} ("node:slot:port"). */
    public synchronized TPDBasePortStatsRecord getCachedPortStats(String arrayUID, String lpid)
            throws NoSuchFieldException {
        TPDPort port = port(arrayUID, lpid);
        String key = arrayUID + "/" + lpid;
        TPDBasePortStatsRecord[] pair = samples.get(key);
        double now = System.nanoTime() / 1000 - startMicros;
        if (pair == null) {
            pair = new TPDBasePortStatsRecord[] { sample(port, 0), sample(port, now) };
            samples.put(key, pair);
        } else if (now - pair[1].getTicksAtRead() >= SAMPLE_INTERVAL_MICROS) {
            pair[0] = pair[1];
            pair[1] = sample(port, now);
        }
        return pair[1];
    }

    /** The sample before the latest one. */
    public synchronized TPDBasePortStatsRecord getOldCachedPortStats(String arrayUID, String lpid)
            throws NoSuchFieldException {
        if (!samples.containsKey(arrayUID + "/" + lpid)) {
            getCachedPortStats(arrayUID, lpid);
        }
        return samples.get(arrayUID + "/" + lpid)[0];
    }

    /** CPU use of the node in percent (total 100). */
    public TPDResourceUsage getCachedCpuUsage(TPDControllerNode node) throws NoSuchFieldException {
        return new TPDResourceUsage(100, 100 - Math.round(100 * cpuBusy(running(node))));
    }

    /** CPU use of the array's nodes together, in percent. */
    public TPDResourceUsage getCachedCpuUsage(TPDStorageArray array) throws NoSuchFieldException {
        double busy = 0;
        List<TPDControllerNode> nodes = nodes(array);
        for (TPDControllerNode node : nodes) {
            busy += cpuBusy(running(node));
        }
        return new TPDResourceUsage(100, 100 - Math.round(100 * busy / nodes.size()));
    }

    /** Use of the node's cache memory of that kind, in bytes. */
    public TPDResourceUsage getCachedMemoryUsage(TPDControllerNode node, TPDCacheType type) throws NoSuchFieldException {
        long total = running(node).getTotalMemory(type);
        if (total <= 0) {
            throw new NoSuchFieldException("Node " + node.getName() + " reports no " + type + " memory");
        }
        double used = type == TPDCacheType.DATA ? allocatedShare(api.getArray(node.getArrayUID()))
                : 0.35 + 0.3 * nodeLoad(node);
        return new TPDResourceUsage(total, total - Math.round(total * used));
    }

    /** Use of the cache memory of that kind of all the array's nodes, in bytes. */
    public TPDResourceUsage getCachedMemoryUsage(TPDStorageArray array, TPDCacheType type) throws NoSuchFieldException {
        long total = 0;
        long free = 0;
        for (TPDControllerNode node : nodes(array)) {
            TPDResourceUsage usage = getCachedMemoryUsage(node, type);
            total += usage.getTotal();
            free += usage.getFree();
        }
        return new TPDResourceUsage(total, free);
    }

    private TPDBasePortStatsRecord sample(TPDPort port, double micros) {
        double seconds = micros / 1e6;
        double bytes = bytesPerSecond(port) * seconds;
        double errors = port.getOverallState() == TPDOverallState.NORMAL || port.isOffline() ? 0 : Math.floor(seconds / 10);
        if (port instanceof TPDRCIPPort) {
            return new TPDRcipStatsRecord(micros, new TPDRcipStatsRecord.Counts(0.6 * bytes, errors, errors),
                    new TPDRcipStatsRecord.Counts(0.4 * bytes, errors, errors));
        }
        return new TPDPortStatsRecord(new TPDStatsRecord(micros, new TPDStatsRecord.IOCounts(0.6 * bytes, errors),
                new TPDStatsRecord.IOCounts(0.4 * bytes, errors)));
    }

    private double bytesPerSecond(TPDPort port) {
        TPDXlatType speed = port.getActualSpeed() != null ? port.getActualSpeed() : port.getMaxSpeed();
        if (speed == null || speed.getDescription() == null || !speed.getDescription().contains("Gbps")) {
            return 0;
        }
        try {
            double gbps = Double.parseDouble(speed.getDescription().substring(0, speed.getDescription().indexOf('G')).trim());
            return gbps * 1e9 / 8 * load(port);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Share of its speed a port is busy, 0 to 0.8. */
    private double load(TPDPort port) {
        if (port.isOffline() || !port.isReady()) {
            return 0;
        }
        int served = port.getConnectedToCount();
        for (TPDHost host : api.getHostManager().getHosts(port)) {
            served += api.getHostManager().paths(host, port).size();
        }
        return Math.min(0.8, 0.05 * served);
    }

    private double nodeLoad(TPDControllerNode node) {
        List<TPDPort> ports = TPDLocator.safe(node.getPorts());
        double load = 0;
        for (TPDPort port : ports) {
            load += load(port);
        }
        return ports.isEmpty() ? 0 : load / ports.size();
    }

    private double cpuBusy(TPDControllerNode node) {
        return 0.05 + 0.9 * nodeLoad(node);
    }

    /** Share of the array's space that is allocated. */
    private static double allocatedShare(TPDStorageArray array) {
        long total = 0;
        long allocated = 0;
        for (TPDCapacity capacity : TPDLocator.safe(array == null ? null : array.getCapacities())) {
            total += capacity.getTotal();
            allocated += capacity.getAllocated() == null ? 0 : capacity.getAllocated().getTotal();
        }
        return total <= 0 ? 0 : Math.min(1, (double) allocated / total);
    }

    private static TPDControllerNode running(TPDControllerNode node) throws NoSuchFieldException {
        if (node == null || !node.isOnline()) {
            throw new NoSuchFieldException("No statistics from node " + (node == null ? null : node.getName()));
        }
        return node;
    }

    private List<TPDControllerNode> nodes(TPDStorageArray array) throws NoSuchFieldException {
        if (array == null || api.getArray(array.getUID()) == null || TPDLocator.safe(array.getNodes()).isEmpty()) {
            throw new NoSuchFieldException("No statistics from array " + (array == null ? null : array.getName()));
        }
        return array.getNodes();
    }

    private TPDPort port(String arrayUID, String lpid) throws NoSuchFieldException {
        TPDStorageArray array = api.getArray(arrayUID);
        String[] parts = lpid == null ? new String[0] : lpid.split(":");
        TPDPort port = null;
        if (array != null && parts.length == 3) {
            try {
                port = array.findPort(new TPDLpid(Long.parseLong(parts[0].trim()), Long.parseLong(parts[1].trim()),
                        Long.parseLong(parts[2].trim())));
            } catch (NumberFormatException e) {
                port = null;
            }
        }
        if (port == null) {
            throw new NoSuchFieldException("No statistics for port " + lpid + " of array " + arrayUID);
        }
        return port;
    }
}
