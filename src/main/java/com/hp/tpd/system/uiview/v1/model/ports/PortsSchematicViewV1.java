package com.hp.tpd.system.uiview.v1.model.ports;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The View interface specifying the default properties to return in a schematic port default view. For more information, see
 * {@link com.hp.tpd.system.uiview.v1.model.ports.PortsViewV1}.
 *
 */
public interface PortsSchematicViewV1 extends PortsViewV1 {
    /**
     * Only the tpgt property is added to the base port view for the schematic.
     */
    @JsonProperty("tpgt")
    String getTpgt();
}
