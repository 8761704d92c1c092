/*
 * Row holder for a chat message search result, exposing seven views of the item layout as public
 * fields.
 */
package com.zalnerex.response.search.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 搜索结果viewholder
 */
public class SearchChatMsgViewHolder extends RecyclerView.ViewHolder {
    public TextView singleHead;
    public ImageView avatar;
    public ConstraintLayout groupHead;
    public TextView chatName;
    public TextView groupChatTag;
    public TextView searchContent;
    public TextView txtSearch;


    /**
     * ButterKnife.bind runs the matching $$ViewBinder on itemView, so every field is set before
     * the constructor returns.
     */
    public SearchChatMsgViewHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(12411);
        ButterKnife.bind(this, itemView);
        AppMethodBeat.o(12411);
    }
}
