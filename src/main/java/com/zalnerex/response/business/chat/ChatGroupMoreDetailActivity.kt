package com.zalnerex.response.business.chat

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.chat.adapter.GroupMemberAdapter
import com.zalnerex.response.business.chat.dialog.DissmissGroupDialog
import com.zalnerex.response.business.chat.viewmodel.ChatGroupMoreDetailViewmodel
import com.zalnerex.response.business.chat.viewmodel.setSessionTop
import com.zalnerex.response.business.session.bean.GroupMsgResItem
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.dialog.TwoButtonHintDialog
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.other.ComplaintActivity
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.onClick
import kotlinx.android.synthetic.main.activity_chat_group_more_detail.*

class ChatGroupMoreDetailActivity : BaseVmActivity<ChatGroupMoreDetailViewmodel>() {

    companion object {
        val SESSION_ID = "USER_ID"
        val SESSION_NAME = "USER_NAME"
        val SESSION_GROUP_MSG = "SESSION_GROUP_MSG"
        val SESSION_GROUP_MSG_SLIENCE = "SESSION_GROUP_MSG_SLIENCE"
    }

    val rvMember by lazy {
        findViewById<RecyclerView>(R.id.rv_member)
    }
    val groupMemberAdapter by lazy {
        GroupMemberAdapter()
    }

    val groupmsgResItem by lazy {
        intent.getParcelableExtra<GroupMsgResItem>(SESSION_GROUP_MSG)
    }

    lateinit var sessionId: String
    val slience: Boolean? by lazy {
        intent.getBooleanExtra(SESSION_GROUP_MSG_SLIENCE, false)
    }


    override fun initView() {
        // A missing extra makes the !! throw here, so only an empty ID reaches the
        // toast-and-finish branch; every later step relies on sessionId being set.
        sessionId = intent.getStringExtra(SESSION_ID)!!
        val sessionName = intent.getStringExtra(SESSION_NAME)
        if (TextUtils.isEmpty(sessionId)) {
            showToastShort("参数异常")
            finish()
            return
        }

        // With no group data in the intent, the view model gets an empty member list rather than
        // null.
        mViewModel.getMembersData(groupmsgResItem?.members?: arrayListOf(), sessionId)

        // Both sides are turned into strings, so a null group item yields "null" and the silence
        // row stays hidden; only the creator sees it.
        if (groupmsgResItem?.creator.toString() == LoginManagerUtils.getUserId().toString()) {
            layout_session_taboo.visibility = View.VISIBLE
        }

        // Five members per row.
        rvMember.layoutManager = GridLayoutManager(this, 5)
        rvMember.adapter = groupMemberAdapter
        rvMember.isNestedScrollingEnabled = false
        rvMember.isFocusableInTouchMode = false

        // Listeners are attached before initData, but initData sets the switch with
        // setCheckedNoEvent, so no request is sent for the initial value.
        initListener()

        initData()

        // Observers are added after init starts; LiveData still hands over the latest value once
        // the activity is active.
        setObserver()
    }


    private fun setObserver() {
        // Each switch is disabled by its listener when toggled and re-enabled here once the view
        // model publishes a state, which blocks repeated toggles while a request is pending.
        mViewModel.isSessionTop.observe(this) { top ->
            layout_session_top.visibility = View.VISIBLE
            switch_top.isEnabled = true
            switch_top.setCheckedNoEvent(top)
        }
        mViewModel.isSessionDisturbing.observe(this) { isDisturbing ->
            switch_disturbing.isEnabled = true
            switch_disturbing.setCheckedNoEvent(isDisturbing)
        }
        mViewModel.membersInfo.observe(this) {
            groupMemberAdapter.setList(it)
        }
        mViewModel.slienceState.observe(this) {
            switch_slience.isEnabled = true
            switch_slience.setCheckedNoEvent(it)
        }
        // After leaving or disbanding, this screen closes and the app returns to the main route.
        mViewModel.deleteAndExitStateSucess.observe(this) {
            finish()
            RouteManager.gotoMain(this)
        }
    }

    private fun initData() {
        // "GROUP" selects the group session type for loading the pin and do-not-disturb states.
        mViewModel.init(sessionId, "GROUP")
        // getBooleanExtra defaults to false, so this value is never null and the block always
        // runs.
        slience?.let {
            switch_slience.setCheckedNoEvent(it)
        }

    }

    private fun initListener() {
        tv_delete_and_exit?.onClick {
            // A null or missing creator gives null here, which never equals the user ID, so the
            // user gets the plain quit dialog.
            showExitDialog(groupmsgResItem?.creator?.toLong() == LoginManagerUtils.getUserId())
        }
        switch_top?.setOnCheckedChangeListener { buttonView, isChecked ->
            switch_top.isEnabled = false
            // Passing isChecked lets the view model either pin or unpin the session.
            mViewModel.setSessionTop(isChecked, sessionId, "GROUP")
        }
        switch_disturbing?.setOnCheckedChangeListener { _, isChecked ->
            switch_disturbing.isEnabled = false
            mViewModel.setSessionDisturbing(isChecked, sessionId)
        }
        switch_slience?.setOnCheckedChangeListener { _, isChecked ->
            switch_slience.isEnabled = false
            // The session ID must be numeric; toLong throws otherwise.
            mViewModel.setGroupSlience(sessionId.toLong(), isChecked)
        }

        ll_handle_complaint.onClick {
            //投诉建议
            startActivity(Intent(this, ComplaintActivity::class.java))
        }
    }


    private fun showExitDialog(isCreater: Boolean) {
        val dialog: TwoButtonHintDialog
        if (isCreater) {
            // The creator's dialog offers a checkbox whose state is read when confirmed and sent
            // with the disband request.
            dialog = DissmissGroupDialog().also {
                it.title = getString(R.string.hint_msg_disband_group_creater)
                it.successCallBack = {
                    mViewModel.dismissGroupChat(sessionId, it.isChecked())
                }
            }
        } else {
            // Non-creators can only leave the group, not disband it.
            dialog = TwoButtonHintDialog().also {
                it.title = getString(R.string.hint_msg_quit_group)
                it.successCallBack = {
                    mViewModel.exitGroupChat(sessionId)
                }
            }
        }
        dialog.show(supportFragmentManager)
    }

    override fun getLayoutResId() = R.layout.activity_chat_group_more_detail

}
