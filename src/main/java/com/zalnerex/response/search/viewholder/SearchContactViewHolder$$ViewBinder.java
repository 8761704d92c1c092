/*
 * Connects a SearchContactViewHolder to its two views. The typed bind looks them up by ID and
 * unbind nulls them, while the Object-typed overrides cast the target and forward to those
 * methods.
 */
package com.zalnerex.response.search.viewholder;

import butterknife.ButterKnife;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public class SearchContactViewHolder$$ViewBinder<T extends SearchContactViewHolder> implements ButterKnife.ViewBinder {
    @Override
    public void bind(ButterKnife.Finder finder, Object target, Object source) {
        AppMethodBeat.i(12907);
        bind(finder, (T) (SearchContactViewHolder) target, source);
        AppMethodBeat.o(12907);
    }

    @Override
    public void unbind(Object target) {
        AppMethodBeat.i(12903);
        unbind((T) (SearchContactViewHolder) target);
        AppMethodBeat.o(12903);
    }

    /**
     * headText comes from head_portrait_text, the same ID the chat holders use for singleHead.
     * Both lookups are required and throw if the view is absent or is not a TextView.
     */
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        AppMethodBeat.i(12391);
        holder.headText = finder.castView(finder.findRequiredView(source, R.id.head_portrait_text, "field 'headText'"), R.id.head_portrait_text, "field 'headText'");
        holder.contactName = finder.castView(finder.findRequiredView(source, R.id.txt_name, "field 'contactName'"), R.id.txt_name, "field 'contactName'");
        AppMethodBeat.o(12391);
    }

    public void unbind(T holder) {
        holder.headText = null;
        holder.contactName = null;
    }
}
