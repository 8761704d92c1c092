/*
 * Loading dialog with a spinning image and a text tip, built from a fixed layout when the dialog
 * is created. The constructors store the tip and the image resource, onCreate finds and fills the
 * views, show() starts an endless rotation, and dismiss() stops it and removes any pending handler
 * callback. The static mAnimation always holds the rotation of the dialog shown most recently.
 */
package com.zalnerex.response.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public class CustomProgressDialog extends ProgressDialog {
    private static final String TAG = "Loading";
    public static final String LOADING_TEXT = "提交中...";
    public static final String LOADING_EXCEPT_TEXT = "请稍后，本次等待\n时间最长约35s";
    private TextView mLoadingTv;
    private ImageView mImageView;
    /**
     * Holds the animation of the most recently shown instance. That instance's dismiss() sets it to null.
     */
    public static Animation mAnimation;
    private Animation mSpin;
    private Context mContext;
    private Handler loadHandler;
    private Runnable loadRunnable;
    private String mLoadingTip;
    private int mResid;
    private int width = 0;
    private int height = 0;
    public static final int DELAY_MILLIS = 4000;
    private static int UNSETSIZE;

    public CustomProgressDialog(Context context, String content, int resId) {
        super(context);
        AppMethodBeat.i(12170);
        this.mContext = context;
        this.mLoadingTip = content;
        this.mResid = resId;
        setCanceledOnTouchOutside(false);
        AppMethodBeat.o(12170);
    }

    /**
     * Null or empty content falls back to the default tip, whereas the first constructor keeps
     * content exactly as given.
     */
    public CustomProgressDialog(Context context, String content, int theme, int resId) {
        super(context, theme);
        AppMethodBeat.i(12159);
        this.mContext = context;
        this.mLoadingTip = TextUtils.isEmpty(content) ? "加载中..." : content;
        this.mResid = resId;
        this.width = UNSETSIZE;
        this.height = UNSETSIZE;
        setCanceledOnTouchOutside(false);
        AppMethodBeat.o(12159);
    }

    /**
     * Only an exactly empty string gets the default tip; a null content is kept as null.
     */
    public CustomProgressDialog(Context context, String content, int theme, int resId, int width, int height) {
        super(context, theme);
        AppMethodBeat.i(12165);
        this.mContext = context;
        this.mLoadingTip = "".equals(content) ? "加载中..." : content;
        this.mResid = resId;
        this.width = width;
        this.height = height;
        setCanceledOnTouchOutside(false);
        AppMethodBeat.o(12165);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(12172);
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        initView();
        initData();
        setCanceledOnTouchOutside(false);
        AppMethodBeat.o(12172);
    }

    private void initData() {
        AppMethodBeat.i(12177);
        mImageView.setBackgroundResource(mResid);
        mLoadingTv.setText(mLoadingTip);
        AppMethodBeat.o(12177);
    }

    /**
     * mLoadingTv is assigned only in initView, so this works only once the dialog has been
     * created, for example by show().
     */
    public void setContent(String content) {
        AppMethodBeat.i(12180);
        mLoadingTv.setText(content);
        AppMethodBeat.o(12180);
    }

    private void initView() {
        AppMethodBeat.i(12184);
        setContentView(R.layout.layout_progress_loading_dialog);
        mLoadingTv = findViewById(R.id.loadingTv);
        mImageView = findViewById(R.id.loadingIv);
        AppMethodBeat.o(12184);
    }

    @Override
    public void show() {
        AppMethodBeat.i(12197);
        // super.show() comes first because on the first call it creates the dialog and runs
        // onCreate, which assigns the mImageView used below.
        super.show();
        // The rotation is built on the first show and on any show after dismiss has set mSpin to
        // null. It turns from 0 to 360 degrees around the image centre, one turn per 1000 ms,
        // repeating forever at a steady rate.
        if (mSpin == null) {
            mSpin = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            mSpin.setDuration(1000);
            mSpin.setRepeatCount(Animation.INFINITE);
            LinearInterpolator lin = new LinearInterpolator();
            mSpin.setInterpolator(lin);
            mImageView.startAnimation(mSpin);
            mAnimation = mSpin;
        }
        // Restarts this instance's own animation.
        if (mSpin != null) {
            mSpin.start();
        }
        AppMethodBeat.o(12197);
    }

    @Override
    public void dismiss() {
        AppMethodBeat.i(12201);
        if (mSpin != null) {
            mImageView.clearAnimation();
            mSpin.cancel();
            // The static reference is cleared only while it still points to this dialog's
            // rotation, so dismissing an older dialog leaves a newer dialog's animation in place.
            if (mAnimation == mSpin) {
                mAnimation = null;
            }
            mSpin = null;
        }
        if (loadHandler != null) {
            if (loadRunnable != null) {
                loadHandler.removeCallbacks(loadRunnable);
            }
            loadHandler = null;
        }
        super.dismiss();
        AppMethodBeat.o(12201);
    }

    /**
     * A single flag governs both back-key cancelling and touch-outside cancelling.
     */
    public void canCancel(boolean canCancel) {
        AppMethodBeat.i(12202);
        setCancelable(canCancel);
        setCanceledOnTouchOutside(canCancel);
        AppMethodBeat.o(12202);
    }
}
