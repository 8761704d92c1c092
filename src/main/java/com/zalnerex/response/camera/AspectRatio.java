/*
 * Stores a ratio reduced by its greatest common divisor, so equals, hashCode and matches all
 * compare reduced terms. parse reads the "x:y" text that toString writes, and compareTo orders
 * unequal ratios by their float value.
 */
package com.zalnerex.response.camera;

import androidx.annotation.NonNull;

/**
 * A width:height ratio kept in lowest terms; {@link #of} reduces, so 1920:1080 and 16:9 are equal.
 */
public class AspectRatio implements Comparable<AspectRatio> {

    private final int mX;
    private final int mY;

    private AspectRatio(int x, int y) {
        mX = x;
        mY = y;
    }

    /**
     * 1920 and 1080 have gcd 120, giving 16:9. Only 0 and 0 give gcd 0, and they are stored as
     * 0:0.
     */
    public static AspectRatio of(int x, int y) {
        int gcd = gcd(x, y);
        if (gcd != 0) {
            x /= gcd;
            y /= gcd;
        }
        return new AspectRatio(x, y);
    }

    public static AspectRatio parse(String s) {
        // "4:3" splits at the first colon into 4 and 3. With no colon, or a side that is not an
        // int, it throws IllegalArgumentException.
        int position = s.indexOf(':');
        if (position == -1) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + s);
        }
        try {
            return of(Integer.parseInt(s.substring(0, position)), Integer.parseInt(s.substring(position + 1)));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + s, e);
        }
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    /** True when the size has exactly this ratio. */
    public boolean matches(Size size) {
        // The size is reduced the same way: 1280x720 has gcd 80 and gives 16:9, so it matches
        // 16:9. A 0x0 size matches only 0:0.
        int gcd = gcd(size.getWidth(), size.getHeight());
        if (gcd == 0) {
            return mX == 0 && mY == 0;
        }
        return mX == size.getWidth() / gcd && mY == size.getHeight() / gcd;
    }

    public float toFloat() {
        return (float) mX / mY;
    }

    public AspectRatio inverse() {
        return AspectRatio.of(mY, mX);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof AspectRatio) {
            AspectRatio ratio = (AspectRatio) o;
            return mX == ratio.mX && mY == ratio.mY;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Rotates x by 16 bits and XORs in y, the same scheme that Size uses.
        return mY ^ ((mX << (Integer.SIZE / 2)) | (mX >>> (Integer.SIZE / 2)));
    }

    @NonNull
    @Override
    public String toString() {
        return mX + ":" + mY;
    }

    @Override
    public int compareTo(@NonNull AspectRatio another) {
        if (equals(another)) {
            return 0;
        } else if (toFloat() - another.toFloat() > 0) {
            return 1;
        }
        return -1;
    }

    private static int gcd(int a, int b) {
        // Euclid's algorithm: gcd(1920, 1080) steps through the remainders 840, 240, 120 and 0 and
        // returns 120.
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }
}
