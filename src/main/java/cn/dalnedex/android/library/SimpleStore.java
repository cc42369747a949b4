package cn.dalnedex.android.library;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Values by key, kept in memory and, when set with persist, also in SharedPreferences as JSON.
 * A read hands out the value kept in memory (the same instance until it is set again or
 * dropped); a key missing there is read back from the preferences.
 */
public class SimpleStore {
    private final SharedPreferences preferences;
    private final Map<String, Object> memory = new HashMap<>();
    private final Gson gson = new Gson();

    SimpleStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Keeps value under key. persist also writes it to the preferences. A null value drops the
     * key from memory, and with persist from the preferences too, so a later read without it
     * gets the persisted value back.
     */
    public synchronized void set(boolean persist, String key, Object value) {
        if (value == null) {
            memory.remove(key);
        } else {
            memory.put(key, value);
        }
        if (persist) {
            SharedPreferences.Editor editor = preferences.edit();
            if (value == null) {
                editor.remove(key);
            } else {
                editor.putString(key, gson.toJson(value));
            }
            editor.apply();
        }
    }

    /**
     * The value under key, or null when there is none of that type.
     */
    public synchronized <T> T get(Class<T> cls, String key) {
        Object value = memory.get(key);
        if (value == null && preferences.contains(key)) {
            try {
                value = gson.fromJson(preferences.getString(key, null), cls);
            } catch (RuntimeException e) {
                value = null;
            }
            if (value != null) {
                memory.put(key, value);
            }
        }
        return cls.isInstance(value) ? cls.cast(value) : null;
    }

    /**
     * Like get, but never null: without a value a new empty instance is returned (not stored).
     */
    public <T> T getObject(Class<T> cls, String key) {
        T value = get(cls, key);
        if (value == null) {
            try {
                value = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(cls + " has no default constructor", e);
            }
        }
        return value;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Boolean value = get(Boolean.class, key);
        return value == null ? defValue : value;
    }

    public long getLong(String key, long defValue) {
        Number value = get(Number.class, key);
        return value == null ? defValue : value.longValue();
    }
}
