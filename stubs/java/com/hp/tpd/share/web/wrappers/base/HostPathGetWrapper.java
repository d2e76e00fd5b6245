// Stand-in for the web framework (not available here): JSON view of one path between a host and an array port.
package com.hp.tpd.share.web.wrappers.base;

import com.hp.tpd.share.web.model.base.HostPathGet;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.host.TPDHostDescriptors;
import com.tpd.inform.data.host.TPDHostPath;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDZone;

import org.codehaus.jackson.annotate.JsonProperty;

public class HostPathGetWrapper implements HostPathGet {

    private final TPDHostPath path;
    /** View of the host the path belongs to. */
    private final DeviceGetWrapper host;
    private final TPDPort port;
    private final String category;

    public HostPathGetWrapper(TPDHostPath path, DeviceGetWrapper host, TPDPort port, String category) {
        this.path = path;
        this.host = host;
        this.port = port;
        this.category = category;
    }

    /** The operating system set in the host's descriptors. */
    @Override
    public String getHostOS() {
        TPDHost tpdHost = host.getApiObject();
        TPDHostDescriptors descriptors = tpdHost == null ? null : tpdHost.getDescriptors();
        return descriptors == null ? null : descriptors.getOS();
    }

    @Override
    public String getHbaManufacturer() {
        return path.getHbaManufacturer();
    }

    @Override
    public String getHbaModel() {
        return path.getHbaModel();
    }

    /** The fabric zone of the path's port (Fibre Channel ports only). */
    @Override
    public String getZoneName() {
        TPDZone zone = getZone();
        return zone == null ? null : zone.getZoneName();
    }

    @Override
    public String getZoneState() {
        TPDZone zone = getZone();
        return zone == null ? null : zone.getZoneState();
    }

    private TPDZone getZone() {
        return port instanceof TPDFCPort ? ((TPDFCPort) port).getZone() : null;
    }

    /** Position (node:slot:port) of the array port of the path. */
    @JsonProperty("portPos")
    public String getPortPos() {
        return path.getPortPos() != null ? path.getPortPos() : port.getName();
    }

    @JsonProperty("category")
    public String getCategory() {
        return category;
    }
}
