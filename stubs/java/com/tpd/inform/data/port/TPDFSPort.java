// Stand-in for the storage-array SDK (not available here): an Ethernet port of the file services.
package com.tpd.inform.data.port;

public class TPDFSPort extends TPDEthPort {

    private boolean fullDuplex;

    public boolean isFullDuplex() {
        return fullDuplex;
    }
}
