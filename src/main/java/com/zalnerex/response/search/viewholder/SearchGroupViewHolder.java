/*
 * Row holder for a group search result, exposing the group head layout, an avatar and three text
 * labels.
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
public class SearchGroupViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout groupHead;
    public ImageView avatar;
    public TextView chatName;
    public TextView groupChatTag;
    public TextView searchContent;

    /**
     * ButterKnife.bind runs the companion binder, so every field is non-null once this returns.
     */
    public SearchGroupViewHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(12395);
        ButterKnife.bind(this, itemView);
        AppMethodBeat.o(12395);
    }
}
