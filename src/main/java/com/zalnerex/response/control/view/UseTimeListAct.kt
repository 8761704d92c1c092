/*
 * Shows a list of app usage times. Two JSON strings from the launching intent go to the view
 * model's mergeUseTimeData, and each list it then publishes becomes the adapter's data. Tapping a
 * row routes to the detail screen for that row's package.
 */
package com.zalnerex.response.control.view

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.control.adapter.UseTimeListAdapter
import com.zalnerex.response.control.viewmodel.UseTimeListModel
import com.zalnerex.response.util.RouteManager
import kotlinx.android.synthetic.main.act_usetime_list.*

/**
 * 应用使用时长列表页
 */
class UseTimeListAct : BaseVmActivity<UseTimeListModel>() {
    override fun getLayoutResId(): Int = R.layout.act_usetime_list

    private val listAdapter: UseTimeListAdapter by lazy { UseTimeListAdapter() }

    var maxWidth = 0F
    override fun initView() {
        val useTimeListJson = intent.getStringExtra("use_time_list_json")
        val appListJson = intent.getStringExtra("display_list_json")
        mViewModel.dataList.observe(this) {
            listAdapter.dataList = it
            if (it.isNotEmpty()) {
                // Posting waits until the list has been laid out so that its width is known. The
                // first entry's userTime and that width go to the adapter before the redraw.
                rv_control_list?.post {
                    listAdapter.setMaxWidthAndTime(it[0].userTime, rv_control_list?.width ?: 0)
                    listAdapter.notifyDataSetChanged()
                }
            }
        }
        rv_control_list?.setOnItemClickListener { _, position ->
            RouteManager.toAppDetailAct(this, listAdapter.dataList[position].dataPackName)
        }
        rv_control_list.adapter = listAdapter
        mViewModel.mergeUseTimeData(useTimeListJson, appListJson)
    }

}
