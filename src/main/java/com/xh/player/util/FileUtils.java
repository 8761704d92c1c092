package com.xh.player.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers of the player.
 */
public class FileUtils {

    /**
     * The whole file as UTF-8 text, or null when it cannot be read.
     */
    public static String readFile(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when path names no readable, non-empty file.
     */
    public static boolean invalidFile(String path) {
        if (path == null || path.isEmpty()) {
            return true;
        }
        File file = new File(path);
        return !file.isFile() || !file.canRead() || file.length() == 0;
    }
}
