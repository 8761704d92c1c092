/*
 * Binds the pop_add_group_send layout, a LinearLayout root holding two LinearLayout children,
 * llAddFriend and llCreateGroupSend. inflate creates the view tree and passes it to bind. bind
 * looks up both children in order and builds the binding only when both exist. A missing child
 * ends in a NullPointerException whose message carries the resource name of the first id that
 * could not be found.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class PopAddGroupSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddFriend;

  @NonNull
  public final LinearLayout llCreateGroupSend;

  private PopAddGroupSendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAddFriend,
      @NonNull LinearLayout llCreateGroupSend) {
    this.rootView = rootView;
    this.llAddFriend = llAddFriend;
    this.llCreateGroupSend = llCreateGroupSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13569);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13569);
    return root;
  }

  @NonNull
  public static PopAddGroupSendBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13552);
    PopAddGroupSendBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(13552);
    return binding;
  }

  @NonNull
  public static PopAddGroupSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13554);
    // Inflating with the parent but without attaching gives the root the parent's layout params.
    // Adding the view stays under the caller's attachToParent flag.
    View view = inflater.inflate(R.layout.pop_add_group_send, parent, false);
    if(attachToParent) {
      parent.addView(view);
    }

    PopAddGroupSendBinding binding = bind(view);
    AppMethodBeat.o(13554);
    return binding;
  }

  @NonNull
  public static PopAddGroupSendBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13564);
    // Lookup order is ll_add_friend, then ll_create_group_send. If ll_add_friend is absent, id
    // stays R.id.ll_add_friend and the second lookup never runs.
    int id = R.id.ll_add_friend;
    LinearLayout llAddFriend = (LinearLayout) rootView.findViewById(R.id.ll_add_friend);
    if(llAddFriend != null) {
      id = R.id.ll_create_group_send;
      LinearLayout llCreateGroupSend = (LinearLayout) rootView.findViewById(R.id.ll_create_group_send);
      if(llCreateGroupSend != null) {
        // The root is cast to LinearLayout, so a layout with a different root class fails here
        // with ClassCastException.
        PopAddGroupSendBinding binding = new PopAddGroupSendBinding((LinearLayout) rootView, llAddFriend, llCreateGroupSend);
        AppMethodBeat.o(13564);
        return binding;
      }
    }

    // Only a null lookup reaches this point. The recorded id is turned into its resource name for
    // the message.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: " + missingId1);
    AppMethodBeat.o(13564);
    throw e;
  }
}
