// Stand-in for the SensorsData SDK fork's SensorsDataAPI (the fork is not served here). Nothing is
// tracked or sent: the instance keeps the options it was started with and the logged-in id.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

public class SensorsDataAPI {
    public enum DebugMode {
        DEBUG_OFF
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SAConfigOptions options;
    private DebugMode debugMode = DebugMode.DEBUG_OFF;
    private boolean trackFragmentAppViewScreen;
    private String loginId;

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void trackFragmentAppViewScreen() {
        trackFragmentAppViewScreen = true;
    }

    public void setDebugMode(DebugMode debugMode) {
        this.debugMode = debugMode;
    }

    public void login(String loginId, JSONObject properties) {
        this.loginId = loginId;
    }

    public void logout() {
        loginId = null;
    }
}
