/*
 * Binds the select_memeber_audio_activity layout: a member flex box, a member RecyclerView and a
 * title bar under a LinearLayout root. Both inflate overloads end in bind, which finds the three
 * children in order. Only then does bind cast the root while it constructs the binding. If a child
 * is absent, bind throws a NullPointerException naming the first id it cannot find.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.business.chat.widget.MemberFlexBoxLayout;
import com.zalnerex.response.widget.RegularTitleBar;

public final class SelectMemeberAudioActivityBinding implements ViewBinding {
    public final MemberFlexBoxLayout fblMember;
    private final LinearLayout rootView;
    public final RecyclerView rvMember;
    public final RegularTitleBar titleBar;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(13703);
        LinearLayout rootView = getRootView();
        AppMethodBeat.o(13703);
        return rootView;
    }

    private SelectMemeberAudioActivityBinding(LinearLayout rootView, MemberFlexBoxLayout fblMember, RecyclerView rvMember, RegularTitleBar titleBar) {
        this.rootView = rootView;
        this.fblMember = fblMember;
        this.rvMember = rvMember;
        this.titleBar = titleBar;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates detached with no parent, so the root has no container-derived layout params.
     */
    public static SelectMemeberAudioActivityBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(13689);
        SelectMemeberAudioActivityBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13689);
        return inflate;
    }

    public static SelectMemeberAudioActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13696);
        // The inflater never attaches; the view is added below only when attachToParent is true,
        // and a null parent then fails in addView.
        View inflate = inflater.inflate(R.layout.select_memeber_audio_activity, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        SelectMemeberAudioActivityBinding bind = bind(inflate);
        AppMethodBeat.o(13696);
        return bind;
    }

    public static SelectMemeberAudioActivityBinding bind(View rootView) {
        AppMethodBeat.i(13701);
        // i holds the id being looked up. If fbl_member resolves but rv_member does not, the
        // message names rv_member.
        int i = R.id.fbl_member;
        MemberFlexBoxLayout fblMember = rootView.findViewById(R.id.fbl_member);
        if (fblMember != null) {
            i = R.id.rv_member;
            RecyclerView rvMember = rootView.findViewById(R.id.rv_member);
            if (rvMember != null) {
                i = R.id.title_bar;
                RegularTitleBar titleBar = rootView.findViewById(R.id.title_bar);
                if (titleBar != null) {
                    // The root is cast only after all three lookups succeed. A root that is not a
                    // LinearLayout therefore throws ClassCastException here, never before a
                    // missing child is reported.
                    SelectMemeberAudioActivityBinding selectMemeberAudioActivityBinding = new SelectMemeberAudioActivityBinding((LinearLayout) rootView, fblMember, rvMember, titleBar);
                    AppMethodBeat.o(13701);
                    return selectMemeberAudioActivityBinding;
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(13701);
        throw nullPointerException;
    }
}
