// Stand-in for the framework's device map (not available here): puts view resources into a device map under their parents.
package com.hp.tpd.foundation.map;

import com.hp.tpd.share.web.model.base.BaseHypermedia;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.model.hypermedia.HypermediaLink;

import javax.ws.rs.core.UriInfo;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapUtil {

    private MapUtil() {
    }

    public static <T> DeviceMapEntry addMapEntry(DeviceMapIndexWrapper index, T resource, UriInfo uriInfo,
            DeviceMapEntry parent) {
        return addMapEntry(index, resource, uriInfo,
                parent == null ? Collections.<DeviceMapEntry>emptyList() : Collections.singletonList(parent));
    }

    /** Adds the resource under every parent given. */
    public static <T> DeviceMapEntry addMapEntry(DeviceMapIndexWrapper index, T resource, UriInfo uriInfo,
            List<DeviceMapEntry> parents) {
        DeviceMapEntry entry = index.addEntry(toEntry(resource, uriInfo));
        for (DeviceMapEntry parent : parents) {
            entry.addParent(parent);
        }
        return entry;
    }

    public static <T> List<DeviceMapEntry> addMapEntries(DeviceMapIndexWrapper index, List<T> resources,
            int childLimit, UriInfo uriInfo, DeviceMapEntry parent) {
        return addMapEntries(index, resources, childLimit, uriInfo, parent, null);
    }

    public static <T> List<DeviceMapEntry> addMapEntries(DeviceMapIndexWrapper index, List<T> resources,
            int childLimit, UriInfo uriInfo, DeviceMapEntry parent, MapEntryValidator<T> validator) {
        return addMapEntries(index, resources, childLimit, uriInfo,
                parent == null ? Collections.<DeviceMapEntry>emptyList() : Collections.singletonList(parent),
                validator);
    }

    /**
     * Adds each resource under the parents the validator accepts (all parents without one), at most
     * childLimit children per parent (no limit when it is not positive). A resource that no parent
     * takes is left out. Returns the entries added.
     */
    public static <T> List<DeviceMapEntry> addMapEntries(DeviceMapIndexWrapper index, List<T> resources,
            int childLimit, UriInfo uriInfo, List<DeviceMapEntry> parents, MapEntryValidator<T> validator) {
        List<DeviceMapEntry> added = new ArrayList<DeviceMapEntry>();
        if (resources == null) {
            return added;
        }
        for (T resource : resources) {
            List<DeviceMapEntry> accepting = new ArrayList<DeviceMapEntry>();
            for (DeviceMapEntry parent : parents) {
                boolean child = validator == null || validator.isChild(resource, parent.getUid());
                if (child && (childLimit <= 0 || parent.getChildCount() < childLimit)) {
                    accepting.add(parent);
                }
            }
            if (!accepting.isEmpty()) {
                DeviceMapEntry entry = addMapEntry(index, resource, uriInfo, accepting);
                if (!added.contains(entry)) {
                    added.add(entry);
                }
            }
        }
        return added;
    }

    /** The entry of a resource: its self link as URI, else {base}/{category}/{uid}. */
    private static DeviceMapEntry toEntry(Object resource, UriInfo uriInfo) {
        String uid = resource instanceof DeviceGet ? ((DeviceGet) resource).getUID() : text(resource, "getUID");
        String name = resource instanceof DeviceGet ? ((DeviceGet) resource).getName() : text(resource, "getName");
        String category = text(resource, "getCategory");
        String uri = selfLink(resource);
        if (uri == null) {
            String base = uriInfo.getBaseUri().toString();
            uri = base + (base.endsWith("/") ? "" : "/") + category + "/" + uid;
        }
        return new DeviceMapEntry(uri, uid, name, category, text(resource, "getMapNodeDescription"));
    }

    private static String selfLink(Object resource) {
        if (resource instanceof BaseHypermedia && ((BaseHypermedia) resource).getLinks() != null) {
            for (HypermediaLink link : ((BaseHypermedia) resource).getLinks()) {
                if (link != null && "self".equals(link.getRel())) {
                    return link.getHref();
                }
            }
        }
        return null;
    }

    private static String text(Object target, String getter) {
        Object value = call(target, getter);
        return value == null ? null : value.toString();
    }

    /**
     * The value of a public no-argument getter (the views' getCategory, getMapNodeDescription),
     * null when the object has none.
     */
    private static Object call(Object target, String getter) {
        try {
            Method method = target.getClass().getMethod(getter);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + getter + " of " + target.getClass().getName(), e);
        }
    }
}
