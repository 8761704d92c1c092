/*
 * Holder for a search result section: a title, a nested RecyclerView for the section's items, a
 * more label and a divider.
 */
package com.zalnerex.response.search.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 搜索结果viewholder
 */
public class SearchContentViewHolder extends RecyclerView.ViewHolder {
    public TextView txtTitle;
    public RecyclerView recItem;
    public TextView txtMore;
    public TextView divider;

    /**
     * ButterKnife fills all four fields from itemView here.
     */
    public SearchContentViewHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(12402);
        ButterKnife.bind(this, itemView);
        AppMethodBeat.o(12402);
    }
}
