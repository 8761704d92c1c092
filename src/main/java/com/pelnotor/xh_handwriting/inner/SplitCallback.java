package com.pelnotor.xh_handwriting.inner;

/**
 * Receives each piece of a string cut by a separator, with its position.
 */
public interface SplitCallback {
    void onSplit(int idx, String string);
}
