/*
 * Static helpers, callable from Java, around the default MMKV key-value store. initMMKV must run
 * before any other helper. Every other helper asks MMKV.defaultMMKV() for the store on each call.
 * When that returns null, reads give back the caller's default, load gives an empty map, and
 * writes, remove and clear do nothing. Each method opens and closes an AppMethodBeat trace with
 * the same id, and every early return closes it too.
 */
package com.zalnerex.response.util

import android.content.Context
import com.tencent.matrix.trace.core.AppMethodBeat
import com.tencent.mmkv.MMKV

class MMKVUtil {
    companion object {
        @JvmStatic
        fun initMMKV(context: Context) {
            AppMethodBeat.i(7336);
            // Sets up MMKV for this context; defaultMMKV() below depends on this having run first.
            MMKV.initialize((context));
            AppMethodBeat.o(7336);
        }

        @JvmStatic
        fun put(key: String, value: Any) {
            AppMethodBeat.i(7341);
            val instance = MMKV.defaultMMKV();
            if (instance != null) {
                // The write is chosen by the value's runtime type. Any other type is stored as its
                // toString text, so a Double 1.5 is saved as the string "1.5" and must be read
                // back with getString.
                if (value is String) {
                    instance.putString(key, value);
                } else if (value is Int) {
                    instance.putInt(key, value);
                } else if (value is Float) {
                    instance.putFloat(key, value);
                } else if (value is Boolean) {
                    instance.putBoolean(key, value);
                } else if (value is Long) {
                    instance.putLong(key, value)
                } else {
                    instance.putString(key, value.toString())
                }
                instance.apply();
            }
            AppMethodBeat.o(7341);
        }

        @JvmStatic
        fun <T> get(key: String, defaultObject: T): T {
            AppMethodBeat.i(7361);
            val instance = MMKV.defaultMMKV();
            if (instance == null) {
                // Closes the trace before the early return so every i call has a matching o.
                AppMethodBeat.o(7361);
                return defaultObject;
            } else {
                var value: Any? = null
                when (defaultObject) {
                    is String -> value = instance.getString(key, defaultObject);
                    is Int -> value = instance.getInt(key, defaultObject);
                    is Boolean -> value = instance.getBoolean(key, defaultObject);
                    is Float -> value = instance.getFloat(key, defaultObject);
                    is Long -> value = instance.getLong(key, defaultObject);
                }
                AppMethodBeat.o(7361);
                // T is erased at runtime, so this cast is unchecked here; a wrong type only fails
                // later, at the caller.
                return value as T;
            }
        }

        @JvmStatic
        fun getInt(key: String, defaultValue: Int): Int {
            AppMethodBeat.i(7366);
            var value: Int = defaultValue;
            val instance = MMKV.defaultMMKV();
            if (instance != null) {
                value = instance.getInt(key, defaultValue);
            }
            AppMethodBeat.o(7366);
            return value
        }

        @JvmStatic
        fun getString(key: String, defaultValue: String): String {
            AppMethodBeat.i(7370);
            var value: String = defaultValue;
            val instance = MMKV.defaultMMKV();
            if (instance != null) {
                // getString is declared nullable, so a null result falls back to the default to
                // keep the non-null return type.
                value = instance.getString(key, defaultValue) ?: defaultValue;
            }
            AppMethodBeat.o(7370);
            return value
        }

        @JvmStatic
        fun getLong(key: String, defaultValue: Long): Long {
            AppMethodBeat.i(7373);
            var value: Long = defaultValue;
            val instance = MMKV.defaultMMKV();
            if (instance != null) {
                value = instance.getLong(key, defaultValue);
            }
            AppMethodBeat.o(7373);
            return value
        }

        @JvmStatic
        fun getFloat(key: String, defaultValue: Float): Float {
            AppMethodBeat.i(7379);
            var value: Float = defaultValue;
            val instance = MMKV.defaultMMKV();
            if (instance != null) {
                value = instance.getFloat(key, defaultValue);
            }
            AppMethodBeat.o(7379);
            return value
        }

        @JvmStatic
        fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            AppMethodBeat.i(7382);
            var value: Boolean = defaultValue;
            val instance = MMKV.defaultMMKV();
            if (instance != null) {
                value = instance.getBoolean(key, defaultValue);
            }
            AppMethodBeat.o(7382);
            return value
        }

        @JvmStatic
        fun remove(key: String) {
            AppMethodBeat.i(7385);
            val instance = MMKV.defaultMMKV();
            if (instance != null) {
                instance.remove(key);
            }
            AppMethodBeat.o(7385);
        }

        @JvmStatic
        fun clear() {
            AppMethodBeat.i(7389);
            val instance = MMKV.defaultMMKV();
            if (instance != null) {
                instance.clear();
            }
            AppMethodBeat.o(7389);
        }

        @JvmStatic
        fun load(): Map<String, String> {
            AppMethodBeat.i(7395);
            val instance = MMKV.defaultMMKV();
            val map = HashMap<String, String>();
            if (instance != null) {
                instance.allKeys()?.let {
                    for (key in it) {
                        map[key] = instance.getString(key, "") ?: "";
                    }
                }
            }
            AppMethodBeat.o(7395);
            return map;
        }
    }
}
