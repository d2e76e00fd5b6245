/*
 * Tests the overview logic's health, capacity, historical, capacity-menu and node/port panels.
 * Each test calls the logic for both arrays (a null system selection) or for one WWN, parses the
 * result as JSON, and checks it against figures read straight from TPDApi for the same arrays. The
 * private helpers fetch those expected figures (capacity per device type, allocation, volume
 * allocation, hardware counts) and find entries in the JSON arrays by system WWN or device type.
 * Byte counts are turned into MiB by integer division, and unit-converted doubles are compared
 * within a small tolerance.
 */
package com.hp.tpd.system;

import com.hp.tpd.metrics.TimeRange;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.logic.interfaces.OverviewLogic;
import com.hp.tpd.system.web.v1.model.overview.capacity.DisplayOptionMenuEnum;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.capacity.TPDCapacity;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.provisioning.TPDRaid;
import com.tpd.inform.data.provisioning.aggregate.TPDVolumeAllocation;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static com.hp.tpd.system.web.v1.model.overview.capacity.DisplayOptionMenuEnum.CAP_DISK_CAPACITY;
import static com.hp.tpd.system.web.v1.model.overview.capacity.DisplayOptionMenuEnum.CAP_HOST_CONFIGURATION;
import static com.hp.tpd.system.web.v1.model.overview.capacity.DisplayOptionMenuEnum.CAP_SYSTEM_CAPACITY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OverviewLogicTest extends ArraysTestBase {

    /**
     * Divisor that turns API byte counts into MiB; integer division drops the remainder, so
     * 3*MIB+5 bytes gives 3.
     */
    private static final long MIB = 1024L * 1024;
    /**
     * Tolerance for doubles derived by dividing MiB by 1024 once (GiB) or twice (TiB).
     */
    private static final double DELTA = 1e-6;

    /**
     * JUnit rule that gives each test a new folder and deletes it afterwards; it holds the
     * rewritten array file in the worst-state test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private OverviewLogic logic() {
        return module(OverviewLogic.class);
    }

    /**
     * Returns the total of the first capacity entry whose device type matches, in MiB, or 0 when
     * the array has no such entry; the tests pass UNKNOWN for the figure they compare with each
     * system's totalMiB.
     */
    private static long capacityMiB(String systemWWN, TPDDevType type) throws Exception {
        for (TPDCapacity capacity : TPDApi.getInstance().getArrayManager().getSystemCapacity(array(systemWWN))) {
            if (capacity.getDevType() == type) {
                return capacity.getTotal() / MIB;
            }
        }
        return 0;
    }

    /**
     * Like capacityMiB, but reads the allocated total of the UNKNOWN entry, giving the expected
     * allocatedMiB of a whole system; 0 when no such entry exists.
     */
    private static long allocatedMiB(String systemWWN) throws Exception {
        for (TPDCapacity capacity : TPDApi.getInstance().getArrayManager().getSystemCapacity(array(systemWWN))) {
            if (capacity.getDevType() == TPDDevType.UNKNOWN) {
                return capacity.getAllocated().getTotal() / MIB;
            }
        }
        return 0;
    }

    /**
     * Volume allocation of the array under the UNKNOWN device type; its virtual size gives the
     * expected provisionedMiB, and its thin part gives the thin-only figure.
     */
    private static TPDVolumeAllocation volumes(String systemWWN) {
        return TPDApi.getInstance().getProvisioningManager().getVolumeAllocation(array(systemWWN)).get(TPDDevType.UNKNOWN);
    }

    /** Number of items counted under a type, over all their states. */
    private static int count(JsonNode states, String type) {
        // Sums every stateCount value, so counts of [3, 1, 0] give 4; a missing type makes
        // JsonNode.get return null and the call chain then throws a NullPointerException.
        int count = 0;
        for (JsonNode n : states.get("stateByType").get(type).get("stateCount")) {
            count += n.getIntValue();
        }
        return count;
    }

    /**
     * Fails the test with the missing WWN named, instead of returning null, because callers read
     * fields from the result at once.
     */
    private static JsonNode bySystem(JsonNode items, String systemWWN) {
        for (JsonNode item : items) {
            if (systemWWN.equals(item.get("systemWWN").getTextValue())) {
                return item;
            }
        }
        throw new AssertionError("no entry for " + systemWWN);
    }

    /**
     * Unlike bySystem this returns null when no entry matches, which lets a test assert with
     * assertNull that a device type is left out.
     */
    private static JsonNode byType(JsonNode items, String deviceType) {
        for (JsonNode item : items) {
            if (deviceType.equals(item.get("deviceType").getTextValue())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Every call passes null as the seventh argument of getCapacityPanel; a null systems string
     * selects both arrays and a null unit gives GiB, as the tests below assert.
     */
    private JsonNode capacity(String systems, DisplayOptionMenuEnum displayOption, boolean thinOnly,
            String raidLevel, CapacityUnit unit) throws Exception {
        return json(logic().getCapacityPanel(BASE, TOKEN, systems, displayOption, thinOnly, raidLevel, null, unit));
    }

    /**
     * With disks true this counts the array's disks; otherwise it sums the ports of all controller
     * nodes, e.g. two nodes with 4 ports each give 8.
     */
    private static int hardware(String systemWWN, boolean disks) {
        if (disks) {
            return array(systemWWN).getDisks().size();
        }
        int ports = 0;
        for (TPDControllerNode node : array(systemWWN).getNodes()) {
            ports += node.getPorts().size();
        }
        return ports;
    }

    @Test
    public void healthPanelCountsTheHardwareOfTheSelectedArrays() throws Exception {
        // A null selection selects both arrays, in the order wwn then otherWwn.
        JsonNode both = json(logic().getHealthPanel(BASE, TOKEN, null));
        assertEquals(Arrays.asList(wwn, otherWwn), texts(both.get("selectedSystems"), "wwn"));
        JsonNode hardware = both.get("hardware");
        // Each hardware total under its catch-all type must equal the sum over both arrays.
        assertEquals(hardware(wwn, true) + hardware(otherWwn, true), count(hardware.get("physicalDisks"), "DEVICE_TYPE_ALL"));
        assertEquals(hardware(wwn, false) + hardware(otherWwn, false), count(hardware.get("ports"), "All"));
        assertEquals(array(wwn).getNodes().size() + array(otherWwn).getNodes().size(),
                count(hardware.get("controllerNodes"), "CONTROLLER_TYPE_NODE"));
        assertEquals(array(wwn).getCages().size() + array(otherWwn).getCages().size(),
                count(hardware.get("driveCages"), "DRIVECAGE_TYPE_CAGE"));
        // Holds only for the unchanged stub data.
        assertEquals("NORMAL", both.get("overallState").getTextValue());

        // Selecting one array narrows selectedSystems, while availableSystems still lists both
        // arrays.
        JsonNode one = json(logic().getHealthPanel(BASE, TOKEN, otherWwn));
        assertEquals(Arrays.asList(array(otherWwn).getName()), texts(one.get("selectedSystems"), "name"));
        assertEquals(2, one.get("availableSystems").size());
        assertEquals(hardware(otherWwn, true), count(one.get("hardware").get("physicalDisks"), "DEVICE_TYPE_ALL"));
        assertEquals(hardware(otherWwn, false), count(one.get("hardware").get("ports"), "All"));
        // The new-alert total for both arrays must equal the sum of the two single-array totals.
        int alerts = one.get("newAlerts").get("total").getIntValue()
                + json(logic().getHealthPanel(BASE, TOKEN, wwn)).get("newAlerts").get("total").getIntValue();
        assertEquals(alerts, both.get("newAlerts").get("total").getIntValue());
    }

    /**
     * Reads the overall state recorded for one type under a hardware kind such as ports or
     * controllerNodes.
     */
    private static String worst(JsonNode hardware, String kind, String type) {
        return hardware.get(kind).get("stateByType").get(type).get("overallState").getTextValue();
    }

    @Test
    public void healthPanelKeepsEachTypesWorstStateOverTheNodesAndArrays() throws Exception {
        // the first node of the first array is degraded, with a failed fan and a degraded host port
        JsonNode data = MAPPER.readTree(new File("stubs/arrays.json"));
        // Changes the first array in memory: one node, a fan of its first power supply, its first
        // port, a cage and a disk.
        ObjectNode first = (ObjectNode) data.get("arrays").get(0);
        ObjectNode node = (ObjectNode) first.get("nodes").get(0);
        node.put("overallState", "DEGRADED");
        ((ObjectNode) node.get("powerSupplies").get(0).get("fans").get(0)).put("overallState", "FAILED");
        ((ObjectNode) node.get("ports").get(0).get("state")).put("overall", "DEGRADED");
        ((ObjectNode) first.get("cages").get(0)).put("overallState", "DEGRADED");
        ((ObjectNode) first.get("disks").get(0)).put("overallState", "DEGRADED");
        // The changed tree goes to a temporary copy, so stubs/arrays.json itself is left as it
        // was.
        File file = folder.newFile("arrays.json");
        MAPPER.writeValue(file, data);
        // The file property is set before TPDApi.reset(), so that data read after the reset can
        // come from the rewritten copy.
        System.setProperty("tpd.arrays.file", file.getPath());
        TPDApi.reset();

        // These single-array checks rely on wwn being the first array in the file, the one changed
        // above.
        JsonNode one = json(logic().getHealthPanel(BASE, TOKEN, wwn)).get("hardware");
        // One degraded host port sets both the Host type and the All type of ports to DEGRADED.
        assertEquals("DEGRADED", worst(one, "ports", "All"));
        assertEquals("DEGRADED", worst(one, "ports", "Host"));
        // A failed fan shows as FAILED under the fan type although its node is only DEGRADED, so
        // each type keeps its own worst state.
        assertEquals("FAILED", worst(one, "controllerNodes", "CONTROLLER_TYPE_FAN"));

        // With both arrays selected, the first array's degraded node, cage and disk still decide
        // each type's state over the second array's normal ones.
        JsonNode both = json(logic().getHealthPanel(BASE, TOKEN, null)).get("hardware");
        assertEquals("DEGRADED", worst(both, "controllerNodes", "CONTROLLER_TYPE_NODE"));
        assertEquals("DEGRADED", worst(both, "driveCages", "DRIVECAGE_TYPE_CAGE"));
        assertEquals("DEGRADED", worst(both, "physicalDisks", "DEVICE_TYPE_ALL"));
    }

    @Test
    public void capacityPanelShowsEachArrayEachDeviceTypeOrTheHosts() throws Exception {
        JsonNode systems = capacity(null, CAP_SYSTEM_CAPACITY, false, null, null).get("capacityBySystem");
        assertEquals(2, systems.size());
        for (String systemWWN : Arrays.asList(wwn, otherWwn)) {
            JsonNode system = bySystem(systems, systemWWN);
            assertEquals(array(systemWWN).getName(), system.get("systemName").getTextValue());
            assertEquals(capacityMiB(systemWWN, TPDDevType.UNKNOWN), system.get("totalMiB").getLongValue());
            assertEquals(allocatedMiB(systemWWN), system.get("allocatedMiB").getLongValue());
            assertEquals(volumes(systemWWN).getVirtual() / MIB, system.get("provisionedMiB").getLongValue());
            // In the default GiB unit the total is totalMiB/1024, e.g. 2048 MiB gives 2.0.
            assertEquals(capacityMiB(systemWWN, TPDDevType.UNKNOWN) / 1024.0, system.get("total").getDoubleValue(), DELTA);
            assertEquals("GiB", system.get("displayUnit").getTextValue());
        }
        // In TiB the total is MiB/1024/1024, e.g. 1048576 MiB gives 1.0.
        JsonNode inTiB = capacity(wwn, CAP_SYSTEM_CAPACITY, false, null, CapacityUnit.TiB).get("capacityBySystem");
        assertEquals(1, inTiB.size());
        assertEquals(capacityMiB(wwn, TPDDevType.UNKNOWN) / 1024.0 / 1024, inTiB.get(0).get("total").getDoubleValue(), DELTA);

        JsonNode types = capacity(null, CAP_DISK_CAPACITY, false, null, null).get("capacityByDeviceType");
        // FC exists on both arrays, so its entry lists two systems and sums their FC capacity.
        JsonNode fc = byType(types, "DEVICE_TYPE_FC");
        assertEquals(capacityMiB(wwn, TPDDevType.FC) + capacityMiB(otherWwn, TPDDevType.FC), fc.get("totalMiB").getLongValue());
        assertEquals(2, fc.get("capacityBySystem").size());
        // NL disks exist only on otherWwn: one system under NL overall, and no NL entry at all
        // when only wwn is selected.
        assertEquals(1, byType(types, "DEVICE_TYPE_NL").get("capacityBySystem").size());
        assertNull(byType(capacity(wwn, CAP_DISK_CAPACITY, false, null, null).get("capacityByDeviceType"), "DEVICE_TYPE_NL"));

        // The host view gives one entry per selected array, with that array's node count.
        JsonNode hosts = capacity(otherWwn, CAP_HOST_CONFIGURATION, false, null, null).get("hostConfiguration");
        assertEquals(1, hosts.size());
        assertEquals(array(otherWwn).getName(), hosts.get(0).get("systemName").getTextValue());
        assertEquals(array(otherWwn).getNodes().size(), hosts.get(0).get("nodesCount").getIntValue());
        assertEquals(2, capacity(null, CAP_HOST_CONFIGURATION, false, null, null).get("hostConfiguration").size());
    }

    @Test
    public void thinOnlyAndRaidLevelNarrowTheVolumeSpace() throws Exception {
        JsonNode all = capacity(wwn, CAP_SYSTEM_CAPACITY, false, null, null).get("capacityBySystem").get(0);
        // Thin-only sets provisionedMiB to the thin virtual size; the strict less-than relies on
        // wwn also holding non-thin volumes.
        JsonNode thin = capacity(wwn, CAP_SYSTEM_CAPACITY, true, null, null).get("capacityBySystem").get(0);
        assertEquals(volumes(wwn).getThin().getVirtual() / MIB, thin.get("provisionedMiB").getLongValue());
        assertTrue(thin.get("provisionedMiB").getLongValue() < all.get("provisionedMiB").getLongValue());

        // Sums the totals of the R5 allocations and divides by the whole volume total, e.g. 300 of
        // 1200 gives 0.25, so an allocated 40.0 is expected to drop to 10.0.
        long r5 = 0;
        for (TPDVolumeAllocation raid : TPDApi.getInstance().getProvisioningManager().getVolumeAllocationByRaid(array(wwn))) {
            r5 += raid.getRaid() == TPDRaid.R5 ? raid.getTotal() : 0;
        }
        double share = (double) r5 / volumes(wwn).getTotal();
        JsonNode raid5 = capacity(wwn, CAP_SYSTEM_CAPACITY, false, "RAID_TYPE_R5", null).get("capacityBySystem").get(0);
        assertEquals(all.get("allocated").getDoubleValue() * share, raid5.get("allocated").getDoubleValue(), DELTA);
        // The RAID filter scales only the allocated value; the total stays the same JSON node.
        assertEquals(all.get("total"), raid5.get("total"));
        JsonNode raid1 = capacity(wwn, CAP_SYSTEM_CAPACITY, false, "RAID_TYPE_R1", null).get("capacityBySystem").get(0);
        // Zero allocated is expected for R1, as the test expects no R1 space on wwn.
        assertEquals(0.0, raid1.get("allocated").getDoubleValue(), DELTA);
        JsonNode anyRaid = capacity(wwn, CAP_SYSTEM_CAPACITY, false, "RAID_TYPE_ALL", null).get("capacityBySystem").get(0);
        // RAID_TYPE_ALL must give the same allocated value as no RAID filter.
        assertEquals(all.get("allocated"), anyRaid.get("allocated"));
    }

    @Test
    public void historicalPanelGivesSamplesPerArrayOrSummedPerDeviceType() throws Exception {
        // A null selection, system-capacity view, no device type, range or unit gives one sample
        // series per array.
        JsonNode perArray = json(logic().getHistoricalPanel(BASE, TOKEN, null, CAP_SYSTEM_CAPACITY, null, false, null,
                null, null)).get("historicalSummary");
        assertEquals(2, perArray.size());
        for (String systemWWN : Arrays.asList(wwn, otherWwn)) {
            JsonNode samples = bySystem(perArray, systemWWN).get("samples");
            // The last sample of each series must match the array's current total and provisioned
            // sizes.
            JsonNode last = samples.get(samples.size() - 1);
            assertEquals(capacityMiB(systemWWN, TPDDevType.UNKNOWN), last.get("totalMiB").getLongValue());
            assertEquals(volumes(systemWWN).getVirtual() / MIB, last.get("provisionedMiB").getLongValue());
        }

        // Filtering one array by FC, over one week in TiB, gives a single FC summary whose first
        // sample holds the current FC capacity.
        JsonNode fc = json(logic().getHistoricalPanel(BASE, TOKEN, wwn, CAP_SYSTEM_CAPACITY, "DEVICE_TYPE_FC", false,
                null, TimeRange.ONE_WEEK, CapacityUnit.TiB)).get("historicalSummary");
        assertEquals(1, fc.size());
        assertEquals("DEVICE_TYPE_FC", fc.get(0).get("deviceType").getTextValue());
        JsonNode sample = fc.get(0).get("samples").get(0);
        assertEquals(capacityMiB(wwn, TPDDevType.FC), sample.get("totalMiB").getLongValue());
        assertEquals(capacityMiB(wwn, TPDDevType.FC) / 1024.0 / 1024, sample.get("total").getDoubleValue(), DELTA);

        // The disk view for SSD across both arrays gives one summary with a JSON null systemWWN,
        // whose last sample sums both arrays' SSD capacity.
        JsonNode ssd = json(logic().getHistoricalPanel(BASE, TOKEN, null, CAP_DISK_CAPACITY, "DEVICE_TYPE_SSD", false,
                null, null, null)).get("historicalSummary");
        assertEquals(1, ssd.size());
        assertTrue(ssd.get(0).get("systemWWN").isNull());
        JsonNode summed = ssd.get(0).get("samples").get(ssd.get(0).get("samples").size() - 1);
        assertEquals(capacityMiB(wwn, TPDDevType.SSD) + capacityMiB(otherWwn, TPDDevType.SSD),
                summed.get("totalMiB").getLongValue());

        // the first array holds no NL disks: no summary rather than an empty one
        assertTrue(json(logic().getHistoricalPanel(BASE, TOKEN, wwn, CAP_DISK_CAPACITY, "DEVICE_TYPE_NL", false,
                null, null, null)).get("historicalSummary").isNull());
    }

    @Test
    public void capacityMenuOffersTheDisplayOptionsAndSystems() throws Exception {
        // The menu marks wwn as selected, lists both arrays as available, and offers the three
        // display options as keys in this order.
        JsonNode menu = json(logic().getCapacityPanelMenu(BASE, TOKEN, wwn, CAP_SYSTEM_CAPACITY));
        assertEquals(Arrays.asList(array(wwn).getName()), texts(menu.get("selectedSystems"), "name"));
        assertEquals(Arrays.asList(wwn, otherWwn), texts(menu.get("availableSystems"), "wwn"));
        assertEquals(Arrays.asList("displayOption=CAP_SYSTEM_CAPACITY", "displayOption=CAP_DISK_CAPACITY",
                "displayOption=CAP_HOST_CONFIGURATION"), texts(menu.get("displayOptions"), "key"));
        // A null selection and null display option select both arrays.
        assertEquals(2, json(logic().getCapacityPanelMenu(BASE, TOKEN, null, null)).get("selectedSystems").size());
    }

    @Test
    public void nodePortPanelListsTheNodesAndTheirPorts() throws Exception {
        // The node list follows the array's own node order, and each node carries its ports both
        // as a list and as a count.
        JsonNode one = json(logic().getNodePortData(BASE, TOKEN, otherWwn, CAP_HOST_CONFIGURATION));
        assertEquals(array(otherWwn).getName(), one.get("systemName").getTextValue());
        List<TPDControllerNode> nodes = array(otherWwn).getNodes();
        assertEquals(nodes.size(), one.get("nodesInformation").size());
        for (int i = 0; i < nodes.size(); i++) {
            JsonNode node = one.get("nodesInformation").get(i);
            assertEquals(nodes.get(i).getName(), node.get("nodeName").getTextValue());
            assertEquals(nodes.get(i).getPorts().size(), node.get("portsInformation").size());
            assertEquals(nodes.get(i).getPorts().size(), node.get("portsCount").getIntValue());
        }
        // A null selection lists the nodes of both arrays.
        int allNodes = array(wwn).getNodes().size() + nodes.size();
        assertEquals(allNodes, json(logic().getNodePortData(BASE, TOKEN, null, CAP_HOST_CONFIGURATION))
                .get("nodesInformation").size());
        // only the host configuration view lists nodes
        assertEquals(0, json(logic().getNodePortData(BASE, TOKEN, otherWwn, CAP_SYSTEM_CAPACITY))
                .get("nodesInformation").size());
    }
}
