// Stand-in for the storage-array SDK (not available here): requested system settings; null or -1 means unchanged.
package com.tpd.inform.data.array.op;

import com.tpd.inform.data.array.TPDArrayDescriptors;

public class TPDSetSys {

    private String newName;
    private long rawSpaceAlertFC = -1;
    private long rawSpaceAlertNL = -1;
    private long rawSpaceAlertSSD = -1;
    private long maxVolumeRetention = -1;
    private String overprovRatioLimit;
    private String overprovRatioWarning;
    private Boolean hostDIF;
    private String hostDIFTemplate;
    private long allowWrtbackSingleNode = -1;
    private long allowWrtbackUpgrade = -1;
    private TPDArrayDescriptors descriptors;

    public TPDSetSys(String newName) {
        this.newName = newName;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public long getRawSpaceAlertFC() {
        return rawSpaceAlertFC;
    }

    public void setRawSpaceAlertFC(long rawSpaceAlertFC) {
        this.rawSpaceAlertFC = rawSpaceAlertFC;
    }

    public long getRawSpaceAlertNL() {
        return rawSpaceAlertNL;
    }

    public void setRawSpaceAlertNL(long rawSpaceAlertNL) {
        this.rawSpaceAlertNL = rawSpaceAlertNL;
    }

    public long getRawSpaceAlertSSD() {
        return rawSpaceAlertSSD;
    }

    public void setRawSpaceAlertSSD(long rawSpaceAlertSSD) {
        this.rawSpaceAlertSSD = rawSpaceAlertSSD;
    }

    /** Seconds. */
    public long getMaxVolumeRetention() {
        return maxVolumeRetention;
    }

    public void setMaxVolumeRetention(long maxVolumeRetention) {
        this.maxVolumeRetention = maxVolumeRetention;
    }

    public String getOverprovRatioLimit() {
        return overprovRatioLimit;
    }

    public void setOverprovRatioLimit(String overprovRatioLimit) {
        this.overprovRatioLimit = overprovRatioLimit;
    }

    public String getOverprovRatioWarning() {
        return overprovRatioWarning;
    }

    public void setOverprovRatioWarning(String overprovRatioWarning) {
        this.overprovRatioWarning = overprovRatioWarning;
    }

    public Boolean isHostDIF() {
        return hostDIF;
    }

    public void setHostDIF(Boolean hostDIF) {
        this.hostDIF = hostDIF;
    }

    public String getHostDIFTemplate() {
        return hostDIFTemplate;
    }

    public void setHostDIFTemplate(String hostDIFTemplate) {
        this.hostDIFTemplate = hostDIFTemplate;
    }

    public long getAllowWrtbackSingleNode() {
        return allowWrtbackSingleNode;
    }

    public void setAllowWrtbackSingleNode(long allowWrtbackSingleNode) {
        this.allowWrtbackSingleNode = allowWrtbackSingleNode;
    }

    public long getAllowWrtbackUpgrade() {
        return allowWrtbackUpgrade;
    }

    public void setAllowWrtbackUpgrade(long allowWrtbackUpgrade) {
        this.allowWrtbackUpgrade = allowWrtbackUpgrade;
    }

    public TPDArrayDescriptors getDescriptors() {
        return descriptors;
    }

    public void setDescriptors(TPDArrayDescriptors descriptors) {
        this.descriptors = descriptors;
    }
}
