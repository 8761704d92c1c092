// Stand-in for Tencent MMKV (served, but native code that cannot load on the JVM): the default
// key-value store of the app, kept in the app's private preferences file "mmkv_default", so values
// persist per app. Each put is stored at once, as MMKV does.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv_default";
    private static Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    public static synchronized String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultInstance = null;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /**
     * Null until initialize has been called.
     */
    public static synchronized MMKV defaultMMKV() {
        if (appContext == null) {
            return null;
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences(DEFAULT_ID, Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public MMKV putString(String key, String value) {
        store.edit().putString(key, value).commit();
        return this;
    }

    public MMKV putInt(String key, int value) {
        store.edit().putInt(key, value).commit();
        return this;
    }

    public MMKV putLong(String key, long value) {
        store.edit().putLong(key, value).commit();
        return this;
    }

    public MMKV putFloat(String key, float value) {
        store.edit().putFloat(key, value).commit();
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        store.edit().putBoolean(key, value).commit();
        return this;
    }

    /**
     * Every put is already stored when it returns, so there is nothing left to write here.
     */
    public void apply() {
    }

    /**
     * A value stored under the key with another type reads as the default.
     */
    public String getString(String key, String defaultValue) {
        Object value = store.getAll().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        Object value = store.getAll().get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        Object value = store.getAll().get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        Object value = store.getAll().get(key);
        return value instanceof Float ? (Float) value : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = store.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public MMKV remove(String key) {
        store.edit().remove(key).commit();
        return this;
    }

    public MMKV clear() {
        store.edit().clear().commit();
        return this;
    }

    public String[] allKeys() {
        Set<String> keys = store.getAll().keySet();
        return keys.toArray(new String[0]);
    }
}
