// Stand-in for the storage-array SDK (not available here): system-wide settings of an array.
package com.tpd.inform.data.array;

public class TPDSystemParameters {

    private long rawSpaceAlertFC;
    private long rawSpaceAlertNL;
    private long rawSpaceAlertSSD;
    private long maxVolumeRetention;
    private float overprovRatioLimit = -1;
    private float overprovRatioWarning = -1;
    private Boolean hostDIF;
    private String hostDIFTemplate;
    private long allowWrtbackSingleNode;
    private long allowWrtbackUpgrade;
    private String personaProfile;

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

    /** Maximum volume retention in seconds. */
    public long getMaxVolumeRetention() {
        return maxVolumeRetention;
    }

    public void setMaxVolumeRetention(long maxVolumeRetention) {
        this.maxVolumeRetention = maxVolumeRetention;
    }

    /** -1 when not set. */
    public float getOverprovRatioLimit() {
        return overprovRatioLimit;
    }

    public void setOverprovRatioLimit(float overprovRatioLimit) {
        this.overprovRatioLimit = overprovRatioLimit;
    }

    /** -1 when not set. */
    public float getOverprovRatioWarning() {
        return overprovRatioWarning;
    }

    public void setOverprovRatioWarning(float overprovRatioWarning) {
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

    public String getPersonaProfile() {
        return personaProfile;
    }
}
