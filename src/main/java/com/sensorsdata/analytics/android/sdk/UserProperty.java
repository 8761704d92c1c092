/*
 * Holds a school ID parsed from a JSON user-info object and can write it back as JSON.
 */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策·用户属性
 */
public class UserProperty {
    private final String schoolId;


    public UserProperty(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String toJson() {
        return PropertyBuilder.newInstance()
                .append("schoolId", this.schoolId)
                .toString();
    }


    /**
     * Returns null for null or blank input. A missing schoolId becomes an empty string, and
     * malformed JSON throws JSONException.
     */
    public static UserProperty fromJson(String jsonString) throws JSONException {
        if (jsonString==null||jsonString.trim().isEmpty()) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(jsonString);
        String schoolId = jsonObject.optString("schoolId");

        return new UserProperty(schoolId);
    }
}
