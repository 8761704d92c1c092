/*
 * Confirmation dialog for switching a child's product version between primary and middle. The
 * caller sets entity and result before showing it: entity picks the title and both description
 * lines, and result fills the remaining-switch count and the phone saved to the view model.
 * Confirming closes this dialog and, if the network is up, opens the verification-code dialog with
 * the same entity and that phone.
 */
package com.zalnerex.response.main.dialog

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseDialogFragment
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.main.bean.CountAndPhone
import com.zalnerex.response.main.viewmodel.SwitchStageViewModel
import com.zalnerex.response.util.NetUtil
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.onClick

/**
 * 类描述：切换学段弹框
 *
 */
class SwitchStageDialogFragment : BaseDialogFragment<SwitchStageViewModel>() {
    /**
     * Its productVersion picks the dialog text; any value other than the two known versions shows
     * the bare fallback strings.
     */
    var entity: ChildrenInfoEntity? = null

    /**
     * Supplies the remaining switch count (0 when missing) and the mobile number ("" when
     * missing).
     */
    var result: CountAndPhone? = null

    override fun initView(view: View) {

        view.findViewById<TextView>(R.id.tv_cancel).onClick {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_next).onClick {

            dismiss()
            // Runs after dismiss(); if fragmentManager is null, no follow-up dialog and no toast
            // appear.
            fragmentManager?.let { manager ->
                if (!NetUtil.networkDisconnected()) {
                    GetVertifyCodeDialogFragment().apply {
                        entity = this@SwitchStageDialogFragment.entity
                        phone = this@SwitchStageDialogFragment.mViewModel.phone
                        show(manager)
                    }
                } else {
                    ToastUtil.showToastMessage("没有网络连接")
                }
            }
        }

        // The when blocks show the opposite version: "primary_version" offers middle, and
        // "middle_version" offers primary.
        view.findViewById<TextView>(R.id.tv_title).text=
            when (entity?.productVersion) {
                "primary_version" -> "切换至中学版？"
                "middle_version" -> "切换至小学版？"
                else -> "切换至"
            }

        view.findViewById<TextView>(R.id.tv_right_top).text=
            when (entity?.productVersion) {
                "primary_version" -> "模式及应用管控将切换为中学版"
                "middle_version" -> "模式及应用管控将切换为小学版"
                else -> "模式及应用管控将切换为"
            }

        view.findViewById<TextView>(R.id.tv_right_bottom).text=
            when (entity?.productVersion) {
                "primary_version" -> "服务、应用中的资源将切换为中学版"
                "middle_version" -> "服务、应用中的资源将切换为小学版"
                else -> "服务、应用中的资源将切换为"
            }

        // The count starts at index 6, after the five leading characters and a space. For 12 the
        // span is 6 to 8, so only the digits are colored.
        view.findViewById<TextView>(R.id.tv_switch_count).text =
            sizeColor("剩余可切换 ${result?.remainingTimes?:0} 次,请谨慎操作！",6,(result?.remainingTimes?:0).toString().length)

        // The click handler reads this phone when tapped, after initView has set it.
        mViewModel.phone=result?.mobile?:""
    }

    override fun getLayout(): Int = R.layout.dialog_switch_stage

    override fun getDialogWidth(): Int = DensityUtil.dp2px(350f)

    /**
     * Colors the range from start to start+length; the text is returned uncolored when the
     * fragment has no context.
     */
    fun sizeColor(str:String,start:Int,length:Int):CharSequence{
        val spannableStringBuilder = SpannableString(str)
        context?.also {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(it.resources.getColor(R.color.color_fa5151)),start,length+start,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableStringBuilder
    }
}
