// Stand-in for the metrics service (not available here): the samples of one object, oldest first.
package com.hp.tpd.metrics;

import java.util.ArrayList;

public class DataSeries {

    private final ArrayList<DataPoint> points;

    DataSeries(ArrayList<DataPoint> points) {
        this.points = points;
    }

    public ArrayList<DataPoint> getPoints() {
        return points;
    }
}
