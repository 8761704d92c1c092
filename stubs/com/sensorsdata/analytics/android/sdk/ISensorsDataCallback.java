// Stand-in for the SensorsData SDK fork's ISensorsDataCallback (the fork is not served here): the
// hook SensorsDataCallback implements to take a batch of tracked events as JSON text.
package com.sensorsdata.analytics.android.sdk;

public interface ISensorsDataCallback {
    boolean onCallback(String data);
}
