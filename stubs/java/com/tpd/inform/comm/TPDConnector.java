// Stand-in for the storage-array SDK (not available here): a command connection to one array.
package com.tpd.inform.comm;

import java.util.Calendar;

import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.node.TPDControllerNode;

public class TPDConnector {

    private final String wwn;

    public TPDConnector(String wwn) {
        this.wwn = wwn;
    }

    /**
     * Reboots ("Reboot") or shuts down ("Shutdown" / "Halt") a controller node: a rebooted node is
     * back at once with a new uptime, a shut-down node leaves the cluster and goes offline.
     */
    public void shutDownStoreServ(String action, long nodeID) throws TPDException {
        TPDStorageArray array = TPDApi.getInstance().getArray(wwn);
        if (array == null) {
            throw new TPDException("No connection to array " + wwn);
        }
        TPDControllerNode node = null;
        if (array.getNodes() != null) {
            for (TPDControllerNode n : array.getNodes()) {
                if (n.getID() == nodeID) {
                    node = n;
                }
            }
        }
        if (node == null) {
            throw new TPDException("Node " + nodeID + " does not exist on array " + array.getName());
        }
        synchronized (TPDApi.getInstance()) {
            if ("Reboot".equalsIgnoreCase(action)) {
                node.setOnline(true);
                node.setInCluster(true);
                node.setUptime(Calendar.getInstance());
            } else if ("Shutdown".equalsIgnoreCase(action) || "Halt".equalsIgnoreCase(action)) {
                node.setOnline(false);
                node.setInCluster(false);
            } else {
                throw new TPDException("Unknown node action " + action + " (expected Reboot or Shutdown)");
            }
        }
    }
}
