package com.xh.player.util;

/**
 * String helpers of the player.
 */
public class StringUtils {

    /**
     * Hands every piece of str between separators to call, with its position, including empty
     * pieces: "a;;b" gives "a", "" and "b". An empty str gives one empty piece.
     */
    public static void splitString(String str, String split, SplitCall call) {
        int start = 0;
        int index = 0;
        int end;
        do {
            end = str.indexOf(split, start);
            if (end == -1) {
                end = str.length();
            }
            call.splitCall(index++, str.substring(start, end));
            start = end + split.length();
        } while (end != str.length());
    }

    public interface SplitCall {
        void splitCall(int index, String item);
    }
}
