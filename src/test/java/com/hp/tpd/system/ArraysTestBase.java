package com.hp.tpd.system;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ServerResource;
import com.hp.tpd.share.logic.module.ApiVersion;
import com.hp.tpd.share.resteasy.filters.ClientSessionData;
import com.hp.tpd.share.resteasy.filters.ClientSessionDataStore;
import com.hp.tpd.share.web.wrappers.base.LocateWrapper;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Before;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Runs each test on a fresh load of the sample arrays, calling the modules as the host does: with the session data
 * the host fills per request.
 */
public abstract class ArraysTestBase {

    protected static final URI BASE = URI.create("http://127.0.0.1:8080/");
    protected static final String TOKEN = "token";
    protected static final ObjectMapper MAPPER = new ObjectMapper();

    protected String wwn;
    protected String otherWwn;

    @Before
    public void loadArrays() {
        // Must be set before TPDApi.reset(), which reloads the file. Each test then starts from
        // unmodified arrays, even though some tests change fields by reflection.
        System.setProperty("tpd.arrays.file", "stubs/arrays.json");
        TPDApi.reset();
        // The sample file must hold at least two arrays; their order decides which one is wwn and
        // which is otherWwn.
        wwn = TPDApi.getInstance().getArrays().get(0).getUID();
        otherWwn = TPDApi.getInstance().getArrays().get(1).getUID();
        // Module calls read this per-request session data, so it must exist before any call;
        // closeSession clears it so nothing carries into the next test.
        ClientSessionDataStore.INSTANCE.setSessionData(new ClientSessionData(TOKEN, new HashMap<>()));
    }

    @After
    public void closeSession() {
        ClientSessionDataStore.INSTANCE.clear();
    }

    protected static <T> T module(Class<T> type) {
        return ServerResource.getLogicModule(ApiVersion.LATEST, type);
    }

    protected TPDStorageArray array() {
        return TPDApi.getInstance().getArray(wwn);
    }

    protected static TPDStorageArray array(String systemWWN) {
        return TPDApi.getInstance().getArray(systemWWN);
    }

    /** The text at the path of each item, in order. */
    protected static List<String> texts(JsonNode items, String... path) {
        List<String> values = new ArrayList<>();
        for (JsonNode item : items) {
            for (String field : path) {
                // Jackson returns null for a missing field, so a wrong path fails here or on the
                // next step with a NullPointerException.
                item = item.get(field);
            }
            values.add(item.getValueAsText());
        }
        return values;
    }

    protected static void assertDone(ApplicationTaskResponse task) {
        // The task's error text and messages go into the failure message, so a failed job shows
        // why.
        assertEquals(task.getErrorMessage() + " " + task.getMessages(), ApplicationTaskResponse.State.DONE,
                task.getState());
    }

    protected static LocateWrapper duration(int seconds) {
        LocateWrapper locate = new LocateWrapper();
        locate.setDuration(seconds);
        return locate;
    }

    /** The JSON the host writes for a result. */
    protected static JsonNode json(Object result) throws Exception {
        // Round-tripping through JSON makes assertions see what the host sends, not the Java
        // objects.
        return MAPPER.readTree(MAPPER.writeValueAsString(result));
    }

    /** The error the call ends with; fails the test when it ends without one. */
    protected static BaseException error(Callable<?> call) throws Exception {
        try {
            call.call();
        } catch (BaseException e) {
            return e;
        }
        // fail() always throws; the return only satisfies the compiler.
        fail("no error");
        return null;
    }

    /** The call ends with an error of this status and message id. */
    protected static void assertError(int status, String messageId, Callable<?> call) throws Exception {
        BaseException e = error(call);
        // The exception message is the assertion text, so a wrong status shows the error that came
        // back.
        assertEquals(e.getMessage(), status, e.getStatus());
        assertEquals(messageId, e.getExtendedErrorMessage().getMessageId());
    }

    /** The call ends with an error of this status whose message holds the text. */
    protected static void assertErrorMessage(int status, String text, Callable<?> call) throws Exception {
        BaseException e = error(call);
        assertEquals(e.getMessage(), status, e.getStatus());
        assertTrue(e.getMessage(), e.getMessage().contains(text));
    }
}
