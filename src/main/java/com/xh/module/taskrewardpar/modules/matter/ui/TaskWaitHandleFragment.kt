/*
 * Shows one child's tasks that are waiting for confirmation in a pull-to-refresh list. initView
 * passes the child id from the arguments to the view model, then sets up the data observer, the
 * confirm callback, the list and the push listener. Each load the view model emits replaces the
 * adapter's data. After every load, and after each confirmed item is removed, the item count is
 * posted on the event bus as a tab-change event for the pending-task tab.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseFragment
import com.xh.module.taskrewardpar.manager.PushDataRefreshManager
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.matter.adapter.TaskWaitHandleAdapter
import com.xh.module.taskrewardpar.modules.matter.bean.TaskConfirmBean
import com.xh.module.taskrewardpar.modules.matter.viewmodels.TaskWaitHandleViewModel
import com.xh.response.libcommon.extension.finish
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.utils.EventBusUtil

class TaskWaitHandleFragment : BaseFragment<TaskWaitHandleViewModel>() {

    private val srlRefreshLayout by lazy { mRootView?.findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout) }

    private val mAdapter by lazy { TaskWaitHandleAdapter() }

    override fun layoutId(): Int {
        return R.layout.task_reward_par_fragment_task_wait_handle
    }

    override fun initView() {
        // The child id is bound first, because the autoRefresh started at the end of initList
        // triggers the first load.
        mViewModel.bindChild(getChildId(arguments))
        initRegisterLiveData()
        initListener()
        initList()
        bindEvent()
    }

    private fun initList() {
        srlRefreshLayout?.setOnRefreshListener {
            mViewModel.onRefresh()
        }
        srlRefreshLayout?.setEnableLoadMore(false)
        mRootView?.let { rootView ->
            rootView.findViewById<RecyclerView>(R.id.rlList)?.let {
                bindEmptyView(it.context)
                // The empty view stays hidden until the first result arrives
                mAdapter.isUseEmpty = false
                it.adapter = mAdapter
            }
        }
        // The refresh listener is set before this call, so the automatic refresh reaches
        // mViewModel.onRefresh for the initial load.
        srlRefreshLayout?.autoRefresh()
    }

    private fun initListener() {
        mAdapter.mCallBack = (object : TaskWaitHandleAdapter.CallBack {
            override fun onConfirm(item: TaskConfirmBean) {
                // The item is removed locally only in the dialog's completion callback, and the
                // count is re-sent, with no reload. For example, 3 items become 2 and 2 is posted.
                RouterManager.openTaskConfirmDialog(item.toDailyTaskBean(), mViewModel, activity) {
                    mAdapter.remove(item)
                    sendTabCont()
                }
            }
        })
    }

    private fun bindEvent() {
        // Push notifications about pending tasks trigger the same reload as pulling down the list.
        PushDataRefreshManager.get().onTaskPending(this) {
            mViewModel.onRefresh()
        }
    }

    private fun bindEmptyView(context: Context) {
        View.inflate(context, R.layout.task_reward_par_list_empty_layout, null).let {
            val tvEmptyTips = it.findViewById<TextView>(R.id.tvEmptyTips)
            val tvEmptyAddTaskTips = it.findViewById<TextView>(R.id.tvEmptyAddTaskTips)
            tvEmptyTips.text = "没有需要确认任务~"
            tvEmptyAddTaskTips.gone()
            mAdapter.setEmptyView(it)
        }
    }

    private fun initRegisterLiveData() {
        mViewModel.listDataLV.observe(this, {
            // The empty view is enabled only once a result arrives, so an empty list shows it.
            mAdapter.isUseEmpty = true
            mAdapter.setList(it.listData)
            srlRefreshLayout?.finish()
            sendTabCont()
        })
    }

    private fun sendTabCont() {
        EventBusUtil.send(MattersWaitHandleAct.TabChangeEvent(MattersWaitHandleAct.TYPE_TASK_PENDING, mAdapter.data.size))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val EXT_CHILD_USER_ID = "EXT_CHILD_USER_ID"

        fun newInstance(childUserId: Long?): TaskWaitHandleFragment {
            return TaskWaitHandleFragment().apply {
                // When childUserId is null no arguments are set, so getChildId later returns null.
                childUserId?.let {
                    arguments = bundleOf(EXT_CHILD_USER_ID to it)
                }
            }
        }

        fun getChildId(arguments: Bundle?): Long? {
            return arguments?.let {
                // The key check separates a missing id (null) from one stored in the bundle. For
                // example, newInstance(42) yields 42.
                return if (it.containsKey(EXT_CHILD_USER_ID)) {
                    it.getLong(EXT_CHILD_USER_ID)
                } else {
                    null
                }
            }
        }
    }
}
