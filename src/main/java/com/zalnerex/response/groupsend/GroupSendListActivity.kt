/*
 * Lists group-send entries in a pull-to-refresh RecyclerView, picking the adapter and view-model
 * source from the FROM_CONTACT extra. loadData runs on creation, on pull-to-refresh and on every
 * restart. On each call the view model fetches, and the observer added on the first call fills the
 * list and stops the spinner. The title bar's right button opens a popup whose callback changes
 * the send-assist pin through the view model.
 */
package com.zalnerex.response.groupsend

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.groupsend.adapter.GroupSendListAdapter
import com.zalnerex.response.groupsend.adapter.GroupSendListFromContactAdapter
import com.zalnerex.response.groupsend.pop.CreateGroupSendTopPopupWindow
import com.zalnerex.response.groupsend.viewmodel.GroupSendListViewModel
import com.zalnerex.response.widget.RegularTitleBar

/**
 * @Info 小组分发列表
 */
class GroupSendListActivity : BaseVmActivity<GroupSendListViewModel>() {
    companion object {
        val TOP_SEND_ASSIST = "TOP_SEND_ASSIST"
        val FROM_CONTACT = "FROM_CONTACT"
    }

    val rvGroupSendList by lazy { findViewById<RecyclerView>(R.id.rv_group_send_list) }
    val adapter by lazy { GroupSendListAdapter() }
    val adapterFromContact by lazy { GroupSendListFromContactAdapter() }
    val titleBar: RegularTitleBar by lazy { findViewById(R.id.titleBar) }
    /**
     * Read as an Int extra that defaults to 0, and passed unchanged to the popup.
     */
    val isTop by lazy { intent.getIntExtra(TOP_SEND_ASSIST, 0) }
    val fromContact by lazy { intent.getBooleanExtra(FROM_CONTACT, false) }
    val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }

    override fun getLayoutResId(): Int {
        return R.layout.activity_group_send_list
    }

    override fun initView() {
        // fromContact is read once, so the adapter choice stays fixed for the activity's lifetime.
        rvGroupSendList.adapter = if (fromContact) adapterFromContact else adapter
        titleBar.setRightClickListener {
            CreateGroupSendTopPopupWindow().run {
                isTop = this@GroupSendListActivity.isTop
                topCallBack = {
                    mViewModel.changeSendAssistTop(it)
                }
                showView(it)
            }
        }
        refreshLayout.setOnRefreshListener { loadData() }
        loadData()
    }

    override fun onRestart() {
        super.onRestart()
        loadData()
    }

    private fun loadData() {
        if (fromContact)
            initFromContact()
        else
            init()
    }

    private fun initFromContact() {
        // The fetch is requested before observing, and LiveData delivers its latest value to a
        // newly added observer, so an early result is not lost.
        mViewModel.getGroupSendListFromRemote()
        // The hasObservers check keeps repeated loadData calls from stacking observers, so each
        // result updates the list only once.
        if (!mViewModel.listRemoteResult.hasObservers())
            mViewModel.listRemoteResult.observe(this) {
            refreshLayout.isRefreshing = false
            adapterFromContact.setList(it)
        }
    }

    private fun init() {
        mViewModel.getGroupSendList()
        if (!mViewModel.listResult.hasObservers())
            mViewModel.listResult.observe(this) {
            refreshLayout.isRefreshing = false
            adapter.setList(it)
        }
    }
}
