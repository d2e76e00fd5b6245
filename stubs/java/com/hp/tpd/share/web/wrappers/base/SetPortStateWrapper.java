// Stand-in for the web framework (not available here): JSON request body to set a port online or offline.
package com.hp.tpd.share.web.wrappers.base;

public class SetPortStateWrapper {

    private boolean isSetOnline;
    private boolean isReloadFirmware;

    public boolean getIsSetOnline() {
        return isSetOnline;
    }

    public void setIsSetOnline(boolean isSetOnline) {
        this.isSetOnline = isSetOnline;
    }

    public boolean getIsReloadFirmware() {
        return isReloadFirmware;
    }

    public void setIsReloadFirmware(boolean isReloadFirmware) {
        this.isReloadFirmware = isReloadFirmware;
    }
}
