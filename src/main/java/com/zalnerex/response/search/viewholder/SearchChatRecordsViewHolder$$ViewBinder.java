/*
 * Connects a SearchChatRecordsViewHolder to the six views in its item layout. The Object-typed
 * bind and unbind cast the target and forward to the typed versions. bind stores each required
 * view in its holder field, and unbind resets all six fields to null. The AppMethodBeat i and o
 * pairs mark each method's entry and exit for Matrix tracing.
 */
package com.zalnerex.response.search.viewholder;

import butterknife.ButterKnife;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public class SearchChatRecordsViewHolder$$ViewBinder<T extends SearchChatRecordsViewHolder> implements ButterKnife.ViewBinder {
    @Override
    public void bind(ButterKnife.Finder finder, Object target, Object source) {
        AppMethodBeat.i(12409);
        bind(finder, (T) (SearchChatRecordsViewHolder) target, source);
        AppMethodBeat.o(12409);
    }

    @Override
    public void unbind(Object target) {
        AppMethodBeat.i(12408);
        unbind((T) (SearchChatRecordsViewHolder) target);
        AppMethodBeat.o(12408);
    }

    /**
     * Unlike the chat message holder, searchContent here comes from txt_contain, and a txt_date
     * view fills txtDate. Any view that is missing or of the wrong type throws during binding.
     */
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        AppMethodBeat.i(12405);
        holder.singleHead = finder.castView(finder.findRequiredView(source, R.id.head_portrait_text, "field 'singleHead'"), R.id.head_portrait_text, "field 'singleHead'");
        holder.groupHead = finder.castView(finder.findRequiredView(source, R.id.rey_group_head_array, "field 'groupHead'"), R.id.rey_group_head_array, "field 'groupHead'");
        holder.chatName = finder.castView(finder.findRequiredView(source, R.id.text_chat_name, "field 'chatName'"), R.id.text_chat_name, "field 'chatName'");
        holder.groupChatTag = finder.castView(finder.findRequiredView(source, R.id.group_chat_tag, "field 'groupChatTag'"), R.id.group_chat_tag, "field 'groupChatTag'");
        holder.searchContent = finder.castView(finder.findRequiredView(source, R.id.txt_contain, "field 'searchContent'"), R.id.txt_contain, "field 'searchContent'");
        holder.txtDate = finder.castView(finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'"), R.id.txt_date, "field 'txtDate'");
        AppMethodBeat.o(12405);
    }

    /**
     * Nulls exactly the six fields that bind set, leaving the holder with no view references.
     */
    public void unbind(T holder) {
        holder.singleHead = null;
        holder.groupHead = null;
        holder.chatName = null;
        holder.groupChatTag = null;
        holder.searchContent = null;
        holder.txtDate = null;
    }
}
