/*
 * Mutable holder for an encryption-control request made of four plain strings: system WWN,
 * password, key file and key manager. Each has a getter and setter from ControlEncryptionV1, with
 * no validation or conversion.
 */
package com.hp.tpd.system.web.v1.wrappers;

import com.hp.tpd.share.web.wrappers.base.BaseHypermediaWrapper;
import com.hp.tpd.system.web.v1.model.ControlEncryptionV1;

public class ControlEncryptionWrapperV1 extends BaseHypermediaWrapper implements ControlEncryptionV1 {

    private String systemWWN = null;
    private String password = null;
    /**
     * Unlike the other three fields it has no explicit initializer, but Java still defaults it to
     * null, so all four fields start unset.
     */
    private String keyFile;
    private String keyManager = null;

    @Override
    public String getSystemWWN() {
        return this.systemWWN;
    }

    @Override
    public void setSystemWWN(String systemWWN) {
        this.systemWWN = systemWWN;
    }

    @Override
    public String getPassword() {
        return this.password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getKeyFile() {
        return keyFile;
    }

    @Override
    public void setKeyFile(String keyFile) {
        this.keyFile = keyFile;
    }

    @Override
    public String getKeyManager() {
        return keyManager;
    }

    @Override
    public void setKeyManager(String keyManager) {
        this.keyManager = keyManager;
    }

}
