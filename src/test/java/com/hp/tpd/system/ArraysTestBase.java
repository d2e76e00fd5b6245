package com.hp.tpd.system;

import com.hp.tpd.share.ServerResource;
import com.hp.tpd.share.logic.module.ApiVersion;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Before;

import java.net.URI;

/** Runs each test on a fresh load of the sample arrays, calling the modules as the host does. */
public abstract class ArraysTestBase {

    protected static final URI BASE = URI.create("http://127.0.0.1:8080/");
    protected static final String TOKEN = "token";
    protected static final ObjectMapper MAPPER = new ObjectMapper();

    protected String wwn;
    protected String otherWwn;

    @Before
    public void loadArrays() {
        System.setProperty("tpd.arrays.file", "stubs/arrays.json");
        TPDApi.reset();
        wwn = TPDApi.getInstance().getArrays().get(0).getUID();
        otherWwn = TPDApi.getInstance().getArrays().get(1).getUID();
    }

    protected static <T> T module(Class<T> type) {
        return ServerResource.getLogicModule(ApiVersion.LATEST, type);
    }

    protected TPDStorageArray array() {
        return TPDApi.getInstance().getArray(wwn);
    }

    /** The JSON the host writes for a result. */
    protected static JsonNode json(Object result) throws Exception {
        return MAPPER.readTree(MAPPER.writeValueAsString(result));
    }
}
