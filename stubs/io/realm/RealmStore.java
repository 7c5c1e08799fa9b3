// Stand-in for Realm's storage: the objects of one Realm path, kept in memory for the process.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/** Managed objects are the model instances themselves, listed per class; nothing is written to disk. */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmObject>> objects = new LinkedHashMap<>();

    static synchronized RealmStore forPath(String path, boolean create) {
        RealmStore store = STORES.get(path);
        if (store == null && create) {
            store = new RealmStore();
            STORES.put(path, store);
        }
        return store;
    }

    static synchronized void forget(String path) {
        STORES.remove(path);
    }

    synchronized <E> List<E> all(Class<E> modelClass) {
        List<E> out = new ArrayList<>();
        for (RealmObject o : objects.getOrDefault(modelClass, new ArrayList<>())) out.add(modelClass.cast(o));
        return out;
    }

    /** Makes the object, and the objects and lists it links to, managed by this store. */
    synchronized void manage(RealmObject object) {
        if (object.store != null) return;
        object.store = this;
        objects.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
        for (Field f : fields(object.getClass())) {
            Object value = get(f, object);
            if (value instanceof RealmObject) manage((RealmObject) value);
            if (value instanceof RealmList) ((RealmList<?>) value).manageBy(this);
        }
    }

    synchronized void remove(RealmObject object) {
        List<RealmObject> list = objects.get(object.getClass());
        if (list != null) list.remove(object);
        object.store = null;
    }

    synchronized void clear() {
        for (List<RealmObject> list : objects.values()) for (RealmObject o : list) o.store = null;
        objects.clear();
    }

    /** Copies every object into the other store, links included. */
    synchronized void copyTo(RealmStore other) {
        Map<Object, Object> copies = new IdentityHashMap<>();
        for (List<RealmObject> list : objects.values()) for (RealmObject o : list) other.manage(detachedCopy(o, copies));
    }

    /** An unmanaged deep copy: linked objects and lists are copied too, each object once. */
    @SuppressWarnings("unchecked")
    static <E> E detachedCopy(E object, Map<Object, Object> copies) {
        if (copies.containsKey(object)) return (E) copies.get(object);
        try {
            java.lang.reflect.Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            copies.put(object, copy);
            for (Field f : fields(object.getClass())) {
                Object value = get(f, object);
                if (value instanceof RealmObject) value = detachedCopy(value, copies);
                if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object element : (RealmList<?>) value) list.add(element instanceof RealmObject ? detachedCopy(element, copies) : element);
                    value = list;
                }
                f.set(copy, value);
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value of a model field by name. */
    static Object fieldValue(Object object, String name) {
        for (Field f : fields(object.getClass())) if (f.getName().equals(name)) return get(f, object);
        throw new IllegalArgumentException("Invalid field name: " + name);
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
