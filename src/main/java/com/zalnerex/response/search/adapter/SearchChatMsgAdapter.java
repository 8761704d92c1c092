/*
 * Shows chat-message search hits grouped by session, one row per session with the number of
 * matching messages. setChatMsgs hands the raw hits to classifyChatMsgs, which keeps the first
 * message of each session in chatMsgs and counts hits per session id in map. onBindViewHolder
 * queries the Session for each row's session id, then fills the chat name, the count sentence with
 * the search term, the notice tag and the avatar. A row click passes the session id to the
 * inherited itemCallback. getItemCount caps the rows at SearchContentAdapter.MAX_SHOW_COUNT unless
 * isShowAll is true, and searchContent must be set before binding for the count sentence to
 * appear.
 */
package com.zalnerex.response.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydalor.lib.utils.avatar.AvatarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.zalnerex.response.R;
import com.zalnerex.response.db.bean.ChatMsg;
import com.zalnerex.response.db.bean.Session;
import com.zalnerex.response.db.dao.SessionDaoHelper;
import com.zalnerex.response.greendao.SessionDao;
import com.zalnerex.response.search.viewholder.SearchChatMsgViewHolder;
import com.zalnerex.response.util.ContextMessage;
import com.zalnerex.response.util.SessionAvatarUtil;
import com.zalnerex.response.util.SpannableStringBuilderUtil;
import com.zalnerex.response.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索聊天记录adapter
 */
public class SearchChatMsgAdapter extends SearchAdapter {

    //搜索内容
    private String searchContent = "";

    //存和此条搜索有关的聊天记录数量
    private Map<String, Integer> map;

    //存放筛选过后的数据
    private List<ChatMsg> chatMsgs;

    //是否显示全部，true全显示，false显示3个
    private boolean isShowAll;

    /**
     * Queried on each bind through getSession, so every row binding runs a database query.
     */
    SessionDaoHelper sessionDaoHelper = new SessionDaoHelper();
    /**
     * Filled with the group member count in onBindChatGroup.
     */
    private String memberCountFormat;

    public SearchChatMsgAdapter(Context context) {

        this.map = new HashMap<>();
        this.chatMsgs = new ArrayList<>();
        this.isShowAll = false;

        if (TextUtils.isEmpty(memberCountFormat)) {
            // Read from the given context's resources; the context itself is not kept.
            memberCountFormat = context.getResources().getString(R.string.chat_group_member_count);
        }
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    /**
     * Returns the grouped list, with one message per session, not the list that was passed to
     * setChatMsgs.
     */
    public List<ChatMsg> getChatMsgs() {
        return chatMsgs;
    }

    /**
     * The argument is not stored; chatMsgs and map are rebuilt from it, so later changes to the
     * caller's list are not seen, and the caller still has to notify the adapter.
     */
    public void setChatMsgs(List<ChatMsg> chatMsgs) {
        classifyChatMsgs(chatMsgs);
    }

    /**
     * Maps each session id to its number of matching messages.
     */
    public Map<String, Integer> getMap() {
        return map;
    }

    //对传过来的chatMsgs进行整理，
    private void classifyChatMsgs(List<ChatMsg> chatMsgs) {

        if (map == null) {
            map = new HashMap<>();
            this.chatMsgs = new ArrayList<>();
        } else {
            // Clears the previous search's rows and counts so that a new result set does not add
            // to them.
            map.clear();
            this.chatMsgs.clear();
        }

        if (chatMsgs != null && chatMsgs.size() > 0) {

            // Example: messages with session ids A, B, A, A give chatMsgs = [first A, first B] and
            // map = {A: 3, B: 1}; null messages are skipped.
            for (ChatMsg chatMsg : chatMsgs) {
                if (chatMsg != null) {
                    if (map.containsKey(chatMsg.getSessionId())) {
                        int tmp = map.get(chatMsg.getSessionId());
                        map.put(chatMsg.getSessionId(), ++tmp);

                    } else {
                        map.put(chatMsg.getSessionId(), 1);
                        this.chatMsgs.add(chatMsg);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_chatmsg_item, parent, false);
        return new SearchChatMsgViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position is always below chatMsgs.size() because getItemCount never returns more than
        // that size.
        ChatMsg chatMsg = chatMsgs.get(position);
        SearchChatMsgViewHolder searchChatMsgViewHolder = (SearchChatMsgViewHolder) holder;
        if (chatMsg != null) {
            Session session = getSession(chatMsg.getSessionId());
            if (null == session) {
                session = getSession(chatMsg.getSessionId());
                // With no matching session that has a non-null name, the row is blanked and its
                // listener removed, because a recycled holder still shows the previous row.
                if (null == session) {
                    searchChatMsgViewHolder.chatName.setText("");
                    searchChatMsgViewHolder.txtSearch.setText("");
                    searchChatMsgViewHolder.groupChatTag.setVisibility(View.GONE);
                    searchChatMsgViewHolder.singleHead.setVisibility(View.INVISIBLE);
                    searchChatMsgViewHolder.groupHead.setVisibility(View.INVISIBLE);
                    searchChatMsgViewHolder.itemView.setOnClickListener(null);
                    return;
                }
            }
            // Asks the helper to load contact relations for the session when its contact id-name
            // map has not been set.
            if (session.getContactIdNameMap() == null) {
                sessionDaoHelper.loadWithContactRelation(session.getId());
            }
            String chatName = session.getName();
            // For group chats, onBindChatGroup later replaces this text with the name plus the
            // member count.
            if (!TextUtils.isEmpty(chatName)) {
                searchChatMsgViewHolder.chatName.setText(chatName);
            }

            if (!TextUtils.isEmpty(searchContent) && !TextUtils.isEmpty(chatMsg.getSessionId())) {
                // map has an entry for every session id in chatMsgs, so this unboxing has a value;
                // example: 3 hits for "hi" give the sentence 3条与"hi"相关聊天记录, with the count string
                // "3" and a green span also passed to the util.
                int count = map.get(chatMsg.getSessionId());

                SpannableStringBuilder spannableStringBuilder = SpannableStringBuilderUtil.create(searchContent,
                        "" + count, count + "条与\"" + searchContent + "\"相关聊天记录", new ForegroundColorSpan(Color.parseColor("#08CC4D")));
                searchChatMsgViewHolder.txtSearch.setText(spannableStringBuilder);
            }

            // Only the "NOTICE" menu type shows the tag; any other value, including null, hides
            // it.
            if ("NOTICE".equals(session.getGroupMenuType())) {
                searchChatMsgViewHolder.groupChatTag.setVisibility(View.VISIBLE);
            } else {
                searchChatMsgViewHolder.groupChatTag.setVisibility(View.GONE);
            }

            String name = StringUtils.covertNull(session.getName());
            // Group chats show the group head and take their avatar from SessionAvatarUtil with
            // the top activity; one-to-one chats draw a single avatar from the session id and
            // name.
            if (session.getIsGroupChat()) {
                searchChatMsgViewHolder.singleHead.setVisibility(View.INVISIBLE);
                searchChatMsgViewHolder.groupHead.setVisibility(View.VISIBLE);
                onBindChatGroup(searchChatMsgViewHolder, session, name);
                SessionAvatarUtil.INSTANCE.setAvatarUtil(session, searchChatMsgViewHolder.avatar, searchChatMsgViewHolder.groupHead, ContextMessage.getTopActivity());
            } else {
                searchChatMsgViewHolder.singleHead.setVisibility(View.VISIBLE);
                searchChatMsgViewHolder.groupHead.setVisibility(View.INVISIBLE);
                AvatarUtil.setAvatarDrawable(session.getId(), name, searchChatMsgViewHolder.singleHead, false, 0);
            }

            // The listener is set anew on each bind, so a recycled holder always reports the
            // session id of its current row.
            searchChatMsgViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SearchChatMsgAdapter.this.itemCallback != null && chatMsg != null) {
                        SearchChatMsgAdapter.this.itemCallback.onItemClick(chatMsg.getSessionId());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }

    }

    /**
     * Returns the first session that has this id and a non-null name, or null for an empty id or
     * no match.
     */
    private Session getSession(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) return null;

        List<Session> list = sessionDaoHelper.queryBuilder().where(SessionDao.Properties.Id.eq(sessionId),
                SessionDao.Properties.Name.isNotNull()).list();
        if (list != null && list.size() > 0) return list.get(0);

        return null;
    }

    private void onBindChatGroup(SearchChatMsgViewHolder holder, Session dataSource, String name) {

        // Appends memberCountFormat, filled with the group's member count, to the name and uses
        // the result as the row title.
        String chatTitle = name + String.format(memberCountFormat, dataSource.getGroupMemberCount());
        dataSource.getContactIdNameMap();

        holder.chatName.setText(chatTitle);

    }

    @Override
    public int getItemCount() {

        // Example: with 5 sessions and isShowAll false, the list shows min(5, MAX_SHOW_COUNT)
        // rows.
        if (isShowAll) {
            return chatMsgs.size();
        } else {
            if (chatMsgs.size() > SearchContentAdapter.MAX_SHOW_COUNT) {
                return SearchContentAdapter.MAX_SHOW_COUNT;
            } else {
                return chatMsgs.size();
            }
        }
    }

}
