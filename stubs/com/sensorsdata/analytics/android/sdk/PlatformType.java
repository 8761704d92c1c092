// Stand-in for the SensorsData SDK fork's PlatformType (the fork is not served here): where the
// tracked batches go, as SensorsDataCallback switches on it.
package com.sensorsdata.analytics.android.sdk;

public enum PlatformType {
    PHONE,
    ZTY_PAD
}
