/*
 * Kotlin extension helpers for views and activities: a click wrapper that drops repeat taps and
 * reports clicks to Sensors Data, system bar styling across Android versions, dp conversion,
 * cursor tinting, and tagging for request proxies. The click guard relies on the top-level
 * fastClick pair, which every view wired through onClick shares, so it only blocks repeats on the
 * same view. setDefaultImmersion is a preset over setImmersion. setImmersionOnWindowFocusChanged
 * is meant to be called again from onWindowFocusChanged.
 */
package com.zalnerex.response.util

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xh.xhcore.common.http.strategy.xh.XHBaseRequestProxy
import com.zalnerex.response.R
import java.lang.ref.WeakReference
import java.lang.reflect.Field

/**
 * Holds the last clicked view, weakly so it can still be collected, and its click time in
 * milliseconds from the monotonic nanoTime clock. It starts with no view, so the first click
 * always runs.
 */
var fastClick: Pair<WeakReference<View>?, Long> = Pair(null, System.nanoTime() / 1_000_000)
fun View.showView(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun <T : View> T.onClick(block: (v: T) -> Unit) {
    setOnClickListener {
        val curTimeMs = System.nanoTime() / 1_000_000
        val (weakRef, lastTimeMs) = fastClick
        // A repeat tap on the same view within 1000 ms is skipped but still reported. The stored
        // time is not refreshed on a skip, so taps at 0, 600 and 1100 ms run the block at 0 and at
        // 1100.
        if (weakRef?.get() == it && curTimeMs - lastTimeMs < 1000) {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            return@setOnClickListener
        }
        // The guard state is updated before the block runs, so a click whose block throws still
        // counts for the guard.
        fastClick = Pair(WeakReference<View>(it), curTimeMs)
        block(it as T)
        // 上报点击事件
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}


/**
 * 使用方式: 在onWindowFocusChanged中设置
 */
fun AppCompatActivity.setImmersionOnWindowFocusChanged(isFullScreen: Boolean = false, hasFocus: Boolean) {
    //需要在Activity中onWindowFocusChanged函数调用
    if (isFullScreen && hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        val decorView = window.decorView
        // ORing onto the current flags keeps any flags already set. Sticky immersive mode hides
        // the navigation bar again after the user swipes it in.
        val option = (decorView.systemUiVisibility
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        //底部导航栏隐藏
        decorView.systemUiVisibility = option
    }
}

/**
 * dp单位转像素单位
 * @param context 显示上下文
 */
fun Int.dpToPixels(context: Context): Int {
    // applyDimension multiplies by the display density and toInt truncates; for example, 2 dp at
    // density 2.75 gives 5.5, returned as 5 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics).toInt()
}

/**
 * 设置游标尺标颜色
 * @param context 显示上下文
 * @param color 颜色
 */
fun EditText.setCursorColor(context: Context, @ColorInt color: Int) {
    // 获取宽为2dp的光标形状样式
    val gradientDrawable = GradientDrawable()
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    // The cursor shape is 2 dp wide.
    gradientDrawable.setSize(2.dpToPixels(context), 0)
    gradientDrawable.setColor(color)
    // From Android 10 the public textCursorDrawable setter is used. Older versions need reflection
    // on the private TextView and Editor fields.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        textCursorDrawable = gradientDrawable;
    } else {
        // Any reflection failure is caught and ignored, leaving the cursor as it was.
        try {
            // 获取光标资源id与Editor对象
            val cursorDrawableResField: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes");
            cursorDrawableResField.setAccessible(true);
            val drawableResId: Int = cursorDrawableResField.getInt(this);
            val editorField: Field = TextView::class.java.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            val editor: Any = editorField.get(this);

            // 获取光标图片并着色
            val drawable: Drawable? = ContextCompat.getDrawable(this.context, drawableResId);
            drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN);

            // The same tinted drawable fills both slots of the Editor's cursor array.
            val cursorDrawable: Array<Drawable?> = arrayOf(drawable, drawable)

            // 配置Editor 的光标对象
            val editorCursorField: Field = editor.javaClass.getDeclaredField("mCursorDrawable");
            editorCursorField.setAccessible(true);
            editorCursorField.set(editor, cursorDrawable);
        } catch (e: Exception) {
        }
    }
}

/**
 * 设置沉浸式状态
 * @param statusBarColor StatusBar 颜色
 */
fun AppCompatActivity.setDefaultImmersion(@ColorRes statusBarColor: Int = R.color.color_white) {
    // Preset for a non-fullscreen activity with a light status bar (dark icons), using the given
    // status bar color and Color.WHITE for the navigation bar argument.
    return setImmersion(false, true, statusBarColor, Color.WHITE)
}

/**
 * 设置沉浸式状态栏与导航栏
 *
 * @param isFullScreen 全屏, 隐藏导航栏, 状态栏透明
 * @param isLighting 浅色状态栏, Android 6.0以上状态栏文字图标变黑, 以下使用深色背景
 * @param statusBarColor StatusBar 颜色
 * @param navBarColor NavigationBar 颜色, 不大于0时不设置
 */
fun AppCompatActivity.setImmersion(
        isFullScreen: Boolean = false,
        isLighting: Boolean = false,
        @ColorRes statusBarColor: Int = R.color.color_white,
        @ColorRes navBarColor: Int = Color.WHITE) {

    //<4.4
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
        // Below 4.4 nothing is changed.
        return
    }

    // On 4.4 only a translucent status bar is set, and every parameter is ignored.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

        //==4.4
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        return
    }

    //>=5.0
    var sysUiVis: Int = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    // Full screen hides the navigation bar and lays content behind both bars. Otherwise the window
    // draws the bar backgrounds itself, so the colors set below take effect.
    if (isFullScreen) {
        //底部导航栏隐藏
        sysUiVis = sysUiVis or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    } else {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    // NavigationBar
    when {
        // Only a positive value is treated as a color resource. The default Color.WHITE is -1 as
        // an Int, so it skips this branch; when not full screen, the navigation bar color is then
        // left unchanged.
        navBarColor > 0 -> {
            window.navigationBarColor = ContextCompat.getColor(this, navBarColor)
        }
        isFullScreen -> {
            window.navigationBarColor = Color.TRANSPARENT
        }
    }

    // StatusBar
    // >=6.0 浅色状态栏, 文字图标变黑
    // <6.0 不支持浅色状态栏, 使用深色背景
    val finalStatusBarColor = when {
        // Status bar color: transparent in full screen, and the given color when not lighting.
        // With lighting it is the given color plus dark icons on 6.0 and up, and a fixed dark
        // color below 6.0.
        isFullScreen -> {
            Color.TRANSPARENT
        }
        !isLighting -> {
            ContextCompat.getColor(this, statusBarColor)
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
            sysUiVis = sysUiVis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            ContextCompat.getColor(this, statusBarColor)
        }
        else -> {
            Color.parseColor("#333333")
        }
    }
    window.statusBarColor = finalStatusBarColor
    // Written last so the light status bar flag added in the when above is included. It replaces
    // the decor view's existing flags rather than merging with them.
    window.decorView.systemUiVisibility = sysUiVis
}

/**
 * With anti_shake the tag becomes the request identity for anti-shake; otherwise it is attached as
 * a TagMessage keyed by its class. Returns the receiver for chaining.
 */
fun XHBaseRequestProxy<*, *, *>.tag(tag: String, anti_shake: Boolean = false): XHBaseRequestProxy<*, *, *> {
    if (anti_shake) {
        setRequestIdentityForAntiShake(tag) //防抖
    } else {
        // This calls the two-argument tag overload, not this extension recursively.
        tag(TagMessage::class.java, TagMessage(tag))
    }
    return this
}
