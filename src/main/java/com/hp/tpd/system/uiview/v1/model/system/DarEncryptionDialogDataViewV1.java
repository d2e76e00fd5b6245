/*
 * Declares the Data At Rest encryption dialog properties as getter and setter pairs, each pair
 * annotated with the same JSON key so a value is read and written under one name.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import com.hp.tpd.share.web.model.base.BaseGet;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The interface for displaying default Data At Rest encryption dialog data.
 *
 */
public interface DarEncryptionDialogDataViewV1 extends BaseGet {

    @JsonProperty("systemWWN")
    String getSystemWWN();

    @JsonProperty("systemWWN")
    void setSystemWWN(String systemWWN);

    @JsonProperty("systemName")
    String getSystemName();

    @JsonProperty("systemName")
    void setSystemName(String systemName);

    @JsonProperty("password")
    String getPassword();

    @JsonProperty("password")
    void setPassword(String password);

    /**
     * The key is keyStoreFile although the accessors are named getKeyFile and setKeyFile.
     */
    @JsonProperty("keyStoreFile")
    String getKeyFile();

    @JsonProperty("keyStoreFile")
    void setKeyFile(String keyFile);

    @JsonProperty("keyManager")
    String getKeyManager();

    @JsonProperty("keyManager")
    void setKeyManager(String keyManager);

    /**
     * Boxed Boolean, so the restriction flag may be absent as null.
     */
    @JsonProperty("restrictKeyManager")
    Boolean getRestrictKeyManager();

    @JsonProperty("restrictKeyManager")
    void setRestrictKeyManager(Boolean restrict);
}
