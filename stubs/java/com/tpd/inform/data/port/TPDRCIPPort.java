// Stand-in for the storage-array SDK (not available here): an Ethernet port used for remote copy.
package com.tpd.inform.data.port;

public class TPDRCIPPort extends TPDEthPort {

    private boolean fullDuplex;

    public boolean isFullDuplex() {
        return fullDuplex;
    }
}
