package com.zalnerex.response.camera;

import androidx.annotation.NonNull;

/**
 * An immutable width x height pair, ordered by area (then width), as kept in {@link SizeMap}.
 */
public class Size implements Comparable<Size> {

    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Size) {
            Size size = (Size) o;
            return mWidth == size.mWidth && mHeight == size.mHeight;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // assuming most sizes are <2^16, doing a rotate will give us perfect hashing
        return mHeight ^ ((mWidth << (Integer.SIZE / 2)) | (mWidth >>> (Integer.SIZE / 2)));
    }

    @NonNull
    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }

    @Override
    public int compareTo(@NonNull Size another) {
        long area = (long) mWidth * mHeight;
        long otherArea = (long) another.mWidth * another.mHeight;
        if (area != otherArea) {
            return area < otherArea ? -1 : 1;
        }
        return Integer.compare(mWidth, another.mWidth);
    }
}
