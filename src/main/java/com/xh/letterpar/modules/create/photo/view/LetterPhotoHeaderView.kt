/*
 * A header bar that inflates its own layout, holding a back icon, a cancel text and three action
 * texts (look, save, send), and passes each tap to an optional CallBack. It starts with the
 * actions disabled and the cancel text shown. Callers then switch between the back icon and the
 * cancel text and turn the actions on when ready. Taps read mCallBack only at click time, so
 * bindCall may run any time after construction.
 */
package com.xh.letterpar.modules.create.photo.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xh.letterpar.R
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.visible

class LetterPhotoHeaderView : LinearLayout {
    private val backIv: ImageView
    private val tvNavCancel: TextView
    val tvNavLook: TextView
    private val tvNavSave: TextView
    private val tvNavSend: TextView

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /**
     * With no primary constructor, this block runs inside the constructor right after the super
     * call, so every val is assigned however the view is built.
     */
    init {
        inflate(context, R.layout.letterpar_view_letter_photo_header, this)
        backIv = findViewById(R.id.iv_nav_back)
        tvNavCancel = findViewById(R.id.tvNavCancel)
        tvNavLook = findViewById(R.id.tvNavLook)
        tvNavSave = findViewById(R.id.tvNavSave)
        tvNavSend = findViewById(R.id.tvNavSend)

        initView()
        initListener()
    }

    private fun initView() {
        // disable actions, show cancel text
        updateActionViewEnabled(false)
        showBackCancel()
    }

    private fun initListener() {
        // The back icon and the cancel text both call onBack, so whichever of the two is showing
        // behaves the same.
        backIv.shakeClickNoMsg {
            mCallBack?.onBack()
        }

        tvNavCancel.shakeClickNoMsg {
            mCallBack?.onBack()
        }

        tvNavLook.shakeClickNoMsg {
            // onLook has an empty default body, so implementers that ignore it can leave it out.
            mCallBack?.onLook()
        }

        tvNavSave.shakeClickNoMsg {
            mCallBack?.onSave()
        }

        tvNavSend.shakeClickNoMsg {
            mCallBack?.onSend()
        }
    }

    fun bindCall(callBack: CallBack?) {
        mCallBack = callBack
    }

    fun showBackIcon() {
        backIv.visible()
        tvNavCancel.gone()
    }

    fun showBackCancel() {
        backIv.gone()
        tvNavCancel.visible()
    }

    fun updateActionViewEnabled(enabled: Boolean) {
        updateViewEnabled(enabled, tvNavLook, tvNavSave, tvNavSend)
    }

    /**
     * Each view gets alpha 1 when enabled and 0.4 when disabled, so disabled views look dimmed.
     * Passing no views changes nothing.
     */
    fun updateViewEnabled(enabled: Boolean, vararg views: View) {
        views.forEach {
            it.isEnabled = enabled
            it.alpha = if (enabled) 1f else 0.4f
        }
    }

    /**
     * This initializer runs after the init block because of declaration order. The listeners read
     * it only when tapped, so the null written here never clears a callback bound later.
     */
    var mCallBack: CallBack? = null

    interface CallBack {
        fun onBack()

        fun onLook() {} //默认空实现

        fun onSave()

        fun onSend()
    }
}
