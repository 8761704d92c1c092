/*
 * Shows a pull-to-refresh list of pending prize requests, optionally scoped to one child user,
 * where each request can be confirmed or refused. initView binds the child id to the view model
 * before it registers the observer and calls autoRefresh, so the first load already uses that id.
 * Loaded lists, confirmations, refusals and push refreshes all update the adapter. After each list
 * result and each successful removal, the current item count is broadcast to MattersWaitHandleAct.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.annotation.SuppressLint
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
import com.xh.module.taskrewardpar.modules.matter.adapter.PrizesWaitHandleAdapter
import com.xh.module.taskrewardpar.modules.matter.bean.PrizesConfirmBean
import com.xh.module.taskrewardpar.modules.matter.viewmodels.PrizesWaitHandleViewModel
import com.xh.response.libcommon.extension.finish
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.utils.EventBusUtil

class PrizesWaitHandleFragment : BaseFragment<PrizesWaitHandleViewModel>() {
    companion object {
        private const val EXT_CHILD_USER_ID = "EXT_CHILD_USER_ID"

        /**
         * Arguments are only set for a non-null id, so a null id leaves no key and getChildId
         * later returns null rather than a number.
         */
        fun newInstance(childUserId: Long?): PrizesWaitHandleFragment {
            val f = PrizesWaitHandleFragment()
            if (childUserId != null) {
                f.arguments = bundleOf(EXT_CHILD_USER_ID to childUserId)
            }
            return f
        }

        fun getChildId(arguments: Bundle?): Long? {
            arguments ?: return null
            // The containsKey check matters because Bundle.getLong returns 0 for a missing key,
            // which would look like a real child id.
            return if (arguments.containsKey(EXT_CHILD_USER_ID)) arguments.getLong(EXT_CHILD_USER_ID) else null
        }
    }

    private val srlRefreshLayout by lazy { mRootView?.findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout) }
    private val mAdapter by lazy { PrizesWaitHandleAdapter() }


    override fun layoutId() = R.layout.task_reward_par_fragment_task_wait_handle

    override fun initView() {
        // This must run before initList, because autoRefresh there starts the first load.
        getMViewModel().bindChild(getChildId(arguments))
        initRegisterLiveData()
        initListener()
        initList()
        bindEvent()
    }

    private fun initList() {
        srlRefreshLayout?.let { s ->
            s.setOnRefreshListener {
                getMViewModel().onRefresh()
            }
            s.setEnableLoadMore(false)
        }
        mRootView?.findViewById<RecyclerView>(R.id.rlList)?.let { lv ->
            bindEmptyView(lv.context)
            // The empty view stays hidden until the first result arrives, so the empty tip is not
            // shown while loading; the observer turns it back on.
            mAdapter.isUseEmpty = false
            lv.adapter = mAdapter
        }

        srlRefreshLayout?.autoRefresh()
    }

    private fun initListener() {
        mAdapter.mCallBack = object : PrizesWaitHandleAdapter.CallBack {
            override fun onConfirm(item: PrizesConfirmBean, position: Int) {
                // The item is removed and the count is resent only when the view model invokes
                // this callback.
                getMViewModel().onConfirm(item) {
                    mAdapter.remove(item)
                    sendTabCont()
                }
            }

            override fun onRefuse(item: PrizesConfirmBean, position: Int) {
                getMViewModel().onRefuse(item) {
                    mAdapter.remove(item)
                    sendTabCont()
                }
            }
        }
    }

    private fun bindEvent() {
        // A prize-exchange push reloads the same list as pull-to-refresh does.
        PushDataRefreshManager.get().onPrizeExchangeRefresh(this) {
            getMViewModel().onRefresh()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindEmptyView(context: Context) {
        val emptyView = View.inflate(context, R.layout.task_reward_par_list_empty_layout, null)
        emptyView.findViewById<TextView>(R.id.tvEmptyTips).text = "没有需要处理的宝物申请~"
        emptyView.findViewById<TextView>(R.id.tvEmptyAddTaskTips).gone()
        mAdapter.setEmptyView(emptyView)
    }

    private fun initRegisterLiveData() {
        getMViewModel().listDataLV.observe(this){ result->
            mAdapter.isUseEmpty = true
            mAdapter.setList(result.listData)

            srlRefreshLayout?.finish()
            sendTabCont()
        }
    }

    private fun sendTabCont() {
        // The count is taken after any removal, so confirming one of 3 items sends 2.
        EventBusUtil.send(MattersWaitHandleAct.TabChangeEvent(MattersWaitHandleAct.TYPE_PRIZE_EXCHANGE_REFRESH, mAdapter.data.size))
    }
}
