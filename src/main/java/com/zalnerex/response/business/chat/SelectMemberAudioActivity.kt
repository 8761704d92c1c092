/*
 * Lets the user pick members of a group session for an audio call. The member list arrives in the
 * intent, the current user is moved to its front, and the view model's contact list fills in
 * display names before the adapter is given the list. The adapter's selection callback adds or
 * removes members in the flex-box strip, and each row click updates the count on the title bar.
 * The confirm action starts a group voice call only when more than one member is selected, then
 * closes the screen.
 */
package com.zalnerex.response.business.chat

import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.agora.AgoraApiImpl
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.chat.adapter.SelectMemberAdapter
import com.zalnerex.response.business.chat.entity.OnlineAnswerData
import com.zalnerex.response.business.chat.viewmodel.SelectMemberAudioViewModel
import com.zalnerex.response.business.chat.widget.MemberFlexBoxLayout
import com.zalnerex.response.business.session.bean.Member
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.push.XyIntentService
import com.zalnerex.response.widget.RegularTitleBar

class SelectMemberAudioActivity : BaseVmActivity<SelectMemberAudioViewModel>() {

    val fblMember by lazy { findViewById<MemberFlexBoxLayout>(R.id.fbl_member) }
    val rvMember by lazy { findViewById<RecyclerView>(R.id.rv_member) }
    val titleBar by lazy { findViewById<RegularTitleBar>(R.id.title_bar) }
    /**
     * Keeps the flex-box strip in step with the list: a selected member is added, and a deselected
     * one is removed by userId.
     */
    val selectMemberAdapter by lazy {
        SelectMemberAdapter { member, isSelected ->
            if (isSelected) {
                fblMember.addMember(member)
            } else {
                fblMember.removeMember(member.userId)
            }
        }
    }
    val sessionName by lazy {
        intent.getStringExtra("sessionName") ?: ""
    }
    val sessionId by lazy {
        // Defaults to "0" so the later toLong() parse still gets a number when the extra is
        // absent.
        intent.getStringExtra("sessionId") ?: "0"
    }

    override fun initView() {
        val members: ArrayList<Member>? = intent.getParcelableArrayListExtra("members")
        members?.let {
            if (it.size > 1) {
                // The sort is stable with key -1 for the current user and 1 for everyone else, so
                // [A, me, B] becomes [me, A, B].
                it.sortBy { member ->
                    if (member.userId == LoginManagerUtils.getUserId()) {
                        -1
                    } else {
                        1
                    }
                }
            }
        }
        rvMember.adapter = selectMemberAdapter
        setListener()
        setObserver(members)
        // Asks for contacts matching the members' userIds, or passes null when the intent had no
        // member list.
        mViewModel.getSpecificContactList(members?.map { it.userId })
    }

    private fun setObserver(members: ArrayList<Member>?) {
        mViewModel.contactData.observe(this) {
            members?.let { memList ->
                memList.forEach { member ->
                    member.userName = it.find { contact ->
                        contact.id == member.userId
                    }?.name
                    // The current user goes into the strip without any selection click.
                    if (member.userId == LoginManagerUtils.getUserId()) {
                        fblMember.addMember(member)
                    }
                }
            }
            members?.let { memberList ->
                selectMemberAdapter.setList(memberList)
            }
        }
    }

    private fun setListener() {
        selectMemberAdapter.setOnItemClickListener { _, _, position ->
            val selectCount = selectMemberAdapter.click(position)
            titleBar.setRightText("确认($selectCount)")
        }
        titleBar.setRightClickListener {
            val selectedMembers = selectMemberAdapter.data.filter { filterItem ->
                filterItem.isSelected
            }
            if (selectedMembers.size > 1) {
                // The last selected member other than the current user supplies the call's display
                // name and the id passed to the extra data.
                val member = selectedMembers.lastOrNull { sourceItem ->
                    sourceItem.userId != LoginManagerUtils.getUserId()
                }
                AgoraApiImpl.getInstance().launchSendVoice(
                    this,
                    LoginManagerUtils.getUserId()!!,
                    sessionId.toLong(),
                    member?.userName ?: "",
                    XyIntentService.audioCallBack,
                    "GROUP",
                    OnlineAnswerData.getExtra(sessionId, member?.userId.toString())
                )
                // Closes the picker once the call screen has been launched.
                finish()
            } else {
                "请选择要通话的人".showToastShort()
            }
        }
    }

    override fun getLayoutResId() = R.layout.select_memeber_audio_activity
}
