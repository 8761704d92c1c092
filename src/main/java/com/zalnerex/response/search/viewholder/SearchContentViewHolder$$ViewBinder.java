/*
 * Connects a SearchContentViewHolder to its title, nested list, more label and divider. The
 * Object-typed overrides cast the target and forward to the typed bind and unbind, which set the
 * four fields and later null them.
 */
package com.zalnerex.response.search.viewholder;

import butterknife.ButterKnife;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public class SearchContentViewHolder$$ViewBinder<T extends SearchContentViewHolder> implements ButterKnife.ViewBinder {
    @Override
    public void bind(ButterKnife.Finder finder, Object target, Object source) {
        AppMethodBeat.i(12928);
        bind(finder, (T) (SearchContentViewHolder) target, source);
        AppMethodBeat.o(12928);
    }

    @Override
    public void unbind(Object target) {
        AppMethodBeat.i(12923);
        unbind((T) (SearchContentViewHolder) target);
        AppMethodBeat.o(12923);
    }

    /**
     * castView accepts recycle_item only as a RecyclerView and divider_more only as a TextView. A
     * wrong type or a missing ID throws instead of binding.
     */
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        AppMethodBeat.i(12916);
        holder.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
        holder.recItem = finder.castView(finder.findRequiredView(source, R.id.recycle_item, "field 'recItem'"), R.id.recycle_item, "field 'recItem'");
        holder.txtMore = finder.castView(finder.findRequiredView(source, R.id.txt_more, "field 'txtMore'"), R.id.txt_more, "field 'txtMore'");
        holder.divider = finder.castView(finder.findRequiredView(source, R.id.divider_more, "field 'divider'"), R.id.divider_more, "field 'divider'");
        AppMethodBeat.o(12916);
    }

    /**
     * Clears all four references, including the nested RecyclerView.
     */
    public void unbind(T holder) {
        holder.txtTitle = null;
        holder.recItem = null;
        holder.txtMore = null;
        holder.divider = null;
    }
}
