package com.hp.tpd.system.logic.tpd;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.metrics.DataPoint;
import com.hp.tpd.metrics.DataSeries;
import com.hp.tpd.metrics.Metric;
import com.hp.tpd.metrics.MetricFactory;
import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.web.v1.client.capacity.HistoricalCapacitySamplesWrapperV1;
import com.hp.tpd.system.web.v1.client.capacity.HistoricalCapacityWrapperV1;
import com.hp.tpd.system.web.v1.model.capacity.HistoricalCapacitySamplesV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.provisioning.aggregate.TPDVolumeAllocation;
import com.tpd.inform.datastore.immutable.IList;
import com.tpd.inform.util.TPDStringUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records and reads per-array capacity history metrics, with one metric family for each device
 * type.
 */
public class HistoricalCapacityHelperLogicV1 {
    /**
     * The device type name is appended to this prefix to form each stat name.
     */
    private static final String STAT_NAME = "SysCapacityHistory";

    /** the frequency at which historical capacity data is captured */
    public static long FREQUENCY_IN_MS;

    /**
     * These fields are assigned in the static block below, after FREQUENCY_IN_MS, because
     * getMetrics reads that frequency.
     */
    static Map<String, Metric<TPDStorageArray>> fc;
    static Map<String, Metric<TPDStorageArray>> nl;
    static Map<String, Metric<TPDStorageArray>> ssd;
    static Map<String, Metric<TPDStorageArray>> uk;
    /**
     * The map is empty until an instance is constructed. Lookups made before that return null.
     */
    static Map<String, Map<String, Metric<TPDStorageArray>>> metricMap;

    static {
        // Sampling interval in milliseconds, set by a system property and defaulting to 60000. A
        // value that is not a number makes class initialisation fail.
        FREQUENCY_IN_MS = Long.parseLong(
                System.getProperty("HistoricalCapacityHelperLogicV1.FREQUENCY_IN_MS", "60000")); // every minute
        fc = getMetrics(TPDDevType.FC, STAT_NAME);
        nl = getMetrics(TPDDevType.NL, STAT_NAME);
        ssd = getMetrics(TPDDevType.SSD, STAT_NAME);
        uk = getMetrics(TPDDevType.UNKNOWN, STAT_NAME);
        // The map is created here but only filled in by the constructor.
        metricMap = new HashMap<>();
    }

    /**
     * Registers the metrics for each device type label.
     */
    public HistoricalCapacityHelperLogicV1() {
        // The keys are the device type labels used by clients. "DEVICE_TYPE_ALL" maps to the
        // UNKNOWN device type metrics.
        metricMap.put("DEVICE_TYPE_FC", fc);
        metricMap.put("DEVICE_TYPE_NL", nl);
        metricMap.put("DEVICE_TYPE_SSD", ssd);
        // Every construction writes the same four entries again. Repeated instances only replace
        // the values with identical ones.
        metricMap.put("DEVICE_TYPE_ALL", uk);
    }

    /**
     * Appends the device type to each stat name. For example, "SysCapacityHistory" with FC gives
     * "SysCapacityHistory" followed by FC's toString().
     */
    private static Map<String, Metric<TPDStorageArray>> getMetrics(TPDDevType deviceType, String... stats) {
        String[] fixedStats = new String[stats.length];

        for (int i = 0; i < fixedStats.length; i++) {
            fixedStats[i] = stats[i] + deviceType.toString();
        }
        // Samples are taken every FREQUENCY_IN_MS and 24 * 60 = 1440 of them are kept. At the
        // default of one minute that is one day of history.
        return MetricFactory.defineMetric(TPDStorageArray.class, new Sampler(false, deviceType), FREQUENCY_IN_MS,
                24 * 60,
                fixedStats);
    }

    /**
     * Creates the sampler.
     */
    private static class Sampler extends MetricFactory.GenericMetricAdapter<TPDStorageArray> {
        /**
         * Every sampler is built with thinOnly set to false, and sample never reads this field.
         */
        private boolean thinOnly;
        private TPDDevType devType;

        private Sampler(boolean thinOnly, TPDDevType deviceType) {
            this.thinOnly = thinOnly;
            devType = deviceType;
        }

        /**
         * Capture data about the Array. We are capturing total, allocated and provisioned.
         */
        @Override
        public Map sample(TPDStorageArray array, String statName) {
            Map<String, Long> values = new HashMap<>();

            try {
                IList<TPDCapacity> objects = TPDApi.getInstance().getArrayManager().getSystemCapacity(array);
                if (objects == null) {
                    return null;
                }
                TPDCapacity capacity = null;

                // If several entries share the device type, the last one wins.
                for (TPDCapacity cap : objects) {
                    if (cap.getDevType().equals(devType)) {
                        capacity = cap;
                    }
                }
                TPDVolumeAllocation alloc =
                        TPDApi.getInstance().getProvisioningManager().getVolumeAllocation(array).get(devType);

                // All three values are written only together, which buildSamplesWrapper relies on
                // when it drops incomplete points.
                if (alloc != null && capacity != null)
                {
                    Long provisioned = alloc.getVirtual();
                    Long totalReserved = capacity.getTotal();
                    Long allocated = capacity.getAllocated().getTotal();
                    // Values are stored in MiB, so the sample wrappers report MiB directly.
                    values.put("provisioned", WrapperUtil.getValueInMiB(provisioned));
                    values.put("totalReserved", WrapperUtil.getValueInMiB(totalReserved));
                    values.put("allocated", WrapperUtil.getValueInMiB(allocated));
                }

            } catch (TPDException e) {
                // sample cannot throw checked exceptions, so the TPDException is wrapped in a
                // RuntimeException.
                throw new RuntimeException(e);
            }
            return values;
        }

    }

    /**
     * Function passed into Metric to choose a particular array.
     */
    private static class ArraySelector implements Metric.InstanceFilter<TPDStorageArray> {
        private String wwn;

        private ArraySelector(String wwn) {
            // The WWN is lowercased here and compared against the array WWN lowercased as well, so
            // the match ignores case. A null wwn fails at this point.
            this.wwn = wwn.toLowerCase();
        }

        @Override
        public boolean accept(TPDStorageArray array) {
            return TPDStringUtil.getWWNString(array.getWWN()).toLowerCase().equals(wwn);
        }
    }

    /**
     * Obtain historical capacity samples for your array.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken session used to obtain the data.  Required for remote systems.  Optional for local.
     * @param systemWwn the systems WWN.
     * @return a list of held historical wrappers
     * @throws BaseException is thrown if there are issues obtaining data.
     */
    public List<HistoricalCapacitySamplesV1> getHistoricalCapacitySamples(URI baseUri, String sessionToken,
            String systemWwn, Boolean thinOnly, TimeRange timePeriod, List<String> deviceTypes) throws BaseException {
        // A missing time period defaults to one day, which matches the retained history at the
        // default frequency.
        if (timePeriod == null) {
            timePeriod = TimeRange.ONE_DAY;
        }
        //if deviceTypes is null then include all deviceTypes of the system
        if (deviceTypes == null) {
            // A null list means every device type the array supports, converted to labels. An
            // empty list gives an empty result.
            deviceTypes = new ArrayList<>();
            List<TPDDevType> supportedDevTypes = SystemUtil.getStorageArray(systemWwn).getAvailableDevTypes();
            for(TPDDevType devType : supportedDevTypes) {
                deviceTypes.add(WrapperUtil.getDeviceType(devType));
            }

        }

        List<HistoricalCapacitySamplesV1> output = new ArrayList<>();
        for (String devType : deviceTypes) {
            // A label that is not in metricMap passes null to createDevSamples, which then fails.
            output.add(
                    createDevSamples(metricMap.get(devType), systemWwn, timePeriod, WrapperUtil.getDeviceType(devType), devType));
        }

        return output;
    }

    /**
     * Obtain historical capacity samples for your array.
     * @param baseUri base URI used to make the REST request
     * @param sessionToken session used to obtain the data.  Required for remote systems.  Optional for local.
     * @param systemWwns the system's WWNs for which samples will be gathered from
     * @param timePeriod the time period to return
     * @return a list of held historical wrappers
     * @throws BaseException is thrown if there are issues obtaining data.
     */
    public List<HistoricalCapacitySamplesV1> getAggregatedHistoricalCapacitySamples(URI baseUri, String sessionToken,
            List<String> systemWwns, Boolean thinOnly, TimeRange timePeriod, String deviceType) throws BaseException {
        if (timePeriod == null) {
            timePeriod = TimeRange.ONE_DAY;
        }
        if(deviceType == null) {
            // With no device type given, the data is aggregated across all device types.
            deviceType = "DEVICE_TYPE_ALL";
        }
        List<HistoricalCapacitySamplesV1> output = new ArrayList<>();
        output.add(
                createAggregatedDevSamples(metricMap.get(deviceType), systemWwns, timePeriod, WrapperUtil.getDeviceType(deviceType), deviceType));
        return output;
    }

    /**
     * Process raw data into data that can be returned to a client.
     * @return the samples for the system, empty if no data was found
     */
    public HistoricalCapacitySamplesWrapperV1 createDevSamples(Map<String, Metric<TPDStorageArray>> metricsByType, String systemWwn, TimeRange range, TPDDevType devType, String typeLabel) {
        // Checking for points first keeps the iterator().next() below from being called on an
        // empty series.
        boolean foundAtLeastALittledata = foundAtLeastALittleData(metricsByType, systemWwn, range);
        if(!foundAtLeastALittledata) {
            // An empty wrapper with no device type or samples stands for "no data".
            return new HistoricalCapacitySamplesWrapperV1();
        }

            // The key must match the name built in getMetrics: the prefix plus the device type's
            // toString().
            Metric<TPDStorageArray> capacity = metricsByType.get(STAT_NAME + devType.toString());

        DataSeries capacityForArray = null;
        capacityForArray = capacity.getSeries(range, new ArraySelector(systemWwn)).values().iterator().next();
        ArrayList<DataPoint> points = capacityForArray.getPoints();

        return buildSamplesWrapper(typeLabel, capacityForArray, points);

    }

    private HistoricalCapacitySamplesWrapperV1 createAggregatedDevSamples(Map<String, Metric<TPDStorageArray>> metricsByType, List<String> systemWwns,
            TimeRange range, TPDDevType devType, String typeLabel) {
        List<TPDStorageArray> arrayList = new ArrayList<>();

        for (String systemWwn : systemWwns) {
            // Every WWN must resolve to an array, because the whole list is summed into one
            // series.
            arrayList.add(SystemUtil.getStorageArray(systemWwn));
        }
        //convert system list to Array[] for method call
        TPDStorageArray[] arrays = arrayList.toArray(new TPDStorageArray[0]);

        Metric<TPDStorageArray> capacity = metricsByType.get(STAT_NAME + devType.toString());

        DataSeries capacityForArray = null;
        capacityForArray = capacity.getSummedSeries(range, arrays);
        ArrayList<DataPoint> points = capacityForArray.getPoints();

        return buildSamplesWrapper(typeLabel, capacityForArray, points);

    }

    private HistoricalCapacitySamplesWrapperV1 buildSamplesWrapper(String typeLabel, DataSeries capacityForArray,
            ArrayList<DataPoint> points) {
        List<HistoricalCapacityWrapperV1> samples = new ArrayList<>();
        HistoricalCapacitySamplesWrapperV1 rtn = new HistoricalCapacitySamplesWrapperV1();

        // Points missing any of the three values, for example from an empty sample, are left out
        // instead of being reported as zero.
        for (int i = 0; i < points.size(); i++) {
            DataPoint capacityPoint = capacityForArray.getPoints().get(i);
            Map<String, Long> values = (Map<String, Long>) capacityPoint.getValues();
            if (values.get("totalReserved") != null && values.get("provisioned") != null
                    && values.get("allocated") != null) {
                HistoricalCapacityWrapperV1 wrapper = new HistoricalCapacityWrapperV1();
                wrapper.setTimestamp(capacityPoint.getTimestamp());
                wrapper.setTotalMiB(values.get("totalReserved"));
                wrapper.setProvisionedMiB(values.get("provisioned"));
                wrapper.setAllocatedMiB(values.get("allocated"));
                samples.add(wrapper);
            }
        }
        rtn.setDeviceType(typeLabel);
        rtn.setSamples(samples);
        return rtn;
    }

    /**
     * Returns true as soon as any stat has at least one point for the array within the range.
     */
    private boolean foundAtLeastALittleData(Map<String, Metric<TPDStorageArray>> metricsByType, String systemWwn, TimeRange range) {
        for (String statName : metricsByType.keySet())
        {
            Metric<TPDStorageArray> metric = metricsByType.get(statName);
            Map<TPDStorageArray, DataSeries> series = metric.getSeries(range, new ArraySelector(systemWwn));
            for (TPDStorageArray array : series.keySet()) {
                DataSeries dataSeries = series.get(array);
                if(dataSeries.getPoints().size()>0) {
                    return true;
                }


            }

        }
        return false;
    }
}
