/*
 * Null-tolerant emptiness checks for collections and arrays. A null reference counts as empty, so
 * callers need no separate null test.
 */
package com.pelnotor.xh_handwriting.utils;

import java.util.Collection;

public class Utils {

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return !isListEmpty(list);
    }

    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
