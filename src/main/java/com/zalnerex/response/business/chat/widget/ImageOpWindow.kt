/*
 * A bottom popup with cancel and save buttons for an image preview, which tells an optional
 * listener which one was tapped. The constructor inflates the layout, sets up the popup and wires
 * both buttons; each button reports its action code and then closes the popup. Showing the popup
 * fades the host activity's window from full opacity down to `alpha` (0.75) over 200 ms, and
 * dismissing fades it back to 1.0. It is only shown while the top activity is still alive.
 */
package com.zalnerex.response.business.chat.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.util.ContextMessage

class ImageOpWindow(
    val context: Context,
    val actionListener: ActionListener? = null
): PopupWindow() {

    /**
     * Codes passed to onClick: ACTION_CANCEL is 0 and ACTION_SAVE is 1.
     */
    interface ActionListener {
        fun onClick(action: Int)

        companion object {
            const val ACTION_CANCEL = 0
            const val ACTION_SAVE = 1
        }
    }

    private var mRootView: View? = null
    /**
     * Window opacity while the popup is up; showAtLocation fades down to this value and dismiss
     * fades up from it.
     */
    private var alpha = 0.75f

    init {
        AppMethodBeat.i(2571)
        initView()
        AppMethodBeat.o(2571)
    }

    private fun initView() {
        AppMethodBeat.i(2589)
        // Inflating against a throwaway FrameLayout with attachToRoot false keeps the root's
        // layout params without adding it to any parent.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_image_preview_operation, FrameLayout(context), false)
        if (mRootView == null) {
            dismiss()
            AppMethodBeat.o(2589)
            return
        }
        animationStyle = R.style.PopupAnimationDown
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        contentView = mRootView
        // With outside touches and focus both on, a tap outside the popup or the back key closes
        // it through the overridden dismiss, so the window dim is undone there too.
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        update()

        animationStyle = R.style.popupWindowBottom
        mRootView!!.apply {
            // The listener runs before dismiss, while the popup is still showing.
            findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                AppMethodBeat.i(2608)
                actionListener?.onClick(ActionListener.ACTION_CANCEL)
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                AppMethodBeat.o(2608)
            }
            findViewById<TextView>(R.id.tv_save).setOnClickListener {
                AppMethodBeat.i(2611)
                actionListener?.onClick(ActionListener.ACTION_SAVE)
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                AppMethodBeat.o(2611)
            }
        }
        AppMethodBeat.o(2589)
    }

    /**
     * The fade back to 1.0 starts before super.dismiss and keeps running after the popup is gone.
     */
    override fun dismiss() {
        AppMethodBeat.i(2593)
        setBackgroundAlpha(alpha, 1.0f, 200)
        super.dismiss()
        AppMethodBeat.o(2593)
    }

    /**
     * The dim starts first, and the popup is shown only if the activity ContextMessage reports on
     * top is neither finishing nor destroyed.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        AppMethodBeat.i(2599)
        setBackgroundAlpha(1.0f, alpha, 200)
        if (!ContextMessage.getTopActivity().isFinishing && !ContextMessage.getTopActivity().isDestroyed) {
            super.showAtLocation(parent, gravity, x, y)
        }
        AppMethodBeat.o(2599)
    }

    /**
     * Does nothing unless context is an Activity that is not finishing. Each frame writes the
     * animated value into the same attributes object and assigns it back to the window, because
     * edits to attributes only apply on assignment. For example, going from 1.0 to 0.75 over 200
     * ms with the default ease-in-out curve gives an alpha of 0.875 at 100 ms.
     */
    private fun setBackgroundAlpha(from: Float, to: Float, duration: Int) {
        AppMethodBeat.i(2604)
        if (context is Activity && !context.isFinishing) {
            val layoutParams = context.window.attributes
            ValueAnimator.ofFloat(from, to).apply {
                setDuration(duration.toLong())
                addUpdateListener { animator ->
                    AppMethodBeat.i(2616)
                    layoutParams.alpha = animator.animatedValue as Float
                    context.window.attributes = layoutParams
                    AppMethodBeat.o(2616)
                }
                if (!isRunning) {
                    start()
                }
            }
        }
        AppMethodBeat.o(2604)
    }
}
