/*
 * Looks up fields by name on BaseModel subclasses through reflection, caching each found Field per
 * class in a concurrent map so repeat lookups skip the class walk.
 */
package app.collect;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.model.BaseModel;

public final class ReflectFields {
    public static final ConcurrentHashMap<Class<? extends BaseModel>, Map<String, Field>> fieldCache = new ConcurrentHashMap<>();

    public static Field findField(Class<? extends BaseModel> clazz, String fieldName) throws NoSuchFieldException {
        Map<String, Field> map = fieldCache.get(clazz);
        if (map != null) {
            Field cached = map.get(fieldName);
            if (cached != null) {
                return cached;
            }
        }
        Class<?> cur = clazz;
        // Searches the class and its superclasses but stops before BaseModel, so fields declared
        // on BaseModel itself are never found; misses are not cached and rescan each time.
        while (cur != null && cur != BaseModel.class) {
            try {
                Field f = cur.getDeclaredField(fieldName);
                // Made accessible once here, so cached fields can be used even when private.
                f.setAccessible(true);
                if (map == null) {
                    map = new ConcurrentHashMap<>();
                    fieldCache.put(clazz, map);
                }
                map.put(fieldName, f);
                return f;
            } catch (NoSuchFieldException e) {
                cur = cur.getSuperclass();
            }
        }
        throw new NoSuchFieldException("Field '" + fieldName + "' not found in " + clazz);
    }
}
