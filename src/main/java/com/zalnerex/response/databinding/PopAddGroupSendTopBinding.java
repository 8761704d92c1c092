/*
 * Binds the pop_add_group_send_top layout, a LinearLayout root with two LinearLayout children and
 * one text view. inflate builds the tree and calls bind, which checks the three ids in a fixed
 * nested order. The binding is constructed only when all three are present.
 * R.id.ll_create_group_send is also used by PopAddGroupSendBinding. Each binding searches only the
 * view it is given, so the two layouts do not interfere.
 */
package com.zalnerex.response.databinding;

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

public final class PopAddGroupSendTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCreateGroupSend;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvTop;

  private PopAddGroupSendTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCreateGroupSend, @NonNull LinearLayout llTop,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.llCreateGroupSend = llCreateGroupSend;
    this.llTop = llTop;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13970);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13970);
    return root;
  }

  @NonNull
  public static PopAddGroupSendTopBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13958);
    PopAddGroupSendTopBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(13958);
    return binding;
  }

  @NonNull
  public static PopAddGroupSendTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13962);
    // attachToRoot is false so the parent only contributes layout params. The actual addView is
    // done below when attachToParent is set.
    View view = inflater.inflate(R.layout.pop_add_group_send_top, parent, false);
    if(attachToParent) {
      parent.addView(view);
    }

    PopAddGroupSendTopBinding binding = bind(view);
    AppMethodBeat.o(13962);
    return binding;
  }

  @NonNull
  public static PopAddGroupSendTopBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13969);
    // Lookups run ll_create_group_send, ll_top, tv_top, and id is advanced before each one. If the
    // first two exist but tv_top does not, the message names R.id.tv_top.
    int id = R.id.ll_create_group_send;
    LinearLayout llCreateGroupSend = (LinearLayout) rootView.findViewById(R.id.ll_create_group_send);
    if(llCreateGroupSend != null) {
      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) rootView.findViewById(R.id.ll_top);
      if(llTop != null) {
        id = R.id.tv_top;
        TextView tvTop = (TextView) rootView.findViewById(R.id.tv_top);
        if(tvTop != null) {
          // The root is cast to LinearLayout. Constructor arguments follow the same order as the
          // lookups above.
          PopAddGroupSendTopBinding binding = new PopAddGroupSendTopBinding((LinearLayout) rootView, llCreateGroupSend, llTop, tvTop);
          AppMethodBeat.o(13969);
          return binding;
        }
      }
    }

    // Any null lookup leads here. The resource name of the last id attempted becomes the
    // NullPointerException message.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: " + missingId1);
    AppMethodBeat.o(13969);
    throw e;
  }
}
