// Part of the uCrop stand-in (not served here): shows the picture with a crop frame (drag inside
// it to move it, near an edge or corner to resize it) and, on done, writes the framed part, no
// larger than the max result size, to the output URI.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private Bitmap bitmap;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int toolbarColor = intent.getIntExtra(UCrop.EXTRA_TOOLBAR_COLOR, Color.DKGRAY);
        getWindow().setStatusBarColor(intent.getIntExtra(UCrop.EXTRA_STATUS_BAR_COLOR, toolbarColor));
        try {
            // The picture is read only through the content resolver and decoded as stored, so
            // remote http URLs fail here and the EXIF orientation is not applied, both of which
            // uCrop handles.
            bitmap = decode(intent.<Uri>getParcelableExtra(UCrop.EXTRA_INPUT_URI),
                    intent.getIntExtra(UCrop.EXTRA_MAX_BITMAP_SIZE, 0));
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(toolbarColor);
        bar.setGravity(Gravity.END);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        bar.addView(cancel);
        bar.addView(done);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        cropView = new CropView(this, bitmap);
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private Bitmap decode(Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // With no max bitmap size set, the picture is decoded at full size here, while uCrop works
        // out a limit from the screen instead.
        if (maxSize > 0) {
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSize) {
                options.inSampleSize *= 2;
            }
        }
        try (InputStream in = open(uri)) {
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            if (decoded == null) {
                throw new IOException("Can't decode " + uri);
            }
            return decoded;
        }
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Can't open " + uri);
        }
        return in;
    }

    /**
     * Crops the framed part of the picture, scales it down into the max result size and writes it
     * to the output URI in the chosen format.
     */
    void crop() {
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Rect frame = cropView.getCropInBitmap();
        int maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        float scale = 1f;
        if (maxX > 0 && maxY > 0) {
            scale = Math.min(1f, Math.min((float) maxX / frame.width(), (float) maxY / frame.height()));
        }
        String formatName = intent.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT);
        Bitmap.CompressFormat format = formatName == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
        try {
            Bitmap cropped = Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
            if (scale < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(frame.width() * scale)),
                        Math.max(1, Math.round(frame.height() * scale)), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                if (out == null || !cropped.compress(format, 90, out)) {
                    throw new IOException("Can't write " + output);
                }
            }
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
            return;
        }
        // The result holds only the output URI, and uCrop also puts the crop's aspect ratio, size
        // and offset in it, so reading those extras gives nothing here.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    private void finishWithError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }

    /**
     * The frame moves and resizes freely over a fixed picture; unlike uCrop, the picture can't be
     * zoomed, rotated or moved, and no aspect ratio is kept.
     */
    private static class CropView extends View {
        private static final int NONE = 0;
        private static final int LEFT = 1;
        private static final int TOP = 2;
        private static final int RIGHT = 4;
        private static final int BOTTOM = 8;
        private static final int MOVE = 16;

        private final Bitmap bitmap;
        private final RectF image = new RectF();
        private final RectF frame = new RectF();
        private final Paint shade = new Paint();
        private final Paint line = new Paint();
        private final float touchSlop;
        private int dragging = NONE;
        private float lastX;
        private float lastY;

        CropView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            setBackgroundColor(Color.BLACK);
            shade.setColor(0x99000000);
            line.setColor(Color.WHITE);
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            touchSlop = 24 * getResources().getDisplayMetrics().density;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float iw = bitmap.getWidth() * scale;
            float ih = bitmap.getHeight() * scale;
            image.set((w - iw) / 2f, (h - ih) / 2f, (w + iw) / 2f, (h + ih) / 2f);
            frame.set(image);
        }

        /**
         * The frame in bitmap pixels, at least one pixel wide and high.
         */
        Rect getCropInBitmap() {
            if (image.width() <= 0 || image.height() <= 0) {
                return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
            float scale = bitmap.getWidth() / image.width();
            int left = clamp(Math.round((frame.left - image.left) * scale), 0, bitmap.getWidth() - 1);
            int top = clamp(Math.round((frame.top - image.top) * scale), 0, bitmap.getHeight() - 1);
            int right = clamp(Math.round((frame.right - image.left) * scale), left + 1, bitmap.getWidth());
            int bottom = clamp(Math.round((frame.bottom - image.top) * scale), top + 1, bitmap.getHeight());
            return new Rect(left, top, right, bottom);
        }

        private static int clamp(int v, int min, int max) {
            return Math.max(min, Math.min(max, v));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, image, null);
            canvas.drawRect(image.left, image.top, image.right, frame.top, shade);
            canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shade);
            canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shade);
            canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shade);
            canvas.drawRect(frame, line);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = NONE;
                    if (Math.abs(x - frame.left) < touchSlop) dragging |= LEFT;
                    if (Math.abs(x - frame.right) < touchSlop) dragging |= RIGHT;
                    if (Math.abs(y - frame.top) < touchSlop) dragging |= TOP;
                    if (Math.abs(y - frame.bottom) < touchSlop) dragging |= BOTTOM;
                    if (dragging == NONE && frame.contains(x, y)) dragging = MOVE;
                    lastX = x;
                    lastY = y;
                    return dragging != NONE;
                case MotionEvent.ACTION_MOVE:
                    float dx = x - lastX;
                    float dy = y - lastY;
                    lastX = x;
                    lastY = y;
                    float min = 2 * touchSlop;
                    if (dragging == MOVE) {
                        dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, dx));
                        dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, dy));
                        frame.offset(dx, dy);
                    } else {
                        if ((dragging & LEFT) != 0) frame.left = Math.max(image.left, Math.min(frame.right - min, frame.left + dx));
                        if ((dragging & RIGHT) != 0) frame.right = Math.min(image.right, Math.max(frame.left + min, frame.right + dx));
                        if ((dragging & TOP) != 0) frame.top = Math.max(image.top, Math.min(frame.bottom - min, frame.top + dy));
                        if ((dragging & BOTTOM) != 0) frame.bottom = Math.min(image.bottom, Math.max(frame.top + min, frame.bottom + dy));
                    }
                    invalidate();
                    return true;
                default:
                    dragging = NONE;
                    return true;
            }
        }
    }
}
