/*
 * Binds the item_pop_option_content layout: the inflate overloads build the view tree and hand its
 * root to bind, which finds the one TextView and wraps it with the root in an immutable holder.
 * The child is looked up with the tv_content id from the com.yzy.http R class, not from this
 * package's R, so the inflated tree must carry that id. Each public method brackets its work with
 * a Matrix AppMethodBeat entry and exit pair that shares one number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * item_pop_option_content.xml 布局的 {@link ViewBinding}。
 */
public final class ItemPopOptionContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  private ItemPopOptionContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout as getRootView, widened to View to satisfy the ViewBinding
    // contract.
    AppMethodBeat.i(13933);
    ConstraintLayout root = getRootView();
    AppMethodBeat.o(13933);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemPopOptionContentBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13924);
    ItemPopOptionContentBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13924);
    return binding;
  }

  @NonNull
  public static ItemPopOptionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13928);
    // The parent is passed while attachToRoot stays false, so the inflater can build layout params
    // for the root from the parent, and addView below attaches it by hand. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_pop_option_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPopOptionContentBinding binding = bind(root);
    AppMethodBeat.o(13928);
    return binding;
  }

  @NonNull
  public static ItemPopOptionContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13932);
    int id;
    // The labeled block is the single failure exit: a null lookup breaks out with id still holding
    // the id that was tried, so the message names that resource.
    missingId: {
      id = com.yzy.http.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      AppMethodBeat.o(13932);
      return new ItemPopOptionContentBinding((ConstraintLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    // The exit marker is recorded before the throw so the entry and exit pair stays balanced on
    // the failure path as well.
    AppMethodBeat.o(13932);
    throw npe;
  }
}
