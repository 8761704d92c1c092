/*
 * Lists the sessions (group chats) found by a search as the nested list inside a
 * SearchContentAdapter section. Each row shows the session name followed by its formatted member
 * count, the search text, a tag for sessions whose menu type is NOTICE, and the avatars. A tap
 * reports the session id through the inherited item callback. Unless isShowAll is set, the row
 * count is cut to SearchContentAdapter.MAX_SHOW_COUNT.
 */
package com.zalnerex.response.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydalor.lib.utils.avatar.AvatarUtil;
import com.zalnerex.response.R;
import com.zalnerex.response.db.bean.Session;
import com.zalnerex.response.db.dao.SessionDaoHelper;
import com.zalnerex.response.search.viewholder.SearchGroupViewHolder;
import com.zalnerex.response.util.ContextMessage;
import com.zalnerex.response.util.SessionAvatarUtil;
import com.zalnerex.response.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupAdapter extends SearchAdapter {

    /**
     * When false, getItemCount caps the rows at MAX_SHOW_COUNT; SearchContentAdapter never sets
     * it, so its sections stay collapsed.
     */
    private boolean isShowAll = false;

    private List<Session> sessions;

    private String searchContent = "";

    SessionDaoHelper sessionDaoHelper = new SessionDaoHelper();
    /**
     * Member-count format string, read from resources in the constructor and filled for each row
     * by String.format.
     */
    private String memberCountFormat;

    public SearchGroupAdapter(Context context) {
        sessions = new ArrayList<Session>();
        if (TextUtils.isEmpty(memberCountFormat)) {
            memberCountFormat = context.getResources().getString(R.string.chat_group_member_count);
        }
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public List<Session> getSessions() {
        return sessions;
    }

    /**
     * Replaces the reference without copying or notifying; SearchContentAdapter calls
     * notifyDataSetChanged right after setting it.
     */
    public void setSessions(List<Session> sessions) {
        this.sessions = sessions;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_group_item, parent, false);
        return new SearchGroupViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Session session = sessions.get(position);
        SearchGroupViewHolder groupHolder = (SearchGroupViewHolder) holder;
        if (session != null) {
            // A session without an id-to-name map first asks the DAO helper to load it by id with
            // its contact relations, before onBindChatGroup reads that map for the group avatar.
            if ( session.getContactIdNameMap() == null) {
                sessionDaoHelper.loadWithContactRelation(session.getId());
            }
            String sessionName = session.getName();
            // This bare name is overwritten by onBindChatGroup below, which appends the member
            // count.
            if (!TextUtils.isEmpty(sessionName)) {
                groupHolder.chatName.setText(sessionName);
            }
            // Only non-empty search text is written into the row.
            if (!TextUtils.isEmpty(searchContent)) {
                groupHolder.searchContent.setText(searchContent);
            }
            if ("NOTICE".equals(session.getGroupMenuType())) {
                groupHolder.groupChatTag.setVisibility(View.VISIBLE);
            } else {
                // The tag is explicitly hidden for other menu types because holders are recycled
                // between sessions.
                groupHolder.groupChatTag.setVisibility(View.GONE);
            }
            onBindChatGroup(groupHolder, session, StringUtils.covertNull(session.getName()));
            SessionAvatarUtil.INSTANCE.setAvatarUtil(session, groupHolder.avatar, groupHolder.groupHead, ContextMessage.getTopActivity());
            groupHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the session id is passed on, not the Session object.
                    if (itemCallback != null && session != null) {
                        itemCallback.onItemClick(session.getId());
                    }
                }
            });
        }
    }

    private void onBindChatGroup(SearchGroupViewHolder holder, Session session, String sessionName) {
        // For example, the name "Team" and 12 members give "Team" followed by the format string
        // filled with 12.
        String groupMemberCount = String.format(memberCountFormat, session.getGroupMemberCount());
        String sessionJoinName = sessionName + groupMemberCount;
        SparseArray<String> contactIdNameMap = session.getContactIdNameMap();
        AvatarUtil.setGroupAvatar(holder.groupHead, contactIdNameMap);
        holder.chatName.setText(sessionJoinName);
    }

    @Override
    public int getItemCount() {
        if (isShowAll) {
            return sessions.size();
        } else {
            // For example, 5 sessions show 3 rows and 2 sessions show 2.
            return sessions.size() > SearchContentAdapter.MAX_SHOW_COUNT ? SearchContentAdapter.MAX_SHOW_COUNT : sessions.size();
        }
    }
}
