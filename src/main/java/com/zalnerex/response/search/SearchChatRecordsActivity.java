/*
 * Shows the messages of one session that match a search term. It reads sessionId and searchContent
 * from the launching Intent, puts the session name in the title, shows a highlighted count line
 * and fills a list. The view fields must already be bound when initView runs, because it reads
 * titleBar right away. Tapping a row looks the session up again and opens ChatDetailActivity with
 * that message's id.
 */
package com.zalnerex.response.search;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnerex.response.R;
import com.zalnerex.response.base.BaseVmActivity;
import com.zalnerex.response.business.chat.ChatDetailActivity;
import com.zalnerex.response.db.bean.ChatMsg;
import com.zalnerex.response.db.bean.Session;
import com.zalnerex.response.search.adapter.SearchChatRecordsAdapter;
import com.zalnerex.response.search.viewmodel.SearchChatRecordsModel;
import com.zalnerex.response.util.SpannableStringBuilderUtil;
import com.zalnerex.response.widget.RegularTitleBar;

import java.util.List;

public class SearchChatRecordsActivity extends BaseVmActivity<SearchChatRecordsModel> {

    RegularTitleBar titleBar;
    TextView chatCounts;
    RecyclerView recyclerItem;
    /**
     * Not bound from the layout; initView takes it from the title bar's own title view.
     */
    TextView chatName;

    private SearchChatRecordsAdapter searchChatRecordsAdapter;
    /**
     * Both fields start empty but initView overwrites them with getStringExtra, which yields null
     * when an extra is absent.
     */
    private String sessionId = "";
    private String searchContent = "";
    private SearchChatRecordsAdapter.IChatRecordsCallback iChatRecordsCallback;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_chatrecords;
    }

    @Override
    public void initView() {
        chatName = titleBar.getTitleText();
        sessionId = getIntent().getStringExtra("sessionId");
        searchContent = getIntent().getStringExtra("searchContent");
        // Both extras must be non-empty, otherwise nothing is queried and the screen stays
        // unfilled.
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(searchContent)) {
            getResults();
        }
    }


    private void getResults() {
        if (getMViewModel() != null) {
            Session session = getMViewModel().getSession(sessionId);
            if (session != null && !TextUtils.isEmpty(session.getName())) {
                // Group chats get the member count appended, so a group named Team with 12 members
                // shows Team(12).
                if (session.getIsGroupChat()) {
                    chatName.setText(session.getName() + "(" + session.getGroupMemberCount() + ")");
                } else {
                    chatName.setText(session.getName());
                }
            }
            List<ChatMsg> chatMsgList = getMViewModel().getChatMsgList(sessionId,searchContent);
            if (chatMsgList != null && chatMsgList.size() > 0) {
                // Passes the term, the count and the full line to
                // SpannableStringBuilderUtil.create with a #47c399 colour span; for 3 hits on abc
                // the line reads 3条与"abc"相关的记录.
                SpannableStringBuilder countText = SpannableStringBuilderUtil.create(searchContent,
                        "" + chatMsgList.size(),
                        chatMsgList.size() + "条与\"" + searchContent + "\"相关的记录",
                        new ForegroundColorSpan(Color.parseColor("#47c399")));
                if (chatCounts != null) {
                    chatCounts.setText(countText);
                }
                // The callback fetches the session again for the tapped row's sessionId instead of
                // reusing the session loaded above.
                iChatRecordsCallback = new SearchChatRecordsAdapter.IChatRecordsCallback() {
                    @Override
                    public void onItemClick(String sessionId, String chatMsgId) {
                        Session session = getMViewModel().getSession(sessionId);
                        chatDetail(session, sessionId, chatMsgId);
                    }
                };
                // The layout manager and adapter are installed only when there is at least one
                // match, so with no matches the list has neither.
                recyclerItem.setLayoutManager(new LinearLayoutManager(SearchChatRecordsActivity.this));
                searchChatRecordsAdapter = new SearchChatRecordsAdapter(this);
                recyclerItem.setAdapter(searchChatRecordsAdapter);
                searchChatRecordsAdapter.setiChatRecordsCallback(iChatRecordsCallback);
                searchChatRecordsAdapter.setSearchContent(searchContent);
                searchChatRecordsAdapter.setChatMsgList(chatMsgList);
                searchChatRecordsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the chat only when the session exists, its name is non-empty and a message id is
     * given; otherwise the tap does nothing.
     */
    private void chatDetail(Session session, String sessionId, String chatMsgId) {
        if (session != null) {
            String sessionName = session.getName();
            if (!TextUtils.isEmpty(sessionName) && !TextUtils.isEmpty(chatMsgId)) {
                Intent intent = new Intent(SearchChatRecordsActivity.this, ChatDetailActivity.class);
                intent.putExtra("sessionId", sessionId);
                intent.putExtra("sessionName", sessionName);
                intent.putExtra("sessionType", session.getSessionType());
                intent.putExtra("chatMsgId", chatMsgId);
                startActivity(intent);
            }
        }

    }

    public void onClick(View view) {
    }
}
