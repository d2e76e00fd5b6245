// Stand-in for the storage-array SDK (not available here): statistics sample of a host or disk port.
package com.tpd.inform.data.stats;

public class TPDPortStatsRecord extends TPDBasePortStatsRecord {

    private final TPDStatsRecord dataRecord;

    public TPDPortStatsRecord(TPDStatsRecord dataRecord) {
        super(dataRecord.getTicksAtRead());
        this.dataRecord = dataRecord;
    }

    public TPDStatsRecord getDataRecord() {
        return dataRecord;
    }
}
