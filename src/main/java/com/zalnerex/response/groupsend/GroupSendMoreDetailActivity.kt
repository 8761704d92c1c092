/*
 * Shows and edits a group send, either creating one from members passed in the intent or managing
 * an existing session named by intent extras. initView sets up the member grid, then listeners,
 * then initData picks create or edit mode, then observers attach to the view model's LiveData. In
 * create mode the confirm button creates the group and opens its chat. In edit mode it offers to
 * dismiss the group, the name is saved on pause, and member changes arrive through onMsgEvent.
 * Results come back through LiveData and update the adapter and the expand label.
 */
package com.zalnerex.response.groupsend

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kyleduo.switchbutton.SwitchButton
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.dialog.CommonDoubleDialog
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.groupsend.adapter.GroupSendDetailAdapter
import com.zalnerex.response.groupsend.bean.StuBean
import com.zalnerex.response.groupsend.viewmodel.GroupSendMoreDetailViewModel
import com.zalnerex.response.business.chat.viewmodel.setSessionTop
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.onClick

/**
 * DES：群发详情
 */

class GroupSendMoreDetailActivity : BaseVmActivity<GroupSendMoreDetailViewModel>() {
    val rvMember by lazy { findViewById<RecyclerView>(R.id.rv_member) }
    val groupSendDetailAdapter by lazy { GroupSendDetailAdapter() }
    val tvConfirm by lazy { findViewById<TextView>(R.id.tv_confirm) }
    val etGroupName by lazy { findViewById<EditText>(R.id.et_group_name) }
    /**
     * Members handed over for create mode; null when the extra is absent. Display and naming fall
     * back to an empty list, but createGroupSend receives the raw nullable value.
     */
    val stuList: List<StuBean>? by lazy {
        intent.getParcelableArrayListExtra<StuBean>(GROUP_SEND_MEMBER)
    }
    val rlSessionTop by lazy { findViewById<RelativeLayout>(R.id.rl_session_top) }
    val switchTop by lazy { findViewById<SwitchButton>(R.id.switch_top) }
    /**
     * A missing extra means create mode, so every screen not launched with another type behaves as
     * creation.
     */
    val operateType by lazy {
        intent.getStringExtra(OPERATE_TYPE) ?: CREATE_TYPE
    }
    val sessionId by lazy {
        intent.getStringExtra("sessionId") ?: ""
    }

    val sessionName by lazy {
        intent.getStringExtra("sessionName") ?: ""
    }

    val tvExpand by lazy { findViewById<TextView>(R.id.tv_expand) }
    var substractList: ArrayList<Int>? = null
        private set
    override fun getLayoutResId(): Int {
        return R.layout.activity_group_send_more_detail
    }

    override fun initView() {
        rvMember.layoutManager = GridLayoutManager(this, GroupSendDetailAdapter.COLUMN_COUNT)
        rvMember.adapter = groupSendDetailAdapter
        rvMember.isNestedScrollingEnabled = false
        rvMember.isFocusableInTouchMode = false
        // Listeners go on before initData, so the name initData writes passes through the
        // TextWatcher and a generated name longer than 15 characters is cut at once.
        initListener()
        initData()
        setObserver()
    }

    override fun onPause() {
        super.onPause()
        // Only an existing session is renamed, and only when the text differs from the name it was
        // opened with. For example, opened as "A" and edited to "B", each pause sends "B".
        if (sessionName != etGroupName.text.toString() && operateType != CREATE_TYPE) {
            mViewModel.changeGroupMsg(sessionId, etGroupName.text.toString())
        }

    }

    /**
     * Both actions carry a Set<Int> of user ids, and any other payload type fails the cast. The
     * current sessionName is passed so the name stays unchanged.
     */
    override fun onMsgEvent(action: String, data: Any?) {
        super.onMsgEvent(action, data)
        if (action == ADD_TYPE) {
            mViewModel.changeGroupMsg(
                sessionId,
                sessionName,
                addMembers = ArrayList(data as Set<Int>)
            )
        } else if (action == DELETE_TYPE) {
            mViewModel.changeGroupMsg(
                sessionId,
                sessionName,
                removeMembers = ArrayList(data as Set<Int>)
            )
        }
    }

    private fun setObserver() {
        // The no-event setter keeps a server-side value from firing the change listener, which
        // would call setSessionTop again.
        mViewModel.isSessionTop.observe(this, Observer {
            switchTop.setCheckedNoEvent(it)
        })
        // On success it opens the new group chat as a GROUP notice, broadcasts the creation, and
        // closes this screen.
        mViewModel.createResult.observe(this, Observer { result ->
            parseState(result, {
                ChatDetailActivity.launch(
                    this,
                    it.id.toString(),
                    "GROUP",
                    it.name,
                    msgType = "NOTICE"
                )
                ContextMessage.sendMsg("CREATE_GROUP_SEND_SUCCESS")
                showToast("创建成功")
                finish()

            })
        })
        mViewModel.deleteAndExitStateSucess.observe(this, Observer {
            showToast("删除成功")
            ContextMessage.sendMsg("DISMISS_GROUP_SEND_SUCCESS")
            // Resetting the text to sessionName before finish makes the later onPause see no
            // change, so no rename goes out for a dismissed group.
            etGroupName.setText(sessionName)
            finish()
        })
        mViewModel.stuListData.observe(this, Observer {
            // Two placeholder entries, with isAdd 1 and then 0, are appended after the fetched
            // members, and they count toward the expand threshold.
            it.add(StuBean(isAdd = 1))
            it.add(StuBean(isAdd = 0))
            groupSendDetailAdapter.setList(it)
            checkShowExpand(groupSendDetailAdapter.allList)
        })
        mViewModel.addMembersLiveData.observe(this, Observer {

            // New members are inserted at position 0 so they stay ahead of the two placeholders at
            // the end.
            groupSendDetailAdapter.addData(0, it)
            checkShowExpand(groupSendDetailAdapter.allList)
        })

        mViewModel.removeMembersLiveData.observe(this, Observer {
            // Matches are gathered first and removed afterward, so the adapter list is not changed
            // while it is being iterated. Ids are compared as strings against userId.
            mutableListOf<StuBean>().apply {
                it.forEach { userId ->
                    groupSendDetailAdapter.allList.iterator().forEach { stuBean ->
                        if (stuBean.userId == userId.toString()) {
                            add(stuBean)
                        }
                    }

                }
            }.forEach {
                groupSendDetailAdapter.remove(it)
            }
            checkShowExpand(groupSendDetailAdapter.allList)

        })
    }

    private fun checkShowExpand(it: List<StuBean>) {
        // The toggle appears only when the items exceed three full rows. With 5 columns, 15 items
        // hide it and 16 show it, and its label follows the adapter's current expand state.
        if (it.size > GroupSendDetailAdapter.COLUMN_COUNT * 3) {
            tvExpand.visibility = View.VISIBLE
            tvExpand.text = if (groupSendDetailAdapter.isExpand()) {
                "收起更多"
            } else {
                "查看更多"
            }
        } else {
            tvExpand.visibility = View.GONE
        }
    }

    private fun initData() {
        // The view model is initialised for this session in both modes.
        mViewModel.init(sessionId, "GROUP")
        if (operateType == CREATE_TYPE) {
            tvConfirm.text = "创建"
            tvConfirm.setBackgroundResource(R.drawable.bg_green_radius)
            groupSendDetailAdapter.setList(stuList ?: arrayListOf())
            checkShowExpand(groupSendDetailAdapter.allList)
            // In create mode the default name is derived from the member list.
            etGroupName.setText(mViewModel.createChatGroupName(stuList ?: arrayListOf()))
            rlSessionTop.visibility = View.GONE
        } else {
            tvConfirm.text = "删除并退出群发"
            tvConfirm.setBackgroundResource(R.drawable.bg_red_radius)
            mViewModel.getStuList(sessionId)
            etGroupName.setText(sessionName)
            rlSessionTop.visibility = View.VISIBLE
        }

    }


    private fun initListener() {
        tvConfirm.onClick {
            if (operateType == CREATE_TYPE) {
                mViewModel.createGroupSend(stuList, etGroupName.text.toString())
            } else {
                CommonDoubleDialog.newInstance(
                    "",
                    "退出后此群解散，群成员不会再接受此群聊信息",
                    "取消",
                    "确定",
                    object : CommonDialogCallback<Any> {
                        override fun onSure(any: Any?): Boolean {
                            mViewModel.dismissGroupChat(sessionId, hint = "群发")
                            return true
                        }

                        override fun cancel() {
                        }

                    }
                ).show(supportFragmentManager)
            }
        }

        etGroupName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Input past 15 characters is cut to its first 15, with the cursor at the end. For
                // example, 18 characters become 15. The setText call re-enters this method with
                // length 15, which passes the check, so it does not loop.
                if ((editable?.length ?: 0) > 15) {
                    etGroupName.setText(
                        String.format("%s", editable?.substring(0, 15)))
                    etGroupName.setSelection(15)
                    ToastUtil.showToastMessage("群发名称最多15个字")
                }
            }
        })
        // Only user toggles reach here, because server updates use setCheckedNoEvent. Each toggle
        // sends the pin state for this session.
        switchTop.setOnCheckedChangeListener { buttonView, isChecked ->
            mViewModel.setSessionTop(isChecked, sessionId, "GROUP")
        }
        tvExpand.setOnClickListener {

            // The label is set for the state after the flip, and then the adapter's expand flag is
            // inverted.
            if (groupSendDetailAdapter.isExpand()) {
                tvExpand.text = "查看更多"
            } else {
                tvExpand.text = "收起更多"
            }
            groupSendDetailAdapter.setExpand(!groupSendDetailAdapter.isExpand())
        }
    }

    /**
     * Keys for intent extras and message actions. ADD_TYPE and DELETE_TYPE are matched as action
     * names in onMsgEvent.
     */
    companion object {
        val GROUP_SEND_MEMBER = "GROUP_SEND_MEMBER"
        val OPERATE_TYPE = "OPERATE_TYPE"
        val CREATE_TYPE = "CREATE_TYPE"
        val EDIT_TYPE = "EDIT_TYPE"
        val ADD_TYPE = "ADD_TYPE"
        val DELETE_TYPE = "DELETE_TYPE"
    }
}
