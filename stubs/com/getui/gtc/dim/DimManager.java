// Stand-in for the GeTui common component's DimManager (not served here): keeps the values set per
// dim group and key in memory.
package com.getui.gtc.dim;

import java.util.HashMap;
import java.util.Map;

public class DimManager {
    private static final DimManager INSTANCE = new DimManager();
    private final Map<String, String> values = new HashMap<>();

    public static DimManager getInstance() {
        return INSTANCE;
    }

    public synchronized void set(String group, String key, String value) {
        values.put(group + "/" + key, value);
    }
}
