/*
 * Binds one app row of a pattern list: it shows the icon, name and duration, and turns the row's
 * switch, duration text and delete text into requests to PatternEventListener. bindData stores the
 * bean in mBean, and the click handlers set up in init read mBean when they fire, so every handler
 * acts on the most recently bound bean. Handlers never modify mBean. Each request carries a copy
 * of the bean with one field changed. The bean's accesses and isExpire fields decide which
 * controls are visible or enabled.
 */
package com.zalnerex.response.pattern.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kyleduo.switchbutton.SwitchButton
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.R
import com.zalnerex.response.pattern.PatternEventListener
import com.zalnerex.response.pattern.PatternTimeDialog
import com.zalnerex.response.pattern.bean.AppInfoBean
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView

class PatternAppHolder(parent: ViewGroup, val eventListener: PatternEventListener?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pattern_app, parent, false)) {

    var mBean: AppInfoBean? = null

    private val ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)
    private val tvName = itemView.findViewById<TextView>(R.id.tv_name)
    private val tvDuration = itemView.findViewById<TextView>(R.id.tv_duration)
    private val tvDelete = itemView.findViewById<TextView>(R.id.tv_delete)
    private val ivSwitch = itemView.findViewById<SwitchButton>(R.id.iv_switch)

    init {
        AppMethodBeat.i(5002)
        ivSwitch.setOnCheckedChangeListener { switch, _ ->
            AppMethodBeat.i(5026)
            // With no bound bean, a toggle does nothing except the tracking call, and the switch
            // keeps its new visual state.
            mBean?.apply {
                if (!isEdit) {
                    // The switch has already flipped visually, so it is set back to the bean's
                    // value without firing this listener again.
                    ivSwitch.setCheckedNoEvent(enabled)
                    "${name}不支持关闭".showToastShort()
                } else {
                    // The request carries the flipped value; the switch keeps showing it even
                    // though mBean still holds the old value.
                    eventListener?.appInfoChangeListener?.appInfoChange(copy(enabled = !enabled))
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(switch)
            AppMethodBeat.o(5026)
        }
        tvDuration.onClick { view ->
            AppMethodBeat.i(5030)
            PatternTimeDialog(view.context).apply {
                // The dialog only gets the current duration when the shown text is not the
                // no-limit label; otherwise it gets null.
                val duration = if (mBean?.getDurationStr()?.contains("不限时")?.not() == true) mBean?.duration else null
                show(duration, view) {
                    AppMethodBeat.i(4990)
                    mBean?.apply {
                        // If the same duration is picked again, no change request is sent.
                        if (this.duration != it) {
                            eventListener?.appInfoChangeListener?.appInfoChange(copy(duration = it))
                        }
                    }
                    AppMethodBeat.o(4990)
                }
            }
            AppMethodBeat.o(5030)
        }
        tvDelete.onClick {
            AppMethodBeat.i(5000)
            mBean?.apply {
                if (!isEdit) {
                    "${name}不支持删除".showToastShort()
                } else {
                    // A deletion is requested as a copy marked as not added.
                    eventListener?.appDeleteListener?.modeAppDelete(copy(added = false))
                }
            }
            AppMethodBeat.o(5000)
        }
        AppMethodBeat.o(5002)
    }

    fun bindData(bean: AppInfoBean) {
        AppMethodBeat.i(5016)
        // The NoEvent setter keeps the checked listener from firing during binding; otherwise the
        // listener would run against the previous mBean, which is replaced only on the next line.
        ivSwitch.setCheckedImmediatelyNoEvent(bean.enabled)
        mBean = bean

        Glide.with(ivIcon.context).load(bean.icon)
                .placeholder(R.drawable.head_xqq_default)
                .error(R.drawable.head_xqq_default)
                .into(ivIcon)

        tvName.text = bean.name
        tvDuration.text = bean.getDurationStr()
        // 锁定中、机制应用或 modeType 为 3 时隐藏时长
        if (!bean.isLock && !bean.isMechanism && bean.modeType != 3) {
            tvDuration.showView(true)
        } else {
            tvDuration.showView(false)
        }

        // A null isExpire counts as not expired.
        if (bean.isExpire != true) {
            //关闭按钮隐藏
            ivSwitch.visibility = if (bean.accesses?.isModeAppSwitchable() == false) View.GONE else View.VISIBLE
            //删除按钮隐藏
            tvDelete.visibility = if (bean.accesses?.isModeAppDeletable() == false) View.GONE else View.VISIBLE
            //时间是否可编辑
            tvDuration.isEnabled = bean.accesses?.isModeAppRuleEditable() != false
            //时间颜色
            tvDuration.setTextColor(ContextCompat.getColor(tvDuration.context, if (bean.accesses?.isModeAppRuleEditable() != false) R.color.color_4297E6 else R.color.color_40_000000))
        } else {
            //已到期
            ivSwitch.visibility = View.GONE
            tvDelete.visibility = View.GONE
            tvDuration.isEnabled = false
            tvDuration.setTextColor(ContextCompat.getColor(tvDuration.context, R.color.color_40_000000))
        }

        AppMethodBeat.o(5016)
    }
}
