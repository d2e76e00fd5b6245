package com.hp.tpd.system;

import com.hp.tpd.foundation.map.DeviceMapEntry;
import com.hp.tpd.foundation.map.DeviceMapIndexWrapper;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.logic.interfaces.ControllerNodeViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.PortsViewLogic;
import com.hp.tpd.system.uiview.v1.model.controllernode.ControllerNodeLocateV1;
import com.hp.tpd.system.uiview.v1.model.controllernode.NodeComponentType;
import com.hp.tpd.system.uiview.v1.model.ports.PortsViewV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.node.TPDControllerNode;
import org.codehaus.jackson.JsonNode;
import org.jboss.resteasy.spi.ResteasyUriInfo;
import org.junit.Test;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The controller node view jobs, called as the host calls them. The first sample array (ST 8200, with Safe To
 * Remove) refuses some component locates and the battery log; the second (ST 20800) allows them.
 */
public class ControllerNodeViewLogicTest extends ArraysTestBase {

    private static final CapacityUnit GIB = CapacityUnit.GiB;

    private static ControllerNodeViewLogic logic() {
        return module(ControllerNodeViewLogic.class);
    }

    private static TPDControllerNode node(String systemWWN, int index) {
        return TPDApi.getInstance().getArray(systemWWN).getNodes().get(index);
    }

    private static JsonActionParameters<ControllerNodeLocateV1> seconds(int seconds) {
        JsonActionParameters<ControllerNodeLocateV1> parameters = new JsonActionParameters<>();
        parameters.setParameter("duration", seconds);
        return parameters;
    }

    private static boolean locating(Object view) throws Exception {
        return json(view).get("locateEnabled").getBooleanValue();
    }

    /** Gives the array another model, to reach the branches the sample models do not take. */
    private static void setModel(TPDStorageArray array, int number) throws Exception {
        Field type = TPDStorageArray.class.getDeclaredField("systemType");
        type.setAccessible(true);
        type.set(array, TPDXlatType.build(BigInteger.valueOf(number), "ST " + number));
    }

    @Test
    public void listsNodesOfAllArraysOfOneArrayAndOneNode() throws Exception {
        // The all-arrays listing orders nodes by array and then by node, giving these four UIDs
        // for the two sample arrays.
        assertEquals(List.of("e5a1-node-0", "e5a1-node-1", "e5b2-node-0", "e5b2-node-1"),
                texts(json(logic().getControllerNodes(BASE, TOKEN, GIB)), "uid"));
        // nodeName is the node number written as text.
        assertEquals(List.of("0", "1"), texts(json(logic().getControllerNodes(BASE, TOKEN, otherWwn, GIB)), "nodeName"));

        String uid = node(wwn, 1).getUID();
        JsonNode byUid = json(logic().getControllerNode(BASE, TOKEN, uid, GIB));
        JsonNode inArray = json(logic().getControllerNode(BASE, TOKEN, wwn, uid, GIB));
        // Looked up with its array, node 1 reports nodeID 1, four CPUs and the first array's name.
        assertEquals(1, inArray.get("nodeID").getIntValue());
        assertEquals(4, inArray.get("cpuCount").getIntValue());
        assertEquals("ST-HOU-01", inArray.get("systemName").getTextValue());
        // The lookup by UID alone must find the same node, shown by an equal serial number.
        assertEquals(inArray.get("serialNumber"), byUid.get("serialNumber"));
    }

    @Test
    public void showsANodeOverviewAndResourceUse() throws Exception {
        String uid = node(wwn, 0).getUID();
        JsonNode overview = json(logic().getControllerNodeOverview(BASE, TOKEN, wwn, uid, GIB));
        assertEquals("0", overview.get("nodeName").getTextValue());
        // The overview carries three resource usage entries.
        assertEquals(3, overview.get("resourceUsages").size());

        // Two 16 GiB DIMMs of data cache and two of control memory; the CPU entry carries the node's 4 CPUs.
        List<?> usage = logic().getResourcesForSingleNode(BASE, TOKEN, wwn, uid, GIB);
        // The rows come in a fixed order, data cache, control memory and CPU, and the assertions
        // below index into them by that order.
        assertEquals(List.of("Data Cache", "Control Memory", "CPU"), texts(json(usage), "text"));
        JsonNode data = json(usage).get(0);
        assertTrue(data.get("dataAvailable").getBooleanValue());
        // Two 16 GiB DIMMs give a total of 32.0 in GiB, compared to within 0.001.
        assertEquals(32.0, data.get("total").getDoubleValue(), 0.001);
        // Used plus free must add up to the total, whatever the split in the sample.
        assertEquals(32.0, data.get("used").getDoubleValue() + data.get("free").getDoubleValue(), 0.001);
        assertEquals(4, json(usage).get(2).get("cpuCount").getIntValue());
    }

    @Test
    public void drawsTheSchematicOfEachModel() throws Exception {
        // Node 1 is selected, so isLowerNodeSelected is false; the pair schematic still lists both
        // nodes.
        JsonNode pair = json(logic().getControllerNodesSchematic(BASE, TOKEN, wwn, node(wwn, 1).getUID(), GIB));
        assertEquals("8XXX_DCN2", pair.get("schematicName").getTextValue());
        assertEquals(List.of("0", "1"), texts(pair.get("nodePair"), "nodeName"));
        // The second port entry carries lpid 1:3:1, and the schematic names the node cage by UID.
        assertEquals("1:3:1", pair.get("nodePorts").get(1).get("lpid").getTextValue());
        assertEquals("e5a1-cage-0", pair.get("cageUID").getTextValue());
        assertFalse(pair.get("isLowerNodeSelected").getBooleanValue());

        JsonNode chimera = json(logic().getControllerNodesSchematic(BASE, TOKEN, otherWwn, node(otherWwn, 0).getUID(),
                GIB));
        // The second array's model gets a different schematic, with three front fans, a front
        // battery and adapter cards.
        assertEquals("CHIMERA", chimera.get("schematicName").getTextValue());
        assertEquals(List.of("Fan 0", "Fan 1", "Fan 2"), texts(chimera.get("frontFans"), "name"));
        // Adapter card entry 9 is slot 9, so the cards are listed by slot index.
        assertEquals(9, chimera.get("adapterCards").get(9).get("slot").getIntValue());
        assertEquals("bat0", chimera.get("frontBattery").get("name").getTextValue());
    }

    @Test
    public void findsTheNodesThatHoldGivenPorts() throws Exception {
        // The host's paths run over port 2:1 of both nodes.
        assertEquals(List.of("0", "1"), texts(json(logic().getHostControllerNodes(BASE, TOKEN, wwn, "e5a1-host-2", GIB)),
                "nodeName"));

        String uid = node(wwn, 1).getUID();
        // The ports come from the ports module for node 1, and more than one must exist so the
        // next check is not trivial.
        List<PortsViewV1> ports = module(PortsViewLogic.class).getPorts(BASE, TOKEN, wwn, uid);
        assertTrue(ports.size() > 1);
        // Passing those ports back must yield only node 1, and an empty port list yields an empty
        // list instead of an error.
        assertEquals(List.of(uid), texts(json(logic().getControllerNodes(BASE, TOKEN, wwn, ports, GIB)), "uid"));
        assertTrue(logic().getControllerNodes(BASE, TOKEN, wwn, Collections.emptyList(), GIB).isEmpty());
    }

    @Test
    public void listsAndShowsTheComponentsOfANode() throws Exception {
        String uid = node(wwn, 0).getUID();
        // Adapter cards list as slots 0 to 3 and are fetched singly by slot text; slot 2 has type
        // CNA.
        assertEquals(List.of("0", "1", "2", "3"), texts(json(logic().getAdapterCards(BASE, TOKEN, wwn, uid, GIB)), "slot"));
        assertEquals("CNA", json(logic().getAdapterCard(BASE, TOKEN, wwn, uid, GIB, "2")).get("type").get("text")
                .getTextValue());
        assertEquals(List.of("MCU 0"), texts(json(logic().getMicroControllers(BASE, TOKEN, wwn, uid, GIB)), "name"));
        assertEquals(List.of("ps0", "ps1"), texts(json(logic().getPowerSupplies(BASE, TOKEN, wwn, uid, GIB)), "name"));
        // Power supply 1 is shared with node 1, and the display text must say so in exactly this
        // wording.
        assertEquals("Yes (Shared with Node 1)", json(logic().getPowerSupply(BASE, TOKEN, wwn, uid, GIB, 1))
                .get("sharedPowerSupplyDisplayText").getTextValue());
        assertEquals(List.of("e5a1-sysfan-0-0", "e5a1-sysfan-0-1"),
                texts(json(logic().getSystemFans(BASE, TOKEN, wwn, uid, GIB)), "uid"));
        assertEquals("Fan 1", json(logic().getSystemFan(BASE, TOKEN, wwn, uid, GIB, "e5a1-sysfan-0-1")).get("name")
                .getTextValue());
        assertEquals(List.of("Drive 0"), texts(json(logic().getInternalDrives(BASE, TOKEN, wwn, uid, GIB)), "name"));
        // The internal drive size is read as a long; 119 is the value the sample data yields.
        assertEquals(119, json(logic().getInternalDrive(BASE, TOKEN, wwn, uid, GIB, 0)).get("size").getLongValue());
        assertEquals(List.of("bat0", "bat1"), texts(json(logic().getBatteries(BASE, TOKEN, wwn, uid, GIB)), "name"));
        // Batteries and fans are fetched by UID, while power supplies and internal drives are
        // fetched by number.
        assertEquals("Normal", json(logic().getBattery(BASE, TOKEN, wwn, uid, GIB, "e5a1-node-bat-1"))
                .get("detailState").getTextValue());
    }

    @Test
    public void locatesANodeAndStops() throws Exception {
        String uid = node(wwn, 0).getUID();
        // Before any locate, the dialog shows the array's maximum locate time and locateEnabled
        // false.
        JsonNode dialog = json(logic().getDialogDataForLocateCtrlNode(BASE, TOKEN, wwn, uid, GIB));
        assertEquals(SystemUtils.getLocateMaxTime(array()), dialog.get("max_locate_time_in_secs").getIntValue());
        assertFalse(dialog.get("locateEnabled").getBooleanValue());

        // The node locate takes the base URI twice and the unit, the same argument shape as every
        // component locate below.
        assertDone(logic().locateCtrlNode(BASE, TOKEN, wwn, uid, seconds(120), BASE, GIB));
        assertTrue(locating(logic().getControllerNode(BASE, TOKEN, wwn, uid, GIB)));

        // The stop dialog carries the first array's system name.
        assertEquals("ST-HOU-01", json(logic().getDialogDataForStopLocateCtrlNode(BASE, TOKEN, wwn, uid, GIB))
                .get("systemName").getTextValue());
        assertDone(logic().stopLocateCtrlNode(BASE, TOKEN, wwn, uid, BASE, GIB));
        assertFalse(locating(logic().getControllerNode(BASE, TOKEN, wwn, uid, GIB)));
    }

    @Test
    public void locatesEachComponentAndStops() throws Exception {
        ControllerNodeViewLogic logic = logic();
        String uid = node(otherWwn, 0).getUID();
        // Each NodeComponentType gets an item id in the form that type uses: a slot for adapter
        // cards, a fan UID, a drive UID, or a battery or power supply UID built from the node
        // prefix; any other type falls through to the ps-1 form.
        for (NodeComponentType type : NodeComponentType.values()) {
            String item = type == NodeComponentType.ADAPTERCARDS ? "2" : type == NodeComponentType.SYSTEMFANS
                    ? "e5b2-sysfan-0-1" : type == NodeComponentType.INTERNALDRIVE ? "e5b2-node-0-drive-0"
                    : "e5b2-node-0-" + (type == NodeComponentType.BATTERY ? "bat-1" : "ps-1");
            JsonNode dialog = json(logic.getDialogDataForLocateCtrlNodeComponent(BASE, TOKEN, otherWwn, uid, GIB, item, type));
            assertEquals(SystemUtils.getLocateMaxTime(array(otherWwn)), dialog.get("max_locate_time_in_secs").getIntValue());
            // componentID is the component's number: for example, e5b2-node-0-bat-1 gives 1,
            // drive-0 gives 0 and slot 2 gives 2.
            assertEquals(type == NodeComponentType.INTERNALDRIVE ? "0" : type == NodeComponentType.ADAPTERCARDS ? "2" : "1",
                    dialog.get("componentID").getTextValue());
            // Every stop dialog carries the second array's system name.
            assertEquals("ST-DAL-02", json(logic.getDialogDataForStopLocateCtrlNodeComponent(BASE, TOKEN, otherWwn, uid, GIB,
                    item, type)).get("systemName").getTextValue());
        }

        // Each locate runs on the second array, whose model accepts all four of these component
        // locates, and is read back through that component's single view.
        assertDone(logic.locateBattery(BASE, TOKEN, otherWwn, uid, seconds(60), BASE, GIB, "e5b2-node-0-bat-1"));
        assertTrue(locating(logic.getBattery(BASE, TOKEN, otherWwn, uid, GIB, "e5b2-node-0-bat-1")));
        assertDone(logic.stopLocateBattery(BASE, TOKEN, otherWwn, uid, BASE, GIB, "e5b2-node-0-bat-1"));
        assertFalse(locating(logic.getBattery(BASE, TOKEN, otherWwn, uid, GIB, "e5b2-node-0-bat-1")));

        assertDone(logic.locatePowerSupply(BASE, TOKEN, otherWwn, uid, seconds(60), BASE, GIB, "e5b2-node-0-ps-1"));
        // The power supply is located by UID but read back by number 1.
        assertTrue(locating(logic.getPowerSupply(BASE, TOKEN, otherWwn, uid, GIB, 1)));
        assertDone(logic.stopLocatePowerSupply(BASE, TOKEN, otherWwn, uid, BASE, GIB, "e5b2-node-0-ps-1"));
        assertFalse(locating(logic.getPowerSupply(BASE, TOKEN, otherWwn, uid, GIB, 1)));

        assertDone(logic.locateAdapterCard(BASE, TOKEN, otherWwn, uid, seconds(60), BASE, GIB, "2"));
        assertTrue(locating(logic.getAdapterCard(BASE, TOKEN, otherWwn, uid, GIB, "2")));
        assertDone(logic.stopLocateAdapterCard(BASE, TOKEN, otherWwn, uid, BASE, GIB, "2"));
        assertFalse(locating(logic.getAdapterCard(BASE, TOKEN, otherWwn, uid, GIB, "2")));

        assertDone(logic.locateSystemFan(BASE, TOKEN, otherWwn, uid, seconds(60), BASE, GIB, "e5b2-sysfan-0-1"));
        assertTrue(locating(logic.getSystemFan(BASE, TOKEN, otherWwn, uid, GIB, "e5b2-sysfan-0-1")));
        assertDone(logic.stopLocateSystemFan(BASE, TOKEN, otherWwn, uid, BASE, GIB, "e5b2-sysfan-0-1"));
        assertFalse(locating(logic.getSystemFan(BASE, TOKEN, otherWwn, uid, GIB, "e5b2-sysfan-0-1")));
    }

    @Test
    public void locatesAnInternalDriveOnAModelOutsideTheRefusedSeries() throws Exception {
        // Switching the first array to model 10400 lets the internal drive locate succeed, where
        // its own model is refused in refusesWhatTheModelDoesNotSupport.
        setModel(array(), 10400);
        String uid = node(wwn, 0).getUID();
        assertDone(logic().locateInternalDrive(BASE, TOKEN, wwn, uid, seconds(60), BASE, GIB, "e5a1-node-0-drive-0"));
        assertTrue(locating(logic().getInternalDrive(BASE, TOKEN, wwn, uid, GIB, 0)));
        assertDone(logic().stopLocateInternalDrive(BASE, TOKEN, wwn, uid, BASE, GIB, "e5a1-node-0-drive-0"));
        assertFalse(locating(logic().getInternalDrive(BASE, TOKEN, wwn, uid, GIB, 0)));
    }

    @Test
    public void showsAndResetsTheBatteryLog() throws Exception {
        String uid = node(otherWwn, 0).getUID();
        // The dialog result is not examined; the call only has to return without throwing.
        logic().getDialogDataForShowNodeBatteryLog(BASE, TOKEN, otherWwn, uid);
        JsonNode log = json(logic().showNodeBatteryLog(BASE, TOKEN, otherWwn, uid)).get("batteryLog");
        // The sample log holds six entries, and the first passed.
        assertEquals(6, log.size());
        assertEquals("Passed", log.get(0).get("result").getTextValue());

        logic().getDialogDataForResetBatteryLog(BASE, TOKEN, otherWwn, uid);
        assertDone(logic().resetBatteryLog(BASE, TOKEN, otherWwn, uid));
        // After the reset, the same call returns an empty log.
        assertEquals(0, json(logic().showNodeBatteryLog(BASE, TOKEN, otherWwn, uid)).get("batteryLog").size());
    }

    @Test
    public void shutsDownAndRebootsANode() throws Exception {
        String uid = node(otherWwn, 1).getUID();
        // Node 1 of the second array is shut down and then rebooted; action fills in action,
        // nodeId and the system name.
        assertDone(logic().rebootShutdownControllerNode(BASE, TOKEN, action("Shutdown", 1), otherWwn));
        JsonNode down = json(logic().getControllerNode(BASE, TOKEN, otherWwn, uid, GIB));
        // After shutdown the node view reports the node as neither online nor in the cluster.
        assertFalse(down.get("online").getBooleanValue());
        assertFalse(down.get("inCluster").getBooleanValue());

        assertDone(logic().rebootShutdownControllerNode(BASE, TOKEN, action("Reboot", 1), otherWwn));
        JsonNode up = json(logic().getControllerNode(BASE, TOKEN, otherWwn, uid, GIB));
        assertTrue(up.get("online").getBooleanValue());
        assertTrue(up.get("inCluster").getBooleanValue());
        // Uptime is compared as text, so the check relies on the serialized form sorting in time
        // order.
        assertTrue(up.get("uptime").getTextValue().compareTo(down.get("uptime").getTextValue()) > 0);
    }

    /**
     * nodeId is stored as a long, and system is fixed to the second array's name, so this helper
     * only fits calls on that array.
     */
    private static <T> JsonActionParameters<T> action(String action, long nodeId) {
        JsonActionParameters<T> parameters = new JsonActionParameters<>();
        parameters.setParameter("action", action);
        parameters.setParameter("nodeId", nodeId);
        parameters.setParameter("system", "ST-DAL-02");
        return parameters;
    }

    @Test
    public void mapsTheDevicesAroundANode() throws Exception {
        TPDControllerNode node = node(otherWwn, 0);
        DeviceMapIndexWrapper map = (DeviceMapIndexWrapper) logic().getMapIndex(new ResteasyUriInfo(BASE), TOKEN,
                otherWwn, node.getUID(), 50, GIB);
        // The origin URI ends with the node UID.
        assertTrue(map.getOriginURI().endsWith("/" + node.getUID()));
        int ports = 0;
        List<String> cages = new ArrayList<>();
        for (DeviceMapEntry entry : map.getEntries()) {
            if (entry.getCategory().equals("hw-ports")) {
                ports++;
            } else if (entry.getCategory().equals("hw-drive-cages")) {
                cages.add(entry.getUid());
            }
        }
        // The number of hw-ports entries equals the node's port count, and the drive cages appear
        // in this order.
        assertEquals(node.getPorts().size(), ports);
        assertEquals(List.of("e5b2-cage-0", "e5b2-cage-1"), cages);
    }

    @Test
    public void refusesALocateDurationOutOfRange() throws Exception {
        String uid = node(wwn, 0).getUID();
        int max = SystemUtils.getLocateMaxTime(array());
        // max + 1 fails with 400 and a message naming the range from 1 to max; the node's locate
        // flag stays off, so the duration is checked before anything is switched on.
        assertErrorMessage(400, "from 1 to " + max, () -> logic().locateCtrlNode(BASE, TOKEN, wwn, uid, seconds(max + 1),
                BASE, GIB));
        assertFalse(node(wwn, 0).getLocateON());
    }

    @Test
    public void refusesAnUnknownNodeOrComponent() throws Exception {
        String uid = node(wwn, 0).getUID();
        // Unknown node UIDs give 403, and the wording varies by call: Node, node or Controller
        // Node, followed by the UID.
        assertErrorMessage(403, "Node e5a1-node-7", () -> logic().getControllerNodeOverview(BASE, TOKEN, wwn, "e5a1-node-7",
                GIB));
        assertErrorMessage(403, "Node e5a1-node-7", () -> logic().getResourcesForSingleNode(BASE, TOKEN, wwn, "e5a1-node-7",
                GIB));
        assertErrorMessage(403, "node e5a1-node-7", () -> logic().locateCtrlNode(BASE, TOKEN, wwn, "e5a1-node-7", seconds(10),
                BASE, GIB));
        assertErrorMessage(403, "Controller Node e5b2-node-7", () -> logic().showNodeBatteryLog(BASE, TOKEN, otherWwn,
                "e5b2-node-7"));

        // Unknown components give 403 with the kind and the id in the message, for example Power
        // Supply 7 for number 7.
        assertErrorMessage(403, "Battery bat9", () -> logic().getBattery(BASE, TOKEN, wwn, uid, GIB, "bat9"));
        assertErrorMessage(403, "AdapterCard 7", () -> logic().getAdapterCard(BASE, TOKEN, wwn, uid, GIB, "7"));
        assertErrorMessage(403, "Power Supply 7", () -> logic().getPowerSupply(BASE, TOKEN, wwn, uid, GIB, 7));
        assertErrorMessage(403, "Internal Drive 7", () -> logic().getInternalDrive(BASE, TOKEN, wwn, uid, GIB, 7));
        assertErrorMessage(403, "Systemfan fan9", () -> logic().getSystemFan(BASE, TOKEN, wwn, uid, GIB, "fan9"));
        assertErrorMessage(403, "POWERSUPPLY ps9", () -> logic().getDialogDataForLocateCtrlNodeComponent(BASE, TOKEN, wwn,
                uid, GIB, "ps9", NodeComponentType.POWERSUPPLY));
        assertErrorMessage(403, "Battery bat9", () -> logic().locateBattery(BASE, TOKEN, wwn, uid, seconds(10), BASE, GIB,
                "bat9"));
        String other = node(otherWwn, 0).getUID();
        // On the second array, slot 1 gives 403 while slot 9 gives 400 Invalid slot number, so the
        // two cases raise different errors.
        assertErrorMessage(403, "Adaptercard 1", () -> logic().locateAdapterCard(BASE, TOKEN, otherWwn, other, seconds(10),
                BASE, GIB, "1"));
        assertErrorMessage(400, "Invalid slot number", () -> logic().locateAdapterCard(BASE, TOKEN, otherWwn, other,
                seconds(10), BASE, GIB, "9"));
    }

    @Test
    public void refusesWhatTheModelDoesNotSupport() throws Exception {
        String uid = node(wwn, 0).getUID();
        String other = node(otherWwn, 0).getUID();
        // On the first array's model, adapter card and fan locates, a power supply stop and a
        // drive locate are all refused with 403 quoting the model; drive locate is refused on the
        // second model too.
        assertErrorMessage(403, "system type ST 8200", () -> logic().locateAdapterCard(BASE, TOKEN, wwn, uid, seconds(10),
                BASE, GIB, "2"));
        assertErrorMessage(403, "system type ST 8200", () -> logic().locateSystemFan(BASE, TOKEN, wwn, uid, seconds(10),
                BASE, GIB, "e5a1-sysfan-0-1"));
        assertErrorMessage(403, "system type ST 8200", () -> logic().stopLocatePowerSupply(BASE, TOKEN, wwn, uid, BASE, GIB,
                "e5a1-node-ps-0"));
        assertErrorMessage(403, "system type ST 8200", () -> logic().locateInternalDrive(BASE, TOKEN, wwn, uid, seconds(10),
                BASE, GIB, "e5a1-node-0-drive-0"));
        assertErrorMessage(403, "system type ST 20800", () -> logic().locateInternalDrive(BASE, TOKEN, otherWwn, other,
                seconds(10), BASE, GIB, "e5b2-node-0-drive-0"));
        // The battery log reset is refused on the first array's model.
        assertErrorMessage(403, "battery log is not available", () -> logic().resetBatteryLog(BASE, TOKEN, wwn, uid));
        // The 8xxx power supply locate needs OS 3.3.1.105 or later.
        TPDStorageArray array = array();
        Field version = TPDStorageArray.class.getDeclaredField("version");
        version.setAccessible(true);
        version.set(array, com.tpd.inform.data.util.TPDCalculateUtil.makeTpdVersion("3.3.1.100"));
        assertErrorMessage(403, "e5a1-node-ps-0", () -> logic().locatePowerSupply(BASE, TOKEN, wwn, uid, seconds(10), BASE,
                GIB, "e5a1-node-ps-0"));
    }

    @Test
    public void refusesALocateThatIsAlreadyOnAndAStopThatIsNot() throws Exception {
        String uid = node(wwn, 0).getUID();
        // Stopping a node locate that is off gives 403, and starting the same battery locate twice
        // gives 403 on the second call.
        assertErrorMessage(403, "controller node", () -> logic().stopLocateCtrlNode(BASE, TOKEN, wwn, uid, BASE, GIB));
        assertDone(logic().locateBattery(BASE, TOKEN, wwn, uid, seconds(60), BASE, GIB, "e5a1-node-bat-0"));
        assertErrorMessage(403, "battery", () -> logic().locateBattery(BASE, TOKEN, wwn, uid, seconds(60), BASE, GIB,
                "e5a1-node-bat-0"));
    }

    @Test
    public void keepsTheBatteryLogWhileABatteryIsNotPresent() throws Exception {
        TPDControllerNode node = node(otherWwn, 0);
        // Replaces battery 1's failedStates by reflection with a single state having id 4.
        Field failed = com.tpd.inform.data.env.TPDBattery.class.getDeclaredField("failedStates");
        failed.setAccessible(true);
        // Only the state with both id 4 and the text "Not Present" counts.
        failed.set(node.getBatteries().get(1), new TPDXlatType[] {TPDXlatType.build(BigInteger.valueOf(4), "Absent")});
        // With the text Absent, the reset dialog raises no error.
        logic().getDialogDataForResetBatteryLog(BASE, TOKEN, otherWwn, node.getUID());
        failed.set(node.getBatteries().get(1), new TPDXlatType[] {TPDXlatType.build(BigInteger.valueOf(4), "Not Present")});
        assertErrorMessage(403, "All batteries need to be present", () -> logic().resetBatteryLog(BASE, TOKEN, otherWwn,
                node.getUID()));
        // The refused reset leaves the log at its six sample entries.
        assertEquals(6, json(logic().showNodeBatteryLog(BASE, TOKEN, otherWwn, node.getUID())).get("batteryLog").size());
    }

    @Test
    public void refusesARebootWithoutActionOrWithTheInvalidNodeId() throws Exception {
        // An empty parameter set fails with 400 for the missing action, and node id -2 fails with
        // 400 as invalid.
        assertErrorMessage(400, "Action parameter is required", () -> logic().rebootShutdownControllerNode(BASE, TOKEN,
                new JsonActionParameters<>(), otherWwn));
        assertErrorMessage(400, "Invalid node id", () -> logic().rebootShutdownControllerNode(BASE, TOKEN,
                action("Reboot", -2), otherWwn));
    }
}
