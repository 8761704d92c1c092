/*
 * Turns a string-to-string cloud config map into values on the DimManager singleton. The one
 * instance is built through the holder class; its constructor registers a CloudConfigListener,
 * applies the map that register returns, and applies each later map again through onConfigChanged.
 * applyConfig reads six known keys, each in its own try block, so a malformed value under one key
 * is logged and the other keys are still applied. Field names inside values become lists of dim
 * keys through toDimKeys, which matches the Base64 form of each name against fixed cases.
 */
package com.getui.gtc.dimconfig;

import android.util.Base64;

import com.getui.gtc.cloud.CloudConfig;
import com.getui.gtc.cloud.CloudConfigListener;
import com.getui.gtc.dim.DimManager;
import com.getui.gtc.internal.log.ErrorLogger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DimConfig {

    /**
     * Class initialization runs the static block only on the first getInstance call, and the JVM
     * guarantees it runs once even if the first calls happen at the same time.
     */
    public static final class SingletonHolder {
        private static final DimConfig instance;

        static {
            AppMethodBeat.i(32877);
            instance = new DimConfig();
            AppMethodBeat.o(32877);
        }

        public static DimConfig getInstance() {
            return instance;
        }
    }

    /**
     * The map returned by register is applied at once, and later changes arrive through
     * onConfigChanged. onError does nothing, so a failed fetch leaves whatever DimManager already
     * holds.
     */
    private DimConfig() {
        AppMethodBeat.i(28026);
        // 应用初始配置
        applyConfig(CloudConfig.register(new CloudConfigListener() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onConfigChanged(Map<String, String> oldConfig, Map<String, String> newConfig) {
                AppMethodBeat.i(20992);
                applyConfig(newConfig);
                AppMethodBeat.o(20992);
            }
        }));
        AppMethodBeat.o(28026);
    }

    static void applyConfig(Map<String, String> cfgMap) {
        AppMethodBeat.i(28031);
        // A null or empty map sets nothing. The AppMethodBeat.o call before the early return keeps
        // the i/o pair matched on this path.
        if (cfgMap == null || cfgMap.size() <= 0) {
            AppMethodBeat.o(28031);
            return;
        }
        try {
            // The value is a comma-separated list of entries. Each entry is either "name:seconds",
            // which applies to every dim key of that name, or bare seconds, which applies to
            // "dim-2-2-1-1" itself. For example, "x:30,60" stores "30000" under each key of x and
            // "60000" under "dim-2-2-1-1". A parse error stops this key's loop: entries before it
            // are kept and the ones after it are skipped.
            if (cfgMap.containsKey("sdk.gtc.dim.ram.valid.time")) {
                String dimRamValidTime = cfgMap.get("sdk.gtc.dim.ram.valid.time");
                for (String value : dimRamValidTime.split(",")) {
                    if (value.contains(":")) {
                        // Only arr[0] and arr[1] are read, so text after a second colon is
                        // ignored. "x:" splits to a one-element array, and arr[1] then throws,
                        // which the catch below logs.
                        String[] arr = value.split(":");
                        // A name that toDimKeys does not know gives an empty list, so the entry
                        // sets nothing but still has to parse as a number.
                        List<String> keys = toDimKeys(arr[0]);
                        // Seconds are stored as milliseconds. A value above Long.MAX_VALUE / 1000
                        // wraps in long arithmetic instead of throwing.
                        long w = Long.parseLong(arr[1]);
                        for (String key : keys) {
                            DimManager.getInstance().set("dim-2-2-1-1", key, String.valueOf(w * 1000));
                        }
                    } else {
                        long w = Long.parseLong(value);
                        DimManager.getInstance().set("dim-2-2-1-1", "dim-2-2-1-1", String.valueOf(w * 1000));
                    }
                }
            }
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }

        try {
            // Uses the same entry format and seconds-to-milliseconds scaling as the block above,
            // with "dim-2-2-2-1" as the group key.
            if (cfgMap.containsKey("sdk.gtc.dim.storage.valid.time")) {
                String dimStorageValidTime = cfgMap.get("sdk.gtc.dim.storage.valid.time");
                for (String value : dimStorageValidTime.split(",")) {
                    if (value.contains(":")) {
                        String[] arr = value.split(":");
                        List<String> keys = toDimKeys(arr[0]);
                        long w = Long.parseLong(arr[1]);
                        for (String key : keys) {
                            DimManager.getInstance().set("dim-2-2-2-1", key, String.valueOf(w * 1000));
                        }
                    } else {
                        long w = Long.parseLong(value);
                        DimManager.getInstance().set("dim-2-2-2-1", "dim-2-2-2-1", String.valueOf(w * 1000));
                    }
                }
            }
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }

        try {
            // Uses the same entry format, but the number is an int flag stored without scaling.
            // Re-formatting it normalizes the text, so "01" is stored as "1".
            if (cfgMap.containsKey("sdk.gtc.dim.sys.call.enable")) {
                String dimSysCallEnable = cfgMap.get("sdk.gtc.dim.sys.call.enable");
                for (String value : dimSysCallEnable.split(",")) {
                    if (value.contains(":")) {
                        String[] arr = value.split(":");
                        List<String> keys = toDimKeys(arr[0]);
                        int enable = Integer.parseInt(arr[1]);
                        for (String key : keys) {
                            DimManager.getInstance().set("dim-2-2-3-1", key, String.valueOf(enable));
                        }
                    } else {
                        int enable = Integer.parseInt(value);
                        DimManager.getInstance().set("dim-2-2-3-1", "dim-2-2-3-1", String.valueOf(enable));
                    }
                }
            }
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }

        try {
            // This value and the one under "sdk.gtc.dim.al.tech_policy" are passed through
            // unparsed, so they cannot fail on number format.
            if (cfgMap.containsKey("sdk.gtc.dim.rom.map.extension")) {
                String value = cfgMap.get("sdk.gtc.dim.rom.map.extension");
                DimManager.getInstance().set("dim-2-2-4-1", "dim-2-2-4-1", value);
            }
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }

        try {
            if (cfgMap.containsKey("sdk.gtc.dim.al.tech_policy")) {
                String value = cfgMap.get("sdk.gtc.dim.al.tech_policy");
                DimManager.getInstance().set("dim-2-2-5-1", "dim-2-2-5-1", value);
            }
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }

        try {
            // Each comma-separated entry has the form "targets#name1:name2". Every dim key of the
            // target name receives the keys of all listed names, joined by commas with a trailing
            // comma. For example, "a#b:c" with b giving [k1] and c giving [k2, k3] stores
            // "k1,k2,k3," under each key of a. An entry without '#' throws at arr[1], and the
            // remaining entries are skipped.
            if (cfgMap.containsKey("sdk.gtc.dim.complex.policy")) {
                String dimComplexPolicy = cfgMap.get("sdk.gtc.dim.complex.policy");
                for (String value : dimComplexPolicy.split(",")) {
                    String[] arr = value.split("#");
                    List<String> keys = toDimKeys(arr[0]);
                    String[] diKey = arr[1].split(":");
                    // One builder is made per entry and shared by all target keys, so every target
                    // key gets the same string. If no listed name is known, that string is empty.
                    StringBuilder sb = new StringBuilder();
                    for (String str : diKey) {
                        List<String> list = toDimKeys(str);
                        for (String l : list) {
                            sb.append(l).append(",");
                        }
                    }
                    for (String key : keys) {
                        DimManager.getInstance().set("dim-2-2-6-1", key, sb.toString());
                    }
                }
            }
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
        AppMethodBeat.o(28031);
    }

    // Maps a config field name, matched by its Base64 form, to its dim keys; unknown names give an empty list.
    private static List<String> toDimKeys(String key) {
        AppMethodBeat.i(28036);
        List<String> keys = new ArrayList<String>();
        // getBytes uses the platform default charset. NO_WRAP leaves out the trailing newline,
        // which an exact match against the case strings needs.
        String keySmall = Base64.encodeToString(key.getBytes(), Base64.NO_WRAP);
        // The match is exact and case-sensitive, and there is no default branch, so an unknown
        // name returns the empty list.
        switch (keySmall) {
            // Several cases have no break and fall through into the next case, so one name
            // collects the keys of both cases. This case adds two keys and then 172's key, three
            // in total. The cases at 177, 197, 217 and 238 chain the same way.
            case "aW1laQ==":
                keys.add("dim-2-1-1-1");
                keys.add("dim-2-1-1-3");
            case "aW1laTI=":
                keys.add("dim-2-1-1-4");
                break;
            case "bWFudWZhY3R1cmVy":
                keys.add("dim-2-1-12-1");
                break;
            case "bWFj":
                keys.add("dim-2-1-3-1");
            case "bWFjX2FsbA==":
                keys.add("dim-2-1-3-2");
                break;
            case "bWFjX3dsYW4w":
                keys.add("dim-2-1-3-1");
                break;
            case "d2lmaV9tYWM=":
                keys.add("dim-2-1-18-3");
                break;
            case "c2VyaWFsX251bWJlcg==":
                keys.add("dim-2-1-4-1");
                break;
            case "YnJhbmQ=":
                keys.add("dim-2-1-9-1");
                break;
            case "bmV0d29yaw==":
                keys.add("dim-2-1-15-1");
                break;
            case "aXA=":
                keys.add("dim-2-1-16-1");
            case "aXB2Ng==":
                keys.add("dim-2-1-16-2");
                break;
            case "aXB2NA==":
                keys.add("dim-2-1-16-1");
                break;
            case "d2lmaV9pbmZv":
                keys.add("dim-2-1-18-1");
                break;
            case "d2lmaV9zY2FuX2xpc3Q=":
                keys.add("dim-2-1-18-2");
                break;
            case "bG9jYXRpb25fbmV0d29yaw==":
                keys.add("dim-2-1-17-2");
                break;
            case "bG9jYXRpb25fZ3Bz":
                keys.add("dim-2-1-17-1");
                break;
            case "aW1zaQ==":
                keys.add("dim-2-1-2-1");
                keys.add("dim-2-1-2-3");
            case "aW1zaTI=":
                keys.add("dim-2-1-2-4");
                break;
            case "aW1zaTE=":
                keys.add("dim-2-1-2-3");
                break;
            case "aW1zaV9tYWlu":
                keys.add("dim-2-1-2-1");
                break;
            case "c3lz":
                keys.add("dim-2-1-13-1");
                break;
            case "Y2Fycmllcg==":
                keys.add("dim-2-1-14-1");
                break;
            case "cm9t":
                keys.add("dim-2-1-11-1");
                break;
            case "aWNjaWQ=":
                keys.add("dim-2-1-6-1");
                keys.add("dim-2-1-6-3");
            case "aWNjaWQy":
                keys.add("dim-2-1-6-4");
                break;
            case "aWNjaWRfbWFpbg==":
                keys.add("dim-2-1-6-1");
                break;
            case "aWNjaWQx":
                keys.add("dim-2-1-6-3");
                break;
            case "aW1laV9tYWlu":
                keys.add("dim-2-1-1-1");
                break;
            case "Y2VsbF9pbmZvX25ldw==":
                keys.add("dim-2-1-19-2");
                break;
            // Adds two keys explicitly and then breaks, unlike the fall-through cases.
            case "Y2VsbA==":
                keys.add("dim-2-1-19-1");
                keys.add("dim-2-1-19-2");
                break;
            case "Y2VsbF9pbmZv":
                keys.add("dim-2-1-19-1");
                break;
            case "YXBwX2xpc3RfYnlfcXVlcnlfaW50ZW50":
                keys.add("dim-2-1-21-1");
                break;
            case "YXBwX2xpc3RfYnlfaW5zdGFsbGVkX3BhY2thZ2U=":
                keys.add("dim-2-1-21-2");
                break;
            case "YXBwX2xpc3RfYnlfbG9jYWxfZGlycw==":
                keys.add("dim-2-1-21-3");
                break;
            case "YXBwX2xpc3RfYnlfY29tcGxleF9wb2xpY3k=":
                keys.add("dim-2-1-21-4");
                break;
            case "YXBwX2xpc3RfYnlfcG1fbGlzdA==":
                keys.add("dim-2-1-21-5");
                break;
            case "bW9kZWw=":
                keys.add("dim-2-1-10-1");
                break;
            case "YWR2ZXJ0aXNpbmdfaWQ=":
                keys.add("dim-2-1-8-1");
                break;
            case "aW1laTE=":
                keys.add("dim-2-1-1-3");
                break;
            case "YW5kcm9pZF9pZA==":
                keys.add("dim-2-1-7-1");
                break;
            case "b2FpZA==":
                keys.add("dim-2-1-5-1");
                break;
        }

        AppMethodBeat.o(28036);
        // Returns a new list on every call. For unknown names it is empty, which turns the
        // callers' loops over it into no-ops.
        return keys;
    }
}
