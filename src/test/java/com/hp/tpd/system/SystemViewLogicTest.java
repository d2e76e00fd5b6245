/*
 * Drives each SystemViewLogic operation on the sample arrays named by wwn and otherWwn, and reads
 * each result back as a JSON tree to compare it with the sample values. Write operations such as
 * edit, locate, tunesys, snap space refresh and EKM setup must finish as done tasks, checked with
 * assertDone. Each test then calls the matching getter again to see that the change took effect.
 * Several tests change the array state they later read, either through array() or the TPDApi
 * singleton, so the order of calls inside each test matters.
 */
package com.hp.tpd.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.base.LocateWrapper;
import com.hp.tpd.share.web.wrappers.base.TunesysWrapper;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.logic.interfaces.SystemViewLogic;
import com.hp.tpd.system.uiview.logic.util.ControlEncryptionValidator;
import com.hp.tpd.system.uiview.v1.wrappers.system.EditSystemWrapper;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.data.provisioning.TPDVolumeType;
import org.codehaus.jackson.JsonNode;
import org.jboss.resteasy.spi.ResteasyUriInfo;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The SystemViewLogic jobs as the host calls them, on the sample arrays. */
public class SystemViewLogicTest extends ArraysTestBase {

    /**
     * JUnit 4 creates a new test instance for every test method, so this field is fetched again
     * for each test.
     */
    private final SystemViewLogic logic = module(SystemViewLogic.class);

    /**
     * Deserializes a request body with the shared MAPPER, the same way the host would read one.
     * Malformed JSON makes the test throw instead of reaching the logic.
     */
    private static <T> T body(String json, Class<T> type) throws Exception {
        return MAPPER.readValue(json, type);
    }

    /**
     * Fetches the services panel again on every call, so it can be used after an edit to see the
     * new values.
     */
    private JsonNode services() throws Exception {
        return json(logic.getSystemServices(BASE, TOKEN, wwn));
    }

    @Test
    public void listsArraysAndReportsTheWorstRawSpaceAlert() throws Exception {
        JsonNode systems = json(logic.getSystems(BASE, TOKEN, CapacityUnit.TiB));
        // Both sample arrays are listed.
        assertEquals(2, systems.size());
        // The alerts are keyed by array name, so the assertions below do not depend on the order
        // of the list.
        Map<String, String> alerts = new HashMap<String, String>();
        for (JsonNode s : systems) {
            alerts.put(s.get("name").getTextValue(), s.get("rawSpaceAlert").getTextValue());
        }
        // ST-HOU-01: user configured alert (SSD alert level set); ST-DAL-02: system FC alert
        assertEquals("MINOR", alerts.get("ST-HOU-01"));
        assertEquals("MINOR", alerts.get("ST-DAL-02"));

        // without a user raw space alert level, the user configured alert is not counted
        array().getParameters().setRawSpaceAlertSSD(0);
        // Unlike the map above, this reads element 0, so it relies on ST-HOU-01 being listed
        // first. With its SSD alert level set to 0, its worst raw space alert drops from MINOR to
        // INFO.
        assertEquals("INFO", json(logic.getSystems(BASE, TOKEN, CapacityUnit.TiB)).get(0).get("rawSpaceAlert")
                .getTextValue());
    }

    @Test
    public void getsOneArrayCompleteOrNot() throws Exception {
        // With the complete flag false, the UID lists come back as JSON null, not as empty arrays.
        JsonNode plain = json(logic.getSystem(BASE, TOKEN, wwn, CapacityUnit.TiB, false));
        assertEquals("ST-HOU-01", plain.get("name").getTextValue());
        assertEquals(2, plain.get("numberOfNodes").getIntValue());
        assertTrue(plain.get("exportedVirtualVolumesUids").isNull());

        // With the flag true, the lists are filled in: 3 exported volumes, snapshot e5a1-vv-3
        // first, and 2 virtual machines.
        JsonNode complete = json(logic.getSystem(BASE, TOKEN, wwn, CapacityUnit.TiB, true));
        assertEquals(3, complete.get("exportedVirtualVolumesUids").size());
        assertEquals("e5a1-vv-3", complete.get("virtualVolumeSnapshotsUids").get(0).getTextValue());
        assertEquals(2, complete.get("virtualMachinesUids").size());
    }

    @Test
    public void showsThePanels() throws Exception {
        JsonNode software = json(logic.getSystemSoftwares(BASE, TOKEN, wwn));
        assertEquals("3.3.1.410", software.get("releaseVersion").getTextValue());
        // The expected count comes from the array's own component versions, not from a fixed
        // number.
        assertEquals(array().getCompVersions(true).size(), software.get("versionDetails").size());

        JsonNode settings = json(logic.getSystemSettings(BASE, TOKEN, wwn));
        assertEquals("Storage Team Houston", settings.get("owner").getTextValue());
        assertEquals(4096, settings.get("ssdRawSpaceAlert").getIntValue());
        // The retention comes back as text with its unit, so 14 becomes "14 Days".
        assertEquals("14 Days", settings.get("maximumVolumeRetention").getTextValue());

        JsonNode services = services();
        assertEquals(2, services.get("snmpTrapDestinations").size());
        assertEquals("Enabled", services.get("cimReplicaEntityPolicy").getTextValue());

        JsonNode switches = json(logic.getSystemSwitches(BASE, TOKEN, wwn, CapacityUnit.TiB));
        assertEquals(2, switches.get("switches").size());
        // findValuesAsText collects every "name" field under the switches node, so this only
        // checks that the name is present somewhere.
        assertTrue(switches.get("switches").findValuesAsText("name").contains("sw-hou-faba"));
        assertEquals(2, switches.get("nodes").size());

        JsonNode config = json(logic.getSystemConfiguration(BASE, TOKEN, wwn));
        assertEquals(12, config.get("numberOfDisks").getIntValue());
        assertEquals(2, config.get("numberOfDriveCages").getIntValue());
        assertEquals(4, config.get("numberOfVirtualVolumes").getIntValue());

        JsonNode overview = json(logic.getSystemOverview(BASE, TOKEN, wwn, CapacityUnit.TiB));
        assertEquals("ST 8200", overview.get("model").getTextValue());
        assertEquals(1, overview.get("newAlerts").get("Minor").getIntValue());
        assertEquals(3, overview.get("resourceUsages").size());
        JsonNode states = overview.get("subComponentStates");
        // List equality also checks the order of the sub-component categories.
        assertEquals(Arrays.asList("hw-controller-nodes", "hw-drive-cages", "hw-disks", "hw-ports"),
                texts(states, "category"));
        // Row 0 (controller nodes) and row 2 (disks) must report the same totals as the top-level
        // counts of the overview.
        assertEquals(overview.get("numberOfControllerNodes"), states.get(0).get("total"));
        assertEquals(overview.get("numberOfDisks"), states.get(2).get("total"));

        JsonNode capacity = json(logic.getSystemCapacity(BASE, TOKEN, wwn, CapacityUnit.TiB));
        // The first capacity element is the ALL aggregate, given in the requested unit.
        JsonNode all = capacity.get("capacityElements").get(0);
        assertEquals("ALL", all.get("type").getTextValue());
        assertEquals("TiB", all.get("capacityUnit").getTextValue());
        assertTrue(capacity.get("capacityElements").size() > 2);

        JsonNode compaction = json(logic.getSystemCompaction(BASE, TOKEN, wwn, CapacityUnit.TiB));
        assertEquals("ST-HOU-01", compaction.get("systemName").getTextValue());
        // A compaction ratio above 1 means the sample data is compacted.
        assertTrue(compaction.get("ce_ratio").getDoubleValue() > 1);

        // The encryption panel is read for the second array, not the default one.
        JsonNode encryption = json(logic.getSystemEncryption(BASE, TOKEN, otherWwn));
        assertEquals("DISABLED", encryption.get("encryptionStatus").getTextValue());
        assertEquals("ST-DAL-02", encryption.get("name").getTextValue());
    }

    @Test
    public void editsTheArrayAndItsTrapDestinations() throws Exception {
        JsonNode dialog = json(logic.getDialogData(BASE, TOKEN, wwn));
        assertEquals("Houston DC1, Row 4, Rack 12", dialog.get("location").getTextValue());
        assertEquals(2, dialog.get("snmpTrapDestinations").size());

        // This single edit covers identity, alert, retention, integrity and service fields. Its
        // trap list replaces the existing one: a v3 destination with user mon2 first, then a v2
        // destination.
        EditSystemWrapper edit = body("{\"systemName\":\"ST-HOU-09\",\"owner\":\"Ops\",\"location\":\"Rack 9\","
                + "\"fcRawSpaceAlert\":2048,\"maxVolumeRetentionInDays\":7,\"isHostDataIntegrity\":true,"
                + "\"wsapiTimeout\":30,\"vasaState\":false,\"cimReplicaEntityPolicy\":false,"
                + "\"snmpTrapDestinations\":[{\"hostIP\":\"10.20.1.50\",\"port\":\"162\",\"version\":\"3\","
                + "\"user\":\"mon2\"},{\"hostIP\":\"10.20.1.60\",\"port\":\"162\",\"version\":\"2\"}]}",
                EditSystemWrapper.class);
        assertDone(logic.editSystem(BASE, TOKEN, wwn, edit));

        JsonNode settings = json(logic.getSystemSettings(BASE, TOKEN, wwn));
        assertEquals("ST-HOU-09", settings.get("name").getTextValue());
        assertEquals("Ops", settings.get("owner").getTextValue());
        assertEquals(2048, settings.get("fcRawSpaceAlert").getIntValue());
        // A retention of 7 is shown as "7 Days", a timeout of 30 as "30 Minutes", and false
        // service flags as "Disabled".
        assertEquals("7 Days", settings.get("maximumVolumeRetention").getTextValue());
        assertTrue(settings.get("isHostDataIntegrity").getBooleanValue());

        JsonNode services = services();
        assertEquals("30 Minutes", services.get("wsapiTimeout").getTextValue());
        assertEquals("Disabled", services.get("vasaState").getTextValue());
        assertEquals("Disabled", services.get("cimReplicaEntityPolicy").getTextValue());
        JsonNode traps = services.get("snmpTrapDestinations");
        assertEquals(2, traps.size());
        assertEquals("mon2", traps.get(0).get("user").getTextValue());
        assertEquals("10.20.1.60", traps.get(1).get("hostIP").getTextValue());

        // a destination without a port is added, and found again by the next edit
        String noPort = "{\"hostIP\":\"10.20.1.60\",\"version\":\"2\"}";
        assertDone(logic.editSystem(BASE, TOKEN, wwn, body("{\"snmpTrapDestinations\":[" + noPort + "]}",
                EditSystemWrapper.class)));
        assertDone(logic.editSystem(BASE, TOKEN, wwn, body("{\"snmpTrapDestinations\":[" + noPort + ","
                + "{\"hostIP\":\"10.20.1.70\",\"port\":\"162\",\"version\":\"2\"}]}", EditSystemWrapper.class)));
        assertEquals(Arrays.asList("10.20.1.60", "10.20.1.70"), texts(services().get("snmpTrapDestinations"), "hostIP"));

        // an empty trap list removes every destination
        assertDone(logic.editSystem(BASE, TOKEN, wwn, body("{\"snmpTrapDestinations\":[]}", EditSystemWrapper.class)));
        // An empty list is acted on, not treated as "no change".
        assertEquals(0, services().get("snmpTrapDestinations").size());
    }

    @Test
    public void anEditThatChangesNothingIsATaskWithNoOperation() throws Exception {
        // All fields of the wrapper are unset. The task still finishes as done, but no setsys
        // command shows among its messages and the name stays as it was.
        ApplicationTaskResponse task = logic.editSystem(BASE, TOKEN, wwn, new EditSystemWrapper());
        assertDone(task);
        assertFalse(task.getMessages().toString().contains("setsys"));
        assertEquals("ST-HOU-01", array().getName());
    }

    @Test
    public void locatesAndStopsLocating() throws Exception {
        // The array starts out not locating, and the dialog offers the maximum that SystemUtils
        // computes for it.
        JsonNode dialog = json(logic.getDialogDataForStartLocateSystem(BASE, TOKEN, wwn));
        assertFalse(dialog.get("locateEnabled").getBooleanValue());
        assertEquals(SystemUtils.getLocateMaxTime(array()), dialog.get("max_locate_time_in_secs").getIntValue());

        // A 600-second locate turns the flag on, and the stop below turns it off again.
        assertDone(logic.locateSystem(BASE, TOKEN, wwn, body("{\"duration\":600}", LocateWrapper.class)));
        assertTrue(json(logic.getDialogDataForStartLocateSystem(BASE, TOKEN, wwn)).get("locateEnabled")
                .getBooleanValue());

        assertEquals("ST-HOU-01", json(logic.getDialogDataForStopLocateSystem(BASE, TOKEN, wwn)).get("systemName")
                .getTextValue());
        assertDone(logic.stopLocateSystem(BASE, TOKEN, wwn));
        assertFalse(json(logic.getDialogDataForStartLocateSystem(BASE, TOKEN, wwn)).get("locateEnabled")
                .getBooleanValue());
    }

    @Test
    public void locateOnAnArrayWithoutStrRunsOnATimer() throws Exception {
        // The maximum for the second array is also taken from SystemUtils.
        assertEquals(SystemUtils.getLocateMaxTime(array(otherWwn)),
                json(logic.getDialogDataForStartLocateSystem(BASE, TOKEN, otherWwn)).get("max_locate_time_in_secs")
                .getIntValue());
        ApplicationTaskResponse task = logic.locateSystem(BASE, TOKEN, otherWwn,
                body("{\"duration\":120}", LocateWrapper.class));
        assertDone(task);
        // No message contains "Checking", so this locate did not record a step that waits for the
        // change. The state is then read straight from TPDApi.
        assertFalse(task.getMessages().toString().contains("Checking"));
        assertTrue(TPDApi.getInstance().getArray(otherWwn).getLocateON());
        assertDone(logic.stopLocateSystem(BASE, TOKEN, otherWwn));
        assertFalse(TPDApi.getInstance().getArray(otherWwn).getLocateON());
    }

    @Test
    public void locateMistakes() throws Exception {
        int max = SystemUtils.getLocateMaxTime(array());
        // One second over the maximum is refused with 400, and the message states the range from 1
        // to max.
        assertErrorMessage(400, "from 1 to " + max, () -> logic.locateSystem(BASE, TOKEN, wwn, duration(max + 1)));
        // Stopping an array that is not locating is refused with 403.
        assertErrorMessage(403, "not being located", () -> logic.stopLocateSystem(BASE, TOKEN, wwn));
        // The refused calls left the locate flag off.
        assertFalse(array().getLocateON());
    }

    @Test
    public void createLicenceAndTunesysDialogs() throws Exception {
        assertEquals("ST-HOU-01", json(logic.getDialogDataForCreateLicenseSystem(BASE, TOKEN, wwn)).get("name")
                .getTextValue());

        assertEquals("CZ3601E5A1", json(logic.getDialogDataForTunesys(BASE, TOKEN, wwn)).get("serialNumber")
                .getTextValue());
        // With analyzeOnly set, the command runs as a dry run ("tunesys -dr"). The default wrapper
        // runs it without "-dr".
        ApplicationTaskResponse dryRun = logic.startTunesys(BASE, TOKEN, wwn,
                body("{\"analyzeOnly\":true}", TunesysWrapper.class));
        assertDone(dryRun);
        assertTrue(dryRun.getMessages().toString().contains("tunesys -dr"));
        ApplicationTaskResponse run = logic.startTunesys(BASE, TOKEN, wwn, new TunesysWrapper());
        assertDone(run);
        assertFalse(run.getMessages().toString().contains("-dr"));
    }

    @Test
    public void updatesSnapSpace() throws Exception {
        assertEquals("ST-HOU-01", json(logic.getDialogDataForUpdateSnapSpace(BASE, TOKEN, wwn)).get("systemName")
                .getTextValue());
        String before = json(logic.getSystemCompaction(BASE, TOKEN, wwn, CapacityUnit.TiB)).get("se_lastRefresh")
                .getTextValue();
        assertDone(logic.updateSnapSpace(BASE, TOKEN, wwn));
        String after = json(logic.getSystemCompaction(BASE, TOKEN, wwn, CapacityUnit.TiB)).get("se_lastRefresh")
                .getTextValue();
        // The timestamps are compared as strings, so this relies on the se_lastRefresh format
        // sorting in time order. Both values appear in the failure message.
        assertTrue(before + " -> " + after, after.compareTo(before) > 0);

        // without snapshots there is nothing to refresh
        Field type = TPDVolume.class.getDeclaredField("type");
        type.setAccessible(true);
        for (TPDVolume volume : TPDApi.getInstance().getProvisioningManager().getVolumes(array())) {
            type.set(volume, TPDVolumeType.BASE);
        }
        assertErrorMessage(403, "No tpvv, tdvv, or snap volumes", () -> logic.getDialogDataForUpdateSnapSpace(BASE, TOKEN,
                wwn));
    }

    @Test
    public void setsAndChecksEkmServersAndTheDarDialogPreselectsTheKeyManager() throws Exception {
        // With no EKM servers set, the dialog preselects LKM and restricts the key manager choice.
        JsonNode dar = json(logic.getDialogDataForDarEncryption(BASE, TOKEN, wwn, TPDOperation.CONTROL_ENCRYPTION_ENABLE));
        assertEquals("LKM", dar.get("keyManager").getTextValue());
        assertTrue(dar.get("restrictKeyManager").getBooleanValue());
        JsonNode dialog = json(logic.getSetEkmServersDialogData(BASE, TOKEN, wwn));
        assertTrue(dialog.get("ekmServerNames").isNull());
        // The server names travel as one comma-separated string and come back unchanged.
        assertDone(logic.setEkmServers(BASE, TOKEN, wwn, ekm("ekm1.example.com, ekm2.example.com", "ekmuser", "pw")));

        dialog = json(logic.getSetEkmServersDialogData(BASE, TOKEN, wwn));
        assertEquals("ekm1.example.com, ekm2.example.com", dialog.get("ekmServerNames").getTextValue());
        assertEquals(5696, dialog.get("port").getIntValue());
        // The check result is compared with whatever the array manager has cached, not with fixed
        // text.
        assertEquals(TPDApi.getInstance().getArrayManager().getCachedCheckEkmMessageWait(array()),
                logic.checkEkmServers(BASE, TOKEN, wwn).getValue());
        assertEquals("ekmuser", json(logic.getSystemEncryption(BASE, TOKEN, wwn)).get("ekmServerUser").getTextValue());
        dar = json(logic.getDialogDataForDarEncryption(BASE, TOKEN, wwn, TPDOperation.CONTROL_ENCRYPTION_ENABLE));
        // Once EKM servers are set, the dialog preselects EKM and no longer restricts the choice.
        assertEquals("EKM", dar.get("keyManager").getTextValue());
        assertFalse(dar.get("restrictKeyManager").getBooleanValue());
    }

    @Test
    public void encryptionValidatorRefusesAnArrayWithoutTheDarLicence() throws Exception {
        assertErrorMessage(403, "Not Licensed for DAR Encryption", () -> {
            // throwFirstError throws for the unlicensed array. The lambda returns null only
            // because assertErrorMessage takes a call that returns a value.
            new ControlEncryptionValidator(BASE, TOKEN, wwn, TPDOperation.CONTROL_ENCRYPTION_ENABLE, false).throwFirstError();
            return null;
        });
    }

    @Test
    public void ekmMistakes() throws Exception {
        // An empty name, an empty user or a null password are each refused with 400.
        assertErrorMessage(400, "EKM server name is required", () -> logic.setEkmServers(BASE, TOKEN, wwn,
                ekm("", "u", "pw")));
        assertErrorMessage(400, "User name is required", () -> logic.setEkmServers(BASE, TOKEN, wwn, ekm("e", "", "pw")));
        assertErrorMessage(400, "Password is required", () -> logic.setEkmServers(BASE, TOKEN, wwn, ekm("e", "u", null)));
        // None of the refused calls stored any server names.
        assertNull(array().getEncryptionStatus().getEKMServerNames());
    }

    /**
     * Puts the fields in a map and round-trips it through JSON, so JsonActionParameters is filled
     * the same way a request body would be. The raw class in readValue is why the unchecked
     * warning is suppressed. The port is always 5696.
     */
    @SuppressWarnings("unchecked")
    private static JsonActionParameters<com.hp.tpd.system.uiview.v1.model.system.SetEkmServersV1> ekm(String names,
            String user, String password) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ekmServerNames", names);
        params.put("port", 5696);
        params.put("userName", user);
        params.put("password", password);
        return MAPPER.readValue(MAPPER.writeValueAsString(params), JsonActionParameters.class);
    }

    @Test
    public void chunkletGridPerCageAndPerDisk() throws Exception {
        // The call without a cage name gives one row per cage. Passing a cage name gives one row
        // per disk of that cage.
        JsonNode cages = json(logic.getChunkletCageGrid(BASE, TOKEN, wwn)).get("chunkletCounts");
        assertEquals(2, cages.size());
        for (JsonNode cage : cages) {
            JsonNode disks = json(logic.getChunkletCageGrid(BASE, TOKEN, wwn, cage.get("name").getTextValue()))
                    .get("chunkletCounts");
            // The per-disk values are summed as longs, and the sums must equal the cage row's used
            // and total.
            long used = 0;
            long total = 0;
            for (JsonNode disk : disks) {
                used += disk.get("used").getLongValue();
                total += disk.get("total").getLongValue();
            }
            assertTrue(disks.size() > 1);
            assertEquals(cage.get("used").getLongValue(), used);
            assertEquals(cage.get("total").getLongValue(), total);
        }
        // cage0 holds 8 disk rows.
        assertEquals(8, json(logic.getChunkletCageGrid(BASE, TOKEN, wwn, "cage0")).get("chunkletCounts").size());
    }

    @Test
    public void mapIndexAroundTheArray() throws Exception {
        // The base URI is wrapped in a ResteasyUriInfo because getMapIndex reads the request URI
        // from it.
        JsonNode map = json(logic.getMapIndex(new ResteasyUriInfo(BASE), TOKEN, wwn, 100,
                CapacityUnit.TiB));
        Map<String, Integer> counts = new HashMap<String, Integer>();
        for (JsonNode entry : map.get("entries")) {
            // Counts the map entries per category.
            counts.merge(entry.get("category").getTextValue(), 1, Integer::sum);
        }
        assertEquals(Integer.valueOf(1), counts.get("hw-systems"));
        assertEquals(Integer.valueOf(2), counts.get("hw-controller-nodes"));
        // The expected counts are 1 system, 2 nodes, 14 ports, 2 cages and 12 disks. The disk
        // count matches the 12 that the configuration panel reports.
        assertEquals(Integer.valueOf(14), counts.get("hw-ports"));
        assertEquals(Integer.valueOf(2), counts.get("hw-drive-cages"));
        assertEquals(Integer.valueOf(12), counts.get("hw-disks"));
        // The origin URI points at this array under hw-systems.
        assertTrue(map.get("originURI").getTextValue().endsWith("/hw-systems/" + wwn));
    }
}
