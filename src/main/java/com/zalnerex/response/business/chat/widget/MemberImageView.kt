/*
 * An avatar view for one member that always measures 56 dp square. Setting member draws the avatar
 * with AvatarUtil from the user id and name. It also sets the size to 56 dp with 4 dp left and
 * right margins, reusing existing layout params when the view came from a recycled pool.
 */
package com.zalnerex.response.business.chat.widget

import android.content.Context
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView

import com.sydalor.lib.utils.avatar.AvatarUtil
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.business.session.bean.Member

class MemberImageView(context: Context): AppCompatImageView(context) {

    init {
        AppMethodBeat.i(3106)
        AppMethodBeat.o(3106)
    }

    var member: Member? = null
        set(value) {
            AppMethodBeat.i(3109)
            // For a null member the id argument is the string "null" and the name is null.
            AvatarUtil.setAvatarDrawable(value?.userId.toString(), value?.userName, this)
            // A fresh view has no params, while a recycled one keeps those of its last parent; the
            // casts below need those to be MarginLayoutParams, as FlexboxLayout's params are.
            if (layoutParams == null) {
                layoutParams = ViewGroup.MarginLayoutParams(
                    DensityUtil.dp2px(56F),
                    DensityUtil.dp2px(56F)
                )
                (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = DensityUtil.dp2px(4F)
                (layoutParams as ViewGroup.MarginLayoutParams).rightMargin = DensityUtil.dp2px(4F)
            } else {
                layoutParams.width = DensityUtil.dp2px(56F)
                layoutParams.height = DensityUtil.dp2px(56F)
                (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = DensityUtil.dp2px(4F)
                (layoutParams as ViewGroup.MarginLayoutParams).rightMargin = DensityUtil.dp2px(4F)
            }
            // The backing field is stored only after the avatar and size have been updated.
            field = value
            AppMethodBeat.o(3109)
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        AppMethodBeat.i(3110)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This replaces whatever super measured, so the parent's measure specs and the params size
        // never change the 56 dp square.
        setMeasuredDimension(DensityUtil.dp2px(56F), DensityUtil.dp2px(56F))
        AppMethodBeat.o(3110)
    }
}
