/*
 * Footer row of a pattern section, with an add button and a fold/unfold toggle. bindData stores
 * the PatternBean in mBean, and the click handlers from init read it when they fire. Folding flips
 * isOpen on the shared bean itself, updates the label and divider, and then reports the bean to
 * OnPatternFootFoldListener. Each bind also installs a visibility callback on the root view, which
 * reports the open bean to PatternEventListener.
 */
package com.zalnerex.response.pattern.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.pattern.PatternEventListener
import com.zalnerex.response.pattern.adapter.OnPatternFootFoldListener
import com.zalnerex.response.pattern.bean.PatternBean
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import com.zalnerex.response.widget.TopRadiusLinearLayout

class PatternFootHolder(parent: ViewGroup,
                        footClickFoldListener: OnPatternFootFoldListener?,
                        private val eventListener: PatternEventListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pattern_foot, parent, false)) {

    private var mBean: PatternBean? = null

    private val vSplit = itemView.findViewById<View>(R.id.v_split)
    private val tvAdd = itemView.findViewById<TextView>(R.id.tv_add)
    private val tvFold = itemView.findViewById<TextView>(R.id.tv_fold)
    private val line1 = itemView.findViewById<View>(R.id.line_1)
    private val llHint = itemView.findViewById<LinearLayout>(R.id.ll_hint)

    init {
        AppMethodBeat.i(5038)
        tvAdd.onClick {
            AppMethodBeat.i(4975)
            // The full app list is passed, including apps that are not added; with no list,
            // nothing is sent.
            mBean?.appInfoList?.let { list ->
                eventListener?.addAppListener?.addApp(list, mBean)
            }
            AppMethodBeat.o(4975)
        }
        tvFold.setOnClickListener {
            AppMethodBeat.i(5061)
            mBean?.apply {
                // The bound bean is changed in place, so anything else holding this PatternBean
                // sees the new isOpen value.
                isOpen = !isOpen
                setFoldState(this)
                footClickFoldListener?.onFootFoldClick(this)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AppMethodBeat.o(5061)
        }
        AppMethodBeat.o(5038)
    }

    fun bindData(bean: PatternBean) {
        AppMethodBeat.i(5056)
        mBean = bean
        val addedApps = bean.appInfoList?.filter { it.added }
        // Folding is possible only when at least one app is added; a null list also disables it.
        tvFold.isEnabled = addedApps.isNullOrEmpty().not()
        setFoldState(bean)

        // A null accesses counts as addable, so the divider and add button are shown.
        line1.showView(bean.accesses?.isModeAppAddable() != false)
        tvAdd.showView(bean.accesses?.isModeAppAddable() != false)

        // Adding stays enabled unless the parent pattern is explicitly expired; a missing parent
        // or a null flag leaves it enabled.
        tvAdd.isEnabled = mBean?.responsePatternBean?.isExpire != true

        (itemView as TopRadiusLinearLayout).setIVisibilityCallback(object : TopRadiusLinearLayout.IVisibilityCallback {
            // The callback reads mBean when it runs, not the bean from this bind, and passes null
            // unless that bean is open.
            override fun callback(visibility: Int) {
                AppMethodBeat.i(4971)
                eventListener?.footVisibleListener?.footVisible(visibility == View.VISIBLE, mBean?.takeIf { it.isOpen })
                AppMethodBeat.o(4971)
            }
        })
        AppMethodBeat.o(5056)
    }

    private fun setFoldState(bean: PatternBean) {
        AppMethodBeat.i(5059)
        if (bean.isOpen) {
            tvFold.setText(R.string.text_pattern_foot_close)
            vSplit.visibility = View.VISIBLE
        } else {
            tvFold.setText(R.string.text_pattern_foot_open)
            // INVISIBLE rather than GONE keeps the divider's space, so the row's height does not
            // change when folding.
            vSplit.visibility = View.INVISIBLE
        }
        AppMethodBeat.o(5059)
    }

}
