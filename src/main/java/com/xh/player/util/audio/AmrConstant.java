/*
 * Tells whether a file begins with either AMR header by reading its first bytes once.
 */
package com.xh.player.util.audio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The AMR file header ("#!AMR\n" for narrow band, "#!AMR-WB\n" for wide band).
 */
public class AmrConstant {
    private static final byte[] AMR_NB_HEADER = "#!AMR\n".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] AMR_WB_HEADER = "#!AMR-WB\n".getBytes(StandardCharsets.US_ASCII);

    public static boolean isAmr(File file) {
        // Sized to the longer header, nine bytes, so one read can match either.
        byte[] head = new byte[AMR_WB_HEADER.length];
        int read;
        try (InputStream in = new FileInputStream(file)) {
            read = in.read(head);
        } catch (IOException e) {
            // A missing or unreadable file counts as not AMR.
            return false;
        }
        // A file starting with the six-byte narrow-band header matches even though nine bytes were
        // read.
        return startsWith(head, read, AMR_NB_HEADER) || startsWith(head, read, AMR_WB_HEADER);
    }

    private static boolean startsWith(byte[] data, int length, byte[] prefix) {
        // read returns -1 for an empty file and may return fewer bytes than the prefix; both fail
        // here instead of comparing unfilled bytes.
        if (length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
