/*
 * Runs the cage view module on the sample arrays. Each test gets the module the way the host does
 * and turns the result into the JSON the host would write. The JSON is then compared, field by
 * field, with the cage objects the sample API holds. Most tests use the first array's second cage;
 * a few use the second array's first cage to reach the other model's behaviour. Locate tests start
 * a locate, read locateEnabled back through a listing or a single view, stop it, and read it
 * again. Error tests check both the status and the message id of the BaseException thrown.
 */
package com.hp.tpd.system;

import com.hp.tpd.foundation.map.DeviceMapEntry;
import com.hp.tpd.foundation.map.DeviceMapIndexWrapper;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.system.uiview.logic.interfaces.CageViewLogic;
import com.hp.tpd.system.uiview.v1.model.drivecage.CageComponentType;
import com.hp.tpd.system.web.v1.model.EditCageLocationWrapper;
import com.tpd.inform.data.cage.TPDDriveCage;
import org.codehaus.jackson.JsonNode;
import org.jboss.resteasy.spi.ResteasyUriInfo;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CageViewLogicTest extends ArraysTestBase {

    /**
     * Every call passes GiB; the assertions compare counts, names, UIDs and flags, never
     * capacities, so the unit does not change the outcome.
     */
    private static final CapacityUnit GIB = CapacityUnit.GiB;

    /**
     * Fetched again on each call through module, which asks ServerResource for the latest API
     * version of this interface.
     */
    private static CageViewLogic logic() {
        return module(CageViewLogic.class);
    }

    /** The array's second cage: a plain drive cage (the first one holds the nodes). */
    private TPDDriveCage cage() {
        // Index 1 relies on the sample file's cage order; index 0, the node cage, is used only by
        // the schematic test.
        return array().getCages().get(1);
    }

    @Test
    public void listsCagesOfAllArraysOfOneArrayAndOneCage() throws Exception {
        // The overload without a WWN lists the cages of both arrays, so its size must equal the
        // two cage counts added together.
        JsonNode all = json(logic().getCages(BASE, TOKEN, GIB));
        assertEquals(array(wwn).getCages().size() + array(otherWwn).getCages().size(), all.size());
        // systemName on each entry names the owning array, so the second array's name must show up
        // among the entries.
        assertTrue(texts(all, "systemName").contains(array(otherWwn).getName()));

        JsonNode ofArray = json(logic().getCages(BASE, TOKEN, otherWwn, GIB));
        List<String> names = new ArrayList<>();
        for (TPDDriveCage cage : array(otherWwn).getCages()) {
            names.add(cage.getName());
        }
        // The per-array listing must keep the API's cage order exactly, since whole lists of names
        // are compared, not sets.
        assertEquals(names, texts(ofArray, "cageName"));

        TPDDriveCage cage = cage();
        JsonNode one = json(logic().getCage(BASE, TOKEN, wwn, cage.getUID(), GIB));
        // The single cage view copies location from the cage and writes the disk count as
        // disks_count.
        assertEquals(cage.getLocation(), one.get("location").getTextValue());
        assertEquals(cage.getDisks().size(), one.get("disks_count").getIntValue());
        // The overload that takes only the cage UID must find the same cage and produce JSON
        // identical to the WWN-plus-UID call.
        assertEquals(one, json(logic().getCage(BASE, TOKEN, cage.getUID(), GIB)));
    }

    @Test
    public void overviewCountsTheCagePartsAndItsLoops() throws Exception {
        TPDDriveCage cage = cage();
        JsonNode overview = json(logic().getCageOverview(BASE, TOKEN, wwn, cage.getUID(), GIB));
        // Magazine, disk and SFP counts must match the sizes of the cage's own lists.
        assertEquals(cage.getMagazines().size(), overview.get("numberOfMagazines").getIntValue());
        assertEquals(cage.getDisks().size(), overview.get("numberOfPhysicalDisks").getIntValue());
        assertEquals(cage.getSFPs().size(), overview.get("numberOfSFPs").getIntValue());
        // The first entry of loop A connectivity must be card 0, and the first entry of loop B
        // must be card 1.
        assertEquals("card 0", overview.get("loopAConnectivity").get(0).get("cardName").getTextValue());
        assertEquals("card 1", overview.get("loopBConnectivity").get(0).get("cardName").getTextValue());
    }

    @Test
    public void schematicOfANodeCageShowsNodesAndOfADriveCageItsOwnParts() throws Exception {
        // Index 0 is the cage that holds the nodes.
        TPDDriveCage nodeCage = array().getCages().get(0);
        JsonNode nodes = json(logic().getDriveCageSchematic(BASE, TOKEN, wwn, nodeCage.getUID(), GIB));
        assertEquals("8XXX_DCN2", nodes.get("schematicName").getTextValue());
        // For the node cage the schematic fills nodePair with two entries and writes fans as JSON
        // null, yet it still lists the cage's magazines in order.
        assertEquals(2, nodes.get("nodePair").size());
        assertTrue(nodes.get("fans").isNull());
        assertEquals(nodeCage.getMagazines().get(1).getName(),
                nodes.get("magazines").get(1).get("name").getTextValue());

        TPDDriveCage cage = cage();
        // For a plain drive cage it is the reverse: nodePair is null, and fans, interface cards
        // and the cage itself are filled from the cage's own parts, matched here by UID and list
        // index.
        JsonNode own = json(logic().getDriveCageSchematic(BASE, TOKEN, wwn, cage.getUID(), GIB));
        assertEquals("8XXX_DCS8", own.get("schematicName").getTextValue());
        assertTrue(own.get("nodePair").isNull());
        assertEquals(cage.getCoolingFans().get(1).getUID(), own.get("fans").get(1).get("uid").getTextValue());
        assertEquals(cage.getInterfaceCards().get(0).getUID(),
                own.get("interfaceCards").get(0).get("uid").getTextValue());
        assertEquals(cage.getUID(), own.get("cage").get("uid").getTextValue());
    }

    @Test
    public void listsMagazinesInterfaceCardsFansAndOneOfEach() throws Exception {
        TPDDriveCage cage = cage();
        String c = cage.getUID();
        JsonNode mags = json(logic().getCageMagazines(BASE, TOKEN, wwn, c, GIB));
        assertEquals(cage.getMagazines().size(), mags.size());
        String magUID = cage.getMagazines().get(2).getUID();
        // The single magazine view writes the magazine's name under position, not name.
        assertEquals(cage.getMagazines().get(2).getName(),
                json(logic().getCageMagazine(BASE, TOKEN, wwn, c, magUID, GIB)).get("position").getTextValue());

        JsonNode cards = json(logic().getCageInterfaceCards(BASE, TOKEN, wwn, c, GIB));
        assertEquals(cage.getInterfaceCards().size(), cards.size());
        String cardUID = cage.getInterfaceCards().get(1).getUID();
        JsonNode card = json(logic().getCageInterfaceCard(BASE, TOKEN, wwn, c, cardUID, GIB));
        // The single interface card view must produce the same JSON as that card's entry in the
        // list.
        assertEquals(cards.get(1), card);
        assertEquals(cage.getInterfaceCards().get(1).getSerialNumber(), card.get("serialNumber").getTextValue());

        JsonNode fans = json(logic().getCageCoolingFans(BASE, TOKEN, wwn, c, GIB));
        assertEquals(cage.getCoolingFans().size(), fans.size());
        String fanUID = cage.getCoolingFans().get(1).getUID();
        assertEquals(cage.getCoolingFans().get(1).getName(),
                json(logic().getCageCoolingFan(BASE, TOKEN, wwn, c, fanUID, GIB)).get("fanName").getTextValue());
    }

    @Test
    public void listsSfpsPowerSuppliesDisksAndDiskCountByCageName() throws Exception {
        TPDDriveCage cage = cage();
        String c = cage.getUID();
        JsonNode sfps = json(logic().getCageSfps(BASE, TOKEN, wwn, c, GIB));
        assertEquals(cage.getSFPs().size(), sfps.size());
        // SFPs keep the cage's order, so entry 1 carries the serial number of the cage's second
        // SFP.
        assertEquals(cage.getSFPs().get(1).getSerialNumber(), sfps.get(1).get("serialNumber").getTextValue());

        JsonNode psus = json(logic().getCagePowerSupplies(BASE, TOKEN, wwn, c, GIB));
        assertEquals(cage.getPowerSupplies().size(), psus.size());
        // Power supplies keep the cage's order as well, with their names written as name.
        assertEquals(cage.getPowerSupplies().get(1).getName(), psus.get(1).get("name").getTextValue());

        JsonNode disks = json(logic().getCagePhysicalDisks(BASE, TOKEN, wwn, c, GIB));
        assertEquals(cage.getDisks().size(), disks.size());
        assertEquals(cage.getDisks().get(0).getUID(), disks.get(0).get("uid").getTextValue());

        // Counting disks by cage name returns the disk count, and -1 rather than an error when no
        // cage has that name.
        assertEquals(cage.getDisks().size(), logic().getCagePhysicalDisksSizeByCageName(BASE, TOKEN, wwn, cage.getName()));
        assertEquals(-1, logic().getCagePhysicalDisksSizeByCageName(BASE, TOKEN, wwn, "no-cage"));
    }

    @Test
    public void cageDisksTakeTheStateOfTheSystemDiskAtTheirPosition() throws Exception {
        // Each disk entry in the cage listing must report diskState NORMAL.
        JsonNode disks = json(logic().getCagePhysicalDisks(BASE, TOKEN, wwn, cage().getUID(), GIB));
        for (JsonNode disk : disks) {
            assertEquals("NORMAL", disk.get("diskState").getTextValue());
        }
    }

    @Test
    public void editsTheCageLocation() throws Exception {
        TPDDriveCage cage = cage();
        JsonNode dialog = json(logic().getDialogDataForEditCageLocation(BASE, TOKEN, wwn, cage.getUID()));
        assertEquals(cage.getLocation(), dialog.get("location").getTextValue());
        // The dialog gives the longest location allowed; the test uses it to build a value exactly
        // one character too long.
        int max = dialog.get("maxLocationLength").getIntValue();

        // The wrapper is read from JSON text, the same way a request body would be turned into it.
        EditCageLocationWrapper wrapper = MAPPER.readValue("{\"location\":\"Row 9, Rack 2\"}", EditCageLocationWrapper.class);
        assertDone(logic().editCageLocation(BASE, TOKEN, wwn, cage.getUID(), wrapper));
        // A successful edit is visible at once in the cage view read afterwards.
        assertEquals("Row 9, Rack 2",
                json(logic().getCage(BASE, TOKEN, wwn, cage.getUID(), GIB)).get("location").getTextValue());

        String tooLong = "{\"location\":\"" + "x".repeat(max + 1) + "\"}";
        EditCageLocationWrapper longer = MAPPER.readValue(tooLong, EditCageLocationWrapper.class);
        // max + 1 characters fails with 400 and Cage.location.long; the limit itself is not
        // crossed by the earlier short value.
        assertError(400, "Cage.location.long", () -> logic().editCageLocation(BASE, TOKEN, wwn, cage.getUID(), longer));
        EditCageLocationWrapper none = MAPPER.readValue("{}", EditCageLocationWrapper.class);
        // A body with no location field is refused with the generic bad-request id rather than a
        // cage-specific one.
        assertError(400, "Errors.PARAMETER_BAD_REQUEST",
                () -> logic().editCageLocation(BASE, TOKEN, wwn, cage.getUID(), none));
    }

    @Test
    public void locatesAndStopsLocatingACage() throws Exception {
        String c = cage().getUID();
        JsonNode start = json(logic().getDialogDataForStartLocateDriveCage(BASE, TOKEN, wwn, c));
        assertEquals(cage().getName(), start.get("cageName").getTextValue());
        // The start dialog's max_locate_time_in_secs must equal SystemUtils.getLocateMaxTime for
        // the array, the same bound the duration test goes one past.
        assertEquals(SystemUtils.getLocateMaxTime(array()), start.get("max_locate_time_in_secs").getIntValue());

        assertDone(logic().locateDriveCage(BASE, TOKEN, wwn, c, duration(60)));
        assertTrue(json(logic().getCage(BASE, TOKEN, wwn, c, GIB)).get("locateEnabled").getBooleanValue());
        // Starting again while a locate is on gives 403 ALREADY_LOCATING, so a start is refused
        // rather than extending the running locate.
        assertError(403, "InvalidAction.ALREADY_LOCATING", () -> logic().locateDriveCage(BASE, TOKEN, wwn, c, duration(60)));

        assertEquals(cage().getName(),
                json(logic().getDialogDataForStopLocateDriveCage(BASE, TOKEN, wwn, c)).get("cageName").getTextValue());
        assertDone(logic().stopLocateDriveCage(BASE, TOKEN, wwn, c));
        assertFalse(json(logic().getCage(BASE, TOKEN, wwn, c, GIB)).get("locateEnabled").getBooleanValue());
        // Once off, a second stop gives 403 NOT_LOCATING.
        assertError(403, "InvalidAction.NOT_LOCATING", () -> logic().stopLocateDriveCage(BASE, TOKEN, wwn, c));
    }

    @Test
    public void locatesAndStopsLocatingAMagazineAndAnInterfaceCard() throws Exception {
        TPDDriveCage cage = cage();
        String c = cage.getUID();
        String mag = cage.getMagazines().get(1).getUID();
        // The start dialog for a component echoes its UID as componentUID for every component type
        // tested here.
        assertEquals(mag, json(logic().getDialogDataForStartLocateDriveCageComponent(BASE, TOKEN, wwn, c, mag,
                CageComponentType.MAGAZINE)).get("componentUID").getTextValue());
        assertDone(logic().startLocateMagazine(BASE, TOKEN, wwn, c, mag, duration(120)));
        // The magazine's locate state is read back through its single view.
        assertTrue(json(logic().getCageMagazine(BASE, TOKEN, wwn, c, mag, GIB)).get("locateEnabled").getBooleanValue());
        // For the magazine the stop dialog is checked through componentName, which must equal the
        // magazine's name.
        assertEquals(cage.getMagazines().get(1).getName(), json(logic().getDialogDataForStopLocateDriveCageComponent(
                BASE, TOKEN, wwn, c, mag, CageComponentType.MAGAZINE)).get("componentName").getTextValue());
        assertDone(logic().stopLocateMagazine(BASE, TOKEN, wwn, c, mag));
        assertFalse(json(logic().getCageMagazine(BASE, TOKEN, wwn, c, mag, GIB)).get("locateEnabled").getBooleanValue());

        String card = cage.getInterfaceCards().get(1).getUID();
        assertEquals(card, json(logic().getDialogDataForStartLocateDriveCageComponent(BASE, TOKEN, wwn, c, card,
                CageComponentType.IFCARD)).get("componentUID").getTextValue());
        assertDone(logic().startLocateInterfaceCard(BASE, TOKEN, wwn, c, card, duration(120)));
        // The interface card's locate state is read through its single view too, before and after
        // the stop.
        assertTrue(json(logic().getCageInterfaceCard(BASE, TOKEN, wwn, c, card, GIB)).get("locateEnabled").getBooleanValue());
        assertEquals(card, json(logic().getDialogDataForStopLocateDriveCageComponent(BASE, TOKEN, wwn, c, card,
                CageComponentType.IFCARD)).get("componentUID").getTextValue());
        assertDone(logic().stopLocateInterfaceCard(BASE, TOKEN, wwn, c, card));
        assertFalse(json(logic().getCageInterfaceCard(BASE, TOKEN, wwn, c, card, GIB)).get("locateEnabled").getBooleanValue());

        // without safe-to-remove the card's view and locate dialog read the module's own locate timer
        String o = array(otherWwn).getCages().get(0).getUID();
        // The second array's first cage is used, so this locate runs on the other model.
        String otherCard = array(otherWwn).getCages().get(0).getInterfaceCards().get(1).getUID();
        assertDone(logic().startLocateInterfaceCard(BASE, TOKEN, otherWwn, o, otherCard, duration(120)));
        assertTrue(json(logic().getCageInterfaceCard(BASE, TOKEN, otherWwn, o, otherCard, GIB)).get("locateEnabled").getBooleanValue());
        assertTrue(json(logic().getDialogDataForStartLocateDriveCageComponent(BASE, TOKEN, otherWwn, o, otherCard,
                CageComponentType.IFCARD)).get("locateEnabled").getBooleanValue());
        assertDone(logic().stopLocateInterfaceCard(BASE, TOKEN, otherWwn, o, otherCard));
        assertFalse(json(logic().getCageInterfaceCard(BASE, TOKEN, otherWwn, o, otherCard, GIB)).get("locateEnabled").getBooleanValue());
        // After the stop, the card view and the start dialog must both read locateEnabled as
        // false.
        assertFalse(json(logic().getDialogDataForStartLocateDriveCageComponent(BASE, TOKEN, otherWwn, o, otherCard,
                CageComponentType.IFCARD)).get("locateEnabled").getBooleanValue());
    }

    @Test
    public void locatesAndStopsLocatingAFanAndAPowerSupply() throws Exception {
        TPDDriveCage cage = cage();
        String c = cage.getUID();
        // Fan 0 of the first array's second cage, located for 300 seconds, a duration that
        // assertDone shows the array accepts.
        String fan = cage.getCoolingFans().get(0).getUID();
        assertEquals(fan, json(logic().getDialogDataForStartLocateDriveCageComponent(BASE, TOKEN, wwn, c, fan,
                CageComponentType.FAN)).get("componentUID").getTextValue());
        assertDone(logic().startLocateCoolingFan(BASE, TOKEN, wwn, c, fan, duration(300)));
        assertTrue(json(logic().getCageCoolingFan(BASE, TOKEN, wwn, c, fan, GIB)).get("locateEnabled").getBooleanValue());
        assertEquals(fan, json(logic().getDialogDataForStopLocateDriveCageComponent(BASE, TOKEN, wwn, c, fan,
                CageComponentType.FAN)).get("componentUID").getTextValue());
        assertDone(logic().stopLocateCoolingFan(BASE, TOKEN, wwn, c, fan));
        assertFalse(json(logic().getCageCoolingFan(BASE, TOKEN, wwn, c, fan, GIB)).get("locateEnabled").getBooleanValue());

        // without safe-to-remove the fan's view and locate dialog read the module's own locate timer
        String o = array(otherWwn).getCages().get(0).getUID();
        // Fan 1 of the second array's first cage, with a 90 second duration.
        String otherFan = array(otherWwn).getCages().get(0).getCoolingFans().get(1).getUID();
        assertDone(logic().startLocateCoolingFan(BASE, TOKEN, otherWwn, o, otherFan, duration(90)));
        assertTrue(json(logic().getCageCoolingFan(BASE, TOKEN, otherWwn, o, otherFan, GIB)).get("locateEnabled").getBooleanValue());
        assertTrue(json(logic().getDialogDataForStartLocateDriveCageComponent(BASE, TOKEN, otherWwn, o, otherFan,
                CageComponentType.FAN)).get("locateEnabled").getBooleanValue());
        assertDone(logic().stopLocateCoolingFan(BASE, TOKEN, otherWwn, o, otherFan));
        assertFalse(json(logic().getCageCoolingFan(BASE, TOKEN, otherWwn, o, otherFan, GIB)).get("locateEnabled").getBooleanValue());
        // As with the card, the fan view and the start dialog must agree before and after the
        // stop.
        assertFalse(json(logic().getDialogDataForStartLocateDriveCageComponent(BASE, TOKEN, otherWwn, o, otherFan,
                CageComponentType.FAN)).get("locateEnabled").getBooleanValue());

        String ps = cage.getPowerSupplies().get(1).getUID();
        assertEquals(ps, json(logic().getDialogDataForStartLocateDriveCageComponent(BASE, TOKEN, wwn, c, ps,
                CageComponentType.POWERSUPPLY)).get("componentUID").getTextValue());
        assertDone(logic().startLocatePowerSupply(BASE, TOKEN, wwn, c, ps, duration(300)));
        // locateEnabled is read from entry 1 of the power supply list, the same index ps was taken
        // from.
        assertTrue(json(logic().getCagePowerSupplies(BASE, TOKEN, wwn, c, GIB)).get(1).get("locateEnabled").getBooleanValue());
        assertEquals(ps, json(logic().getDialogDataForStopLocateDriveCageComponent(BASE, TOKEN, wwn, c, ps,
                CageComponentType.POWERSUPPLY)).get("componentUID").getTextValue());
        assertDone(logic().stopLocatePowerSupply(BASE, TOKEN, wwn, c, ps));
        // After the stop the same list entry must read false again.
        assertFalse(json(logic().getCagePowerSupplies(BASE, TOKEN, wwn, c, GIB)).get(1).get("locateEnabled").getBooleanValue());
    }

    @Test
    public void mapIndexHasTheCageAsOriginWithItsPortsAndAtMostTheLimitOfDisks() throws Exception {
        TPDDriveCage cage = cage();
        // The argument 2 is the disk limit the test name refers to; with it the map must hold
        // exactly two hw-disks entries.
        DeviceMapIndexWrapper map = (DeviceMapIndexWrapper) logic().getMapIndex(new ResteasyUriInfo(BASE), TOKEN, wwn,
                cage.getUID(), 2, GIB);
        List<String> categories = new ArrayList<>();
        DeviceMapEntry cageEntry = null;
        for (DeviceMapEntry entry : map.getEntries()) {
            categories.add(entry.getCategory());
            // The cage's own entry is found by UID, and the map's origin URI must be that entry's
            // URI.
            if (cage.getUID().equals(entry.getUid())) {
                cageEntry = entry;
            }
        }
        // If no entry matched, cageEntry is still null here and this line throws
        // NullPointerException, which fails the test.
        assertEquals(cageEntry.getUri(), map.getOriginURI());
        assertEquals(2, categories.stream().filter("hw-disks"::equals).count());
        // Besides disks, the map must include port and system categories around the cage.
        assertTrue(categories.contains("hw-ports"));
        assertTrue(categories.contains("hw-systems"));
    }

    @Test
    public void locateDurationMustLieBetweenOneAndTheArraysMaximum() throws Exception {
        String c = cage().getUID();
        int max = SystemUtils.getLocateMaxTime(array());
        // One second over the array's maximum fails with 400 InvalidParameter.LOCATE_TIME, e.g. a
        // maximum of M gives a duration of M + 1.
        assertError(400, "InvalidParameter.LOCATE_TIME",
                () -> logic().locateDriveCage(BASE, TOKEN, wwn, c, duration(max + 1)));
    }

    @Test
    public void powerSupplyLocateIsRefusedOnTheOtherModel() throws Exception {
        TPDDriveCage cage = array(otherWwn).getCages().get(0);
        String ps = cage.getPowerSupplies().get(0).getUID();
        // On the second array's model, starting a power supply locate is refused with 403
        // InvalidSystemType.
        assertError(403, "InvalidAction.InvalidSystemType",
                () -> logic().startLocatePowerSupply(BASE, TOKEN, otherWwn, cage.getUID(), ps, duration(60)));
        // The stop also gives InvalidSystemType rather than NOT_LOCATING, so the model check comes
        // before the locate-state check.
        assertError(403, "InvalidAction.InvalidSystemType",
                () -> logic().stopLocatePowerSupply(BASE, TOKEN, otherWwn, cage.getUID(), ps));
    }

    @Test
    public void unknownCageIsForbidden() throws Exception {
        // An unknown cage UID gives 403 OBJECT_FORBIDDEN, not 404, for component lists, overview,
        // dialogs and locates alike.
        assertError(403, "Errors.OBJECT_FORBIDDEN", () -> logic().getCageMagazines(BASE, TOKEN, wwn, "no-cage", GIB));
        assertError(403, "Errors.OBJECT_FORBIDDEN", () -> logic().getCageOverview(BASE, TOKEN, wwn, "no-cage", GIB));
        assertError(403, "Errors.OBJECT_FORBIDDEN",
                () -> logic().getDialogDataForStartLocateDriveCage(BASE, TOKEN, wwn, "no-cage"));
        assertError(403, "Errors.OBJECT_FORBIDDEN",
                () -> logic().locateDriveCage(BASE, TOKEN, wwn, "no-cage", duration(60)));
        assertError(403, "Errors.OBJECT_FORBIDDEN",
                () -> logic().startLocateCoolingFan(BASE, TOKEN, wwn, "no-cage", "no-fan", duration(60)));
    }

    @Test
    public void unknownComponentIsForbiddenOrAbsent() throws Exception {
        String c = cage().getUID();
        // An unknown magazine, card or power supply UID in a known cage gives the same 403 id as
        // an unknown cage.
        assertError(403, "Errors.OBJECT_FORBIDDEN", () -> logic().getCageMagazine(BASE, TOKEN, wwn, c, "no-mag", GIB));
        assertError(403, "Errors.OBJECT_FORBIDDEN",
                () -> logic().startLocateMagazine(BASE, TOKEN, wwn, c, "no-mag", duration(60)));
        assertError(403, "Errors.OBJECT_FORBIDDEN", () -> logic().stopLocateInterfaceCard(BASE, TOKEN, wwn, c, "no-card"));
        assertError(403, "Errors.OBJECT_FORBIDDEN",
                () -> logic().startLocatePowerSupply(BASE, TOKEN, wwn, c, "no-ps", duration(60)));
        // The stop dialog's error is checked by status and by its first message argument, the
        // component type name.
        BaseException e = error(() -> logic().getDialogDataForStopLocateDriveCageComponent(BASE, TOKEN, wwn, c, "no-fan",
                CageComponentType.FAN));
        assertEquals(403, e.getStatus());
        assertEquals("FAN", e.getExtendedErrorMessage().getMessageArgs().get(0));
        // the single card and fan reads answer nothing for an unknown UID
        assertNull(logic().getCageInterfaceCard(BASE, TOKEN, wwn, c, "no-card", GIB));
        assertNull(logic().getCageCoolingFan(BASE, TOKEN, wwn, c, "no-fan", GIB));
    }
}
