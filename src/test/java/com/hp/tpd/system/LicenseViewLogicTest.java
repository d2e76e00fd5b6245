/*
 * Tests the license view logic against the two test arrays that ArraysTestBase provides. It covers
 * listing every array's license summary, listing one array's license features without the VDS
 * provider feature, and setting a license key. Each listing test checks the JSON the logic returns
 * against the TPDStorageArray data that the array lookup gives for the same WWN.
 */
package com.hp.tpd.system;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.base.LicenseKeyWrapper;
import com.hp.tpd.system.uiview.logic.interfaces.LicenseViewLogic;
import com.tpd.inform.data.array.TPDLicense;
import com.tpd.inform.data.array.TPDLicenseFeature;
import com.tpd.inform.data.array.TPDStorageArray;
import org.codehaus.jackson.JsonNode;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LicenseViewLogicTest extends ArraysTestBase {

    /**
     * Name of the feature the logic must leave out of feature listings; the feature test also uses
     * it to build the expected list.
     */
    private static final String VDS = "VDS Provider for Microsoft Windows";

    /**
     * Looks the logic up through module on every call rather than holding it in a field.
     */
    private LicenseViewLogic logic() {
        return module(LicenseViewLogic.class);
    }

    /**
     * Wraps a raw key string in the request wrapper that setLicenseKey takes.
     */
    private static LicenseKeyWrapper key(String licenseKey) {
        LicenseKeyWrapper wrapper = new LicenseKeyWrapper();
        wrapper.setLicenseKey(licenseKey);
        return wrapper;
    }

    @Test
    public void listsTheLicensesOfBothArrays() throws Exception {
        JsonNode licenses = json(logic().getLicenses(BASE, TOKEN));
        assertEquals(2, licenses.size());
        for (JsonNode license : licenses) {
            TPDStorageArray array = array(license.get("systemWWN").getTextValue());
            assertEquals(array.getName(), license.get("systemName").getTextValue());
            assertEquals(array.getModel(), license.get("model").getTextValue());
            assertEquals(array.getSerialNumber(), license.get("systemSerialNumber").getTextValue());
            // Only the start of the reported full version must match the array's, so extra text
            // after it still passes.
            assertTrue(license.get("version").get("full").getTextValue().startsWith(array.getVersion().getFull()));
        }
    }

    @Test
    public void listsTheFeaturesOfOneLicenseWithoutTheHiddenOne() throws Exception {
        TPDLicense license = array(otherWwn).getLicense();
        List<String> expected = new ArrayList<String>();
        TPDLicenseFeature trial = null;
        // One pass collects every name except VDS, in data order, and keeps the feature with an
        // expiry date; if several have one, the last one wins and only it counts as the trial
        // below.
        for (TPDLicenseFeature feature : license.getFeatures()) {
            if (!feature.getName().equals(VDS)) {
                expected.add(feature.getName());
            }
            if (feature.getExpDate() != null) {
                trial = feature;
            }
        }
        // Guards the test itself: without a VDS feature in the data, the final list comparison
        // would say nothing about hiding it.
        assertTrue("the data holds the hidden feature", expected.size() < license.getFeatures().size());

        JsonNode features = json(logic().getLicenseFeatures(BASE, TOKEN, otherWwn));
        List<String> names = new ArrayList<String>();
        for (JsonNode feature : features) {
            names.add(feature.get("name").getTextValue());
            assertEquals(feature.get("name"), feature.get("description"));
            assertEquals(array(otherWwn).getName(), feature.get("systemName").getTextValue());
            // Only the date prefix is compared, so any time part after it may vary.
            assertTrue(feature.get("issueDate").getTextValue().startsWith("2023-11-02"));
            // The data must hold at least one feature with an expiry date, since trial is
            // dereferenced here.
            boolean isTrial = feature.get("name").getTextValue().equals(trial.getName());
            assertEquals(isTrial, !feature.get("expiration").isNull());
        }
        // Compares as lists, so the logic must keep the data's order as well as drop VDS.
        assertEquals(expected, names);
    }

    @Test
    public void aRefusedKeyEndsTheTaskFailed() throws Exception {
        // A non-empty key the array refuses comes back as a FAILED task tagged with the array's
        // WWN, not as an exception.
        ApplicationTaskResponse task = logic().setLicenseKey(BASE, TOKEN, wwn, key("ABCD-1234"));
        assertEquals(ApplicationTaskResponse.State.FAILED, task.getState());
        assertEquals(wwn, task.getSystemWWN());
    }

    @Test
    public void anEmptyKeyIsRejected() throws Exception {
        // An empty key throws instead of returning a task, with status 400 and a fixed message.
        BaseException e = error(() -> logic().setLicenseKey(BASE, TOKEN, wwn, key("")));
        assertEquals(400, e.getStatus());
        assertEquals("The license key cannot be empty", e.getExtendedErrorMessage().getMessage());
    }
}
