/*
 * Property delegates that keep a value in SharedPreferences under a key: PreferenceDelegate for
 * plain values (the "ACCOUNT" file unless another store is given), JsonPreferenceDelegate for
 * objects stored as JSON text.
 */
package app.util

import android.content.SharedPreferences
import app.prefs.AppPrefs
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * shared is a Lazy, so the preferences are first read at the first get or set, not when the
 * delegate is created.
 */
class PreferenceDelegate<T>(
    private val key: String,
    private val default: T,
    private val shared: Lazy<SharedPreferences> = lazy { AppPrefs.accPrefs }
) : ReadWriteProperty<Any?, T> {

    // The getter is chosen by the runtime class of default, not by T. Boolean, Int, Long and Float
    // use their typed getters; anything else goes to getString with default cast to String?, so a
    // default of another type throws ClassCastException. A key saved under another type also
    // throws ClassCastException from the typed getter.
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val sp = shared.value
        return when (default) {
            is Boolean -> sp.getBoolean(key, default)
            is Int -> sp.getInt(key, default)
            is Long -> sp.getLong(key, default)
            is Float -> sp.getFloat(key, default)
            else -> sp.getString(key, default as String?)
        } as T
    }

    // The putter is chosen by the runtime class of value. A null value falls to putString(key,
    // null), which removes the key, so the next read returns default.
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = shared.value.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value as String?)
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    // Pass prefs as shared to keep a value in the default preferences file instead of the account
    // file.
    companion object {
        /** The app's default SharedPreferences. */
        val prefs: Lazy<SharedPreferences> = lazy { AppPrefs.defPref }
    }
}

class JsonPreferenceDelegate<T>(
    private val key: String,
    private val type: Class<T>,
    private val default: T?
) : ReadWriteProperty<Any?, T?> {

    /**
     * A missing key, or JSON that parses to null, gives default. Malformed JSON makes Gson throw
     * instead.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        val json = AppPrefs.accPrefs.getString(key, null) ?: return default
        return Gson().fromJson(json, type) ?: default
    }

    /**
     * Setting null stores a null string, which removes the key, so the next get returns default.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        AppPrefs.accPrefs.edit().putString(key, value?.let { Gson().toJson(it) }).apply()
    }
}
