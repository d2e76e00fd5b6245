/*
 * Declares setter-only properties for EKM server settings, so the annotated keys bind JSON input
 * into an implementation; port is a primitive int here, unlike the Integer in the dialog data.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import org.codehaus.jackson.annotate.JsonProperty;

public interface SetEkmServersV1 {

    @JsonProperty("userName")
    void setUserName(String name);

    @JsonProperty("password")
    void setPassword(String password);

    @JsonProperty("port")
    void setPort(int port);

    @JsonProperty("systemWWN")
    void setSystemWWN(String systemWWN);

    @JsonProperty("ekmServerNames")
    void setEkmServerNames(String names);
}
