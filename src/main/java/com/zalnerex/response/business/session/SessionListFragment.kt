/*
 * Shows the chat session list, with the letter entry row above it when the user has that
 * permission. The view model's LiveData drive the screen: sessionList and letterCount each store
 * their part and call showList, which rebuilds the whole item list. The first view creation and
 * each pull-to-refresh sync with the server. Each onResume reloads from the local database and
 * asks for the letter count, and onMsgEvent hands push events to the view model.
 */
package com.zalnerex.response.business.session

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.business.session.bean.LetterEntranceBean
import com.zalnerex.response.business.session.pop.AddFriendAddGroupSendPopupWindow
import com.zalnerex.response.business.session.viewmodel.SessionListViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.databinding.FragmentSessionListBinding
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.util.ContextMessage

/**
 * 首页“消息”页：会话列表，顶部为手书入口
 */
class SessionListFragment : BaseVmFragment<SessionListViewModel>() {

    private val adapter = MultiTypeAdapter()
    /**
     * Set in onViewCreated; showList returns early while it is null.
     */
    private var binding: FragmentSessionListBinding? = null
    /**
     * A single entry bean whose count is updated in place and added again on every rebuild.
     */
    private val letterEntrance = LetterEntranceBean(0)
    /**
     * The latest sessions from the view model, kept so a letter count change can rebuild the list
     * without reloading them.
     */
    private var sessions: List<Session> = emptyList()

    override fun layoutId(): Int = R.layout.fragment_session_list

    override fun initView() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentSessionListBinding.bind(view)
        this.binding = binding
        binding.sessionListTitleBar.setTitleText("消息")
        binding.sessionListTitleBar.hideLeft()
        binding.sessionListTitleBar.setRightImageResource(R.mipmap.more).setRightClickListener {
            AddFriendAddGroupSendPopupWindow().showView(it)
        }

        adapter.register(LetterEntranceBean::class.java, LetterEntranceItemViewBinder())
        adapter.register(Session::class.java, SessionItemViewBinder(
            onOpen = { ChatDetailActivity.launch(requireContext(), it.id, it.sessionType, it.name, groupMenuType = it.groupMenuType) },
            onDisturbing = { mViewModel.setSessionDisturbing(it) },
            onDelete = { mViewModel.deleteSession(it) }
        ))
        binding.rvSessionList.layoutManager = LinearLayoutManager(context)
        binding.rvSessionList.adapter = adapter
        binding.refreshView.setOnRefreshListener { mViewModel.requestSessionList() }

        mViewModel.sessionList.observe(viewLifecycleOwner) {
            // Every emission ends the refresh indicator, including local reloads, so a failed sync
            // still stops it once requestSessionList reloads.
            binding.refreshView.isRefreshing = false
            sessions = it
            showList()
        }
        mViewModel.letterCount.observe(viewLifecycleOwner) {
            letterEntrance.count = it
            showList()
        }
        mViewModel.deleteSession.observe(viewLifecycleOwner) { mViewModel.loadSessionList() }
        mViewModel.requestSessionList()
    }

    private fun showList() {
        val binding = binding ?: return
        val items = mutableListOf<Any>()
        // The entry row appears only when the user info is present and its permission is true.
        if (LoginManagerUtils.getUserInfo()?.letterFamilyPermission == true) {
            items.add(letterEntrance)
        }
        items.addAll(sessions)
        adapter.items = items
        adapter.notifyDataSetChanged()
        // The empty view follows the sessions alone, so it shows even when the entry row is in the
        // list.
        binding.rlEmpty.visibility = if (sessions.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        mViewModel.loadSessionList()
        mViewModel.requestLetterCount()
    }

    override fun onMsgEvent(action: String, data: Any?) {
        when (action) {
            "newMessage", "newServiceMessage", "newGroupMessage" -> {
                if (data is ChatMsg) {
                    // 正在查看该会话时不计未读
                    val top = ContextMessage.getTopActivity()
                    // Viewing means the top activity is a chat detail whose SESSION_ID extra
                    // equals the message's session. On any other screen, the view model may count
                    // the message as unread.
                    val isViewing = top is ChatDetailActivity &&
                            top.intent.getStringExtra(ChatDetailActivity.SESSION_ID) == data.sessionId
                    mViewModel.receiveNewMsg(data, isViewing)
                }
            }
            "groupChanged", "groupDisbanded", "newGroupMemberJoined", "groupMemberLeaved" ->
                mViewModel.handleGroupEvent(action, data)
            "messageRevoke", "updateBadge", "CREATE_GROUP_SEND_SUCCESS" -> mViewModel.loadSessionList()
        }
    }
}
