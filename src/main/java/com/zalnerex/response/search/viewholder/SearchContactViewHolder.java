/*
 * Row holder for a contact search result, holding a head text and a name label.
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
public class SearchContactViewHolder extends RecyclerView.ViewHolder {
    public TextView headText;
    public TextView contactName;

    /**
     * ButterKnife fills both fields from itemView before the constructor returns.
     */
    public SearchContactViewHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(12406);
        ButterKnife.bind(this, itemView);
        AppMethodBeat.o(12406);
    }
}
