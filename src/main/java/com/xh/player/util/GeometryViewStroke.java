package com.xh.player.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Shapes are recorded as the handwriting view's stroke string, percent-encoded so its separators
 * do not clash with the recording's own.
 */
public class GeometryViewStroke {

    /**
     * The stroke string back from its recorded form.
     */
    public static String revertConvert(String stokes) {
        try {
            return URLDecoder.decode(stokes, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return stokes;
        }
    }
}
