package com.hp.tpd.system.uiview.v1.wrappers.system;

import com.hp.tpd.system.uiview.v1.model.system.SetEkmServersV1;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Request body for setting the key manager (EKM) servers of a system: comma-separated server
 * names, their port and the account to sign in with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SetEkmServersWrapperV1 implements SetEkmServersV1 {

    /**
     * One comma-separated string; nothing here splits or checks the names.
     */
    private String ekmServerNames;
    /**
     * An int cannot be null, so -1 marks a request without "port".
     */
    private int port = -1;
    private String userName;
    private String password;

    /**
     * The public no-arg constructor lets Jackson create the body before it calls the setters.
     */
    public SetEkmServersWrapperV1() {
    }

    @JsonProperty("ekmServerNames")
    public String getEkmServerNames() {
        return ekmServerNames;
    }

    @Override
    public void setEkmServerNames(String names) {
        this.ekmServerNames = names;
    }

    /**
     * -1 when no port was given.
     */
    @JsonProperty("port")
    public int getPort() {
        return port;
    }

    @Override
    public void setPort(int port) {
        this.port = port;
    }

    @JsonProperty("userName")
    public String getUserName() {
        return userName;
    }

    @Override
    public void setUserName(String name) {
        this.userName = name;
    }

    /**
     * Write-only: the password is never sent back.
     */
    @JsonIgnore
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Ignored: the system is the one the request names.
     */
    @Override
    public void setSystemWWN(String systemWWN) {
    }
}
