/*
 * Shows the full list for one category of search results. initView reads searchContent and type
 * from the Intent, and showResults then picks the title, adapter and view-model query by type.
 * Section, Family and Student show contacts, Session shows group sessions, and ChatMsg shows chat
 * messages. Every adapter shares itemCallback: for ChatMsg results it opens
 * SearchChatRecordsActivity to list the matches inside the tapped session, and for any other type
 * it opens that session's chat directly.
 */
package com.zalnerex.response.search;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnerex.response.R;
import com.zalnerex.response.base.BaseVmActivity;
import com.zalnerex.response.business.chat.ChatDetailActivity;
import com.zalnerex.response.db.bean.ChatMsg;
import com.zalnerex.response.db.bean.ServerContact;
import com.zalnerex.response.db.bean.Session;
import com.zalnerex.response.search.adapter.ISearchCallBack;
import com.zalnerex.response.search.adapter.SearchChatMsgAdapter;
import com.zalnerex.response.search.adapter.SearchContactAdapter;
import com.zalnerex.response.search.adapter.SearchGroupAdapter;
import com.zalnerex.response.search.viewmodel.SearchContentViewModel;
import com.zalnerex.response.widget.RegularTitleBar;

import java.util.List;

public class SearchResultActivity extends BaseVmActivity<SearchContentViewModel> {

    RegularTitleBar titleBar;
    RecyclerView recyclerList;
    TextView chatName;

    private String searchContent = "";
    private String type = "";
    /**
     * type is read when the row is tapped, so the branch follows whatever value initView stored.
     */
    private ISearchCallBack itemCallback = new ISearchCallBack() {
        @Override
        public void onItemClick(String sessionId) {
            if ("ChatMsg".equals(type)) {
                if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(searchContent)) {
                    Intent intent = new Intent(SearchResultActivity.this, SearchChatRecordsActivity.class);
                    intent.putExtra("sessionId", sessionId);
                    intent.putExtra("searchContent", searchContent);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                chatDetail(sessionId);
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView() {
        chatName = titleBar.getTitleText();
        searchContent = getIntent().getStringExtra("searchContent");
        type = getIntent().getStringExtra("type");
        // An unrecognised type passes this check but matches no branch in showResults, which then
        // only sets a layout manager and leaves the title unset.
        if (!TextUtils.isEmpty(searchContent) && !TextUtils.isEmpty(type)) {
            showResults();
        }
    }

    //展示搜索内容
    private void showResults() {
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        if ("Section".equals(type) || "Family".equals(type) || "Student".equals(type)) {
            // Title for the contact categories: Section gives 部门, Family gives 家人及好友, and anything
            // else reaching here (Student) gives 学生.
            String typeName = "Section".equals(type) ? "部门" : "Family".equals(type) ? "家人及好友" : "学生";
            chatName.setText(typeName);
            SearchContactAdapter adapter = new SearchContactAdapter(this);
            recyclerList.setAdapter(adapter);
            List<ServerContact> serverContacts;
            if ("Section".equals(type)) {
                serverContacts = getMViewModel().searchSection(searchContent);
            } else if ("Family".equals(type)) {
                serverContacts = getMViewModel().searchFamily(searchContent);
            } else {
                serverContacts = getMViewModel().searchStudent(searchContent);
            }
            // The adapter is attached before the query, so a null or empty result leaves an empty
            // list, and the click callback is set only when there are results.
            if (serverContacts != null && serverContacts.size() > 0) {
                adapter.setContacts(serverContacts);
                adapter.setShowAll(true);
                adapter.notifyDataSetChanged();
                adapter.setItemCallback(itemCallback);
            }
        }
        // The type checks are separate ifs, but type holds one value, so at most one branch runs.
        if ("Session".equals(type)) {
            chatName.setText("群聊/群发");
            SearchGroupAdapter adapter = new SearchGroupAdapter(this);
            recyclerList.setAdapter(adapter);
            List<Session> sessions = getMViewModel().searchGroupSession(searchContent);
            if (sessions != null && sessions.size() > 0) {
                adapter.setSessions(sessions);
                adapter.setShowAll(true);
                if (!TextUtils.isEmpty(searchContent)) {
                    adapter.setSearchContent(searchContent);
                }
                adapter.notifyDataSetChanged();
                adapter.setItemCallback(itemCallback);
            }
        }
        if ("ChatMsg".equals(type)) {
            chatName.setText("聊天记录");
            SearchChatMsgAdapter adapter = new SearchChatMsgAdapter(this);
            recyclerList.setAdapter(adapter);
            List<ChatMsg> chatMsgList = getMViewModel().searchChatmsg(searchContent);
            if (chatMsgList != null && chatMsgList.size() > 0) {
                adapter.setChatMsgs(chatMsgList);
                adapter.setShowAll(true);
                if (!TextUtils.isEmpty(searchContent)) {
                    adapter.setSearchContent(searchContent);
                }
                adapter.notifyDataSetChanged();
                adapter.setItemCallback(itemCallback);
            }
        }
    }

    /**
     * Looks for an existing session first. If there is none, it treats sessionId as a numeric
     * contact id and opens a SINGLE chat under that contact's name.
     */
    private void chatDetail(String sessionId) {
        Session session = getMViewModel().getSessionById(sessionId);
        if (session != null) {
            // Passes the session's own type and name; the trailing true, false, false, null
            // arguments are the same in both launch calls.
            ChatDetailActivity.Companion.launch(this, sessionId, session.getSessionType(), session.getName(), true, false, false, null);
        } else {
            // Long.parseLong throws NumberFormatException for a non-numeric id; the catch prints
            // the trace and no chat opens.
            try {
                ServerContact contact = getMViewModel().getContactById((Long.parseLong(sessionId)));
                if (contact != null) {
                    ChatDetailActivity.Companion.launch(this, sessionId, "SINGLE", contact.getName(), true, false, false, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
