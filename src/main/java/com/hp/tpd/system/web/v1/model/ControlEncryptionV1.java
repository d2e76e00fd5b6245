/*
 * Jackson-mapped contract for an encryption control request on one system. Getter and setter share
 * each JSON name, so systemWWN, password, keyFile and keyManager are both read from and written
 * into JSON as plain strings.
 */
package com.hp.tpd.system.web.v1.model;

import org.codehaus.jackson.annotate.JsonProperty;

public interface ControlEncryptionV1 {
    @JsonProperty("systemWWN")
    String getSystemWWN();

    @JsonProperty("systemWWN")
    void setSystemWWN(String systemWWN);

    @JsonProperty("password")
    String getPassword();

    @JsonProperty("password")
    void setPassword(String password);

    @JsonProperty("keyFile")
    String getKeyFile();

    @JsonProperty("keyFile")
    void setKeyFile(String keyFile);

    @JsonProperty("keyManager")
    String getKeyManager();

    @JsonProperty("keyManager")
    void setKeyManager(String keyManager);
}
