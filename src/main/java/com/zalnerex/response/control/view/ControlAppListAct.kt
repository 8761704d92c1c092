/*
 * Lists the installed-app entries provided by the view model and opens a detail screen for the
 * tapped app by its package name. The view model's LiveData result is split by parseState into a
 * success branch that refills the adapter and an error branch that shows a toast. Leaving by the
 * back button also posts an event so the main screen can refresh its status.
 */
package com.zalnerex.response.control.view

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.control.adapter.AppListAdapter
import com.zalnerex.response.control.bean.IData
import com.zalnerex.response.control.event.UpdateMainStatusEvent
import com.zalnerex.response.control.viewmodel.AppListModel
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.RouteManager
import kotlinx.android.synthetic.main.act_app_list.*

import org.greenrobot.eventbus.EventBus

class ControlAppListAct : BaseVmActivity<AppListModel>() {

    private val adapter by lazy { AppListAdapter() }

    override fun initView() {
        // position indexes adapter.dataList directly, so the list must be the one currently shown.
        list_app.setOnItemClickListener { view, position ->
            RouteManager.toAppDetailAct(this, adapter.dataList[position].dataPackName)
        }
        list_app.adapter = adapter

        mViewModel.appListData.observe(this) { result ->
            parseState(result, { data ->
                val list = mutableListOf<IData>()
                list.addAll(data)
                adapter.dataList = list
                adapter.notifyDataSetChanged()
            }, {
                showToastShort(it.errorMsg)
            })
        }
        // Requested after the observer is registered, so the first result reaches the adapter.
        mViewModel.getAppListData()

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Posted only on back press, after super, so other ways of closing send no update.
        EventBus.getDefault().post(UpdateMainStatusEvent())
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_app_list
    }
}
