// Stand-in for the SensorsData SDK fork's util.xh.GzipUtil (the fork is not served here): gzip.
package com.sensorsdata.analytics.android.sdk.util.xh;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public final class GzipUtil {
    private GzipUtil() {
    }

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        return out.toByteArray();
    }
}
