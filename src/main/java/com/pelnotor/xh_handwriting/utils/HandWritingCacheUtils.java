package com.pelnotor.xh_handwriting.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * Number parsing for stroke strings. Text that does not parse reads as 0 (or the given default).
 * The cached forms keep the values of short strings that repeat a lot, such as colors and
 * pressures.
 */
public class HandWritingCacheUtils {
    private static final int MAX_CACHE_SIZE = 1024;
    private static final Map<String, Integer> sIntCache = new HashMap<>();
    private static final Map<String, Float> sFloatCache = new HashMap<>();

    public static int toInt(String value) {
        if (value == null) {
            return 0;
        }
        String trimmed = value.trim();
        try {
            return Integer.parseInt(trimmed);
        } catch (NumberFormatException e) {
            // "12.0" and the like are written by some stroke producers.
            return (int) toFloat(trimmed);
        }
    }

    public static float toFloat(String value) {
        return toFloat(value, 0f);
    }

    public static float toFloat(String value, float defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static synchronized int cachedToInt(String value) {
        Integer cached = sIntCache.get(value);
        if (cached == null) {
            cached = toInt(value);
            if (sIntCache.size() >= MAX_CACHE_SIZE) {
                sIntCache.clear();
            }
            sIntCache.put(value, cached);
        }
        return cached;
    }

    public static synchronized float cachedToFloat(String value) {
        Float cached = sFloatCache.get(value);
        if (cached == null) {
            cached = toFloat(value);
            if (sFloatCache.size() >= MAX_CACHE_SIZE) {
                sFloatCache.clear();
            }
            sFloatCache.put(value, cached);
        }
        return cached;
    }

    /**
     * The value written with the given number of decimals, rounded half up: 1.2345 with 2 gives
     * "1.23".
     */
    public static String keepDecimalPoint(float value, int decimals) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return String.valueOf(value);
        }
        return new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
