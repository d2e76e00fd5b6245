/*
 * Exercises the ports view logic against the two arrays set up by ArraysTestBase. It covers
 * listing and reading ports, their hosts, sessions, throughput and map index, and the port
 * actions. Most action tests fetch the dialog data first, run the action, then read the port back
 * through `read` to see the change. Port UIDs on the first array are held in constants by kind.
 * Helpers find a port in the array model and parse single-quoted JSON into request bodies. Several
 * tests change port state (label, addresses, VLANs, offline state), and later assertions in the
 * same test depend on those changes.
 */
package com.hp.tpd.system;

import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.share.web.wrappers.base.LabelPortWrapper;
import com.hp.tpd.share.web.wrappers.base.PingPortWrapper;
import com.hp.tpd.share.web.wrappers.base.SetPortStateWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.logic.interfaces.CageViewLogic;
import com.hp.tpd.system.uiview.logic.interfaces.PortsViewLogic;
import com.hp.tpd.system.uiview.v1.model.ports.PingPortEnum;
import com.hp.tpd.system.uiview.v1.model.ports.PortsGridViewV1;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.port.TPDDevicePos;
import com.tpd.inform.data.port.TPDPort;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;
import org.jboss.resteasy.spi.ResteasyUriInfo;
import org.junit.Test;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class PortsViewLogicTest extends ArraysTestBase {

    /**
     * UIDs of ports on the first array, grouped by kind. The tests depend on FC being
     * host-connected, SAS being cabled to a cage, ISCSI carrying VLAN 100 and RCIP holding an
     * address.
     */
    private static final String FC = "e5a1-port-0-0-1";
    private static final String FC2 = "e5a1-port-0-0-2";
    private static final String SAS = "e5a1-port-0-1-1";
    /** Cabled to a drive cage, where a port can be located (the other SAS port goes to the node cage). */
    private static final String SAS2 = "e5a1-port-0-1-2";
    private static final String ISCSI = "e5a1-port-0-2-1";
    private static final String ISCSI2 = "e5a1-port-0-2-2";
    private static final String RCIP = "e5a1-port-0-3-1";
    /**
     * Single quotes are allowed so request bodies can sit inside Java strings without escaped
     * double quotes. One shared mapper serves every body and `params` call.
     */
    private static final ObjectMapper BODY = new ObjectMapper().configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
    /**
     * Used for the logic methods that take URI info instead of a base URI (`getHosts`,
     * `getMapIndex`). The map index origin URI is checked to end with the port's path.
     */
    private static final ResteasyUriInfo URI_INFO = new ResteasyUriInfo(BASE, URI.create("ports"));

    /**
     * The module is looked up on each call. Nothing is cached here, so every call sees the logic
     * as ArraysTestBase provides it.
     */
    private static PortsViewLogic logic() {
        return module(PortsViewLogic.class);
    }

    /**
     * Linear scan over the model's ports. A UID that is not there throws an AssertionError
     * carrying the UID, so a missing port fails the test by name instead of yielding null.
     */
    private TPDPort port(String uid) {
        for (TPDPort port : array().getAllPorts()) {
            if (port.getUID().equals(uid)) {
                return port;
            }
        }
        throw new AssertionError(uid);
    }

    /** The port as the next read shows it. */
    private JsonNode read(String uid) throws Exception {
        return json(logic().getPort(BASE, TOKEN, wwn, uid));
    }

    /** A request body, written with single quotes. */
    private static <T> T body(String text, Class<T> type) throws Exception {
        return BODY.readValue(text, type);
    }

    /**
     * The raw JsonActionParameters class is deserialized and returned as the caller's generic
     * type. The unchecked cast is what the suppression covers.
     */
    @SuppressWarnings("unchecked")
    private static <T> JsonActionParameters<T> params(String text) throws Exception {
        return body(text, JsonActionParameters.class);
    }

    @Test
    public void listsPortsOfAllArraysOneArrayOneNodeAndReadsOnePortOfEachKind() throws Exception {
        // Listing without an array WWN must span both arrays, so its size is the sum of the two
        // arrays' port counts.
        int ports = array().getAllPorts().size();
        assertEquals(ports + array(otherWwn).getAllPorts().size(), logic().getPorts(BASE, TOKEN).size());
        JsonNode ofArray = json(logic().getPorts(BASE, TOKEN, wwn));
        assertEquals(ports, ofArray.size());

        // Node index 1 is the second node. Turning the nodeName values into a set and back into a
        // list proves that every listed port carries exactly that one node name.
        TPDControllerNode node = array().getNodes().get(1);
        JsonNode ofNode = json(logic().getPorts(BASE, TOKEN, wwn, node.getUID()));
        assertEquals(node.getPorts().size(), ofNode.size());
        assertEquals(Arrays.asList(node.getName()), new ArrayList<>(new HashSet<>(texts(ofNode, "nodeName"))));

        JsonNode fc = read(FC);
        assertEquals("HOST", fc.get("connectionMode").get("text").getTextValue());
        // The count of connected devices must equal the model's connectedTo list for the same
        // port.
        assertEquals(port(FC).getConnectedTo().size(), fc.get("countOfConnectedDevices").getIntValue());
        assertEquals(Arrays.asList("100"), texts(read(ISCSI).get("settings"), "vlanId"));
        assertEquals(Arrays.asList(otherWwn), texts(read(RCIP).get("remoteSystemsWWNs")));
        // The SAS port's first connected device names a cage. The read reports that cage's disk
        // count as `physicalDisksSize`.
        String cage = port(SAS).getConnectedTo().get(0).getDevice().toString();
        assertEquals(array().getCage(cage).getDisks().size(), read(SAS).get("physicalDisksSize").getIntValue());
    }

    @Test
    public void portsOfAHostAndOfACage() throws Exception {
        List<String> hostPorts = new ArrayList<>();
        List<String> cagePorts = new ArrayList<>();
        // Expected names come from the model, in `getAllPorts` order. A port counts for the host
        // only if it is connected to esx-hou-01 and is host-connected, and for the cage if any
        // connected device is cage0.
        for (TPDPort port : array().getAllPorts()) {
            for (TPDDevicePos device : port.getConnectedTo()) {
                if ("esx-hou-01".equals(device.getDevice().toString()) && port.isHostConnected()) {
                    hostPorts.add(port.getName());
                }
                if ("cage0".equals(device.getDevice().toString())) {
                    cagePorts.add(port.getName());
                }
            }
        }
        // Requires more than one port on each side, so the ordered comparisons below cannot pass
        // on an empty or single-element list.
        assertTrue(hostPorts.size() > 1 && cagePorts.size() > 1);
        assertEquals(hostPorts, texts(json(logic().getHostPorts(BASE, TOKEN, wwn, "e5a1-host-0")), "name"));
        CageViewLogic cages = module(CageViewLogic.class);
        // `getCagePorts` takes the cage object read through CageViewLogic, not a cage UID. The
        // names must come back in the model's order.
        assertEquals(cagePorts, texts(json(logic().getCagePorts(BASE, TOKEN, wwn,
                cages.getCage(BASE, TOKEN, wwn, "e5a1-cage-0", CapacityUnit.GiB))), "name"));
    }

    @Test
    public void hostsAndIscsiSessionsOfAPort() throws Exception {
        List<String> connected = new ArrayList<>();
        // Expected host names, in the order of the FC port's connectedTo list.
        for (TPDDevicePos device : port(FC).getConnectedTo()) {
            connected.add(device.getDevice().toString());
        }
        JsonNode hosts = json(logic().getHosts(URI_INFO, TOKEN, wwn, FC));
        assertEquals(connected, texts(hosts, "name"));
        assertEquals(Arrays.asList("Emulex", "Emulex"), texts(hosts, "hbaManufacturer"));

        JsonNode sessions = json(logic().getSessions(BASE, TOKEN, wwn, ISCSI));
        // The iSCSI port has two sessions, both on lpid 0:2:1. An FC port gives an empty list
        // rather than an error.
        assertEquals(2, sessions.size());
        assertEquals(Arrays.asList("0:2:1", "0:2:1"), texts(sessions, "lpid"));
        assertEquals(0, logic().getSessions(BASE, TOKEN, wwn, FC).size());
    }

    @Test
    public void configuresAnFcPortAfterItsDialogsAndChecks() throws Exception {
        // The generic configure dialog is requested and its result discarded. The test only
        // requires that it does not throw for an FC port.
        logic().getDialogDataForConfigurePort(BASE, TOKEN, wwn, FC);
        JsonNode dialog = json(logic().getDialogDataForConfigureFCPort(BASE, TOKEN, wwn, FC));
        // Mode values must come back in exactly this order.
        assertEquals(Arrays.asList("DISK", "HOST", "RCFC", "PEER", "ISCSI", "FCOE"),
                texts(dialog.get("connectionModeVals"), "connectionModeSetting", "text"));
        // Depend fields are asked for the HOST mode, which offers LOOP and POINT connection types.
        JsonNode depend = json(logic().getDialogDataDependFieldsForConfigureFCPort(BASE, TOKEN, wwn, FC, "HOST"));
        assertEquals(Arrays.asList("LOOP", "POINT"), texts(depend.get("connectionTypeVals"), "value", "text"));

        // Moving the host-connected FC port to DISK raises warnings, while keeping HOST raises
        // none. The full check names the affected host esx-hou-01 in its first warning.
        JsonNode toDisk = json(logic().checkModeChangeForFCPortConfig(BASE, TOKEN, wwn, FC,
                params("{'connectionMode':'DISK'}"), BASE));
        assertTrue(toDisk.get("haveWarnings").getBooleanValue());
        assertFalse(json(logic().checkModeChangeForFCPortConfig(BASE, TOKEN, wwn, FC,
                params("{'connectionMode':'HOST'}"), BASE)).get("haveWarnings").getBooleanValue());
        JsonNode check = json(logic().checkDialogDataForFCPortConfig(BASE, TOKEN, wwn, FC,
                params("{'connectionMode':'DISK'}"), BASE));
        assertTrue(check.get("warningList").get(0).getTextValue().contains("esx-hou-01"));

        // The settings are nested under `fcConfig`. The re-read dialog must show the new type and
        // rate, and the port must still be online afterwards.
        assertDone(logic().configureFCPort(BASE, TOKEN, wwn, FC,
                params("{'fcConfig':{'connectionMode':'HOST','connectionType':'LOOP','configuredRate':'8Gbps'}}"), BASE));
        JsonNode after = json(logic().getDialogDataForConfigureFCPort(BASE, TOKEN, wwn, FC));
        assertEquals("LOOP", after.get("connectionTypeSetting").get("text").getTextValue());
        assertEquals("8Gbps", after.get("configuredRateSetting").get("text").getTextValue());
        assertFalse(port(FC).isOffline());
    }

    @Test
    public void configuresIscsiVlansAndTheDefaultNetwork() throws Exception {
        // The VLAN 100 entry matches the one the port already holds. The VLAN 200 entry has no
        // gateway.
        String vlan100 = "{'vlanId':'100','ipAddress':'10.20.51.11','subnetMask':'255.255.255.0','gateway':'10.20.51.1',"
                + "'mtu':9000,'stgt':1021}";
        String vlan200 = "{'vlanId':'200','ipAddress':'10.20.52.11','subnetMask':'255.255.255.0','mtu':1500}";
        assertEquals(Arrays.asList("100"), texts(json(
                logic().getDialogDataForConfigureISCSIPort(BASE, TOKEN, wwn, ISCSI)).get("vlans"), "vlanId"));

        // Sending both VLANs leaves 100 and 200 on the port, in the order sent.
        assertDone(logic().configureISCSIPort(BASE, TOKEN, wwn, ISCSI,
                params("{'iscsiConfig':{'vlans':[" + vlan100 + "," + vlan200 + "]}}"), BASE));
        JsonNode vlans = json(logic().getDialogDataForConfigureISCSIPort(BASE, TOKEN, wwn, ISCSI)).get("vlans");
        assertEquals(Arrays.asList("100", "200"), texts(vlans, "vlanId"));
        assertEquals("10.20.52.11", vlans.get(1).get("ipAddress").getTextValue());

        // Sending only VLAN 200 (its MTU swapped for a gateway) leaves just 200. The list sent
        // replaces the port's VLANs instead of merging with them.
        assertDone(logic().configureISCSIPort(BASE, TOKEN, wwn, ISCSI,
                params("{'iscsiConfig':{'vlans':[" + vlan200.replace("'mtu':1500", "'gateway':'10.20.52.1'") + "]}}"),
                BASE));
        assertEquals(Arrays.asList("200"), texts(json(
                logic().getDialogDataForConfigureISCSIPort(BASE, TOKEN, wwn, ISCSI)).get("vlans"), "vlanId"));

        // An entry without a `vlanId` sets the port's own network. The read shows the address and
        // MTU on the port itself.
        assertDone(logic().configureISCSIPort(BASE, TOKEN, wwn, ISCSI2, params("{'iscsiConfig':{'vlans':[{"
                + "'ipAddress':'10.20.50.42','subnetMask':'255.255.255.0','gateway':'10.20.50.1','mtu':1500}]}}"), BASE));
        JsonNode port = read(ISCSI2);
        assertEquals("10.20.50.42", port.get("ipAddress").getTextValue());
        assertEquals(1500, port.get("mtu").getIntValue());

        // An IPv6 address with a prefix-style mask is accepted. Only completion is checked;
        // nothing is read back.
        assertDone(logic().configureISCSIPort(BASE, TOKEN, wwn, ISCSI2, params("{'iscsiConfig':{'vlans':[{"
                + "'ipAddress':'2001:0db8:0000:0000:0001:0000:0000:0001','subnetMask':'ffff:ffff:ffff:ffff::'}]}}"), BASE));
    }

    @Test
    public void aConvergedPortSwitchesProtocol() throws Exception {
        // A port on node 1 that can run either protocol. Each configure method takes both
        // `fcConfig` and `iscsiConfig`, and the mode in `fcConfig` sets the protocol reported by
        // the next read.
        String cna = "e5a1-port-1-2-2";
        assertDone(logic().configureISCSIPort(BASE, TOKEN, wwn, cna,
                params("{'fcConfig':{'connectionMode':'FCOE'},'iscsiConfig':{'vlans':[]}}"), BASE));
        assertEquals("FCOE", read(cna).get("protocol").getTextValue());
        // Going back through the FC method with mode ISCSI also applies the iSCSI VLAN entry, so
        // the port gets the new address.
        assertDone(logic().configureFCPort(BASE, TOKEN, wwn, cna, params("{'fcConfig':{'connectionMode':'ISCSI'},"
                + "'iscsiConfig':{'vlans':[{'ipAddress':'10.20.50.77','subnetMask':'255.255.255.0'}]}}"), BASE));
        assertEquals("10.20.50.77", read(cna).get("ipAddress").getTextValue());
    }

    @Test
    public void configuresAnRcipPort() throws Exception {
        JsonNode dialog = json(logic().getDialogDataForConfigureRCIPPort(BASE, TOKEN, wwn, RCIP));
        // The dialog is prefilled with the port's current address.
        assertEquals(read(RCIP).get("ipAddress"), dialog.get("ipAddress"));
        // RCIP parameters are flat, with no wrapper key.
        assertDone(logic().configureRCIPPort(BASE, TOKEN, wwn, RCIP, params(
                "{'ipAddress':'10.30.0.21','subnetMask':'255.255.0.0','gateway':'10.30.0.1','mtu':9000}"), BASE));
        JsonNode port = read(RCIP);
        assertEquals("10.30.0.21", port.get("ipAddress").getTextValue());
        assertEquals("255.255.0.0", port.get("subnetMask").getTextValue());
        assertEquals(9000, port.get("mtu").getIntValue());
    }

    @Test
    public void locatesAndStopsLocatingADiskPortOnBothKindsOfArray() throws Exception {
        // the first array keeps the light on the cage port, the other one in the module's timers
        for (String[] target : new String[][] { { wwn, SAS2 }, { otherWwn, "e5b2-port-0-0-1" } }) {
            String system = target[0];
            String uid = target[1];
            // After the loop, `grid` holds the row whose UID matches, taken from the listing of
            // all arrays.
            PortsGridViewV1 grid = null;
            for (PortsGridViewV1 each : logic().getPorts(BASE, TOKEN)) {
                grid = uid.equals(each.getUID()) ? each : grid;
            }
            assertTrue(logic().isLocatePortEnabled(grid));
            // Locating for exactly the dialog's maximum succeeds, and one second more is refused
            // below, so the bound is inclusive.
            int max = json(logic().getDialogDataForLocatePort(BASE, TOKEN, system, uid))
                    .get("max_locate_time_in_secs").getIntValue();
            assertDone(logic().locatePort(BASE, TOKEN, system, uid, params("{'duration':" + max + "}"), BASE));
            assertTrue(json(logic().getPort(BASE, TOKEN, system, uid)).get("locateEnabled").getBooleanValue());
            // A second locate while one is running is refused. Stopping twice is refused in the
            // same way.
            assertError(403, "InvalidAction.ALREADY_LOCATING",
                    () -> logic().locatePort(BASE, TOKEN, system, uid, params("{'duration':10}"), BASE));

            logic().getDialogDataForStopLocatePort(BASE, TOKEN, system, uid);
            assertDone(logic().stopLocatePort(BASE, TOKEN, system, uid, BASE));
            assertFalse(json(logic().getPort(BASE, TOKEN, system, uid)).get("locateEnabled").getBooleanValue());
            assertError(403, "InvalidAction.NOT_LOCATING",
                    () -> logic().stopLocatePort(BASE, TOKEN, system, uid, BASE));
            // The out-of-range duration is tried after stopping, so the port is not locating when
            // the duration is checked.
            assertError(400, "InvalidParameter.LOCATE_TIME", () -> logic().locatePort(BASE, TOKEN, system, uid,
                    params("{'duration':" + (max + 1) + "}"), BASE));
        }
        // An FC port cannot be located at all. Its grid row, and that of the SAS port cabled to
        // the node cage, report locate as disabled.
        assertError(403, "Errors.OBJECT_FORBIDDEN", () -> logic().getDialogDataForLocatePort(BASE, TOKEN, wwn, FC));
        for (PortsGridViewV1 each : logic().getPorts(BASE, TOKEN, wwn)) {
            if (each.getUID().equals(SAS) || each.getUID().equals(FC)) {
                assertFalse(logic().isLocatePortEnabled(each));
            }
        }
    }

    @Test
    public void pingsFromAnIscsiAndAnRcipPort() throws Exception {
        JsonNode iscsi = json(logic().getDialogDataForPingPort(BASE, TOKEN, wwn, ISCSI));
        // The iSCSI ping dialog offers a positive VLAN ceiling.
        assertTrue(iscsi.get("maxVlanId").getIntValue() > 0);
        // VLAN 100 exists on the port, so the ping answers with the localized SUCCESS text. VLAN
        // 300 was never configured.
        assertEquals(PingPortEnum.SUCCESS.getLocalizedString(), logic().pingIscsiPort(BASE, TOKEN, wwn, ISCSI,
                body("{'ipAddress':'127.0.0.1','count':1,'vlanId':100}", PingPortWrapper.class), BASE));
        // the array's refusal is handed on as the answer
        assertNotEquals(PingPortEnum.SUCCESS.getLocalizedString(), logic().pingIscsiPort(BASE, TOKEN, wwn, ISCSI,
                body("{'ipAddress':'127.0.0.1','count':1,'vlanId':300}", PingPortWrapper.class), BASE));

        // the array's report is the answer
        JsonNode rcip = json(logic().getDialogDataForPingPort(BASE, TOKEN, wwn, RCIP));
        // The wait time is spliced in as the dialog's raw `minWaitTime` JSON value. Only a
        // non-empty report string is required.
        assertFalse(logic().pingRcipPort(BASE, TOKEN, wwn, RCIP, body("{'ipAddress':'127.0.0.1','count':2,"
                + "'waitTime':" + rcip.get("minWaitTime") + ",'packetSize':64}", PingPortWrapper.class), BASE).isEmpty());
    }

    @Test
    public void clearsAndLabelsAPort() throws Exception {
        // The clear dialog's result is discarded. The assertions check the address before and
        // after clearing.
        logic().getDialogDataForClearPort(BASE, TOKEN, wwn, RCIP);
        assertEquals("10.20.40.11", read(RCIP).get("ipAddress").getTextValue());
        assertDone(logic().clearPort(BASE, TOKEN, wwn, RCIP));
        // Clearing leaves the address as an empty string rather than removing the field.
        assertEquals("", read(RCIP).get("ipAddress").getTextValue());

        JsonNode dialog = json(logic().getDialogDataForLabelPort(BASE, TOKEN, wwn, FC));
        // The label dialog is prefilled with the model's current label.
        assertEquals(port(FC).getLabel(), dialog.get("label").getTextValue());
        assertDone(logic().labelPort(BASE, TOKEN, wwn, FC, body("{'label':'esx-new'}", LabelPortWrapper.class)));
        assertEquals("esx-new", read(FC).get("label").getTextValue());
    }

    @Test
    public void setsStateIssuesLipSyncsNameServerAndInitializes() throws Exception {
        // FC2 is taken offline here and stays offline for the rest of the test. Asking the same
        // dialog again is then refused with PORT_IS_OFFLINE.
        logic().getDialogDataForSetPortState(BASE, TOKEN, wwn, FC2, false);
        assertDone(logic().setPortState(BASE, TOKEN, wwn, FC2, body("{'isSetOnline':false}", SetPortStateWrapper.class)));
        assertTrue(read(FC2).get("offline").getBooleanValue());
        assertError(403, "InvalidAction.PORT_IS_OFFLINE",
                () -> { logic().getDialogDataForSetPortState(BASE, TOKEN, wwn, FC2, false); return null; });
        // Initializing the offline port brings its detail state to Ready.
        assertDone(logic().initializePort(BASE, TOKEN, wwn, FC2));
        assertEquals("Ready", read(FC2).get("detailState").get("text").getTextValue());

        // An RCIP port on node 1 is toggled off and back on. Asking the dialog with `true` while
        // it is online is refused with RCIP_PORT_IS_ONLINE.
        String rcip = "e5a1-port-1-3-1";
        assertDone(logic().setPortState(BASE, TOKEN, wwn, rcip, body("{'isSetOnline':false}", SetPortStateWrapper.class)));
        assertTrue(read(rcip).get("offline").getBooleanValue());
        assertDone(logic().setPortState(BASE, TOKEN, wwn, rcip, body("{'isSetOnline':true}", SetPortStateWrapper.class)));
        assertFalse(read(rcip).get("offline").getBooleanValue());
        assertError(403, "InvalidAction.RCIP_PORT_IS_ONLINE",
                () -> { logic().getDialogDataForSetPortState(BASE, TOKEN, wwn, rcip, true); return null; });

        // The LIP and name-server-sync dialogs are fetched only to show they do not throw. The FC
        // port is still Ready after both actions.
        logic().getDialogDataForLipPort(BASE, TOKEN, wwn, FC);
        assertDone(logic().loopInitPrimitivePort(BASE, TOKEN, wwn, FC));
        logic().getDialogDataForNameServerSync(BASE, TOKEN, wwn, FC);
        assertDone(logic().nameServerSync(BASE, TOKEN, wwn, FC));
        assertEquals("Ready", read(FC).get("detailState").get("text").getTextValue());
    }

    @Test
    public void throughputOfGivenPorts() throws Exception {
        // Ports are picked by lpid and come back in the order asked.
        JsonNode stats = json(logic().getPortsThroughputStats(BASE, TOKEN, wwn, Arrays.asList("0:0:1", "0:3:1")));
        assertEquals(Arrays.asList("0:0:1", "0:3:1"), texts(stats, "portLpid"));
        for (JsonNode port : stats) {
            double total = port.get("totalData").get("value").getDoubleValue();
            assertTrue(total > 0);
            // Total must equal read plus write. Percent is total divided by `actualRateKB`: for
            // example, a total of 400 over a rate of 1600 gives 0.25.
            assertEquals(port.get("read").get("value").getDoubleValue() + port.get("write").get("value").getDoubleValue(),
                    total, 1e-6);
            assertEquals(total / port.get("actualRateKB").getDoubleValue(),
                    port.get("totalData").get("percent").getDoubleValue(), 1e-9);
        }
        // The first requested port, 0:0:1, reports a 16Gbps actual rate.
        assertEquals("16Gbps", stats.get(0).get("actualRate").getTextValue());
    }

    @Test
    public void mapIndexAroundAHostPortAndADiskPort() throws Exception {
        JsonNode host = json(logic().getMapIndex(URI_INFO, TOKEN, wwn, FC, 10, CapacityUnit.GiB));
        JsonNode entries = host.get("entries");
        // Entries run from the federation down through system, node and port to the two hosts,
        // then the three volumes.
        assertEquals(Arrays.asList("federations", "hw-systems", "hw-controller-nodes", "hw-ports", "hosts", "hosts",
                "virtual-volumes", "virtual-volumes", "virtual-volumes"), texts(entries, "category"));
        assertTrue(host.get("originURI").getTextValue().endsWith("/hw-ports/" + FC));
        // each volume hangs under the host it is exported to
        assertEquals(Arrays.asList("esx-hou-01", "ora-hou-01"), texts(entries, "name").subList(4, 6));
        assertEquals(Arrays.asList("vv-esx-ds01", "vv-ora-data", "vv-esx-ds02"), texts(entries, "name").subList(6, 9));
        // Entry 7 (vv-ora-data) lists the URI of entry 5 (ora-hou-01) as its first parent.
        assertEquals(entries.get(5).get("uri"), entries.get(7).get("parentURIs").get(0));

        JsonNode disk = json(logic().getMapIndex(URI_INFO, TOKEN, wwn, SAS, 20, CapacityUnit.GiB));
        List<String> categories = texts(disk.get("entries"), "category");
        String cage = port(SAS).getConnectedTo().get(0).getDevice().toString();
        assertTrue(categories.contains("hw-drive-cages"));
        // A disk-side port's map holds a drive cage and one hw-disks entry per disk in the cage
        // the SAS port is cabled to.
        assertEquals(array().getCage(cage).getDisks().size(),
                categories.stream().filter("hw-disks"::equals).count());
    }

    @Test
    public void labelMustBeGivenAndShortEnoughOnALabelablePort() throws Exception {
        // An empty body, with no label, is a bad request.
        assertError(400, "Errors.PARAMETER_BAD_REQUEST",
                () -> logic().labelPort(BASE, TOKEN, wwn, FC, body("{}", LabelPortWrapper.class)));
        int max = json(logic().getDialogDataForLabelPort(BASE, TOKEN, wwn, FC)).get("maxLabelLength").getIntValue();
        // A label one character longer than the dialog's `maxLabelLength`, built by replacing the
        // NUL characters of a new char array with 'x'.
        String tooLong = new String(new char[max + 1]).replace('\0', 'x');
        assertError(400, "Port.label.long", () -> logic().labelPort(BASE, TOKEN, wwn, FC,
                body("{'label':'" + tooLong + "'}", LabelPortWrapper.class)));
        // RCIP ports cannot be labelled, so even the dialog is refused.
        assertError(403, "InvalidAction.InvalidPortType",
                () -> logic().getDialogDataForLabelPort(BASE, TOKEN, wwn, RCIP));
    }

    @Test
    public void vlanTagMustBeANumberAndAStaticNetworkNeedsAddressAndMask() throws Exception {
        // A non-numeric VLAN tag is refused. A VLAN with an address but no subnet mask is refused
        // with its own key.
        assertError(400, "Ports.ISCSI.VLAN.TAG_NAN", () -> logic().configureISCSIPort(BASE, TOKEN, wwn, ISCSI,
                params("{'iscsiConfig':{'vlans':[{'vlanId':'abc','ipAddress':'10.1.1.1','subnetMask':'255.0.0.0'}]}}"),
                BASE));
        assertError(400, "Ports.ISCSI.VLAN.MISSING_IP_ADDRESS_SUBNET_MASK", () -> logic().configureISCSIPort(BASE,
                TOKEN, wwn, ISCSI, params("{'iscsiConfig':{'vlans':[{'vlanId':'300','ipAddress':'10.1.1.1'}]}}"), BASE));
    }

    @Test
    public void pingCountWaitAndPacketSizeMustBeInRangeOnAnOnlineIpPort() throws Exception {
        JsonNode rcip = json(logic().getDialogDataForPingPort(BASE, TOKEN, wwn, RCIP));
        int count = rcip.get("maxCount").getIntValue();
        int maxWait = rcip.get("maxWaitTime").getIntValue();
        int maxSize = rcip.get("maxPacketSize").getIntValue();
        // Each case goes one past a single limit from the RCIP dialog and keeps the other values
        // valid. The key in the first column is paired with that limit.
        String[][] cases = { { "System.0014", (count + 1) + ",'waitTime':1,'packetSize':64" },
                { "System.0015", "1,'waitTime':" + (maxWait + 1) + ",'packetSize':64" },
                { "System.0016", "1,'waitTime':1,'packetSize':" + (maxSize + 1) } };
        for (String[] c : cases) {
            // The case text is spliced right after `'count':`, so it starts with the count value.
            PingPortWrapper ping = body("{'ipAddress':'127.0.0.1','count':" + c[1] + "}", PingPortWrapper.class);
            assertError(400, c[0], () -> logic().pingRcipPort(BASE, TOKEN, wwn, RCIP, ping, BASE));
        }
        PingPortWrapper once = body("{'ipAddress':'127.0.0.1','count':1,'waitTime':1,'packetSize':64}",
                PingPortWrapper.class);
        // The RCIP ping on an iSCSI port is refused with its own key.
        assertError(400, "System.0017", () -> logic().pingRcipPort(BASE, TOKEN, wwn, ISCSI, once, BASE));
        // A count of 0 is out of range too, with the same key as a count above the maximum.
        assertError(400, "System.0014", () -> logic().pingIscsiPort(BASE, TOKEN, wwn, ISCSI,
                body("{'ipAddress':'127.0.0.1','count':0}", PingPortWrapper.class), BASE));
        // VLAN 5000 is refused as a bad request.
        assertError(400, "Errors.PARAMETER_BAD_REQUEST", () -> logic().pingIscsiPort(BASE, TOKEN, wwn, ISCSI,
                body("{'ipAddress':'127.0.0.1','count':1,'vlanId':5000}", PingPortWrapper.class), BASE));

        // Taking the iSCSI port offline is the last step, after which a ping is refused with 403.
        logic().setPortState(BASE, TOKEN, wwn, ISCSI, body("{'isSetOnline':false}", SetPortStateWrapper.class));
        assertError(403, "InvalidAction.PORT_IS_OFFLINE", () -> logic().pingIscsiPort(BASE, TOKEN, wwn, ISCSI,
                once, BASE));
    }

    @Test
    public void unknownPortIsRefused() throws Exception {
        // A UID that no port has is answered with 403 OBJECT_FORBIDDEN, like an object the caller
        // may not see.
        String nope = "e5a1-port-9-9-9";
        assertError(403, "Errors.OBJECT_FORBIDDEN", () -> logic().configureFCPort(BASE, TOKEN, wwn, nope,
                params("{}"), BASE));
        assertError(403, "Errors.OBJECT_FORBIDDEN", () -> logic().labelPort(BASE, TOKEN, wwn, nope,
                body("{'label':'x'}", LabelPortWrapper.class)));
        // a port of the other array is unknown in this one
        assertError(403, "Errors.OBJECT_FORBIDDEN", () -> logic().initializePort(BASE, TOKEN, otherWwn, FC));
    }

    @Test
    public void actionsAreRefusedOnPortKindsTheyDoNotApplyTo() throws Exception {
        // Each action refuses port kinds it does not apply to, with a key naming the reason. An FC
        // dialog asked for an iSCSI port is refused as forbidden.
        assertError(403, "InvalidAction.CANT_EDIT_SAS_PORT",
                () -> { logic().getDialogDataForConfigurePort(BASE, TOKEN, wwn, SAS); return null; });
        String fsip = "e5b2-port-0-4-1";
        assertError(403, "InvalidAction.CANT_EDIT_FSIP_PORT",
                () -> { logic().getDialogDataForConfigurePort(BASE, TOKEN, otherWwn, fsip); return null; });
        assertError(403, "InvalidAction.SingleInvalidPortType",
                () -> { logic().getDialogDataForSetPortState(BASE, TOKEN, otherWwn, fsip, false); return null; });
        assertError(403, "InvalidAction.RCIP_RCFC_ISCSI_ONLY",
                () -> { logic().getDialogDataForClearPort(BASE, TOKEN, wwn, FC); return null; });
        assertError(403, "InvalidAction.InvalidPortType", () -> logic().loopInitPrimitivePort(BASE, TOKEN, wwn, ISCSI));
        assertError(403, "InvalidAction.InvalidPortType", () -> logic().nameServerSync(BASE, TOKEN, wwn, RCIP));
        assertError(403, "Errors.OBJECT_FORBIDDEN",
                () -> logic().getDialogDataForConfigureFCPort(BASE, TOKEN, wwn, ISCSI));
    }
}
