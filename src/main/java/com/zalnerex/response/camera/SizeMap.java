/*
 * Groups camera sizes by aspect ratio, so each size is filed under the first stored ratio it
 * matches, and a new ratio key is built from the size when none matches. Each group is a TreeSet,
 * so its sizes stay in their natural order. Callers can drop a whole ratio, read one group, or
 * merge every group into one sorted set.
 */
package com.zalnerex.response.camera;

import android.util.ArrayMap;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class SizeMap {

    private final ArrayMap<AspectRatio, SortedSet<Size>> mRatios = new ArrayMap<>();

    public boolean add(Size size) {
        for (AspectRatio ratio : mRatios.keySet()) {
            if (ratio.matches(size)) {
                final SortedSet<Size> sizes = mRatios.get(ratio);
                // A size already in its group returns false and leaves the map unchanged.
                if (sizes.contains(size)) { // Duplicate
                    return false;
                } else {
                    sizes.add(size);
                    return true;
                }
            }
        }
        // Detected a new aspect ratio
        final SortedSet<Size> sizes = new TreeSet<>();
        sizes.add(size);
        // Later sizes join this key whenever matches reports true for them.
        mRatios.put(AspectRatio.of(size.getWidth(), size.getHeight()), sizes);
        return true;
    }

    public void remove(AspectRatio ratio) {
        mRatios.remove(ratio);
    }

    Set<AspectRatio> ratios() {
        return mRatios.keySet();
    }

    SortedSet<Size> sizes(AspectRatio ratio) {
        return mRatios.get(ratio);
    }

    //获取尺寸
    SortedSet<Size> sizes(){
        SortedSet<Size> allSizes = new TreeSet<>();
        for (AspectRatio ratio : mRatios.keySet()) {
            allSizes.addAll(mRatios.get(ratio));
        }
        return allSizes;
    }

    void clear() {
        mRatios.clear();
    }

    boolean isEmpty() {
        return mRatios.isEmpty();
    }

}
