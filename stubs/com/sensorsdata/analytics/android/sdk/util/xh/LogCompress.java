// Stand-in for the SensorsData SDK fork's util.xh.LogCompress (the fork is not served here). The
// fork's cipher is not known here, so the text (already gzip + Base64, plain ASCII) is passed on
// unchanged; the key is not used.
package com.sensorsdata.analytics.android.sdk.util.xh;

import java.nio.charset.StandardCharsets;

public final class LogCompress {
    private LogCompress() {
    }

    public static String encrypt(byte[] data, String key) {
        return new String(data, StandardCharsets.US_ASCII);
    }
}
