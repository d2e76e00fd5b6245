// Stand-in for the metrics service (not available here): one statistic sampled over the objects of a type.
package com.hp.tpd.metrics;

import java.util.Map;

public interface Metric<T> {

    /** Chooses the objects a query is about. */
    interface InstanceFilter<T> {
        boolean accept(T instance);
    }

    /** The samples of each accepted object within the range. */
    Map<T, DataSeries> getSeries(TimeRange range, InstanceFilter<T> filter);

    /** The samples of the objects within the range, the values of each sampling added up. */
    DataSeries getSummedSeries(TimeRange range, T[] instances);
}
