/*
 * A bottom popup that lists children in a RecyclerView and dims the host activity's window while
 * shown. initView must run before the popup is shown: it inflates the layout, sets the popup's
 * size, focus and background, and then initData attaches the adapter and sizes the list. The
 * callback must be assigned before initView, because initData passes its current value to the item
 * binder. showAtLocation and dismiss share the alpha field: one fades the window down to it and
 * the other fades it back to fully opaque.
 */
package com.zalnerex.response.purchase

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.R
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.purchase.itembinder.PopupChildrenItemBinder
import com.zalnerex.response.util.onClick

/**
 * 选择孩子 PopWindow
 */
class PublishStudentPopWindow(val context: Context, val data: List<ChildrenInfoEntity>) : PopupWindow(context) {
    /**
     * Target window alpha while the popup is open; 1f means no dimming.
     */
    var alpha = 0.75f
    var callback: CommonItemClickCallBack<ChildrenInfoEntity>? = null
    protected var mRootView: View? = null

    fun initView() {
        mRootView = LayoutInflater.from(context).inflate(R.layout.popup_pulish_student_change, FrameLayout(context), false)
        if (mRootView == null) {
            dismiss()
            return
        }
        animationStyle = R.style.PopupAnimationDown
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = mRootView
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))
        update()
        animationStyle = R.style.popupWindowBottom
        initData()
    }

    private fun initData() {

        var adapter: MultiTypeAdapter = MultiTypeAdapter()
        // The binder gets the callback value held at this moment, so assigning callback after
        // initView does not reach the rows.
        adapter.register(ChildrenInfoEntity::class.java, PopupChildrenItemBinder(callback))
        adapter.items = data

        mRootView?.findViewById<RecyclerView>(R.id.rv_student)?.layoutManager = LinearLayoutManager(context)
        mRootView?.findViewById<RecyclerView>(R.id.rv_student)?.adapter = adapter


        val params = mRootView?.findViewById<RecyclerView>(R.id.rv_student)?.layoutParams

        // With more than five children, the list gets the fixed dp_308 height and scrolls inside
        // it; with five or fewer, it wraps its content. For example, six children give the fixed
        // height and three children wrap.
        if (data.size > 5) {
            params?.height = context.resources.getDimensionPixelOffset(R.dimen.dp_308)
        } else {
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // The layout params are assigned back so that the changed height takes effect.
        mRootView?.findViewById<RecyclerView>(R.id.rv_student)?.layoutParams = params

        mRootView?.findViewById<TextView>(R.id.tv_cancel)?.onClick {
            dismiss()
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        // With zero or one child there is nothing to choose, so the popup is not shown and the
        // window is not dimmed.
        if (data.size <= 1) {
            return
        }
        // Fades the window from 1f down to alpha (0.75 by default) over 200 ms.
        setBackgroundAlpha(1f, alpha, 200)
        super.showAtLocation(parent, gravity, x, y)
    }

    override fun dismiss() {
        // Fades the window back from alpha to 1f over 200 ms as the popup closes.
        setBackgroundAlpha(alpha, 1f, 200)
        super.dismiss()
    }

    /**
     * Does nothing unless the context is an Activity that is not finishing.
     */
    private fun setBackgroundAlpha(from: Float, to: Float, duration: Int) {
        if (context is Activity) {
            val activity = context as Activity
            if (!activity.isFinishing) {
                val lp = activity.window.attributes
                val va = ValueAnimator.ofFloat(from, to)
                va.duration = duration.toLong()
                // The same attributes object is changed on each frame, and reassigning it to the
                // window is what applies the new alpha.
                va.addUpdateListener { animation -> lp.alpha = animation.animatedValue as Float; activity.window.attributes = lp }
                if (!va.isRunning) {
                    va.start()
                }
            }
        }
    }
}
