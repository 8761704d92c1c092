// Stand-in for the ViewPager2 sample's DepthFieldTransformer (a demo class copied by name, not
// served anywhere): the centred page stands full size and opaque, while the pages beside it shrink
// and fade with their distance from the centre, like objects out of the depth of field.
package com.example.viewpager2demo.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class DepthFieldTransformer implements ViewPager2.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
