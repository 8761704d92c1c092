/*
 * Wraps the item_chat_relation_bind layout in a typed holder. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by ID and throws a
 * NullPointerException naming the first one that is absent; otherwise it stores the views in final
 * fields. The holder keeps no other state, and each public method brackets its work with an
 * AppMethodBeat.i and AppMethodBeat.o pair that use the same number.
 */
package com.zalnerex.response.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemChatRelationBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutMsgTimeBinding includeMsgTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  @Override
  public View getRoot() {
    // Delegates to getRootLayout, so getRoot and getRootLayout return the same LinearLayout.
    AppMethodBeat.i(13067);
    LinearLayout linearLayout = getRootLayout();
    AppMethodBeat.o(13067);
    return linearLayout;
  }

  private ItemChatRelationBindBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutMsgTimeBinding includeMsgTime, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.includeMsgTime = includeMsgTime;
    this.tvMessage = tvMessage;
  }

  public LinearLayout getRootLayout() {
      return rootView;
  }

  @NonNull
  public static ItemChatRelationBindBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13047);
    // Shortcut for inflating with no parent; the result is not attached anywhere.
    ItemChatRelationBindBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(13047);
    return inflate;
  }

  @NonNull
  public static ItemChatRelationBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13054);
    // The inflater is never asked to attach: parent, when given, only supplies layout parameters,
    // and the view is attached by hand below. Because addView is called on parent, passing
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_relation_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemChatRelationBindBinding bind = bind(root);
    AppMethodBeat.o(13054);
    return bind;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemChatRelationBindBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13064);
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID of the view that was
      // not found.
      id = R.id.include_msg_time;
      View includeMsgTime = rootView.findViewById(id);
      if (includeMsgTime == null) {
        break missingId;
      }
      LayoutMsgTimeBinding binding_includeMsgTime = LayoutMsgTimeBinding.bind(includeMsgTime);

      // This ID is taken from the com.zalnerex.agora R class, not from this module's R.
      id = com.zalnerex.agora.R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      ItemChatRelationBindBinding rst = new ItemChatRelationBindBinding((LinearLayout) rootView, binding_includeMsgTime,
          tvMessage);
      AppMethodBeat.o(13064);
      return rst;
    }
    // getResourceName turns the numeric ID into package:type/entry text for the message, and the o
    // call comes before the throw so the trace pair is closed on this path as well.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13064);
    throw nullPointerException;
  }
}
