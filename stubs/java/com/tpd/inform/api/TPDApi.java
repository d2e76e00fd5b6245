// Stand-in for the storage-array SDK (not available here): entry point; loads the sample arrays once and hands out the managers.
package com.tpd.inform.api;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonMethod;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;

/**
 * The arrays come from the JSON file named by the system property {@value #ARRAYS_FILE_PROPERTY}
 * (default {@value #DEFAULT_ARRAYS_FILE}): <code>{"arrays": [ array, ... ]}</code>, each array
 * read field by field into a {@link TPDStorageArray}. UIDs are unique across all arrays (an
 * array's UID is its WWN). Besides the array's own fields, an array entry may carry lists that
 * only the managers serve (a missing list is an empty one), read into the data classes named:
 * <ul>
 * <li>{@code volumes} (TPDVolume), {@code exportedVolumes} (UIDs of the volumes exported to hosts),
 * {@code cpgs} (TPDCpg), {@code qos} (QoS rules, TPDBaseObject), {@code virtualMachines}
 * (TPDVirtualMachine), {@code volumeAllocations} (TPDVolumeAllocation, one per device type),
 * {@code raidAllocations} (TPDVolumeAllocation, one per RAID level)</li>
 * <li>{@code hosts} (TPDHost with its paths; a path names the port position "n:s:p")</li>
 * <li>{@code alerts} (TPDAlert; its parentUID is the UID of the object the alert is about)</li>
 * <li>{@code switches} (TPDSwitch), {@code daisyChains} (TPDDaisyChain)</li>
 * <li>{@code fileShares}, {@code fileStores}, {@code virtualFileServers}, {@code fsGroups}</li>
 * <li>{@code objectSets} (TPDObjectSet), {@code remoteCopy} (TPDRemoteCopy),
 * {@code remoteCopyCluster} (TPDRemoteCopyCluster), {@code federationCluster} (TPDFederationCluster)</li>
 * </ul>
 */
public class TPDApi {

    public static final String ARRAYS_FILE_PROPERTY = "tpd.arrays.file";
    public static final String DEFAULT_ARRAYS_FILE = "stubs/arrays.json";

    private static TPDApi instance;

    private final ObjectMapper mapper = createMapper();
    private final List<TPDStorageArray> arrays = new ArrayList<TPDStorageArray>();
    private final Map<String, JsonNode> entries = new HashMap<String, JsonNode>();
    private final Map<String, Map<String, List<?>>> extras = new HashMap<String, Map<String, List<?>>>();
    private final Map<String, TPDBaseObject> objects = new HashMap<String, TPDBaseObject>();

    private final TPDArrayManagerIfc arrayManager = new TPDArrayManagerIfc(this);
    private final TPDStatsManagerIfc statsManager = new TPDStatsManagerIfc(this);
    private final TPDProvisioningManagerIfc provisioningManager = new TPDProvisioningManagerIfc(this);
    private final TPDRemoteCopyManagerIfc remoteCopyManager = new TPDRemoteCopyManagerIfc(this);
    private final TPDFederationManagerIfc federationManager = new TPDFederationManagerIfc(this);
    private final TPDObjectSetManagerIfc objectSetManager = new TPDObjectSetManagerIfc(this);
    private final TPDFileManagerIfc fileManager = new TPDFileManagerIfc(this);
    private final TPDHostManagerIfc hostManager = new TPDHostManagerIfc(this);
    private final TPDEventManagerIfc eventManager = new TPDEventManagerIfc(this);

    private TPDApi(File file) {
        try {
            JsonNode root = mapper.readTree(file);
            JsonNode list = root == null ? null : root.get("arrays");
            if (list != null) {
                for (JsonNode entry : list) {
                    TPDStorageArray array = mapper.readValue(entry, TPDStorageArray.class);
                    arrays.add(array);
                    entries.put(array.getUID(), entry);
                    TPDObjectLinker.link(array, array.getUID(), objects);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the arrays from " + file.getAbsolutePath(), e);
        }
    }

    private static ObjectMapper createMapper() {
        ObjectMapper m = new ObjectMapper();
        m.setVisibility(JsonMethod.ALL, Visibility.NONE);
        m.setVisibility(JsonMethod.FIELD, Visibility.ANY);
        m.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return m;
    }

    /** The one instance; the first call loads the arrays file. */
    public static synchronized TPDApi getInstance() {
        if (instance == null) {
            instance = new TPDApi(new File(System.getProperty(ARRAYS_FILE_PROPERTY, DEFAULT_ARRAYS_FILE)));
        }
        return instance;
    }

    /** Drops the loaded arrays (and every change made to them): the next getInstance() reloads the file. */
    public static synchronized void reset() {
        instance = null;
    }

    public List<TPDStorageArray> getArrays() {
        return Collections.unmodifiableList(arrays);
    }

    /** The array with this WWN (hex text, any case), or null. */
    public TPDStorageArray getArray(String wwn) {
        if (wwn == null) {
            return null;
        }
        for (TPDStorageArray array : arrays) {
            if (sameWWN(array.getUID(), wwn)) {
                return array;
            }
        }
        return null;
    }

    /** Name of the array with this WWN, or null when it is not known here. */
    public String getArrayName(String wwn) {
        TPDStorageArray array = getArray(wwn);
        return array == null ? null : array.getName();
    }

    private static boolean sameWWN(String a, String b) {
        if (a == null) {
            return false;
        }
        if (a.equalsIgnoreCase(b)) {
            return true;
        }
        try {
            return new BigInteger(a, 16).equals(new BigInteger(b, 16));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The loaded object with this UID (any array), or null. */
    TPDBaseObject findObject(String uid) {
        return uid == null ? null : objects.get(uid);
    }

    /** Links (again) an object held by an array, after it was added or changed. */
    void link(TPDStorageArray array, Object object, Object... enclosing) {
        Object[] chain = new Object[enclosing.length + 1];
        chain[0] = array;
        System.arraycopy(enclosing, 0, chain, 1, enclosing.length);
        TPDObjectLinker.link(object, array.getUID(), objects, chain);
    }

    /** The list stored under {@code key} in the array's entry of the file (read once, then kept and changed here). */
    @SuppressWarnings("unchecked")
    synchronized <T> List<T> extra(TPDStorageArray array, String key, Class<T> type) {
        Map<String, List<?>> lists = extras.get(array.getUID());
        if (lists == null) {
            lists = new HashMap<String, List<?>>();
            extras.put(array.getUID(), lists);
        }
        List<T> list = (List<T>) lists.get(key);
        if (list == null) {
            list = new ArrayList<T>();
            JsonNode entry = entries.get(array.getUID());
            JsonNode node = entry == null ? null : entry.get(key);
            if (node != null && !node.isNull()) {
                try {
                    if (node.isArray()) {
                        List<T> read = mapper.readValue(node,
                                TypeFactory.defaultInstance().constructCollectionType(List.class, type));
                        list.addAll(read);
                    } else {
                        list.add(mapper.readValue(node, type));
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read " + key + " of array " + array.getName(), e);
                }
            }
            for (T item : list) {
                link(array, item);
            }
            lists.put(key, list);
        }
        return list;
    }

    public TPDArrayManagerIfc getArrayManager() {
        return arrayManager;
    }

    public TPDStatsManagerIfc getStatsManager() {
        return statsManager;
    }

    public TPDProvisioningManagerIfc getProvisioningManager() {
        return provisioningManager;
    }

    public TPDRemoteCopyManagerIfc getRemoteCopyManager() {
        return remoteCopyManager;
    }

    public TPDFederationManagerIfc getFederationManager() {
        return federationManager;
    }

    public TPDObjectSetManagerIfc getObjectSetManager() {
        return objectSetManager;
    }

    public TPDFileManagerIfc getFileManager() {
        return fileManager;
    }

    public TPDHostManagerIfc getHostManager() {
        return hostManager;
    }

    public TPDEventManagerIfc getEventManager() {
        return eventManager;
    }
}
