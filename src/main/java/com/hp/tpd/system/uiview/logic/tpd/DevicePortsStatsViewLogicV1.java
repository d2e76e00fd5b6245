/*
 * Computes per-port error, drop and throughput rates from two cached statistics snapshots and
 * packs them into view wrappers. Each rate takes the newest snapshot, subtracts the previous one,
 * divides by the tick difference and scales by 1,000,000 to give a per-second figure. Both
 * snapshot types are supported: TPDPortStatsRecord, read through its data record, and
 * TPDRcipStatsRecord, read through its rx/tx counts. The throughput rates are then turned into
 * KB/s values and a fraction of the port's link capacity, which comes from the text description of
 * its speed. All public methods are static synchronized, so calls into this class run one at a
 * time on the class lock.
 */
package com.hp.tpd.system.uiview.logic.tpd;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.system.uiview.v1.model.drivecage.ResourceMetrics;
import com.hp.tpd.system.uiview.v1.model.ports.PortErrorStatsViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortThroughputStatsViewV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortErrorStatsViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortThroughputStatsViewWrapperV1;
import com.hp.tpd.system.uiview.v1.wrappers.ports.PortUtil;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.stats.TPDBasePortStatsRecord;
import com.tpd.inform.data.stats.TPDPortStatsRecord;
import com.tpd.inform.data.stats.TPDRcipStatsRecord;
import com.tpd.inform.data.stats.TPDStatsRecord;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class DevicePortsStatsViewLogicV1 {

    /**
     * Decimal kilobyte: byte rates are divided by 1000, not 1024, to get KBps.
     */
    private static final long KB = 1000;// 1K
    /**
     * 1 Gbit is 1,000,000,000 bits, which is 125,000,000 bytes or 125,000 KB at 1000 bytes per KB.
     */
    private static final long Gb_TO_KB = 125000;// 1Gbit is 125000 KB
    /**
     * Multiplier that turns a count per tick into a count per second when the tick difference is
     * in microseconds.
     */
    private static final long MICROSECONDS_TO_SECONDS = 1000000;


    /**
     * Method to return error statistics
     *
     * @param system
     * @param port
     * @return PortErrorStatsViewV1 object
     */
    public synchronized static PortErrorStatsViewV1 getPortErrorStats(TPDStorageArray system, TPDPort port) {
        // An offline, unknown or null port gets an empty wrapper with none of the four rates set.
        PortErrorStatsViewV1 portErrorStatsView = null;

        if ((system == null) || (port == null) || port.isOffline()) {
            portErrorStatsView = new PortErrorStatsViewWrapperV1();
            return portErrorStatsView;
        }

        TPDBasePortStatsRecord newPortStats = null;
        TPDBasePortStatsRecord oldPortStats = null;
        try {
            // Both the newest and the previous snapshot are needed; if either lookup throws
            // NoSuchFieldException, both stay null or incomplete and no branch below matches.
            newPortStats = TPDApi.getInstance().getStatsManager().getCachedPortStats(system.getArrayUID(), port.getLpid().toString());
            oldPortStats = TPDApi.getInstance().getStatsManager().getOldCachedPortStats(system.getArrayUID(), port.getLpid().toString());
        } catch (NoSuchFieldException e) {
            // stats stay null, so the rates are reported as null
        }

        Double readErrors = null;
        Double writeErrors = null;
        Double readDropRate = null;
        Double writeDropRate = null;

        try {
            // Both snapshots must be the same record type; a mixed or null pair matches neither
            // branch and leaves every rate null.
            if ((newPortStats instanceof TPDPortStatsRecord) && (oldPortStats instanceof TPDPortStatsRecord)) {
                TPDStatsRecord newStats = ((TPDPortStatsRecord) newPortStats).getDataRecord();
                TPDStatsRecord oldStats = ((TPDPortStatsRecord) oldPortStats).getDataRecord();

                // A zero or negative tick difference (e.g. the same snapshot cached twice) skips
                // the division and leaves the rates null. Example: errors go from 50 to 53 over
                // 2,000,000 ticks, so 3 / 2,000,000 * 1,000,000 = 1.5 errors per second.
                Double timeDelta = newStats.getTicksAtRead() - oldStats.getTicksAtRead();
                if (timeDelta > 0) {
                    Double readErrorDelta = newStats.getReadStats().getErrors() - oldStats.getReadStats().getErrors();
                    readErrors = (readErrorDelta / timeDelta) * MICROSECONDS_TO_SECONDS;
                    Double writeErrorDelta = newStats.getWriteStats().getErrors() - oldStats.getWriteStats().getErrors();
                    writeErrors = (writeErrorDelta / timeDelta) * MICROSECONDS_TO_SECONDS;
                }
            } else if ((newPortStats instanceof TPDRcipStatsRecord) && (oldPortStats instanceof TPDRcipStatsRecord)) {
                TPDRcipStatsRecord newStats = ((TPDRcipStatsRecord) newPortStats);
                TPDRcipStatsRecord oldStats = ((TPDRcipStatsRecord) oldPortStats);

                Double timeDelta = newStats.getTicksAtRead() - oldStats.getTicksAtRead();
                if (timeDelta > 0) {
                    Double readErrorDelta = newStats.getRxCounts().getErrors() - oldStats.getRxCounts().getErrors();
                    readErrors = (readErrorDelta / timeDelta) * MICROSECONDS_TO_SECONDS;
                    Double writeErrorDelta = newStats.getTxCounts().getErrors() - oldStats.getTxCounts().getErrors();
                    writeErrors = (writeErrorDelta / timeDelta) * MICROSECONDS_TO_SECONDS;
                    Double readDropDelta = newStats.getRxCounts().getDropped() - oldStats.getRxCounts().getDropped();
                    readDropRate = (readDropDelta / timeDelta) * MICROSECONDS_TO_SECONDS;
                    Double writeDropDelta = newStats.getTxCounts().getDropped() - oldStats.getTxCounts().getDropped();
                    writeDropRate = (writeDropDelta / timeDelta) * MICROSECONDS_TO_SECONDS;
                }
            }
        } catch (NullPointerException e) {
            // Returning null
            readErrors = null;
            writeErrors = null;
            writeDropRate = null;
            readDropRate = null;
        }
        portErrorStatsView = new PortErrorStatsViewWrapperV1();
        portErrorStatsView.setReadErrorRate(readErrors);
        portErrorStatsView.setWriteErrorRate(writeErrors);
        portErrorStatsView.setReadDropRate(readDropRate);
        portErrorStatsView.setWriteDropRate(writeDropRate);
        return portErrorStatsView;

    }

    /**
     * Get the throughput for the given ports
     *
     * @param baseURI
     * @param sessionToken
     * @param systemWWN
     * @param lpids
     * @return List of {@link PortThroughputStatsViewV1}
     * @throws BaseException
     */
    public synchronized static List<PortThroughputStatsViewV1> getPortsThroughputStats(URI baseURI, String sessionToken, String systemWWN, List<String> lpids)
            throws BaseException {
        // A null lpid list gives an empty list; otherwise there is one entry per lpid, in input
        // order, and a BaseException for any lpid stops the whole call.
        List<PortThroughputStatsViewV1> list = new ArrayList<PortThroughputStatsViewV1>();
        if (lpids != null) {
            for (String lpid : lpids) {
                PortThroughputStatsViewV1 throughput = getPortThroughputStats(baseURI, sessionToken, systemWWN, lpid);
                list.add(throughput);
            }
        }
        return list;
    }

    /**
     * Get the throughput for the given port
     *
     * @param baseURI
     * @param sessionToken
     * @param systemWWN
     * @param lpid
     * @return {@link PortThroughputStatsViewV1}
     * @throws BaseException
     */
    public synchronized static PortThroughputStatsViewV1 getPortThroughputStats(URI baseURI, String sessionToken, String systemWWN, String lpid)
            throws BaseException {
        // Looks the array up again for each port, so a list of ports repeats this lookup once per
        // lpid.
        TPDStorageArray system = SystemUtil.getAccessibleSystem(baseURI, sessionToken, systemWWN);
        TPDPort port = system.findPort(PortUtil.createLpid(lpid));

        // An unknown lpid still gives a wrapper, built around the null port, with no rates set.
        if (port == null) {
            return new PortThroughputStatsViewWrapperV1(port);
        }

        TPDBasePortStatsRecord newPortStats = null;
        TPDBasePortStatsRecord oldPortStats = null;

        // For an offline port no stats are fetched; both snapshots stay null, so the rates below
        // stay 0 and the wrapper still reports data as available.
        if (!port.isOffline()) {
            try {
                newPortStats = TPDApi.getInstance().getStatsManager().getCachedPortStats(system.getArrayUID(), port.getLpid().toString());
                oldPortStats = TPDApi.getInstance().getStatsManager().getOldCachedPortStats(system.getArrayUID(), port.getLpid().toString());
            } catch (NoSuchFieldException e) {
                // Unlike the error path, a missing cache entry here is reported explicitly as data
                // not available.
                PortThroughputStatsViewV1 portThroughput = new PortThroughputStatsViewWrapperV1(port);
                portThroughput.setDataAvailable(false);
                return portThroughput;
            }
        }

        // Throughput starts at 0 rather than null, so a mismatched snapshot pair or a non-positive
        // tick difference reports zero traffic.
        Double readData = 0d;
        Double writeData = 0d;

        try {
            if ((newPortStats instanceof TPDPortStatsRecord) && (oldPortStats instanceof TPDPortStatsRecord)) {
                TPDStatsRecord newStats = ((TPDPortStatsRecord) newPortStats).getDataRecord();
                TPDStatsRecord oldStats = ((TPDPortStatsRecord) oldPortStats).getDataRecord();

                // Same snapshot difference as the error rates, applied to byte counts, giving
                // bytes per second.
                Double timeDelta = newStats.getTicksAtRead() - oldStats.getTicksAtRead();
                if (timeDelta > 0) {
                    Double readDataDelta = newStats.getReadStats().getBytes() - oldStats.getReadStats().getBytes();
                    readData = (readDataDelta / timeDelta) * MICROSECONDS_TO_SECONDS;
                    Double writeDataDelta = newStats.getWriteStats().getBytes() - oldStats.getWriteStats().getBytes();
                    writeData = (writeDataDelta / timeDelta) * MICROSECONDS_TO_SECONDS;
                }
            } else if ((newPortStats instanceof TPDRcipStatsRecord) && (oldPortStats instanceof TPDRcipStatsRecord)) {
                TPDRcipStatsRecord newStats = ((TPDRcipStatsRecord) newPortStats);
                TPDRcipStatsRecord oldStats = ((TPDRcipStatsRecord) oldPortStats);

                Double timeDelta = newStats.getTicksAtRead() - oldStats.getTicksAtRead();
                if (timeDelta > 0) {
                    Double readDataDelta = newStats.getRxCounts().getBytes() - oldStats.getRxCounts().getBytes();
                    readData = (readDataDelta / timeDelta) * MICROSECONDS_TO_SECONDS;
                    Double writeDataDelta = newStats.getTxCounts().getBytes() - oldStats.getTxCounts().getBytes();
                    writeData = (writeDataDelta / timeDelta) * MICROSECONDS_TO_SECONDS;
                }
            }
        } catch (NullPointerException e) {
            // Rates fall back to 0
            readData = 0d;
            writeData = 0d;
        }
        return getPortThroughputStatsWrapper(port, readData, writeData);
    }

    /**
     * Returns wrapper
     *
     * @param port
     * @param readData
     * @param writeData
     * @return {@link PortThroughputStatsViewV1}
     */
    private static PortThroughputStatsViewV1 getPortThroughputStatsWrapper(TPDPort port, Double readData, Double writeData) {
        // Read, write and total are converted from bytes/s to KB/s and divided by the link
        // capacity in KB/s. The percent fields hold a fraction, not a value times 100. Example:
        // 250,000,000 B/s read on a "16 Gbps" port gives 250,000 KBps against 2,000,000 KBps, so
        // the read percent is 0.125.
        PortThroughputStatsViewV1 portStatsView = new PortThroughputStatsViewWrapperV1(port);
        portStatsView.setMaxRate(getPortMaxRate(port));
        portStatsView.setActualRate(getPortActualRate(port));
        portStatsView.setActualRateKB(getPortActualRateKB(port));
        portStatsView.setActualRateKBUnits("KBps");
        // Null when the speed text could not be parsed; every percent then falls back to 0 while
        // the KBps values are still set.
        Double capacity = getPortActualRateKB(port);
        Double read = readData / KB;
        Double readPercent = capacity != null ? (read / capacity) : 0d;
        ResourceMetrics readMetricData = new ResourceMetrics();
        readMetricData.setValue(read);
        readMetricData.setPercent(readPercent);
        readMetricData.setUnits("KBps");
        portStatsView.setRead(readMetricData);
        Double write = writeData / KB;
        Double writePercent = capacity != null ? (write / capacity) : 0d;
        ResourceMetrics writeMetricData = new ResourceMetrics();
        writeMetricData.setValue(write);
        writeMetricData.setPercent(writePercent);
        writeMetricData.setUnits("KBps");
        portStatsView.setWrite(writeMetricData);
        // The total is the sum of the already-converted read and write values, so its percent is
        // the sum of the two fractions.
        Double totalData = read + write;
        Double totalPercent = capacity != null ? (totalData / capacity) : 0d;
        ResourceMetrics totalMetricData = new ResourceMetrics();
        totalMetricData.setValue(totalData);
        totalMetricData.setPercent(totalPercent);
        totalMetricData.setUnits("KBps");
        portStatsView.setTotalData(totalMetricData);
        portStatsView.setDataAvailable(true);
        return portStatsView;
    }


    private static String getPortMaxRate(TPDPort port) {
        TPDXlatType portMaxSpeed = port.getMaxSpeed();
        String maxSpeed = portMaxSpeed != null ? portMaxSpeed.getDescription() : null;
        return maxSpeed;
    }

    private static String getPortActualRate(TPDPort port) {
        // Falls back to the maximum speed when no actual speed is reported, so a port without a
        // negotiated speed is measured against its maximum.
        TPDXlatType portActualSpeed = port.getActualSpeed() != null ? port.getActualSpeed() : port.getMaxSpeed();
        String actualSpeed = portActualSpeed != null ? portActualSpeed.getDescription() : null;
        return actualSpeed;
    }

    /**
     * Parses the speed description as a number of Gbit/s and converts it to KB/s. Example: "8
     * Gbps" becomes "8", and 8 * 125,000 gives 1,000,000.
     */
    private static Double getPortActualRateKB(TPDPort port) {
        String speed = getPortActualRate(port);
        Double speedKB = null;
        if (speed != null) {
            // remove the G and convert if it is in Gb/s
            if (speed.contains("Gbps")) {
                // Keeps only the text before the first "G", trimmed; text without "Gbps" is parsed
                // as it is and is also scaled as Gbit/s.
                speed = speed.substring(0, speed.indexOf("G")).trim();
            }
            try {
                // Non-numeric text leaves the result null, which the percent calculations treat as
                // unknown capacity.
                speedKB = Double.parseDouble(speed) * Gb_TO_KB;
            } catch (NumberFormatException e) {
            }
        }
        return speedKB;
    }

}
