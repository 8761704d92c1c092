// Stand-in for android-gif-drawable's GifImageView (served, but its decoder is native code that
// cannot load on the JVM). An ImageView that plays an animated GIF resource through the platform's
// decoder (android:src or setImageResource); where that decoder can't, it shows the picture as
// ImageView would.
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int src = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (src != 0) {
            setImageResource(src);
        }
    }

    @Override
    public void setImageResource(int resId) {
        Drawable drawable = null;
        try {
            drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId));
        } catch (Exception | LinkageError e) {
            // Not decodable here: ImageView loads it the usual way below.
        }
        if (drawable instanceof AnimatedImageDrawable) {
            setImageDrawable(drawable);
            ((AnimatedImageDrawable) drawable).start();
        } else {
            super.setImageResource(resId);
        }
    }
}
