/*
 * Binds the views of the activity_chat_more_detail layout to typed public fields: a header image,
 * a session-top row, a complaint row, a top switch, a title bar and two text views. Callers get an
 * instance from inflate, which builds the layout and passes its root to bind, or from bind on a
 * view that is already inflated. The private constructor is reached only through bind. bind needs
 * the root to be a LinearLayout and every listed ID to resolve, or it throws before any binding
 * exists.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityChatMoreDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RelativeLayout layoutSessionTop;

  @NonNull
  public final LinearLayout llHandleComplaint;

  @NonNull
  public final SwitchButton switchTop;

  @NonNull
  public final RegularTitleBar titleBar;

  @NonNull
  public final TextView tvClearMsg;

  @NonNull
  public final TextView tvName;

  private ActivityChatMoreDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
      @NonNull RelativeLayout layoutSessionTop, @NonNull LinearLayout llHandleComplaint,
      @NonNull SwitchButton switchTop, @NonNull RegularTitleBar titleBar,
      @NonNull TextView tvClearMsg, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.layoutSessionTop = layoutSessionTop;
    this.llHandleComplaint = llHandleComplaint;
    this.switchTop = switchTop;
    this.titleBar = titleBar;
    this.tvClearMsg = tvClearMsg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    // AppMethodBeat.i and o are method-trace entry and exit markers and carry the same number.
    // Each return or throw path in this class calls o with the number its i call used.
    AppMethodBeat.i(13232);
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(13232);
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13206);
    ActivityChatMoreDetailBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13206);
    return binding;
  }

  @NonNull
  public static ActivityChatMoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13214);
    // Passing the parent while attach is false lets the inflater build layout params from the
    // parent without attaching. Attachment happens just below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_more_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityChatMoreDetailBinding binding = bind(root);
    AppMethodBeat.o(13214);
    return binding;
  }

  @NonNull
  public static ActivityChatMoreDetailBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13230);
    // id always holds the ID being looked up, so a null result falls through the nested ifs to the
    // throw with that ID. For example, if iv_header is found but layout_session_top is not, id is
    // R.id.layout_session_top when control reaches the exception.
    int id = R.id.iv_header;
    ImageView ivHeader = rootView.findViewById(R.id.iv_header);
    if (ivHeader != null) {
      id = R.id.layout_session_top;
      RelativeLayout layoutSessionTop = rootView.findViewById(R.id.layout_session_top);
      if (layoutSessionTop != null) {
        id = R.id.ll_handle_complaint;
        LinearLayout llHandleComplaint = rootView.findViewById(R.id.ll_handle_complaint);
        if (llHandleComplaint != null) {
          id = R.id.switch_top;
          SwitchButton switchTop = rootView.findViewById(R.id.switch_top);
          if (switchTop != null) {
            id = R.id.title_bar;
            RegularTitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar != null) {
              id = R.id.tv_clear_msg;
              TextView tvClearMsg = rootView.findViewById(R.id.tv_clear_msg);
              if (tvClearMsg != null) {
                id = R.id.tv_name;
                TextView tvName = rootView.findViewById(R.id.tv_name);
                if (tvName != null) {
                  // Reached only when all seven lookups succeed; the cast needs the inflated root
                  // to be a LinearLayout.
                  ActivityChatMoreDetailBinding binding = new ActivityChatMoreDetailBinding((LinearLayout) rootView, ivHeader,
                      layoutSessionTop, llHandleComplaint, switchTop, titleBar, tvClearMsg, tvName);
                  AppMethodBeat.o(13230);
                  return binding;
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the first view, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13230);
    throw exception;
  }
}
