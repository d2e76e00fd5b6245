// Stand-in for the storage-array SDK (not available here): a port of a controller node (position, type, mode, state, connections).
package com.tpd.inform.data.port;

import java.util.List;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDComponentState;
import com.tpd.inform.data.base.TPDLpid;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.base.TPDXlatType;

/** Read polymorphically: the "kind" property names the class, a missing kind gives a plain port. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "kind", defaultImpl = TPDPort.class)
@JsonSubTypes({ @JsonSubTypes.Type(value = TPDPort.class, name = "port"),
        @JsonSubTypes.Type(value = TPDSASPort.class, name = "sas"),
        @JsonSubTypes.Type(value = TPDFCPort.class, name = "fc"),
        @JsonSubTypes.Type(value = TPDCNAPort.class, name = "cna"),
        @JsonSubTypes.Type(value = TPDEthPort.class, name = "eth"),
        @JsonSubTypes.Type(value = TPDISCSIPort.class, name = "iscsi"),
        @JsonSubTypes.Type(value = TPDRCIPPort.class, name = "rcip"),
        @JsonSubTypes.Type(value = TPDFSPort.class, name = "fs") })
public class TPDPort extends TPDBaseObject {

    private TPDPortType type;
    private TPDLpid lpid;
    private TPDLpid partnerLpid;
    /** target, initiator, peer, ... */
    private TPDXlatType mode;
    /** Kind of device on the other end: host, disk, peer, rc, free. */
    private TPDXlatType deviceConnected;
    private TPDComponentState state;
    private TPDXlatType actualSpeed;
    private TPDXlatType configuredSpeed;
    private TPDXlatType maxSpeed;
    private TPDXlatType minSpeed;
    private TPDXlatType failoverState;
    private TPDXlatType pciCardType;
    private TPDXlatType smartSANType;
    private String label;
    private List<TPDDevicePos> connectedTo;
    /** True for a port of a converged network adapter. */
    private boolean CNA;
    private boolean connectionModeEditable;
    private boolean offline;

    public TPDPortType getType() {
        return type;
    }

    public void setType(TPDPortType type) {
        this.type = type;
    }

    public TPDLpid getLpid() {
        return lpid;
    }

    public TPDLpid getPartnerLpid() {
        return partnerLpid;
    }

    public TPDXlatType getMode() {
        return mode;
    }

    public void setMode(TPDXlatType mode) {
        this.mode = mode;
    }

    public TPDXlatType getDeviceConnected() {
        return deviceConnected;
    }

    public void setDeviceConnected(TPDXlatType deviceConnected) {
        this.deviceConnected = deviceConnected;
    }

    public TPDComponentState getState() {
        return state;
    }

    public void setState(TPDComponentState state) {
        this.state = state;
    }

    /** The overall part of the port's state, else the object's own overall state. */
    @Override
    public TPDOverallState getOverallState() {
        return state != null && state.getOverall() != null ? state.getOverall() : super.getOverallState();
    }

    public TPDXlatType getActualSpeed() {
        return actualSpeed;
    }

    public TPDXlatType getConfiguredSpeed() {
        return configuredSpeed;
    }

    public void setConfiguredSpeed(TPDXlatType configuredSpeed) {
        this.configuredSpeed = configuredSpeed;
    }

    public TPDXlatType getMaxSpeed() {
        return maxSpeed;
    }

    public TPDXlatType getMinSpeed() {
        return minSpeed;
    }

    public TPDXlatType getFailoverState() {
        return failoverState;
    }

    public TPDXlatType getPciCardType() {
        return pciCardType;
    }

    public TPDXlatType getSmartSANType() {
        return smartSANType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<TPDDevicePos> getConnectedTo() {
        return connectedTo;
    }

    public int getConnectedToCount() {
        return connectedTo == null ? 0 : connectedTo.size();
    }

    public boolean isCNA() {
        return CNA;
    }

    public boolean isConnectionModeEditable() {
        return connectionModeEditable;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /** True when the array reports the port's actual state as ready. */
    public boolean isReady() {
        return state != null && is(state.getActual(), "ready");
    }

    public boolean isTarget() {
        return is(mode, "target");
    }

    public boolean isInitiator() {
        return is(mode, "initiator");
    }

    public boolean isPeer() {
        return is(mode, "peer");
    }

    /** A remote-copy port (FC or IP). */
    public boolean isRCopy() {
        return type == TPDPortType.RCFC || type == TPDPortType.RCIP;
    }

    public boolean isHostConnected() {
        return is(deviceConnected, "host");
    }

    public boolean isDiskConnected() {
        return is(deviceConnected, "disk");
    }

    /** Connected to another storage system, as a peer or for remote copy. */
    public boolean isSystemConnected() {
        return is(deviceConnected, "peer") || is(deviceConnected, "rc");
    }

    private static boolean is(TPDXlatType value, String description) {
        return value != null && description.equalsIgnoreCase(value.getDescription());
    }
}
