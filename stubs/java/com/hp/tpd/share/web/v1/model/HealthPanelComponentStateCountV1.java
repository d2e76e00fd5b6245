// Stand-in for the web framework (not available here): state counts of one kind of component of a system.
package com.hp.tpd.share.web.v1.model;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Counts (total, failed, degraded) of one kind of component of a system, for the health panel.
 */
public interface HealthPanelComponentStateCountV1 {

    @JsonProperty("total")
    int getTotal();

    /** Category of the components, e.g. "hw-controller-nodes". */
    @JsonProperty("category")
    String getCategory();

    /** Association from the system to the components, e.g. "SYSTEM_TO_CONTROLLERNODE". */
    @JsonProperty("association")
    String getAssociation();

    /** Null when none failed. */
    @JsonProperty("failed")
    Integer getFailed();

    /** Null when none is degraded. */
    @JsonProperty("degraded")
    Integer getDegraded();
}
