/*
 * Screen that lists incoming friend applications and lets the user accept pending ones. initView
 * sets the title and registers an item binder that reacts to taps by status, attaches the adapter,
 * asks the view model to load, then subscribes to its results. The activity also serves as the
 * dialog callback: onSure hands the application to the view model. The outcome then arrives on
 * agreeFriend, which redraws the rows from that sender.
 */
package com.zalnerex.response.friend.ui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.friend.bean.FriendApplyInfoBean
import com.zalnerex.response.friend.model.ApplyFriendViewModel
import com.zalnerex.response.friend.viewbinder.ApplyFriendItemViewBinder
import com.zalnerex.response.friend.widget.ApplyReasonDialog
import com.zalnerex.response.widget.RegularTitleBar

class ApplyFriendListActivity: BaseVmActivity<ApplyFriendViewModel>(),
    CommonDialogCallback<FriendApplyInfoBean> {

    private var applyDialog: ApplyReasonDialog? = null

    private val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_apply_friend_list

    override fun initView() {
        findViewById<RegularTitleBar>(R.id.title_bar).also {
            it.titleText.text = "好友申请"
            it.titleText.setTag(R.id.titleBar_title, "好友申请")
        }

        // Only statuses 0 and 1 react to a tap; any other status does nothing.
        adapter.register(FriendApplyInfoBean::class.java, ApplyFriendItemViewBinder { data, _, _ ->
            when(data.status) {
                // pending request: ask for confirmation
                0 -> {
                    // The tapped item and this activity, as the callback, go to the dialog, so
                    // confirming it reaches onSure below.
                    applyDialog = ApplyReasonDialog(data, this@ApplyFriendListActivity)
                    applyDialog?.show(supportFragmentManager)
                }
                // already friends: open the chat
                1 -> {
                    // The sender's id is converted to a string and opened as a single chat.
                    ChatDetailActivity.launch(this@ApplyFriendListActivity, data.sourceId.toString(), "SINGLE", data.sourceName)
                }
            }
        })

        findViewById<RecyclerView>(R.id.rv_content).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_content).adapter = adapter

        // The load starts before observers are attached. This is safe because LiveData hands its
        // latest value to a newly active observer.
        mViewModel.requestData()

        initObserver()
    }

    private fun initObserver() {
        mViewModel.contentData.observe(this, Observer { resultState ->
            parseState(resultState, { list ->
                adapter.items = list
                // The whole list is replaced, so a full refresh is used instead of item-level
                // notifications.
                adapter.notifyDataSetChanged()
            }, {
                showToastShort(it.message)
            })
        })

        mViewModel.agreeFriend.observe(this, Observer {
            parseState(it, { userId ->
                showToastShort("添加好友成功")
                // Every row whose sourceId equals the accepted userId is rebound. For example, two
                // entries from user 42 would both refresh.
                adapter.items.forEachIndexed { pos, item ->
                    if (item is FriendApplyInfoBean && item.sourceId == userId) {
                        adapter.notifyItemChanged(pos)
                    }
                }
            }, { errorException ->
                showToastShort(errorException.errorMsg)
            })
        })
    }

    /**
     * A null application sends no request, and the method returns true in either case.
     */
    override fun onSure(data: FriendApplyInfoBean?): Boolean {
        data?.run {
            mViewModel.agreeApplyFriend(data)
        }
        return true
    }

    /**
     * Dismissing the dialog needs no action here.
     */
    override fun cancel() {
    }
}
