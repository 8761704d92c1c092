// Stand-in for the SensorsData SDK fork's SAConfigOptions (the fork is not served here): the
// options the app starts the SDK with.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    final PlatformType platformType;
    String serverUrl;
    int autoTrackEventType;
    boolean javaScriptBridge;

    public SAConfigOptions(PlatformType platformType, String serverUrl) {
        this.platformType = platformType;
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int autoTrackEventType) {
        this.autoTrackEventType = autoTrackEventType;
        return this;
    }

    public SAConfigOptions enableJavaScriptBridge(boolean enable) {
        this.javaScriptBridge = enable;
        return this;
    }

    public SAConfigOptions setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }
}
