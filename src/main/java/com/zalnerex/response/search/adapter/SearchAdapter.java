/*
 * Base RecyclerView adapter that holds the click callback for search adapters; its own item count
 * is zero, so subclasses that extend it supply the rows.
 */
package com.zalnerex.response.search.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 搜索结果adapter
 */
public class SearchAdapter extends RecyclerView.Adapter {

    /**
     * Set through setItemCallback; the subclasses' click listeners read it and skip the call while
     * it is null.
     */
    protected ISearchCallBack itemCallback;

    public void setItemCallback(ISearchCallBack itemCallback) {
        this.itemCallback = itemCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
