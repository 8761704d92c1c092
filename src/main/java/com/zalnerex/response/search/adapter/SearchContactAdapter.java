/*
 * Shows contacts that match a search, with the search term in each name highlighted in green and
 * an avatar drawn from the contact id and name. setContacts stores the caller's list as given, and
 * a click passes the contact id as a string to the itemCallback inherited from SearchAdapter. Like
 * the grouped chat adapter, getItemCount caps the rows at SearchContentAdapter.MAX_SHOW_COUNT
 * unless isShowAll is true.
 */
package com.zalnerex.response.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydalor.lib.utils.avatar.AvatarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.zalnerex.response.R;
import com.zalnerex.response.db.bean.ServerContact;
import com.zalnerex.response.search.viewholder.SearchContactViewHolder;
import com.zalnerex.response.util.SpannableStringBuilderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联系人adapter
 */
public class SearchContactAdapter extends SearchAdapter {
    //联系人列表
    private List<ServerContact> contacts;
    //搜索内容
    private String searchContent = "";
    //是否显示全部，true全显示，false显示3个
    private boolean isShowAll;


    /**
     * Starts with an empty list, empty search text and the capped view; the context is not used.
     */
    public SearchContactAdapter(Context context) {
        this.contacts = new ArrayList<>();
        this.searchContent = "";
        this.isShowAll = false;
    }

    public List<ServerContact> getContacts() {
        return contacts;
    }

    public void setContacts(List<ServerContact> contacts) {
        // Held by reference and must be non-null, since getItemCount calls size() on it.
        this.contacts = contacts;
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_contact_item, parent, false);
        return new SearchContactViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ServerContact contact = contacts.get(position);
        SearchContactViewHolder searchContactViewHolder = (SearchContactViewHolder) holder;

        if (contact != null) {
            String name = contact.getName();
            // A contact with an empty name gets no avatar and no name text, but its click listener
            // is still set.
            if (!TextUtils.isEmpty(name)) {
                AvatarUtil.setAvatarDrawable(contact.getId() + "", name, searchContactViewHolder.headText, false, 0);
                searchContactViewHolder.contactName.setText(SpannableStringBuilderUtil.create(searchContent, name, new ForegroundColorSpan(Color.parseColor("#08CC4D"))));
                // Clears any text on headText after the avatar call.
                searchContactViewHolder.headText.setText("");
            }

            searchContactViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SearchContactAdapter.this.itemCallback != null && contact != null) {
                        // The id is turned into a string by concatenation, for example 7 becomes
                        // "7".
                        SearchContactAdapter.this.itemCallback.onItemClick(contact.getId() + "");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    @Override
    public int getItemCount() {

        // Example: with 10 contacts and isShowAll false, the list shows MAX_SHOW_COUNT rows; with
        // isShowAll true it shows all 10.
        if (isShowAll) {
            return contacts.size();
        } else {
            if (contacts.size() > SearchContentAdapter.MAX_SHOW_COUNT) {
                return SearchContentAdapter.MAX_SHOW_COUNT;
            } else {
                return contacts.size();
            }
        }

    }
}
