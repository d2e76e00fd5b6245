/*
 * Declares the read-only data for a dialog that sets EKM servers: user name, port, system name and
 * server names, with port boxed so it may be null.
 */
package com.hp.tpd.system.uiview.v1.model.system;

import org.codehaus.jackson.annotate.JsonProperty;

public interface SetEkmServersDialogDataV1 {

    @JsonProperty("userName")
    String getUserName();

    @JsonProperty("port")
    Integer getPort();

    @JsonProperty("systemName")
    String getSystemName();

    @JsonProperty("ekmServerNames")
    String getEkmServerNames();
}
