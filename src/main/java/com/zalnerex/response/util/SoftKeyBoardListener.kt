/*
 * Watches the activity window's visible display height on every global layout pass and reports
 * large drops as keyboard shown and large rises as keyboard hidden. The first pass only records a
 * baseline height. Each later pass compares against the last recorded height, and only a change of
 * more than 200 pixels fires a callback and moves the baseline. Instances come from setListener,
 * which attaches the callback after init has registered the layout listener.
 */
package com.zalnerex.response.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.xh.xhcore.common.http.strategy.LogUtils
import java.lang.ref.WeakReference

class SoftKeyBoardListener(activity: WeakReference<Activity?>) {

    private var onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener? = null

    init {
        //拿到rootView 也就是Activity中content的父布局
        val rootView: View? = activity.get()?.window?.decorView
        // Baseline shared with the anonymous listener below; zero means nothing measured yet, so
        // the first layout pass records it and returns.
        var rootViewVisibleHeight = 0
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                //获取当前的显示高度（去和之前的比较）
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val visibleHeight: Int = r.height()
                LogUtils.e("visibleHeight = $visibleHeight")
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight
                    return
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return
                }
                // Smaller changes return without touching the baseline, so they build up against
                // the old value. Example: baseline 1920, visible 1100 gives 820, which calls
                // keyBoardShow(820) and sets the baseline to 1100.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    onSoftKeyBoardChangeListener?.keyBoardShow(rootViewVisibleHeight - visibleHeight)
                    rootViewVisibleHeight = visibleHeight
                    return
                }
                // Example: baseline 1100, visible 1920 gives 820, which calls keyBoardHide(820)
                // and sets the baseline back to 1920.
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    onSoftKeyBoardChangeListener?.keyBoardHide(visibleHeight - rootViewVisibleHeight)
                    rootViewVisibleHeight = visibleHeight
                }
            }
        })
    }

    interface OnSoftKeyBoardChangeListener {
        //当键盘弹出隐藏的时候会 调用
        fun keyBoardShow(height: Int)

        //当键盘弹出隐藏的时候会 调用
        fun keyBoardHide(height: Int)
    }

    companion object {
        fun setListener(activity: Activity?, onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener?) {
            // The activity is held only weakly. A null activity registers no layout listener.
            val listener = SoftKeyBoardListener(WeakReference(activity))
            listener.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener!!
        }
    }
}
