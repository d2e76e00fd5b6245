// Stand-in for the storage-array SDK (not available here): links loaded array objects to their parents and indexes them by UID.
package com.tpd.inform.api;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.tpd.inform.data.base.TPDBaseObject;

/**
 * Walks the plain fields of the array objects: every transient field whose type is that of an
 * enclosing object (array, node, cage, ...) is set to the nearest such object, objects without an
 * array UID get the array's, and every object with a UID is indexed.
 */
final class TPDObjectLinker {

    private static final String DATA_PACKAGE = "com.tpd.inform.data.";

    private final Map<String, TPDBaseObject> index;
    private final Map<Object, Boolean> seen = new IdentityHashMap<Object, Boolean>();
    private final Deque<Object> parents = new ArrayDeque<Object>();
    private final String arrayUID;
    private boolean readOnly;

    private TPDObjectLinker(Map<String, TPDBaseObject> index, String arrayUID) {
        this.index = index;
        this.arrayUID = arrayUID;
    }

    /** Links {@code root} and all it holds; {@code enclosing} are its own parents, outermost first. */
    static void link(Object root, String arrayUID, Map<String, TPDBaseObject> index, Object... enclosing) {
        TPDObjectLinker linker = new TPDObjectLinker(index, arrayUID);
        for (Object parent : enclosing) {
            linker.parents.push(parent);
        }
        linker.walk(root);
    }

    /** UIDs of the object and of everything it holds. */
    static Set<String> uidsUnder(Object root) {
        TPDObjectLinker collector = new TPDObjectLinker(new HashMap<String, TPDBaseObject>(), null);
        collector.readOnly = true;
        collector.walk(root);
        return collector.index.keySet();
    }

    private static boolean isData(Object o) {
        return o != null && !o.getClass().isEnum() && o.getClass().getName().startsWith(DATA_PACKAGE);
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> all = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    all.add(f);
                }
            }
        }
        return all;
    }

    private void walk(Object o) {
        if (!isData(o) || seen.put(o, Boolean.TRUE) != null) {
            return;
        }
        if (o instanceof TPDBaseObject) {
            TPDBaseObject b = (TPDBaseObject) o;
            if (!readOnly && b.getArrayUID() == null && arrayUID != null) {
                b.setArrayUID(arrayUID);
            }
            if (b.getUID() != null) {
                index.put(b.getUID(), b);
            }
        }
        List<Field> fields = fields(o.getClass());
        for (Field f : fields) {
            if (!readOnly && Modifier.isTransient(f.getModifiers())) {
                setParent(o, f);
            }
        }
        parents.push(o);
        for (Field f : fields) {
            if (!Modifier.isTransient(f.getModifiers())) {
                walkValue(get(o, f));
            }
        }
        parents.pop();
    }

    private void walkValue(Object v) {
        if (v instanceof Collection) {
            for (Object e : new ArrayList<Object>((Collection<?>) v)) {
                walk(e);
            }
        } else if (v instanceof Map) {
            for (Object e : new ArrayList<Object>(((Map<?, ?>) v).values())) {
                walk(e);
            }
        } else if (v != null && v.getClass().isArray() && !v.getClass().getComponentType().isPrimitive()) {
            for (int i = 0; i < Array.getLength(v); i++) {
                walk(Array.get(v, i));
            }
        } else {
            walk(v);
        }
    }

    private void setParent(Object o, Field f) {
        for (Iterator<Object> it = parents.iterator(); it.hasNext();) {
            Object p = it.next();
            if (f.getType() != Object.class && f.getType().isInstance(p)) {
                try {
                    f.set(o, p);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    private static Object get(Object o, Field f) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
