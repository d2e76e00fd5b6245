/*
 * Tests the physical disk view logic on the two test arrays from ArraysTestBase. The tests cover
 * listing disks by all arrays, one array or one cage, and fetching one disk by array or by UID
 * alone. They also cover per-array disk counts, locating a disk's magazine and the errors that
 * guard it, and the device map built around one disk. Most tests pick the first disk of an array's
 * last cage and compare the returned JSON with the array data. Two tests change state: locate
 * tests start and stop a locate, and one test clears a cage's magazines in the shared array data.
 */
package com.hp.tpd.system;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.foundation.map.DeviceMapIndexWrapper;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.logic.interfaces.PhysicalDiskViewLogic;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.cage.TPDDriveCage;
import org.codehaus.jackson.JsonNode;
import org.jboss.resteasy.spi.ResteasyUriInfo;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PhysicalDiskViewLogicTest extends ArraysTestBase {

    private PhysicalDiskViewLogic logic() {
        return module(PhysicalDiskViewLogic.class);
    }

    /** The disk of the array in its last cage (a cage other than the first). */
    private static TPDSystemDisk diskInLastCage(String systemWWN) {
        List<TPDDriveCage> cages = array(systemWWN).getCages();
        // The array must have at least one cage and that cage at least one disk, or get throws;
        // with two or more cages the chosen cage is not the first.
        return array(systemWWN).getDisks(cages.get(cages.size() - 1)).get(0);
    }

    /**
     * Scopes the lookup to one array and passes null as the final argument.
     */
    private JsonNode disk(String systemWWN, String diskUID) throws Exception {
        return json(logic().getPhysicalDisk(BASE, TOKEN, systemWWN, diskUID, null));
    }

    @Test
    public void listsDisksOfAllArraysOfOneArrayAndOfOneCage() throws Exception {
        // The call with no WWN must list the disks of both arrays together.
        int all = array(wwn).getDisks().size() + array(otherWwn).getDisks().size();
        assertEquals(all, logic().getPhysicalDisks(BASE, TOKEN, null).size());

        JsonNode ofArray = json(logic().getPhysicalDisks(BASE, TOKEN, otherWwn, null));
        assertEquals(array(otherWwn).getDisks().size(), ofArray.size());
        for (JsonNode disk : ofArray) {
            assertEquals(otherWwn, disk.get("systemWWN").getTextValue());
        }

        // Cage index 1 is used, and the size check below requires more than one disk but fewer
        // than the array's total, so a filter that returned one disk or every disk would fail.
        TPDDriveCage cage = array(wwn).getCages().get(1);
        JsonNode ofCage = json(logic().getPhysicalDisks(BASE, TOKEN, wwn, cage.getUID(), null));
        assertEquals(array(wwn).getDisks(cage).size(), ofCage.size());
        assertTrue(ofCage.size() > 1 && ofCage.size() < array(wwn).getDisks().size());
        for (JsonNode disk : ofCage) {
            assertEquals(cage.getUID(), disk.get("cageUID").getTextValue());
            assertEquals(cage.getName(), disk.get("cageName").getTextValue());
        }
        // An unknown cage lists nothing rather than every disk.
        assertEquals(0, logic().getPhysicalDisks(BASE, TOKEN, wwn, "no-cage", null).size());
    }

    @Test
    public void getsOneDiskInItsArrayOrByUidAloneInUnitsOfChoice() throws Exception {
        TPDSystemDisk data = diskInLastCage(wwn);
        JsonNode disk = disk(wwn, data.getUID());
        assertEquals(data.getName(), disk.get("name").getTextValue());
        assertEquals(data.getSerialNumber(), disk.get("serialNumber").getTextValue());
        // The expected cage UID is resolved from the cage name held in the disk data.
        assertEquals(array(wwn).getCage(data.getCageName()).getUID(), disk.get("cageUID").getTextValue());

        TPDSystemDisk other = diskInLastCage(otherWwn);
        // This overload has no WWN, so finding a disk of the other array shows the lookup searches
        // across arrays.
        JsonNode found = json(logic().getPhysicalDisk(BASE, TOKEN, other.getUID(), CapacityUnit.GiB));
        assertEquals(otherWwn, found.get("systemWWN").getTextValue());
        assertEquals(other.getUID(), found.get("uid").getTextValue());
        // The delta is zero, so the logic must round the same way; for example 1,610,612,736 bytes
        // is 1.5 GiB and rounds to 2.
        assertEquals(Math.round(other.getConsumableSize() / Math.pow(1024, 3)),
                found.get("totalCapacity").getDoubleValue(), 0.0);
        // For example, 300 allocated out of 900 consumable gives 33.3, which rounds to 33.
        long percent = Math.round(100.0 * other.getAllocatedCapacity() / other.getConsumableSize());
        assertEquals(percent, found.get("allocatedPercentage").getDoubleValue(), 0.0);
    }

    @Test
    public void diskOverviewCountsTheDisksOfEachArray() throws Exception {
        JsonNode overview = json(logic().getDiskOverview(BASE, TOKEN));
        assertEquals(2, overview.size());
        for (JsonNode entry : overview) {
            TPDStorageArray data = array(entry.get("wwn").getTextValue());
            JsonNode counts = entry.get("numDisksByType");
            assertEquals(data.getDisks().size(), counts.get("ALL").getIntValue());
            // Only these three types are checked; counts for any other type are not.
            for (TPDDevType type : new TPDDevType[] {TPDDevType.FC, TPDDevType.SSD, TPDDevType.NL}) {
                long n = data.getDisks().stream().filter(d -> d.getDevType() == type).count();
                assertEquals(type.name(), n, counts.get(type.name()).getIntValue());
            }
            // Only the first node pair is checked: it must be named "0/1" and hold every cage and
            // disk of the array.
            JsonNode pair = entry.get("nodeCapacity").get(0);
            assertEquals("0/1", pair.get("nodePairName").getTextValue());
            assertEquals(data.getCages().size(), pair.get("numCages").getIntValue());
            assertEquals(data.getDisks().size(), pair.get("numDisks").getIntValue());
            // The pair's free slot count must equal the array entry's total.
            assertEquals(entry.get("numFreeSlots"), pair.get("numFreeSlots"));
        }
    }

    /** Both arrays: one keeps the locate on the magazine, the other (no Safe To Remove) on a timer. */
    @Test
    public void locatesAndStopsLocatingTheDiskMagazine() throws Exception {
        for (String system : new String[] {wwn, otherWwn}) {
            TPDSystemDisk data = diskInLastCage(system);
            JsonNode start = json(logic().getDialogDataForStartLocateDiskMagazine(BASE, TOKEN, system, data.getUID()));
            assertEquals(data.getCageName(), start.get("cageName").getTextValue());
            // The start dialog must report the locate as off before the test starts one.
            assertFalse(start.get("locateEnabled").getBooleanValue());

            ApplicationTaskResponse task = logic().locateDiskMagazine(BASE, TOKEN, system, data.getUID(), duration(60));
            // The WWN is the failure message, so a failure shows which array broke.
            assertEquals(system, ApplicationTaskResponse.State.DONE, task.getState());
            assertTrue(task.getName(), task.getName().startsWith("Locate Disk Magazine (" + data.getCageName()));
            // Fetching the disk again must show the locate on.
            assertTrue(disk(system, data.getUID()).get("locateEnabled").getBooleanValue());

            JsonNode stop = json(logic().getDialogDataForStopLocateDiskMagazine(BASE, TOKEN, system, data.getUID()));
            // Both dialogs must point at the same component.
            assertEquals(start.get("componentUID"), stop.get("componentUID"));
            task = logic().stopLocateDiskMagazine(BASE, TOKEN, system, data.getUID());
            assertEquals(ApplicationTaskResponse.State.DONE, task.getState());
            assertFalse(disk(system, data.getUID()).get("locateEnabled").getBooleanValue());
        }
    }

    @Test
    public void locateDurationMustLieWithinOneAndTheArrayMaximum() throws Exception {
        String uid = diskInLastCage(wwn).getUID();
        // The limit is read from the disk's own JSON; for a limit of 300, asking for 301 must fail
        // with 400 and "300" as the first message argument.
        int max = disk(wwn, uid).get("maxLocateTimeInSecs").getIntValue();
        BaseException e = error(() -> logic().locateDiskMagazine(BASE, TOKEN, wwn, uid, duration(max + 1)));
        assertEquals(400, e.getStatus());
        assertEquals("InvalidParameter.LOCATE_TIME", e.getExtendedErrorMessage().getMessageId());
        assertEquals(String.valueOf(max), e.getExtendedErrorMessage().getMessageArgs().get(0));
    }

    @Test
    public void unknownDiskIsForbiddenOnTheLocateJobs() throws Exception {
        // Each of the four locate entry points must answer an unknown UID with 403,
        // OBJECT_FORBIDDEN and "Drive" as the object type.
        for (Callable<?> call : List.<Callable<?>>of(
                () -> logic().locateDiskMagazine(BASE, TOKEN, wwn, "no-disk", duration(60)),
                () -> logic().stopLocateDiskMagazine(BASE, TOKEN, wwn, "no-disk"),
                () -> logic().getDialogDataForStartLocateDiskMagazine(BASE, TOKEN, wwn, "no-disk"),
                () -> logic().getDialogDataForStopLocateDiskMagazine(BASE, TOKEN, wwn, "no-disk"))) {
            BaseException e = error(call);
            assertEquals(403, e.getStatus());
            assertEquals("Errors.OBJECT_FORBIDDEN", e.getExtendedErrorMessage().getMessageId());
            assertEquals("Drive", e.getExtendedErrorMessage().getMessageArgs().get(0));
        }
    }

    /** Checked against the magazine's own flag on one array and the locate timers on the other. */
    @Test
    public void locateMustBeOffToStartAndOnToStop() throws Exception {
        for (String system : new String[] {wwn, otherWwn}) {
            String uid = diskInLastCage(system).getUID();
            // The order is stop while off (refused), start, start again (refused), then stop. The
            // final stop leaves the magazine not locating.
            assertError(403, "InvalidAction.NOT_LOCATING", () -> logic().stopLocateDiskMagazine(BASE, TOKEN, system, uid));
            logic().locateDiskMagazine(BASE, TOKEN, system, uid, duration(60));
            assertError(403, "InvalidAction.ALREADY_LOCATING",
                    () -> logic().locateDiskMagazine(BASE, TOKEN, system, uid, duration(60)));
            logic().stopLocateDiskMagazine(BASE, TOKEN, system, uid);
        }
    }

    @Test
    public void missingMagazineIsAnInvalidStartButAForbiddenObjectOtherwise() throws Exception {
        TPDSystemDisk data = diskInLastCage(wwn);
        // Clears the magazine list of the disk's cage in place, changing the shared array data
        // rather than a copy made here.
        array(wwn).getCage(data.getCageName()).getMagazines().clear();
        String uid = data.getUID();
        assertError(403, "InvalidAction.DRIVE_NO_MAG",
                () -> logic().locateDiskMagazine(BASE, TOKEN, wwn, uid, duration(60)));
        // The other three calls must give 403 naming "DiskMagazine"; their message id is not
        // checked.
        for (Callable<?> call : List.<Callable<?>>of(
                () -> logic().stopLocateDiskMagazine(BASE, TOKEN, wwn, uid),
                () -> logic().getDialogDataForStartLocateDiskMagazine(BASE, TOKEN, wwn, uid),
                () -> logic().getDialogDataForStopLocateDiskMagazine(BASE, TOKEN, wwn, uid))) {
            BaseException e = error(call);
            assertEquals(403, e.getStatus());
            assertEquals("DiskMagazine", e.getExtendedErrorMessage().getMessageArgs().get(0));
        }
    }

    @Test
    public void mapIndexIsCentredOnTheDiskUnderItsCagePortsNodesAndSystem() throws Exception {
        TPDSystemDisk data = diskInLastCage(otherWwn);
        // A child limit of 0 is passed here, against 1 in the second request below.
        DeviceMapIndexWrapper map = (DeviceMapIndexWrapper) logic().getMapIndex(new ResteasyUriInfo(BASE), TOKEN,
                otherWwn, data.getUID(), 0, null);
        // The disk's category must come last in the category list.
        assertEquals("hw-disks", map.getCategories().get(map.getCategories().size() - 1));
        JsonNode entries = json(map).get("entries");
        // The entries must end with the disk, with its cage just before it.
        JsonNode disk = entries.get(entries.size() - 1);
        JsonNode cage = entries.get(entries.size() - 2);
        assertEquals(data.getUID(), disk.get("uid").getTextValue());
        // The disk entry's URI must equal the map's origin URI.
        assertEquals(map.getOriginURI(), disk.get("uri").getTextValue());
        assertEquals(data.getCageName(), cage.get("name").getTextValue());
        assertEquals(cage.get("uri"), disk.get("parentURIs").get(0));

        int nodes = 0;
        int ports = 0;
        for (JsonNode entry : entries) {
            String category = entry.get("category").getTextValue();
            // Counts node and port entries in one pass over all entries, and checks the system
            // entry's name on the way.
            nodes += category.equals("hw-controller-nodes") ? 1 : 0;
            ports += category.equals("hw-ports") ? 1 : 0;
            if (category.equals("hw-systems")) {
                assertEquals(array(otherWwn).getName(), entry.get("name").getTextValue());
            }
        }
        assertEquals(array(otherWwn).getNodes().size(), nodes);
        // The cage must list one parent URI per port entry, and there must be more than one port.
        assertEquals(ports, cage.get("parentURIs").size());
        assertTrue(ports > 1);

        // A child limit of one keeps a single node under the system, and so its port alone.
        map = (DeviceMapIndexWrapper) logic().getMapIndex(new ResteasyUriInfo(BASE), TOKEN, otherWwn,
                data.getUID(), 1, null);
        entries = json(map).get("entries");
        // findValues gathers every "category" field in the whole tree, so exactly one controller
        // node may remain anywhere.
        assertEquals(1, json(map).findValues("category").stream()
                .filter(c -> c.getTextValue().equals("hw-controller-nodes")).count());
        // With one node left, the cage keeps only one parent URI.
        assertEquals(1, entries.get(entries.size() - 2).get("parentURIs").size());
    }
}
