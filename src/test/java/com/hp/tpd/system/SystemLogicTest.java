/*
 * Exercises the system logic over the two arrays set up by ArraysTestBase. It covers listing and
 * reading arrays, services, current and historical capacity, ports, nodes and their parts, cages
 * and disks, renaming, and the three encryption actions. It checks the returned data and the 403
 * or 400 status given for unknown objects and operations. The encryption actions on the first
 * array end in the licence refusal, so only their error paths are exercised.
 */
package com.hp.tpd.system;

import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.system.logic.interfaces.SystemLogic;
import com.hp.tpd.system.web.v1.model.ControlEncryptionV1;
import com.hp.tpd.system.web.v1.wrappers.ControlEncryptionWrapperV1;
import org.codehaus.jackson.JsonNode;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SystemLogicTest extends ArraysTestBase {

    /**
     * The module is looked up on each call; nothing is cached here.
     */
    private static SystemLogic logic() {
        return module(SystemLogic.class);
    }

    /**
     * Action parameters holding only a `password` entry, as passed to the encryption start call.
     */
    private static JsonActionParameters<ControlEncryptionV1> password(String password) {
        JsonActionParameters<ControlEncryptionV1> parameters = new JsonActionParameters<>();
        parameters.setParameter("password", password);
        return parameters;
    }


    @Test
    public void arraysListAndOne() throws Exception {
        // With `false`, both arrays are listed in this order and both are selected. With `true`,
        // the count is also two.
        JsonNode all = json(logic().getStorageArrayWrappers(BASE, TOKEN, false));
        assertEquals(Arrays.asList("ST-HOU-01", "ST-DAL-02"), texts(all, "name"));
        assertEquals(Arrays.asList("true", "true"), texts(all, "selected"));
        assertEquals(2, json(logic().getStorageArrayWrappers(BASE, TOKEN, true)).size());

        // An array is read by its WWN. Name, model and WWN all come from the second array.
        JsonNode one = json(logic().getStorageArrayWrapper(BASE, TOKEN, otherWwn));
        assertEquals("ST-DAL-02", one.get("name").asText());
        assertEquals("ST 20800", one.get("model").asText());
        assertEquals(otherWwn, one.get("wwn").asText());
    }

    @Test
    public void servicesShowTheVasaState() throws Exception {
        JsonNode services = json(logic().getSystemServicesWrapper(BASE, TOKEN, wwn));
        assertTrue(services.get("vasaState").asBoolean());
        assertEquals("VASA Provider", services.get("name").asText());
    }

    @Test
    public void capacityByDeviceTypeAllOrThinOnly() throws Exception {
        // Device types come in the order FC, SSD, then the ALL total. Thin-only leaves total space
        // unchanged.
        JsonNode all = json(logic().getCapacityWrappers(BASE, TOKEN, wwn, false));
        JsonNode thin = json(logic().getCapacityWrappers(BASE, TOKEN, wwn, true));
        assertEquals(Arrays.asList("DEVICE_TYPE_FC", "DEVICE_TYPE_SSD", "DEVICE_TYPE_ALL"), texts(all, "deviceType"));
        assertEquals(texts(all, "totalMiB"), texts(thin, "totalMiB"));
        // The FC space holds one full-provisioned volume of 1 TiB: thin only leaves it out.
        assertEquals(all.get(0).get("provisionedMiB").asLong() - 1048576, thin.get(0).get("provisionedMiB").asLong());
        assertEquals(all.get(0).get("totalReservedMiB").asLong() - 1048576, thin.get(0).get("totalReservedMiB").asLong());
        // Savings are provisioned minus reserved.
        for (JsonNode capacity : all) {
            assertEquals(capacity.get("provisionedMiB").asLong() - capacity.get("totalReservedMiB").asLong(),
                    capacity.get("savingsMiB").asLong());
        }
        // The second array has nearline disks, so its list includes DEVICE_TYPE_NL.
        assertTrue(texts(json(logic().getCapacityWrappers(BASE, TOKEN, otherWwn, false)), "deviceType")
                .contains("DEVICE_TYPE_NL"));
    }

    @Test
    public void historicalCapacityOfOneArrayAndOfSeveral() throws Exception {
        // No device types: those of the array's disks.
        JsonNode own = json(logic().getHistoricalCapacityWrappers(BASE, TOKEN, wwn, false, null, null));
        assertEquals(Arrays.asList("DEVICE_TYPE_FC", "DEVICE_TYPE_SSD"), texts(own, "deviceType"));
        // The first FC sample must match the current FC capacity in total and provisioned space.
        JsonNode fc = own.get(0).get("samples").get(0);
        JsonNode fcNow = json(logic().getCapacityWrappers(BASE, TOKEN, wwn, false)).get(0);
        assertEquals(fcNow.get("totalMiB"), fc.get("totalMiB"));
        assertEquals(fcNow.get("provisionedMiB"), fc.get("provisionedMiB"));

        // One week of ALL data per array, compared with the aggregate over both arrays. The
        // aggregate's last total is the sum of the two last totals: for example, 1000 and 2000
        // give 3000.
        JsonNode other = json(logic().getHistoricalCapacityWrappers(BASE, TOKEN, otherWwn, false, TimeRange.ONE_WEEK,
                Arrays.asList("DEVICE_TYPE_ALL")));
        JsonNode mine = json(logic().getHistoricalCapacityWrappers(BASE, TOKEN, wwn, false, TimeRange.ONE_WEEK,
                Arrays.asList("DEVICE_TYPE_ALL")));
        JsonNode both = json(logic().getAggregatedHistoricalCapacityWrappers(BASE, TOKEN,
                Arrays.asList(wwn, otherWwn), false, null, null));
        assertEquals("DEVICE_TYPE_ALL", both.get(0).get("deviceType").asText());
        JsonNode last = both.get(0).get("samples").get(both.get(0).get("samples").size() - 1);
        JsonNode otherLast = other.get(0).get("samples").get(other.get(0).get("samples").size() - 1);
        JsonNode mineLast = mine.get(0).get("samples").get(mine.get(0).get("samples").size() - 1);
        assertEquals(otherLast.get("totalMiB").asLong() + mineLast.get("totalMiB").asLong(),
                last.get("totalMiB").asLong());
    }

    @Test
    public void portsAllHostIscsiOfANodeAndOne() throws Exception {
        JsonNode all = json(logic().getSystemPortWrappers(BASE, TOKEN, wwn));
        // Fourteen ports on the first array. Seven of them are host ports, and all of those are
        // typed Host.
        assertEquals(14, all.size());
        JsonNode host = json(logic().getSystemHostPortWrappers(BASE, TOKEN, wwn));
        assertEquals(Arrays.asList("0:0:1", "0:0:2", "0:2:1", "0:2:2", "1:0:1", "1:2:1", "1:2:2"), texts(host, "name"));
        assertEquals(Arrays.asList("Host"), new ArrayList<>(new HashSet<>(texts(host, "portType"))));
        JsonNode iscsi = json(logic().getSystemIscsiPortWrappers(BASE, TOKEN, wwn));
        // The four iSCSI ports, two on each node, in name order.
        assertEquals(Arrays.asList("0:2:1", "0:2:2", "1:2:1", "1:2:2"), texts(iscsi, "name"));

        // Node "1" holds seven ports, and every one carries that node's name.
        JsonNode node1 = json(logic().getNodePortWrappers(BASE, TOKEN, wwn, "1"));
        assertEquals(7, node1.size());
        assertEquals(Arrays.asList("1"), new ArrayList<>(new HashSet<>(texts(node1, "nodeName"))));
        // A port is read by node name and UID. Its connected devices are the two hosts.
        JsonNode port = json(logic().getPortWrapper(BASE, TOKEN, wwn, "0", "e5a1-port-0-0-1"));
        assertEquals("0:0:1", port.get("name").asText());
        assertEquals(Arrays.asList("esx-hou-01", "ora-hou-01"), texts(port.get("connectedDevices"), "device"));
        // A port is found on its own node only.
        assertEquals(403, error(() -> logic().getPortWrapper(BASE, TOKEN, wwn, "0", "e5a1-port-1-0-1")).getStatus());
    }

    @Test
    public void renameShowsInTheNextRead() throws Exception {
        // The new name must show in the next read of the same array.
        logic().renameStorageArray(BASE, TOKEN, wwn, "ST-HOU-09");
        assertEquals("ST-HOU-09", json(logic().getStorageArrayWrapper(BASE, TOKEN, wwn)).get("name").asText());
    }

    @Test
    public void softwareComponents() throws Exception {
        JsonNode components = json(logic().getSoftwareComponentWrappers(BASE, TOKEN, wwn));
        // The component count equals the model's version list with the flag set. The list mixes
        // default and non-default entries.
        assertEquals(array().getCompVersions(true).size(), components.size());
        assertTrue(texts(components, "name").containsAll(Arrays.asList("Kernel", "VASA Provider", "UEFI BIOS")));
        assertTrue(texts(components, "default").containsAll(Arrays.asList("true", "false")));
    }

    @Test
    public void nodesAndTheirParts() throws Exception {
        JsonNode nodes = json(logic().getNodeWrappers(BASE, TOKEN, wwn));
        assertEquals(Arrays.asList("0", "1"), texts(nodes, "name"));
        // Only node 0 is master.
        assertEquals(Arrays.asList("true", "false"), texts(nodes, "master"));
        assertEquals("PCSE5A1L01", json(logic().getNodeWrapper(BASE, TOKEN, wwn, "1")).get("serialNumber").asText());

        // Parts are addressed by node name plus an index, whose type varies by part: long for
        // drives and CPUs, string for memory, int for cards and power supplies.
        assertEquals(Arrays.asList("Drive 0"), texts(json(logic().getInternalDriveWrappers(BASE, TOKEN, wwn, "0")), "name"));
        assertEquals("SATA SSD", json(logic().getInternalDriveWrapper(BASE, TOKEN, wwn, "0", 0L)).get("type").get("text").asText());
        assertEquals(Arrays.asList("CPU0", "CPU1", "CPU2", "CPU3"),
                texts(json(logic().getProcessorWrappers(BASE, TOKEN, wwn, "0")), "name"));
        assertEquals("CPU2", json(logic().getProcessorWrapper(BASE, TOKEN, wwn, "0", 2L)).get("name").asText());
        assertEquals(Arrays.asList("CONTROL", "CONTROL", "DATA", "DATA"),
                texts(json(logic().getPhysicalMemoryWrappers(BASE, TOKEN, wwn, "0")), "usage"));
        assertEquals("J1402", json(logic().getPhysicalMemoryWrapper(BASE, TOKEN, wwn, "0", "2")).get("slot").asText());
        assertEquals(Arrays.asList("FC", "SAS", "CNA", "Eth"),
                texts(json(logic().getAdapterCardWrappers(BASE, TOKEN, wwn, "0")), "type", "text"));
        assertEquals("QL45212", json(logic().getAdapterCardWrapper(BASE, TOKEN, wwn, "0", 2)).get("model").asText());
        assertEquals(Arrays.asList("ps0", "ps1"), texts(json(logic().getPowerSupplyWrappers(BASE, TOKEN, wwn, "0")), "name"));
        assertEquals("A02", json(logic().getPowerSupplyWrapper(BASE, TOKEN, wwn, "0", 1)).get("assemblyRevision").asText());
        // Fans belong to a power supply. Power supply 1 of node 0 has two, listed by UID.
        assertEquals(Arrays.asList("e5a1-node-ps-1-fan-0", "e5a1-node-ps-1-fan-1"),
                texts(json(logic().getNodeFanWrappers(BASE, TOKEN, wwn, "0", 1)), "uid"));
    }

    @Test
    public void cagesAndDisks() throws Exception {
        assertEquals(Arrays.asList("cage0", "cage1"), texts(json(logic().getCageWrappers(BASE, TOKEN, wwn)), "name"));
        assertEquals("DCS8", json(logic().getCageWrapper(BASE, TOKEN, wwn, "cage1")).get("type").asText());
        // All disks of the array are listed, across both device types.
        JsonNode disks = json(logic().getPhysicalDiskWrappers(BASE, TOKEN, wwn));
        assertEquals(array().getDisks().size(), disks.size());
        assertTrue(texts(disks, "type").containsAll(Arrays.asList("DEVICE_TYPE_FC", "DEVICE_TYPE_SSD")));
        // A disk is read by its UID. Its short name is the number and it sits in cage1.
        JsonNode disk = json(logic().getPhysicalDiskWrapper(BASE, TOKEN, wwn, "e5a1-pd-9"));
        assertEquals("9", disk.get("name").asText());
        assertEquals("cage1", disk.get("cageName").asText());
    }

    @Test
    public void unknownNodeOrPart() throws Exception {
        // An unknown node gives 403 with a message naming the node. An out-of-range CPU, power
        // supply or cage gives 403 too.
        BaseException node = error(() -> logic().getNodeWrapper(BASE, TOKEN, wwn, "7"));
        assertEquals(403, node.getStatus());
        assertEquals("The node 7 does not exist or is not accessible.", node.getMessage());
        assertEquals(403, error(() -> logic().getProcessorWrapper(BASE, TOKEN, wwn, "0", 9L)).getStatus());
        assertEquals(403, error(() -> logic().getNodeFanWrappers(BASE, TOKEN, wwn, "0", 5)).getStatus());
        assertEquals(403, error(() -> logic().getCageWrapper(BASE, TOKEN, wwn, "cage9")).getStatus());
        // Disks are found by UID: the disk number alone finds none.
        BaseException disk = error(() -> logic().getPhysicalDiskWrapper(BASE, TOKEN, wwn, "9"));
        assertEquals(403, disk.getStatus());
        assertTrue(disk.getMessage().contains("physicalDisk 9"));
    }

    @Test
    public void encryptionEndsAtTheLicenceCheck() throws Exception {
        // The restore call takes a wrapper carrying the password rather than action parameters.
        ControlEncryptionWrapperV1 restore = new ControlEncryptionWrapperV1();
        restore.setPassword("secret123");
        // Start with `enable_start` and finish with `ENABLE_FINISH` both reach the licence check,
        // so these two names are accepted in lower and upper case.
        for (Callable<?> call : Arrays.<Callable<?>>asList(
                () -> logic().controlEncryptionStart(BASE, TOKEN, wwn, password("secret123"), "enable_start"),
                () -> logic().controlEncryptionFinish(BASE, TOKEN, wwn, "ENABLE_FINISH"),
                () -> logic().controlEncryptionRestore(BASE, TOKEN, wwn, restore))) {
            assertErrorMessage(403, "Not Licensed for DAR Encryption.", call);
        }
        // An unknown operation fails before the licence check; an unknown array is forbidden.
        assertEquals(400, error(() -> logic().controlEncryptionStart(BASE, TOKEN, wwn, password("x"), "bogus")).getStatus());
        assertEquals(400, error(() -> logic().controlEncryptionFinish(BASE, TOKEN, wwn, "bogus")).getStatus());
        // An array WWN not in the test base is refused with 403 before any licence check.
        assertEquals(403, error(() -> logic().controlEncryptionFinish(BASE, TOKEN, "2FF70002AC01FFFF", "enable_finish"))
                .getStatus());
    }
}
