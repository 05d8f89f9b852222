/*
 * Stand-in for Realm Java (io.realm:realm-android-library is served, but it runs only on
 * Android's native librealm-jni and needs its bytecode transformer): one in-memory store per
 * process. Objects are kept per class and keyed by their @PrimaryKey field; copyToRealmOrUpdate
 * replaces the object with the same key; where(...).equalTo(...).findAll() filters them. Nothing
 * is written to disk; a configuration's migration runs once from version 0 when it is set.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Realm INSTANCE = new Realm();
    private final Map<Class<?>, Map<Object, Object>> store = new LinkedHashMap<>();

    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration.migration != null) {
            configuration.migration.migrate(new DynamicRealm(), 0, configuration.schemaVersion);
        }
    }

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    public synchronized void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    public synchronized <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Map<Object, Object> objects = store.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>());
        Object key = object;
        for (Field f : object.getClass().getDeclaredFields()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) key = read(object, f.getName());
        }
        objects.put(key, object);
        return object;
    }

    @SuppressWarnings("unchecked")
    public synchronized <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        Map<Object, Object> objects = store.get(type);
        List<E> all = new ArrayList<>();
        if (objects != null) for (Object o : objects.values()) all.add((E) o);
        return new RealmQuery<>(all);
    }

    static Object read(Object object, String fieldName) {
        try {
            Field f = object.getClass().getDeclaredField(fieldName);
            f.setAccessible(true);
            return f.get(object);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
