/*
 * Placeholder row shown when a pattern has no quick-set apps. It offers a button that asks the
 * listener to add apps. bindData stores the PatternBean and decides whether tvAdd is enabled, and
 * the click handler later reads that stored bean.
 */
package com.zalnerex.response.pattern.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.zalnerex.response.R
import com.zalnerex.response.pattern.PatternEventListener
import com.zalnerex.response.pattern.bean.PatternBean

/**
 * 快速设置应用为空
 */
class PatternAppEmptyHolder(parent: ViewGroup, private val eventListener: PatternEventListener?) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pattern_app_empty, parent, false)
    ) {

    private val tvAdd: TextView = itemView.findViewById(R.id.tvAdd)

    private var mBean: PatternBean? = null

    init {
        // The add request is sent only when a bean is bound and its appInfoList is non-null, but
        // the click is tracked in every case.
        tvAdd?.setOnClickListener {
            mBean?.let {
                it.appInfoList?.let { list ->
                    eventListener?.addAppListener?.addApp(list, mBean)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun bindData(bean: PatternBean) {
        mBean = bean
        val isExpire = bean.responsePatternBean.isExpire
        if (isExpire) {
            tvAdd.isEnabled = false
        } else {
            // An expired pattern always disables the button; otherwise it is enabled when accesses
            // or its flag is null or true, and only an explicit false disables it.
            tvAdd.isEnabled = bean.accesses?.isModeAppAddable != false
        }
    }
}
