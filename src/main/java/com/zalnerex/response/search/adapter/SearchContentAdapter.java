/*
 * Binds the top-level search results screen, where each row is one SearchResult section with a
 * title, a nested list and a "more" link. onBindViewHolder picks the section kind from the class
 * of the section's first element (contact, session or chat message). It copies the elements into a
 * typed list and hands them to a new nested adapter, together with the shared search text and
 * callback. The "more" link appears only when a section holds more than MAX_SHOW_COUNT elements,
 * and it calls showResult, which opens SearchResultActivity with the search text and a type key.
 * Both the search text and the callback are read at bind time, so set them before the list is
 * bound.
 */
package com.zalnerex.response.search.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xh.xhcore.common.util.XHLog;
import com.zalnerex.response.R;
import com.zalnerex.response.db.bean.ChatMsg;
import com.zalnerex.response.db.bean.ServerContact;
import com.zalnerex.response.db.bean.Session;
import com.zalnerex.response.search.SearchChatRecordsActivity;
import com.zalnerex.response.search.SearchResultActivity;
import com.zalnerex.response.search.bean.SearchResult;
import com.zalnerex.response.search.viewholder.SearchContentViewHolder;
import com.zalnerex.response.util.ContextMessage;

import java.util.ArrayList;
import java.util.List;

public class SearchContentAdapter extends RecyclerView.Adapter {

    /**
     * How many rows a collapsed nested list shows. A section with more results also shows the
     * "more" link.
     */
    public static final int MAX_SHOW_COUNT = 3;
    /**
     * 联系人
     */
    public static final int TYPE_CONTACT = 1;

    /**
     * 群组
     */
    public static final int TYPE_GROUP = 2;

    /**
     * 聊天
     */
    public static final int TYPE_CHAT = 3;

    /**
     * Text the user searched for; each bind copies it into the nested adapter, and showResult and
     * the chat-record click read it when tapped, so a change reaches already bound rows only
     * through those clicks.
     */
    private String searchContent = "";

    /**
     * When null, this adapter gives the nested adapters no click callback at all, and chat-message
     * rows get no click handler.
     */
    private ISearchCallBack itemCallback;

    /**
     * Sections in display order, one per row; setResultList may replace it with null, which
     * getItemCount counts as zero rows.
     */
    private List<SearchResult> resultList = new ArrayList<>();

    public SearchContentAdapter() {
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setItemCallback(ISearchCallBack itemCallback) {
        this.itemCallback = itemCallback;
    }

    public List getResultList() {
        return resultList;
    }

    /**
     * Only swaps the reference and does not notify, so the caller must trigger a notify call for
     * the new sections to appear.
     */
    public void setResultList(List resultList) {
        this.resultList = resultList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every section uses the same row layout, so viewType is not consulted.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_content, parent, false);
        return new SearchContentViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchContentViewHolder contentHolder = (SearchContentViewHolder) holder;
        // The nested list is made non-focusable so that it does not take focus away from the outer
        // list's rows.
        contentHolder.recItem.setFocusable(false);
        contentHolder.recItem.setFocusableInTouchMode(false);
        final SearchResult results = resultList.get(position);
        //联系人
        if (results.getResult().get(0) instanceof ServerContact) {
            // A contact section keeps the title carried by its SearchResult, while the session and
            // chat sections below set fixed labels.
            XHLog.d("hyj", "搜索到的联系人:" + results.getResult().size());
            contentHolder.txtTitle.setText(results.getTitle());
            // With more elements than MAX_SHOW_COUNT, for example 5 against 3, the link and
            // divider show; with 3 or fewer both are hidden, which also resets a recycled row.
            if (results.getResult().size() > MAX_SHOW_COUNT) {
                contentHolder.txtMore.setVisibility(View.VISIBLE);
                contentHolder.divider.setVisibility(View.VISIBLE);
            } else {
                contentHolder.txtMore.setVisibility(View.GONE);
                contentHolder.divider.setVisibility(View.GONE);
            }
            // A new layout manager and nested adapter are built on every bind, so the nested list
            // keeps no state from the section previously bound to this holder.
            contentHolder.recItem.setLayoutManager(new LinearLayoutManager(ContextMessage.getTopActivity()));
            SearchContactAdapter adapter = new SearchContactAdapter(ContextMessage.getTopActivity());
            adapter.setSearchContent(searchContent);
            contentHolder.recItem.setAdapter(adapter);
            if (results.getResult() != null && results.getResult().size() > 0) {
                // Elements are cast one by one, so a section must hold only one element type; a
                // mixed section throws ClassCastException here.
                List<ServerContact> list = new ArrayList<ServerContact>();
                for (Object object : results.getResult()) {
                    list.add((ServerContact) object);
                }
                adapter.setContacts(list);
                if (itemCallback != null) {
                    adapter.setItemCallback(itemCallback);
                }
                adapter.notifyDataSetChanged();
                contentHolder.txtMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The section title selects the type key for the detail screen. A title
                        // that matches none of the three leaves the key empty, and showResult
                        // still opens the screen with it.
                        String type = "";
                        if (TextUtils.equals("部门", results.getTitle())) {
                            type = "Section";
                        } else if (TextUtils.equals("家人及好友", results.getTitle())) {
                            type = "Family";
                        } else if (TextUtils.equals("学生", results.getTitle())) {
                            type = "Student";
                        }
                        showResult(type);
                    }
                });
            }
        }
        //群聊
        if (results.getResult().get(0) instanceof Session) {
            XHLog.d("hyj", "搜索到的群聊:" + results.getResult().size());
            // Session sections ignore the SearchResult title and always show this fixed label.
            contentHolder.txtTitle.setText("群聊/群发");
            if (results.getResult().size() > MAX_SHOW_COUNT) {
                contentHolder.txtMore.setVisibility(View.VISIBLE);
                contentHolder.divider.setVisibility(View.VISIBLE);
            } else {
                contentHolder.txtMore.setVisibility(View.GONE);
                contentHolder.divider.setVisibility(View.GONE);
            }
            contentHolder.recItem.setLayoutManager(new LinearLayoutManager(ContextMessage.getTopActivity()));
            SearchGroupAdapter adapter = new SearchGroupAdapter(ContextMessage.getTopActivity());
            // The nested adapter starts with an empty search text, so an empty value here is
            // simply left unset.
            if (!TextUtils.isEmpty(searchContent)) {
                adapter.setSearchContent(searchContent);
            }
            contentHolder.recItem.setAdapter(adapter);
            if (results.getResult() != null && results.getResult().size() > 0) {
                List<Session> list = new ArrayList<Session>();
                for (Object object : results.getResult()) {
                    list.add((Session) object);
                }
                adapter.setSessions(list);
                if (itemCallback != null) {
                    adapter.setItemCallback(itemCallback);
                }
                adapter.notifyDataSetChanged();
                contentHolder.txtMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Session sections always send the type key "Session".
                        showResult("Session");
                    }
                });
            }
        }
        //聊天记录
        if (results.getResult().get(0) instanceof ChatMsg) {
            XHLog.d("hyj", "搜索到的聊天记录:" + results.getResult().size());
            contentHolder.txtTitle.setText("聊天记录");
            contentHolder.recItem.setLayoutManager(new LinearLayoutManager(ContextMessage.getTopActivity()));
            SearchChatMsgAdapter adapter = new SearchChatMsgAdapter(ContextMessage.getTopActivity());
            if (!TextUtils.isEmpty(searchContent)) {
                adapter.setSearchContent(searchContent);
            }
            contentHolder.recItem.setAdapter(adapter);
            if (results.getResult() != null && results.getResult().size() > 0) {
                List<ChatMsg> list = new ArrayList<ChatMsg>();
                for (Object object : results.getResult()) {
                    list.add((ChatMsg) object);
                }
                adapter.setChatMsgs(list);
                // Unlike the other two kinds, the link's visibility is set here only for a
                // non-empty section and is based on the size of the copied list.
                if (list.size() > MAX_SHOW_COUNT) {
                    contentHolder.txtMore.setVisibility(View.VISIBLE);
                    contentHolder.divider.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.txtMore.setVisibility(View.GONE);
                    contentHolder.divider.setVisibility(View.GONE);
                }
                if (itemCallback != null) {
                    // The outer callback is not forwarded to this adapter. It only decides whether
                    // chat rows become clickable, and a tap opens the chat-records screen instead.
                    adapter.setItemCallback(new ISearchCallBack() {
                        @Override
                        public void onItemClick(String id) {
                            // A tap needs both a session id and non-empty search text, otherwise
                            // it does nothing.
                            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(searchContent)) {
                                Intent intentChatRecords = new Intent(ContextMessage.getTopActivity(), SearchChatRecordsActivity.class);
                                intentChatRecords.putExtra("sessionId", id);
                                intentChatRecords.putExtra("searchContent", searchContent);
                                intentChatRecords.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ContextMessage.getTopActivity().startActivity(intentChatRecords);
                            }
                        }
                    });
                }
                adapter.notifyDataSetChanged();
                contentHolder.txtMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showResult("ChatMsg");
                    }
                });
            }
        }
    }

    /**
     * 显示搜索详情
     */
    private void showResult(String type) {
        // Empty search text opens nothing, and the top activity is also checked for null before
        // the screen is started.
        if (!TextUtils.isEmpty(searchContent)) {
            Intent intent = new Intent(ContextMessage.getTopActivity(), SearchResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("searchContent", searchContent);
            bundle.putString("type", type);
            intent.putExtras(bundle);
            if (ContextMessage.getTopActivity() != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ContextMessage.getTopActivity().startActivity(intent);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list, possible after setResultList(null), yields zero rows instead of failing.
        if (resultList != null) {
            return resultList.size();
        }
        return 0;
    }
}
