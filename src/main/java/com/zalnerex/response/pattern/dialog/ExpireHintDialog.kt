/*
 * Shows, one at a time, expiry hints for modes held in a shared queue of ModeExpireBean entries.
 * Each dialog reads the head of the list and shows the child's name, plus the remaining time if
 * the mode has not yet expired. It also stores a per-user flag saying whether the mode has
 * expired. Either button removes the head, then shows a new instance for the next entry or, when
 * the queue is empty, stores today's day of year; confirm also opens that user's pattern list.
 */
package com.zalnerex.response.pattern.dialog

import android.view.View
import android.widget.TextView

import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseDialogFragment
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.control.bean.ModeExpireBean
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.util.MMKVUtil
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.onClick

import java.util.Calendar

/**
 * 家长侧 模式即将过期或已过期 的弹窗
 *
 */
class ExpireHintDialog(var list: MutableList<ModeExpireBean>) :
    BaseDialogFragment<BaseViewModel>() {

    /**
     * These views are resolved lazily from contentView, so they are only valid once the view has
     * been created.
     */
    val tvTitle by lazy { contentView?.findViewById<TextView>(com.yzy.http.R.id.tv_title) }
    val tvTime by lazy { contentView?.findViewById<TextView>(R.id.tv_time) }
    val tvConfirm by lazy { contentView?.findViewById<TextView>(R.id.tv_confirm) }
    val tvCancel by lazy { contentView?.findViewById<TextView>(com.xh.module.taskrewardpar.R.id.tv_cancel) }

    override fun initView(view: View) {
        val bean = list.first()
        // When there is no rule or end time, 0L is used, which makes expire negative and shows the
        // expired text.
        val expireTime = bean.mode.rule?.evaluateUntil ?: 0L
        val expire = expireTime - System.currentTimeMillis()
        tvTitle?.text = if (expire > 0) {
            "${BindChildrenRepository.sInstance().childrenAllData.value?.first { it.id == bean.userId }?.name}的部分模式即将过期，剩余"
        } else {
            "${BindChildrenRepository.sInstance().childrenAllData.value?.first { it.id == bean.userId }?.name}的部分模式已过期，这些模式及模式内应用将无法使用"
        }
        // With 90,061,000 ms left: day 1, hour 25 % 24 = 1, minute 1501 % 60 = 1. Minutes are
        // shown only when both day and hour are zero.
        val day: Long = expire / 1000 / 60 / 60 / 24
        val hour: Long = expire / 1000 / 60 / 60 % 24
        val minute: Long = expire / 1000 / 60 % 60
        if (expire > 0) {
            tvTime?.text = "${if (day == 0L) "" else "${day}天"}${
                if (hour == 0L) "" else {
                    "${hour}小时"
                }
            }${
                if (hour == 0L && day == 0L) {
                    "${minute}分钟"
                } else {
                    ""
                }
            }"
            // The per-user flag is false while the mode has time left and true once it has
            // expired.
            MMKVUtil.put(MODE_EXPIRE_HINT + bean.userId, false)
        } else {
            MMKVUtil.put(MODE_EXPIRE_HINT + bean.userId, true)
            tvTime?.visibility = View.GONE
        }
        tvCancel?.onClick {
            openDialogOrRecord()
        }
        tvConfirm?.onClick {
            openDialogOrRecord()
            RouteManager.toPatternList(bean.userId)
        }
        // Tapping outside does not close the dialog, so the queue only moves forward through the
        // two buttons.
        dialog?.setCanceledOnTouchOutside(false)
    }

    // Shows the next pending hint, or records today's day of year once all have been shown
    private fun openDialogOrRecord() {
        // The same list object goes to the next dialog, so the removed entry is gone for every
        // later instance.
        list.removeFirst()
        if (list.isNotEmpty()) {
            ExpireHintDialog(list).show(requireActivity().supportFragmentManager)
        } else {
            MMKVUtil.put(MODE_EXPIRE_HINT, Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
        }
        dismiss()
    }

    override fun getDialogWidth(): Int {
        return DensityUtil.dp2px(320f)
    }


    override fun getLayout(): Int {
        return R.layout.dialog_expire_hint
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * On its own, this key stores the day of year; with a userId appended, it stores that
         * user's expired flag.
         */
        val MODE_EXPIRE_HINT = "mode_expire_hint"
    }

}
