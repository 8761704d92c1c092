/*
 * Connects a SearchGroupViewHolder to five views of a group search row. The Object-typed bind and
 * unbind cast the target and forward to the typed methods. Those methods look up each required
 * view by ID and later set the same five fields back to null.
 */
package com.zalnerex.response.search.viewholder;

import butterknife.ButterKnife;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public class SearchGroupViewHolder$$ViewBinder<T extends SearchGroupViewHolder> implements ButterKnife.ViewBinder {
    /**
     * A target of any other type fails the cast.
     */
    @Override
    public void bind(ButterKnife.Finder finder, Object target, Object source) {
        AppMethodBeat.i(12422);
        bind(finder, (T) (SearchGroupViewHolder) target, source);
        AppMethodBeat.o(12422);
    }

    @Override
    public void unbind(Object target) {
        AppMethodBeat.i(12419);
        unbind((T) (SearchGroupViewHolder) target);
        AppMethodBeat.o(12419);
    }

    /**
     * This holder has no singleHead lookup, so the layout needs only the group head, avatar, name,
     * tag and text_search_content views. Binding throws if any of these is missing.
     */
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        AppMethodBeat.i(12414);
        holder.groupHead = finder.castView(finder.findRequiredView(source, R.id.rey_group_head_array, "field 'groupHead'"), R.id.rey_group_head_array, "field 'groupHead'");
        holder.avatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
        holder.chatName = finder.castView(finder.findRequiredView(source, R.id.text_chat_name, "field 'chatName'"), R.id.text_chat_name, "field 'chatName'");
        holder.groupChatTag = finder.castView(finder.findRequiredView(source, R.id.group_chat_tag, "field 'groupChatTag'"), R.id.group_chat_tag, "field 'groupChatTag'");
        holder.searchContent = finder.castView(finder.findRequiredView(source, R.id.text_search_content, "field 'searchContent'"), R.id.text_search_content, "field 'searchContent'");
        AppMethodBeat.o(12414);
    }

    /**
     * Mirrors bind field for field.
     */
    public void unbind(T holder) {
        holder.groupHead = null;
        holder.avatar = null;
        holder.chatName = null;
        holder.groupChatTag = null;
        holder.searchContent = null;
    }
}
