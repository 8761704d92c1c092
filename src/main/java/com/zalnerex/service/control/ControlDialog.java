/*
 * A modal, non-cancelable dialog that shows an icon, an optional title, content text and one or
 * two buttons. Each button click dismisses the dialog and then calls the matching ControlCallBack
 * method. The chained setters only store values, and onCreate copies them into the views, so they
 * must be set before the first show. With blur on, show is posted to the host Activity's decor
 * view, and onCreate captures that view into a bitmap, blurs it with RenderScript and uses it as
 * the window background, sized to the bitmap.
 */
package com.zalnerex.service.control;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.xhcore.common.http.strategy.LogUtils;
import com.zalnerex.service.lib.R;

public class ControlDialog extends Dialog {

    private ImageView controlDialogIv;
    private TextView controlDialogTitleTv;
    private TextView controlDialogContentTv;
    private TextView controlDialogSureBtn;
    private TextView controlDialogExitBtn;
    private View controlBottomDivider;
    private FrameLayout controlWindowBg;

    /**
     * May be null; both click handlers check for null before calling it.
     */
    private ControlCallBack controlCallBack;

    //图标
    private int drawableRes = R.mipmap.dialog_clock_icon;
    //标题
    private String title;
    //内容
    private String content;
    //确认
    private String sureText;
    //取消
    private String exitText;
    //确认按钮
    private int sureBg = R.drawable.control_dialog_btn;
    //取消按钮
    private int exitBg;

    /**
     * Read by show on every call but by onCreate only once, so it decides the background only if
     * set before the first show.
     */
    private boolean isBlur = false;


    public void setControlCallBack(ControlCallBack controlCallBack) {
        this.controlCallBack = controlCallBack;
    }

    /**
     * setCancelable(false) means the back key and outside touches do not dismiss the dialog, so
     * only the two buttons close it.
     */
    public ControlDialog(Context context, boolean isBlur, ControlCallBack controlCallBack) {
        super(context, R.style.XmDialog);
        this.isBlur = isBlur;
        setControlCallBack(controlCallBack);
        setCancelable(false);
    }

    public ControlDialog(Context context,  ControlCallBack controlCallBack) {
        this(context,false,controlCallBack);
    }

    @Override
    public void show() {
        // Without blur, nothing depends on the Activity's view, so the dialog is shown at once.
        if(!isBlur){
            super.show();
            return;
        }
        Activity activity = getAssociatedActivity();
        // If unwrapping the context finds no Activity, there is no decor view to post to or
        // capture, so the dialog is shown directly.
        if(activity == null){
            super.show();
            return;
        }
        // Runs the show later on the Activity's UI thread, after work already queued on the decor
        // view. ControlDialog.super.show() calls Dialog.show directly, so the posted task does not
        // re-enter this override and post again.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                ControlDialog.super.show();
            }
        });
    }

    /**
     * Any exception is caught and printed, so a failed capture or blur leaves the default
     * background and size and the dialog still appears.
     */
    private void refreshBg() {
        try {
            long startTime = System.currentTimeMillis();
            Bitmap bitmap = getBlurBitmap();
            LogUtils.d("耗时："+(System.currentTimeMillis()-startTime));
            getWindow().setBackgroundDrawable(new BitmapDrawable(bitmap));
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = bitmap.getWidth();
            lp.height = bitmap.getHeight();
            getWindow().setAttributes(lp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The drawing-cache bitmap is copied before destroyDrawingCache, because the cache is released
     * on the next line; the cache is then turned off again to restore the view's state. Radius 20
     * is passed to blur, and null is returned if anything throws.
     */
    private Bitmap getBlurBitmap(){
        try {
            Activity activity = getAssociatedActivity();
            View decorView = activity.getWindow().getDecorView();
            decorView.setDrawingCacheEnabled(true);
            decorView.buildDrawingCache();
            Bitmap temp = Bitmap.createBitmap(decorView.getDrawingCache());
            decorView.destroyDrawingCache();
            decorView.setDrawingCacheEnabled(false);
            return blur(getContext(), 20, temp);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unwraps the context until an Activity is found. For example, a ContextThemeWrapper around an
     * Activity yields the Activity after one getBaseContext step. A context that is neither an
     * Activity nor a wrapper ends the loop with null.
     */
    private Activity getAssociatedActivity() {
        Context context = getContext();
        Activity activity = null;
        while (activity == null && context != null) {
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                context = null;
            }
        }
        return activity;
    }


    @TargetApi(17)
    private Bitmap blur(Context context, float radius, Bitmap bitmap) {
        // Below API 17 the intrinsic is unavailable, and null is returned without blurring.
        if (Build.VERSION.SDK_INT >= 17) {
            RenderScript rs = null;
            Allocation input = null;
            Allocation output = null;
            ScriptIntrinsicBlur blur = null;
            Bitmap inputBitmap = null;
            try {
                rs = RenderScript.create(context);
                // The blur is written into this copy through the output allocation, so the
                // captured bitmap passed in is not changed.
                inputBitmap = Bitmap.createBitmap(bitmap);
                input = Allocation.createFromBitmap(rs, inputBitmap);
                output = Allocation.createTyped(rs, input.getType());
                // U8_4 matches four 8-bit channels per pixel. The radius of 20 used here is within
                // the intrinsic's accepted maximum of 25.
                blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                blur.setRadius(radius);
                blur.setInput(input);
                blur.forEach(output);

                output.copyTo(inputBitmap);
                return inputBitmap;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This runs on success and on failure and releases only the RenderScript objects;
                // the returned bitmap stays with the caller.
                if (input != null) {
                    input.destroy();
                }
                if (output != null) {
                    output.destroy();
                }
                if (blur != null) {
                    blur.destroy();
                }
                if (rs != null) {
                    rs.destroy();
                }
            }
            // on failure after the copy was made, the unblurred copy is returned
            return inputBitmap;
        }
        return null;
    }

    @TargetApi(17)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.control_dialog_view, null);

        setContentView(view);

        controlDialogIv = findViewById(R.id.control_dialog_iv);
        controlDialogTitleTv = findViewById(R.id.control_dialog_title_tv);
        controlDialogContentTv = findViewById(R.id.control_dialog_content_tv);
        controlDialogSureBtn = findViewById(R.id.control_dialog_sure_btn);
        controlDialogExitBtn = findViewById(R.id.control_dialog_exit_btn);
        controlBottomDivider = findViewById(R.id.control_bottom_divider);
        controlWindowBg = findViewById(R.id.control_window_bg);

        // dismiss runs before the callback, so the callback sees the dialog already closed and may
        // show another one.
        controlDialogSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(controlCallBack != null){
                    controlCallBack.onSure();
                }

            }
        });

        controlDialogExitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(controlCallBack != null){
                    controlCallBack.onExit();
                }
            }
        });

        controlDialogIv.setImageResource(drawableRes);
        // A null or empty title hides the title view entirely instead of leaving a blank line.
        if(TextUtils.isEmpty(title)){
            controlDialogTitleTv.setVisibility(View.GONE);
        }else{
            controlDialogTitleTv.setVisibility(View.VISIBLE);
            controlDialogTitleTv.setText(title);
        }

        controlDialogContentTv.setText(content);

        // The blurred background is computed here, once per dialog, from whatever the Activity
        // shows at the moment of creation.
        if(isBlur){
            refreshBg();
        }


        // There are four cases. With neither text, only the sure button shows, with a default
        // label. With only exitText, the exit button replaces it and is tinted blue. With only
        // sureText, the sure button takes that text. With both, both buttons and the divider show.
        if(TextUtils.isEmpty(sureText)&&TextUtils.isEmpty(exitText)){//没有传值只有我知道了
            controlDialogSureBtn.setText("我知道了");
        }else if(TextUtils.isEmpty(sureText)){//传值取消
            controlDialogSureBtn.setVisibility(View.GONE);
            controlDialogExitBtn.setVisibility(View.VISIBLE);
            controlDialogExitBtn.setTextColor(getContext().getResources().getColor(R.color.control_selector_blue));
            controlDialogExitBtn.setText(exitText);
        }else if(TextUtils.isEmpty(exitText)){//传入确认
           controlDialogSureBtn.setText(sureText);
        }else{
            controlDialogExitBtn.setVisibility(View.VISIBLE);
            controlBottomDivider.setVisibility(View.VISIBLE);
            controlDialogSureBtn.setText(sureText);
            controlDialogExitBtn.setText(exitText);
        }

    }


    /**
     * 设置图标
     */
    public ControlDialog setImageView(int drawableRes){
        // Each setter returns this for chaining. The values reach the views only in onCreate, so
        // calls made after the first show do not update a dialog that is already built.
        this.drawableRes = drawableRes;
        return this;
    }

    public ControlDialog setTitle(String title){
        this.title = title;
        return this;
    }

    public ControlDialog setContent(String content){
        this.content = content;
        return this;
    }

    public ControlDialog setSureBtn(String sureText){
        this.sureText = sureText;
        return this;
    }

    public ControlDialog setCancelBtn(String exitText){
        this.exitText = exitText;
        return this;
    }

    public ControlDialog setIsBlur(boolean isBlur) {
        this.isBlur = isBlur;
        return this;
    }

    public boolean isForward() {
        return isForward;
    }

    public ControlDialog setForward(boolean forward) {
        isForward = forward;
        return this;
    }

    private boolean isForward = false;

    /**
     * onSure is fired by the sure button and onExit by the exit button, each after the dialog is
     * dismissed.
     */
    public interface  ControlCallBack{

        void onSure();

        void onExit();
    }
}
