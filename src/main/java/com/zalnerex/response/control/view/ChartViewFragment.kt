/*
 * Shows a single chart view and feeds it the bucket map, preselected day and click listener that
 * were given at construction. The first draw happens in onViewCreated; later refreshes go through
 * updateData, which can also switch the control flag while keeping the listener from construction.
 */
package com.zalnerex.response.control.view

import android.os.Bundle
import android.view.View

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.control.viewmodel.ChartViewModel
import com.zalnerex.response.control.widget.UseTimeChartView
import kotlinx.android.synthetic.main.fra_chartview.*

class ChartViewFragment(
    private var data: MutableMap<Int, Int> = mutableMapOf(),
    private var defaultSelectDay: Int = 0,
    private var listener: UseTimeChartView.IOnCallbackClickChart? = null
) : BaseVmFragment<ChartViewModel>() {

    companion object {
        /**
         * Only forwards its arguments to the constructor, so the data lives in fields, not in a
         * Bundle.
         */
        fun newInstance(
            data: MutableMap<Int, Int>,
            defaultSelectDay: Int,
            listener: UseTimeChartView.IOnCallbackClickChart?
        ): ChartViewFragment {
            return ChartViewFragment(data, defaultSelectDay, listener)
        }
    }

    override fun layoutId() = R.layout.fra_chartview

    override fun initView() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first draw always passes true for isOpenControl, whatever the caller wants later.
        chartView.setShowData(defaultSelectDay, true, data, listener)
    }

    // chartView is looked up from the fragment's view, so call this only after onViewCreated; the
    // listener stays the one given at construction.
    fun updateData(defaultSelectIndex: Int, isOpenControl: Boolean, columnData: MutableMap<Int, Int>) {
        chartView.setShowData(defaultSelectIndex, isOpenControl, columnData, listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
