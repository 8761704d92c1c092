/*
 * Row holder for a chat records search result, with six public view fields including a date label.
 */
package com.zalnerex.response.search.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 搜索结果viewholder
 */
public class SearchChatRecordsViewHolder extends RecyclerView.ViewHolder {
    public TextView singleHead;
    public ConstraintLayout groupHead;
    public TextView chatName;
    public TextView groupChatTag;
    public TextView searchContent;
    public TextView txtDate;

    /**
     * Binding runs in the constructor, so a holder cannot be created from a layout that lacks any
     * required view.
     */
    public SearchChatRecordsViewHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(12407);
        ButterKnife.bind(this, itemView);
        AppMethodBeat.o(12407);
    }
}
