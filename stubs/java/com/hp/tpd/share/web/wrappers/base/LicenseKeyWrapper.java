// Stand-in for the web framework (not available here): JSON request body carrying a licence key.
package com.hp.tpd.share.web.wrappers.base;

public class LicenseKeyWrapper {

    private String licenseKey;

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }
}
