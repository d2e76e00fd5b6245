// Stand-in for the storage-array SDK (not available here): a Fibre Channel port (host, remote copy or FCoE).
package com.tpd.inform.data.port;

import java.math.BigInteger;

import com.tpd.inform.data.base.TPDXlatType;

public class TPDFCPort extends TPDSASPort {

    private BigInteger nodeWWN;
    private BigInteger partnerPortWWN;
    private TPDXlatType class2Support;
    private TPDXlatType uniqueNodeWWN;
    private TPDXlatType VCN;
    private RemoteCopy RCFC;
    private TPDZone zone;
    private boolean modeChangeAllowed;

    /** The far end of a remote-copy FC link. */
    public static class RemoteCopy {
        private BigInteger remotePortWWN;
        private BigInteger remoteNodeWWN;

        public BigInteger getRemotePortWWN() {
            return remotePortWWN;
        }

        public BigInteger getRemoteNodeWWN() {
            return remoteNodeWWN;
        }
    }

    public BigInteger getNodeWWN() {
        return nodeWWN;
    }

    public BigInteger getPartnerPortWWN() {
        return partnerPortWWN;
    }

    public TPDXlatType getClass2Support() {
        return class2Support;
    }

    public TPDXlatType getUniqueNodeWWN() {
        return uniqueNodeWWN;
    }

    public void setUniqueNodeWWN(TPDXlatType uniqueNodeWWN) {
        this.uniqueNodeWWN = uniqueNodeWWN;
    }

    public TPDXlatType getVCN() {
        return VCN;
    }

    public void setVCN(TPDXlatType VCN) {
        this.VCN = VCN;
    }

    /** Remote-copy link data, null unless the port is an RCFC port. */
    public RemoteCopy getRCFC() {
        return RCFC;
    }

    public void setRCFC(RemoteCopy RCFC) {
        this.RCFC = RCFC;
    }

    public TPDZone getZone() {
        return zone;
    }

    public boolean isModeChangeAllowed() {
        return modeChangeAllowed;
    }
}
