/*
 * Shows a pull-to-refresh list of relation applications, mixing String title rows with
 * RelationApplyBean rows in one MultiTypeAdapter. initView registers both binders before wiring
 * observers, then loads data through the same onRefresh path the swipe gesture uses. The rvData
 * result replaces the whole list and switches between empty and content views. Agree or refuse
 * clicks call changeApplyStatus, whose (id, status) result patches matching rows in place and
 * posts a MineRefreshEvent.
 */
package com.zalnerex.response.main

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drakeet.multitype.MultiTypeAdapter
import com.xh.response.libcommon.utils.EventBusUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.event.MineRefreshEvent
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.main.adapter.RelationApplyItemBinder
import com.zalnerex.response.main.adapter.RelationApplyTitleItemBinder
import com.zalnerex.response.main.bean.RelationApplyBean
import com.zalnerex.response.main.viewmodel.RelationApplyViewModel
import kotlinx.android.synthetic.main.activity_relation_apply.*

/**
 * 描述：申请列表
 */
class RelationApplyActivity : BaseVmActivity<RelationApplyViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, RelationApplyActivity::class.java))
        }
    }

    // Holds the mixed list; a row type must be registered in initRecyclerView before items of that
    // type are set.
    val adapter = MultiTypeAdapter()

    override fun initView() {
        initRecyclerView()
        initObserve()
        initEvent()
        // The first load has no spinner showing, so the isRefreshing checks below stay false for
        // it.
        onRefresh()
    }

    private fun initEvent() {
        refresh_layout.setOnRefreshListener(this)
    }

    private fun initObserve() {
        mViewModel.rvData.observe(this, {
            parseState(it, { list ->
                adapter.items = list
                // The whole list is swapped, so a full notify is used rather than item-level
                // updates.
                adapter.notifyDataSetChanged()
                if (list.isEmpty()) {
                    sl_layout.showEmptyView()
                } else {
                    sl_layout.showContentView()
                }
                if (refresh_layout.isRefreshing) {
                    refresh_layout.isRefreshing = false
                }
            }, { e ->
                showToastShort(e.errorMsg)
                // On failure the empty view is shown, while any earlier items stay in the adapter.
                sl_layout.showEmptyView()
                if (refresh_layout.isRefreshing) {
                    refresh_layout.isRefreshing = false
                }
            })
        })
        mViewModel.changeStatus.observe(this, {
            parseState(it, { pair ->
                // update the status of the matching apply item in place
                adapter.items?.forEachIndexed { index, any ->
                    if (any is RelationApplyBean && any.id != null && any.id == pair.first) {
                        // pair.first is matched against the bean id and pair.second becomes its
                        // status; every match is updated, rows with a null id are skipped, and
                        // only changed rows are rebound.
                        any.status = pair.second
                        adapter.notifyItemChanged(index)
                    }
                }
                // Sent only after a successful status change.
                EventBusUtil.send(MineRefreshEvent())
            }, { e ->
                showToastShort(e.errorMsg)
            })
        })
    }

    private fun initRecyclerView() {
        adapter.register(
            RelationApplyBean::class.java,
            RelationApplyItemBinder { item, position, view ->
                when (view.id) {
                    R.id.tv_agree -> {
                        // Agree sends status 1 and refuse sends 2; a null id is sent as 0.
                        mViewModel.changeApplyStatus(item.id ?: 0L, 1)
                    }
                    R.id.tv_refuse -> {
                        mViewModel.changeApplyStatus(item.id ?: 0L, 2)
                    }
                }
            })
        adapter.register(String::class.java, RelationApplyTitleItemBinder())
        rv_apply.layoutManager = LinearLayoutManager(this)
        rv_apply.adapter = adapter
    }

    // Also called by the swipe gesture through the listener set in initEvent.
    override fun onRefresh() {
        mViewModel.refreshData()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_relation_apply
    }
}
