/*
 * Row for one app in a pattern's app list. bindData stores the AppInfoBean and fills in the icon,
 * name, added state and duration text. Both click handlers read the stored bean but change neither
 * it nor the views. They pass a modified copy to PatternAppInfoChangeListener, so the row only
 * changes when it is bound again with new data.
 */
package com.zalnerex.response.pattern.adapter.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.R
import com.zalnerex.response.pattern.PatternAppInfoChangeListener
import com.zalnerex.response.pattern.PatternTimeDialog
import com.zalnerex.response.pattern.bean.AppInfoBean
import com.zalnerex.response.util.onClick

/**
 * 添加应用
 */
class PatternAddAppHolder(parent: ViewGroup, appInfoChangeListener : PatternAppInfoChangeListener?) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_pattern_add_app, parent, false)
    ) {

    private val ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)

    private val tvName = itemView.findViewById<TextView>(R.id.tv_name)
    private val tvState = itemView.findViewById<TextView>(R.id.tv_state)
    private val tvDuration = itemView.findViewById<TextView>(R.id.tv_duration)

    /**
     * Null until bindData runs, so taps on a row that was never bound do nothing.
     */
    var mBean: AppInfoBean? = null

    init {
        tvState.onClick {
            mBean?.let {
                if (it.isEdit) {
                    // Only editable apps can toggle; for example, an added, editable bean is
                    // reported as a copy with added = false.
                    appInfoChangeListener?.appInfoChange(it.copy(added = !it.added))
                } else {
                    showToastShort( "${it.name}不支持关闭")
                }
            }
        }
        // The dialog gets the current duration only when the getDurationStr text lacks 不限时; with
        // no bound bean the comparison is null == false, which is false, so null is passed.
        tvDuration.onClick {

            // 不限时的应用不带入当前时长
            PatternTimeDialog(it.context).show(if (mBean?.getDurationStr()?.contains("不限时") == false) mBean?.duration else null, it) { time ->
                mBean?.let { bean ->
                    if (bean.duration == null || time != bean.duration) {
                        // Reported only when no duration was set or the picked time differs, so
                        // choosing the same value again sends nothing.
                        appInfoChangeListener?.appInfoChange(bean.copy(duration = time))
                    }
                }
            }
        }
    }

    fun bindData(bean: AppInfoBean) {
        mBean = bean
        Glide.with(ivIcon.context).load(bean.icon)
            .placeholder(R.drawable.head_xqq_default)
            .error(R.drawable.head_xqq_default)
            .into(ivIcon)

        tvName.text = bean.name
        setState(bean.added)

        tvDuration.text = bean.getDurationStr()

        // Non-editable rows get a disabled duration view coloured color_40_000000 instead of
        // color_4297E6.
        tvDuration.isEnabled = bean.isEdit
        tvDuration.setTextColor(ContextCompat.getColor(tvDuration.context, if (bean.isEdit) R.color.color_4297E6 else R.color.color_40_000000))
    }

    /**
     * 设置状态
     */
    fun setState(added: Boolean) {
        if (added) {
            tvState.setText(R.string.text_pattern_app_state_added)
            tvState.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_BBBBBB))
            tvState.setBackgroundColor(Color.TRANSPARENT)
        } else {
            tvState.setText(R.string.text_pattern_app_state_add)
            tvState.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_08CC4D))
            tvState.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_pattern_app_add)
        }
    }
}
