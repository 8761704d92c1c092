// Stand-in for the SensorsData SDK fork's PropertyBuilder (the fork is not served here): collects
// properties and gives them as JSON text.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class PropertyBuilder {
    private final JSONObject properties = new JSONObject();

    private PropertyBuilder() {
    }

    public static PropertyBuilder newInstance() {
        return new PropertyBuilder();
    }

    public PropertyBuilder append(String key, Object value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            SALog.i("PropertyBuilder", "invalid property " + key + ": " + e);
        }
        return this;
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}
