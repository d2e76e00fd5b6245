// Stand-in for the storage-array SDK (not available here): parameters of a tune-system run.
package com.tpd.inform.data.provisioning.op;

public class TPDTuneSystem {

    /** True to only analyse, without moving data. */
    private Boolean dryRun;

    public Boolean isDryRun() {
        return dryRun;
    }

    public void setDryRun(Boolean dryRun) {
        this.dryRun = dryRun;
    }
}
