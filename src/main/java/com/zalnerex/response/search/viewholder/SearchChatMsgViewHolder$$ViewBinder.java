/*
 * Connects a SearchChatMsgViewHolder to the views in its item layout. The Object-typed bind and
 * unbind cast the target and forward to the typed methods. The typed bind stores seven required
 * views in the holder's public fields, and unbind sets those fields back to null.
 */
package com.zalnerex.response.search.viewholder;

import butterknife.ButterKnife;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public class SearchChatMsgViewHolder$$ViewBinder<T extends SearchChatMsgViewHolder> implements ButterKnife.ViewBinder {
    /**
     * ButterKnife passes the target as Object, so the cast throws ClassCastException for any other
     * holder type before any view is bound.
     */
    @Override
    public void bind(ButterKnife.Finder finder, Object target, Object source) {
        AppMethodBeat.i(12427);
        bind(finder, (T) (SearchChatMsgViewHolder) target, source);
        AppMethodBeat.o(12427);
    }

    @Override
    public void unbind(Object target) {
        AppMethodBeat.i(12425);
        unbind((T) (SearchChatMsgViewHolder) target);
        AppMethodBeat.o(12425);
    }

    /**
     * Each lookup throws if its ID is absent from source or the view is not of the field's type,
     * so a layout missing any of these seven views fails here. The quoted field names only appear
     * in those error messages. In this holder, txt_contain fills txtSearch and text_search_content
     * fills searchContent.
     */
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        AppMethodBeat.i(12415);
        holder.singleHead = finder.castView(finder.findRequiredView(source, R.id.head_portrait_text, "field 'singleHead'"), R.id.head_portrait_text, "field 'singleHead'");
        holder.avatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
        holder.groupHead = finder.castView(finder.findRequiredView(source, R.id.rey_group_head_array, "field 'groupHead'"), R.id.rey_group_head_array, "field 'groupHead'");
        holder.chatName = finder.castView(finder.findRequiredView(source, R.id.text_chat_name, "field 'chatName'"), R.id.text_chat_name, "field 'chatName'");
        holder.groupChatTag = finder.castView(finder.findRequiredView(source, R.id.group_chat_tag, "field 'groupChatTag'"), R.id.group_chat_tag, "field 'groupChatTag'");
        holder.searchContent = finder.castView(finder.findRequiredView(source, R.id.text_search_content, "field 'searchContent'"), R.id.text_search_content, "field 'searchContent'");
        holder.txtSearch = finder.castView(finder.findRequiredView(source, R.id.txt_contain, "field 'txtSearch'"), R.id.txt_contain, "field 'txtSearch'");
        AppMethodBeat.o(12415);
    }

    /**
     * Drops the holder's view references; the fields stay null until bind runs again.
     */
    public void unbind(T holder) {
        holder.singleHead = null;
        holder.avatar = null;
        holder.groupHead = null;
        holder.chatName = null;
        holder.groupChatTag = null;
        holder.searchContent = null;
        holder.txtSearch = null;
    }
}
