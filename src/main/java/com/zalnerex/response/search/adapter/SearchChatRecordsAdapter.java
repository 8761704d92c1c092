/*
 * Lists individual chat messages that match a search, one row per message, unlike the grouped
 * per-session view. Each row shows the session's name, avatar and notice tag, the message content
 * with the search term highlighted, and the creation date as month and day. setChatMsgList stores
 * the caller's list as given, and getItemCount returns its full size with no cap. A click reports
 * the session id and the message id through IChatRecordsCallback.
 */
package com.zalnerex.response.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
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
import com.zalnerex.response.search.viewholder.SearchChatRecordsViewHolder;
import com.zalnerex.response.util.SpannableStringBuilderUtil;
import com.zalnerex.response.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchChatRecordsAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from setChatMsgList and must be non-null, since getItemCount calls size()
     * on it.
     */
    private List<ChatMsg> chatMsgList;
    private String searchContent;
    /**
     * One formatter for each adapter, used on the main thread while binding.
     */
    private SimpleDateFormat simpleDateFormat;

    SessionDaoHelper sessionDaoHelper = new SessionDaoHelper();
    private String memberCountFormat;

    /**
     * Receives the session id and the message id of the clicked row, with the message id as a
     * string.
     */
    public interface IChatRecordsCallback {

        void onItemClick(String sessionId, String chatMsgId);
    }

    private IChatRecordsCallback iChatRecordsCallback;

    public IChatRecordsCallback getiChatRecordsCallback() {
        return iChatRecordsCallback;
    }

    public void setiChatRecordsCallback(IChatRecordsCallback iChatRecordsCallback) {
        this.iChatRecordsCallback = iChatRecordsCallback;
    }

    public SearchChatRecordsAdapter(Context context) {

        this.chatMsgList = new ArrayList<>();
        this.searchContent = "";
        // Pattern "MM月dd" shows month and day only, so a message created on March 5 shows "03月05"
        // whatever its year.
        this.simpleDateFormat = new SimpleDateFormat("MM月dd");

        if (TextUtils.isEmpty(memberCountFormat)) {
            memberCountFormat = context.getResources().getString(R.string.chat_group_member_count);
        }
    }

    public List<ChatMsg> getChatMsgList() {
        return chatMsgList;
    }

    public void setChatMsgList(List<ChatMsg> chatMsgList) {
        this.chatMsgList = chatMsgList;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chatrecords_item, parent, false);
        return new SearchChatRecordsViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMsg chatMsg = chatMsgList.get(position);

        SearchChatRecordsViewHolder searchChatRecordsViewHolder = (SearchChatRecordsViewHolder) holder;
        if (chatMsg != null) {
            // This lookup only matches the id and does not require a non-null name, unlike the one
            // in SearchChatMsgAdapter.
            Session session = getSession(chatMsg.getSessionId());
            if (null == session) {
                // Clears all text and removes the listener so a recycled holder does not show or
                // open the previous row.
                searchChatRecordsViewHolder.chatName.setText("");
                searchChatRecordsViewHolder.searchContent.setText("");
                searchChatRecordsViewHolder.txtDate.setText("");
                searchChatRecordsViewHolder.itemView.setOnClickListener(null);
                return;
            }

            String chatName = session.getName();
            if (!TextUtils.isEmpty(chatName)) {
                searchChatRecordsViewHolder.chatName.setText(chatName);
            }

            String name = StringUtils.covertNull(session.getName());
            if (session.getIsGroupChat()) {
                searchChatRecordsViewHolder.singleHead.setVisibility(View.INVISIBLE);
                searchChatRecordsViewHolder.groupHead.setVisibility(View.VISIBLE);
                // Sets the title with the member count and draws the group avatar from the
                // session's contact id-name map.
                onBindChatGroup(searchChatRecordsViewHolder, session, name);
            } else {
                searchChatRecordsViewHolder.singleHead.setVisibility(View.VISIBLE);
                searchChatRecordsViewHolder.groupHead.setVisibility(View.INVISIBLE);
                AvatarUtil.setAvatarDrawable(session.getId(), name, searchChatRecordsViewHolder.singleHead, false, 0);
            }

            // Only "NOTICE" shows the tag; any other value, including null, hides it.
            if ("NOTICE".equals(session.getGroupMenuType())) {
                searchChatRecordsViewHolder.groupChatTag.setVisibility(View.VISIBLE);
            } else {
                searchChatRecordsViewHolder.groupChatTag.setVisibility(View.GONE);
            }

            String content = chatMsg.getContent();
            if (!TextUtils.isEmpty(content)) {
                // Highlights the search term in the content with a #47c399 span through
                // SpannableStringBuilderUtil.
                searchChatRecordsViewHolder.searchContent.setText(SpannableStringBuilderUtil.create(searchContent, content, new ForegroundColorSpan(Color.parseColor("#47c399"))));
            }



            String createTimeStr = getCreateTimeStr(chatMsg.getCreatedTime());
            if (!TextUtils.isEmpty(createTimeStr)) {
                searchChatRecordsViewHolder.txtDate.setText(createTimeStr);
            }

            searchChatRecordsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iChatRecordsCallback != null) {
                        // The message id is turned into a string by concatenation, for example 42
                        // becomes "42".
                        iChatRecordsCallback.onItemClick(chatMsg.getSessionId(), chatMsg.getMsgId() + "");
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


    }

    //将毫秒传递回格式化好的时间
    private String getCreateTimeStr(long time) {
        // Treats the value as milliseconds since the epoch and formats it in the default time
        // zone.
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    private void onBindChatGroup(SearchChatRecordsViewHolder holder, Session dataSource, String name) {

        // Row title is the session name followed by memberCountFormat filled with the group's
        // member count.
        String chatTitle = name + String.format(memberCountFormat, dataSource.getGroupMemberCount());
        SparseArray<String> contactIdNameMap =dataSource.getContactIdNameMap();

        AvatarUtil.setGroupAvatar(holder.groupHead, contactIdNameMap);
        holder.chatName.setText(chatTitle);

    }


    private Session getSession(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) return null;

        // Returns the first session with this id, or null for an empty id or no match.
        List<Session> list = sessionDaoHelper.queryBuilder().where(SessionDao.Properties.Id.eq(sessionId)).list();
        if (list != null && list.size() > 0) return list.get(0);

        return null;
    }

    @Override
    public int getItemCount() {
        return chatMsgList.size();
    }

}
