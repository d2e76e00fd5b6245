// Stand-in for the metrics service (not available here): defines statistics sampled through the caller's adapter, kept in memory.
package com.hp.tpd.metrics;

import com.tpd.inform.api.TPDApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MetricFactory {

    private MetricFactory() {
    }

    /** Takes the values of one statistic from one object. */
    public abstract static class GenericMetricAdapter<T> {
        /** Value name to number; null or empty when the object has nothing to give. */
        public abstract Map sample(T instance, String statName);
    }

    /**
     * One metric per statistic name, sampled over the objects of the type (the arrays of the array
     * stand-in) now and then again at a query once the frequency has passed; the newest maxSamples
     * points of each object are kept.
     */
    public static <T> Map<String, Metric<T>> defineMetric(Class<T> type, GenericMetricAdapter<T> adapter,
            long frequencyMs, int maxSamples, String... statNames) {
        Map<String, Metric<T>> metrics = new LinkedHashMap<String, Metric<T>>();
        for (String statName : statNames) {
            metrics.put(statName, new SampledMetric<T>(type, adapter, statName, frequencyMs, maxSamples));
        }
        return metrics;
    }

    private static class SampledMetric<T> implements Metric<T> {
        private final Class<T> type;
        private final GenericMetricAdapter<T> adapter;
        private final String statName;
        private final long frequencyMs;
        private final int maxSamples;
        private final Map<T, LinkedList<DataPoint>> points = new IdentityHashMap<T, LinkedList<DataPoint>>();
        private long lastSample;

        SampledMetric(Class<T> type, GenericMetricAdapter<T> adapter, String statName, long frequencyMs,
                int maxSamples) {
            this.type = type;
            this.adapter = adapter;
            this.statName = statName;
            this.frequencyMs = frequencyMs;
            this.maxSamples = maxSamples;
            refresh();
        }

        @Override
        public synchronized Map<T, DataSeries> getSeries(TimeRange range, InstanceFilter<T> filter) {
            refresh();
            Map<T, DataSeries> series = new LinkedHashMap<T, DataSeries>();
            for (T instance : instances()) {
                if (filter.accept(instance)) {
                    series.put(instance, new DataSeries(within(range, instance)));
                }
            }
            return series;
        }

        @Override
        public synchronized DataSeries getSummedSeries(TimeRange range, T[] instances) {
            refresh();
            TreeMap<Long, Map<String, Long>> sums = new TreeMap<Long, Map<String, Long>>();
            for (T instance : instances) {
                for (DataPoint point : within(range, instance)) {
                    Map<String, Long> sum =
                            sums.computeIfAbsent(point.getTimestamp(), t -> new HashMap<String, Long>());
                    for (Map.Entry<String, Long> value : point.getValues().entrySet()) {
                        sum.merge(value.getKey(), value.getValue(), Long::sum);
                    }
                }
            }
            ArrayList<DataPoint> summed = new ArrayList<DataPoint>();
            for (Map.Entry<Long, Map<String, Long>> sum : sums.entrySet()) {
                summed.add(new DataPoint(sum.getKey(), sum.getValue()));
            }
            return new DataSeries(summed);
        }

        private ArrayList<DataPoint> within(TimeRange range, T instance) {
            long from = System.currentTimeMillis() - range.getMillis();
            ArrayList<DataPoint> result = new ArrayList<DataPoint>();
            for (DataPoint point : points.getOrDefault(instance, new LinkedList<DataPoint>())) {
                if (point.getTimestamp() >= from) {
                    result.add(point);
                }
            }
            return result;
        }

        /**
         * Samples every object once the frequency has passed since the last sampling, and an object
         * not sampled yet (e.g. after a reload of the arrays) at once.
         */
        private void refresh() {
            long now = System.currentTimeMillis();
            boolean due = now - lastSample >= frequencyMs;
            if (due) {
                lastSample = now;
            }
            for (T instance : instances()) {
                if (!due && points.containsKey(instance)) {
                    continue;
                }
                Map<String, Long> values = new HashMap<String, Long>();
                try {
                    Map<?, ?> sampled = adapter.sample(instance, statName);
                    if (sampled != null) {
                        for (Map.Entry<?, ?> value : sampled.entrySet()) {
                            if (value.getValue() instanceof Number) {
                                values.put(String.valueOf(value.getKey()), ((Number) value.getValue()).longValue());
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    continue; // the object could not be read this time: no point
                }
                LinkedList<DataPoint> series = points.computeIfAbsent(instance, i -> new LinkedList<DataPoint>());
                series.add(new DataPoint(now, values));
                while (series.size() > maxSamples) {
                    series.removeFirst();
                }
            }
        }

        private List<T> instances() {
            List<T> instances = new ArrayList<T>();
            for (Object array : TPDApi.getInstance().getArrays()) {
                if (type.isInstance(array)) {
                    instances.add(type.cast(array));
                }
            }
            return instances;
        }
    }
}
