/*
 * A bottom popup lets the user pick a number from a wheel and, on confirm, passes that number
 * times 60 to the callback. Construction inflates the layout, can swap the built-in header text
 * for a supplied view, fills the wheel from the supplied list or from a NumericWheelAdapter built
 * with 5, 95 and 5, and then wires the confirm and cancel buttons. Showing and dismissing fade the
 * hosting Activity's window alpha between 1.0 and the alpha field over 200 ms. At click time, the
 * shared wheelAdapter decides which list the selected index is read from.
 */
package com.zalnerex.response.business.control.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.common.ItemClickCallback
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.selecttime.AbstractWheelTextAdapter
import com.zalnerex.response.util.selecttime.ExternalNumericWheelAdapter
import com.zalnerex.response.util.selecttime.NumericWheelAdapter
import com.zalnerex.response.util.selecttime.view.WheelView

class SettingDisablePopWindow (
    val context: Context,
    val callback: ItemClickCallback<Int>? = null,
    val externalHeader: View? = null,
    val data: List<Int>? = null): PopupWindow(context) {
    /**
     * Target window alpha while the popup is shown. It stays 0 until init finishes, so a dismiss
     * called inside initView fades from 0 to 1.
     */
    var alpha = 0f
    private var mRootView: View? = null
    private lateinit var wheelAdapter: AbstractWheelTextAdapter

    init {
        AppMethodBeat.i(899)
        initView()
        alpha = 0.75f
        AppMethodBeat.o(899)
    }

    private fun initView() {
        AppMethodBeat.i(913)
        mRootView = LayoutInflater.from(context).inflate(R.layout.pop_setting_disable_time, FrameLayout(context), false)
        if (mRootView == null) {
            dismiss()
            AppMethodBeat.o(913)
            return
        }
        // When a header view is supplied, it goes into fl_header and the default tv_header text is
        // hidden.
        if (externalHeader != null && mRootView != null) {
            mRootView!!.findViewById<FrameLayout>(R.id.fl_header).addView(externalHeader)
            mRootView!!.findViewById<TextView>(R.id.tv_header).visibility = View.GONE
        }
        // The second animationStyle assignment replaces this one before the popup can be shown, so
        // popupWindowBottom is the style in effect.
        animationStyle = R.style.PopupAnimationDown
        width = FrameLayout.LayoutParams.MATCH_PARENT
        height = FrameLayout.LayoutParams.WRAP_CONTENT
        contentView = mRootView
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        update()
        animationStyle = R.style.popupWindowBottom
        initWheelView()
        initEvent()
        AppMethodBeat.o(913)
    }

    private fun initWheelView() {
        AppMethodBeat.i(926)
        var enableLoop = true
        if (data != null) {
            wheelAdapter = ExternalNumericWheelAdapter(context, data)
            (wheelAdapter as ExternalNumericWheelAdapter).setLabel("")
            // The wheel loops only when it has at least two entries. A one-item list holding 0
            // also disables confirm.
            enableLoop = data.size >= 2
            if (data.size == 1 && data[0] == 0) {
                mRootView?.findViewById<TextView?>(R.id.tv_dialog_confirm)?.run {
                    // Inside run, alpha and isEnabled belong to the TextView, so this dims the
                    // confirm button to 30% and leaves the popup's alpha field unchanged.
                    alpha = 0.3f
                    isEnabled = false
                }
            }
        } else {
            wheelAdapter = NumericWheelAdapter(context, 5, 95, 5)
            (wheelAdapter as NumericWheelAdapter).label = ""
        }
        wheelAdapter.itemResource = R.layout.item_disable_app_wheel
        wheelAdapter.itemTextResource = R.id.tv_wheel_item
        mRootView?.findViewById<WheelView>(R.id.wheel_view)?.viewAdapter = wheelAdapter
        mRootView?.findViewById<WheelView>(R.id.wheel_view)?.visibleItems = 3
        mRootView?.findViewById<WheelView>(R.id.wheel_view)?.isCyclic = enableLoop
        AppMethodBeat.o(926)
    }

    private fun initEvent() {
        AppMethodBeat.i(936)
        mRootView?.findViewById<TextView?>(R.id.tv_dialog_confirm)?.onClick {
            AppMethodBeat.i(916)
            if (wheelAdapter is ExternalNumericWheelAdapter) {
                // The index falls back to 0 if the wheel is missing. For example, list [10, 20,
                // 30] with index 1 gives 20, and the callback receives 1200.
                val targetIndex = mRootView?.findViewById<WheelView>(R.id.wheel_view)?.currentItem ?: 0
                val targetValue = (wheelAdapter as ExternalNumericWheelAdapter).dataList[targetIndex]
                callback?.onItemClick(it, targetValue * 60)
            } else if (wheelAdapter is NumericWheelAdapter) {
                val targetIndex = mRootView?.findViewById<WheelView>(R.id.wheel_view)?.currentItem ?: 0
                val targetValue = (wheelAdapter as NumericWheelAdapter).dataList[targetIndex]
                callback?.onItemClick(it, targetValue * 60)
            }
            // The popup closes after the callback, and also when the adapter matches neither type.
            dismiss()
            AppMethodBeat.o(916)
        }
        mRootView?.findViewById<TextView?>(R.id.tv_dialog_cancel)?.onClick {
            AppMethodBeat.i(905)
            dismiss()
            AppMethodBeat.o(905)
        }
        AppMethodBeat.o(936)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        AppMethodBeat.i(948)
        // The window fades from fully opaque to alpha (0.75 after init) before the popup appears.
        setBackgroundAlpha(1.0f, alpha, 200)
        super.showAtLocation(parent, gravity, x, y)
        AppMethodBeat.o(948)
    }

    override fun dismiss() {
        AppMethodBeat.i(944)
        setBackgroundAlpha(alpha, 1.0f, 200)
        super.dismiss()
        AppMethodBeat.o(944)
    }

    private fun setBackgroundAlpha(from: Float, to: Float, duration: Int) {
        AppMethodBeat.i(956)
        // Only a non-finishing Activity gets the fade; otherwise the window alpha stays as it is.
        // Each frame writes the same attributes object back to the window so the change takes
        // effect.
        if (context is Activity && !context.isFinishing) {
            val wl = context.window.attributes
            ValueAnimator.ofFloat(from, to).apply {
                setDuration(duration.toLong())
                addUpdateListener {
                    wl.alpha = it.animatedValue as Float
                    context.window.attributes = wl
                }
                if (!isRunning) {
                    start()
                }
            }
        }
        AppMethodBeat.o(956)
    }
}
