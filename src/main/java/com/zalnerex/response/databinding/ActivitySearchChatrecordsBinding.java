/*
 * Binds the activity_search_chatrecords layout: a list, a title bar and a text view for the chat
 * count, under a LinearLayout root. inflate creates the tree and always finishes through bind,
 * which checks the three children in order and wraps them with the root. AppMethodBeat i and o
 * calls sharing one number open and close each method on every exit.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivitySearchChatrecordsBinding implements ViewBinding {
  /**
   * The layout root is a LinearLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleItem;

  @NonNull
  public final RegularTitleBar titleBar;

  @NonNull
  public final TextView txtChatCounts;

  private ActivitySearchChatrecordsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleItem, @NonNull RegularTitleBar titleBar,
      @NonNull TextView txtChatCounts) {
    this.rootView = rootView;
    this.recycleItem = recycleItem;
    this.titleBar = titleBar;
    this.txtChatCounts = txtChatCounts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13341);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13341);
    return root;
  }

  @NonNull
  public static ActivitySearchChatrecordsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13328);
    ActivitySearchChatrecordsBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(13328);
    return binding;
  }

  @NonNull
  public static ActivitySearchChatrecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13331);
    // attach is kept false so view is the layout root that bind casts. The parent only provides
    // layout params.
    View view = inflater.inflate(R.layout.activity_search_chatrecords, parent, false);
    // parent may be null only when attachToParent is false, because addView is called on it.
    if (attachToParent) {
      parent.addView(view);
    }

    ActivitySearchChatrecordsBinding binding = bind(view);
    AppMethodBeat.o(13331);
    return binding;
  }

  @NonNull
  public static ActivitySearchChatrecordsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13338);
    // The three children are fetched in this order. The first missing one throws a
    // NullPointerException with its resource name, after the AppMethodBeat exit call.
    int id = R.id.recycle_item;
    RecyclerView recycleItem = (RecyclerView)rootView.findViewById(id);
    if (recycleItem == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      AppMethodBeat.o(13338);
      throw e;
    } else {
      // The title bar is looked up by R.id.titleBar, a camel-case ID, so the layout must declare
      // exactly that name.
      id = R.id.titleBar;
      RegularTitleBar titleBar = (RegularTitleBar)rootView.findViewById(id);
      if (titleBar == null) {
        NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        AppMethodBeat.o(13338);
        throw e;
      } else {
        id = R.id.txt_chat_counts;
        TextView txtChatCounts = (TextView)rootView.findViewById(id);
        if (txtChatCounts == null) {
          NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
          AppMethodBeat.o(13338);
          throw e;
        } else {
          // A root that is not a LinearLayout makes this cast throw ClassCastException.
          ActivitySearchChatrecordsBinding binding = new ActivitySearchChatrecordsBinding((LinearLayout)rootView, recycleItem, titleBar, txtChatCounts);
          AppMethodBeat.o(13338);
          return binding;
        }
      }
    }
  }
}
