/*
 * Extends the SystemV1 model with per-system counts, capacity summaries, UID lists of related
 * objects and two setters, for a system view serialized by Jackson. Every int count except
 * numberOfNodes carries @FooterSummarize, which names the class used to build that column's footer
 * value across rows. All of them use FooterTotalSummarizer apart from numberOfFSPorts. Capacity
 * comes as one overall SystemCapacitySummaryViewV1 and one each for FC, NL and SSD disks.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.summary.FooterPositiveValueSummarizer;
import com.hp.tpd.share.summary.FooterSummarize;
import com.hp.tpd.share.summary.FooterTotalSummarizer;
import com.hp.tpd.share.web.wrappers.base.OverallState;
import com.hp.tpd.system.web.v1.model.SystemV1;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public interface SystemViewV1 extends SystemV1 {
    @JsonProperty("numberOfPorts")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    int getNumberOfPorts();

    @JsonProperty("numberOfFreePorts")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    int getNumberOfFreePorts();

    @JsonProperty("numberOfHostPorts")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    int getNumberOfHostPorts();

    @JsonProperty("numberOfDiskPorts")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    int getNumberOfDiskPorts();

    @JsonProperty("numberOfRemoteCopyPorts")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    int getNumberOfRemoteCopyPorts();

    @JsonProperty("numberOfPeerPorts")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    int getNumberOfPeerPorts();

    /**
     * The only count whose footer is built by FooterPositiveValueSummarizer rather than
     * FooterTotalSummarizer.
     */
    @JsonProperty("numberOfFSPorts")
    @FooterSummarize(using = FooterPositiveValueSummarizer.class)
    int getNumberOfFSPorts();

    @JsonProperty("numberOfMagazines")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    int getNumberOfMagazines();

    @JsonProperty("numberOfNodes")
    int getNumberOfNodes();

    @JsonProperty("numberOfCages")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    int getNumberOfCages();

    @JsonProperty("numberOfDisks")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    int getNumberOfDisks();

    @JsonProperty("numberOfFCDisks")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    int getNumberOfFCDisks();

    @JsonProperty("numberOfNLDisks")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    int getNumberOfNLDisks();

    @JsonProperty("numberOfSSDDisks")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    int getNumberOfSSDDisks();

    @JsonProperty("numberOfFreeBays")
    @FooterSummarize(using = FooterTotalSummarizer.class)
    int getNumberOfFreeBays();

    @JsonProperty("capacitySummary")
    SystemCapacitySummaryViewV1 getCapacitySummary();

    @JsonProperty("fcCapacitySummary")
    SystemCapacitySummaryViewV1 getFCCapacitySummary();

    @JsonProperty("nlCapacitySummary")
    SystemCapacitySummaryViewV1 getNLCapacitySummary();

    @JsonProperty("ssdCapacitySummary")
    SystemCapacitySummaryViewV1 getSSDCapacitySummary();

    /**
     * This key is snake_case, unlike the camelCase keys around it, and clients must use it exactly
     * as written.
     */
    @JsonProperty("available_dev_types")
    List<String> getAvailableDevTypes();

    @JsonProperty("supportsSTR")
    Boolean getSupportsSTR();

    @JsonProperty("rawSpaceAlert")
    String getRawSpaceAlert();
    /**
     * Setter with no JSON annotation, so a caller can replace the raw-space alert text after the
     * view is built.
     */
    void setRawSpaceAlert(String rawSpaceAlert);

    @JsonProperty("compactionView")
    SystemCompactionViewV1 getCompactionView();

    @JsonProperty("exportedVirtualVolumesUids")
    List<String> getExportedVirtualVolumesUids();

    @JsonProperty("unExportedVirtualVolumesUids")
    List<String> getUnExportedVirtualVolumesUids();

    @JsonProperty("virtualVolumeSnapshotsUids")
    List<String> getVirtualVolumeSnapshotsUids();

    @JsonProperty("virtualMachinesUids")
    List<String> getVirtualMachinesUids();

    /**
     * Together with setRawSpaceAlert, one of only two setters here; it lets a caller overwrite the
     * state after construction.
     */
    void setState(OverallState state);

}
