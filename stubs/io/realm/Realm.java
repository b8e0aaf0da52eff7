/*
 * Stand-in for Realm Java (io.realm:realm-android-library), which needs its native library and
 * can't run on a JVM. It keeps the objects of the process in memory, one list per model class,
 * and answers the calls the app makes: transactions, createObject, copyToRealm/insertOrUpdate,
 * where(...).equalTo(...).findFirst()/findAll(), delete. Objects are stored as they are (no
 * proxies); a stored object is "managed" until it is deleted. As with Realm, getDefaultInstance
 * gives each thread one instance, counted, which the last close() closes.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Realm, nothing here is bound to a thread or a transaction: every instance reads and
 * writes the one shared store directly, changes are visible before commit and stay after
 * cancelTransaction, and managed objects work from any thread.
 */
public class Realm implements Closeable {

    private static final Map<Class<?>, List<RealmObject>> STORE = new LinkedHashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Realm> THREAD_INSTANCE = new ThreadLocal<>();
    private int references;
    private boolean inTransaction;
    private boolean closed;

    /** A process starts with what its Realm file holds; in memory, that is nothing. */
    public static synchronized void init(Context context) {
        synchronized (STORE) {
            STORE.clear();
        }
        THREAD_INSTANCE.remove();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Works even when init and setDefaultConfiguration were never called, and the configuration is
     * never read; Realm throws here until init has run.
     */
    public static Realm getDefaultInstance() {
        Realm realm = THREAD_INSTANCE.get();
        if (realm == null) {
            realm = new Realm();
            THREAD_INSTANCE.set(realm);
        }
        realm.references++;
        return realm;
    }

    public void beginTransaction() {
        checkOpen();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkWrite();
        inTransaction = false;
    }

    public void cancelTransaction() {
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public boolean isClosed() {
        return closed;
    }

    /** A new managed object; its lists start empty, as Realm's do. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        // No primary key value is asked for, unlike Realm's createObject(Class), which throws for
        // a class that has a primary key.
        checkWrite();
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return manage(constructor.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't create " + clazz.getName(), e);
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkWrite();
        // Returns the argument itself rather than a managed copy, so later changes to it change
        // the stored data, and an object whose primary key is already stored is added beside it,
        // where Realm throws.
        return manage(object);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // No primary key lookup happens here, so a matching stored object is kept and this one is
        // added as well, where Realm updates the stored one.
        return copyToRealm(object);
    }

    public void insertOrUpdate(RealmObject object) {
        copyToRealm(object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkWrite();
        synchronized (STORE) {
            List<RealmObject> objects = STORE.remove(clazz);
            if (objects != null) {
                for (RealmObject o : objects) {
                    o.realm = null;
                    unlink(o);
                }
            }
        }
    }

    public void deleteAll() {
        checkWrite();
        synchronized (STORE) {
            for (Class<?> clazz : new ArrayList<>(STORE.keySet())) {
                delete(clazz.asSubclass(RealmObject.class));
            }
        }
    }

    @Override
    public void close() {
        if (--references > 0) {
            return;
        }
        closed = true;
        THREAD_INSTANCE.remove();
    }

    static <E extends RealmObject> List<E> all(Class<E> clazz) {
        synchronized (STORE) {
            List<E> result = new ArrayList<>();
            List<RealmObject> objects = STORE.get(clazz);
            if (objects != null) {
                for (RealmObject o : objects) {
                    result.add(clazz.cast(o));
                }
            }
            return result;
        }
    }

    static void remove(RealmObject object) {
        synchronized (STORE) {
            List<RealmObject> objects = STORE.get(object.getClass());
            if (objects != null) {
                objects.remove(object);
            }
            object.realm = null;
            unlink(object);
        }
    }

    /** As Realm does, a deleted object leaves the RealmLists of the stored objects that hold it. */
    private static void unlink(RealmObject deleted) {
        for (List<RealmObject> objects : STORE.values()) {
            for (RealmObject owner : objects) {
                for (Class<?> c = owner.getClass(); c != RealmObject.class && c != null; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (!Modifier.isStatic(field.getModifiers()) && RealmList.class.isAssignableFrom(field.getType())) {
                            try {
                                field.setAccessible(true);
                                RealmList<?> list = (RealmList<?>) field.get(owner);
                                if (list != null) {
                                    list.removeIf(element -> element == deleted);
                                }
                            } catch (IllegalAccessException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    }
                }
            }
        }
    }

    /** Stores the object and every unmanaged object it refers to, and gives it empty lists for null ones. */
    private <E extends RealmObject> E manage(E object) {
        if (object == null || object.realm != null) {
            return object;
        }
        synchronized (STORE) {
            object.realm = this;
            STORE.computeIfAbsent(object.getClass(), k -> new ArrayList<>()).add(object);
        }
        for (Class<?> c = object.getClass(); c != RealmObject.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (RealmList.class.isAssignableFrom(field.getType())) {
                        RealmList<?> list = (RealmList<?>) value;
                        if (list == null) {
                            list = new RealmList<>();
                            field.set(object, list);
                        }
                        list.realm = this;
                        for (Object element : list) {
                            if (element instanceof RealmObject) {
                                manage((RealmObject) element);
                            }
                        }
                    } else if (value instanceof RealmObject) {
                        manage((RealmObject) value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return object;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkWrite() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
