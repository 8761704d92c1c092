/*
 * Binds and releases the three views SearchChatRecordsActivity reads: the title bar, the
 * record-count text and the result list. bind looks each one up by resource id through
 * ButterKnife's Finder and stores it in the target's package-visible field, and unbind sets the
 * same fields to null. Matrix AppMethodBeat.i and .o calls bracket each body for tracing.
 */
package com.zalnerex.response.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public class SearchChatRecordsActivity$$ViewBinder<T extends SearchChatRecordsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        AppMethodBeat.i(12606);
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted field text
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.txt_chat_counts, "field 'chatCounts'");
        target.chatCounts = finder.castView(view, R.id.txt_chat_counts, "field 'chatCounts'");
        view = finder.findRequiredView(source, R.id.recycle_item, "field 'recyclerItem'");
        target.recyclerItem = finder.castView(view, R.id.recycle_item, "field 'recyclerItem'");
        AppMethodBeat.o(12606);
    }

    @Override
    public void unbind(T target) {
        AppMethodBeat.i(12614);
        target.titleBar = null;
        target.chatCounts = null;
        target.recyclerItem = null;
        AppMethodBeat.o(12614);
    }
}
