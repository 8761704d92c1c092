/*
 * Binds the result list and title bar of SearchResultActivity by resource id through ButterKnife's
 * Finder, and the lookup fails if either view is absent. unbind sets both fields to null.
 * AppMethodBeat.i and .o bracket each method for Matrix tracing.
 */
package com.zalnerex.response.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        AppMethodBeat.i(12417);
        View view;
        view = finder.findRequiredView(source, R.id.recycle_list, "field 'recyclerList'");
        target.recyclerList = finder.castView(view, R.id.recycle_list, "field 'recyclerList'");
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        AppMethodBeat.o(12417);
    }

    @Override
    public void unbind(T target) {
        AppMethodBeat.i(12424);
        // Clearing the fields drops the activity's references to the views once it is unbound.
        target.recyclerList = null;
        target.titleBar = null;
        AppMethodBeat.o(12424);
    }
}
