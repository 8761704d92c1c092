package com.xh.player.util;

/**
 * Base64 of picture data kept in a course.
 */
public class Base64 {

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
