/*
 * Binds the popup_window_layout layout, a LinearLayout root with one RecyclerView. inflate builds
 * the tree and passes it to bind, which looks up the RecyclerView by id and throws a
 * NullPointerException naming popup_window_rv if it is absent.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class PopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view exposed; bind ensures it is non-null.
   */
  @NonNull
  public final RecyclerView popupWindowRv;

  private PopupWindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView popupWindowRv) {
    this.rootView = rootView;
    this.popupWindowRv = popupWindowRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13010);
    LinearLayout r = rootView;
    AppMethodBeat.o(13010);
    return r;
  }

  @NonNull
  public static PopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12995);
    PopupWindowLayoutBinding r = PopupWindowLayoutBinding.inflate(inflater, null, false);
    AppMethodBeat.o(12995);
    return r;
  }

  @NonNull
  public static PopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12999);
    // Attach is always false in this call. When attachToParent is true, the root is added through
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PopupWindowLayoutBinding r = PopupWindowLayoutBinding.bind(root);
    AppMethodBeat.o(12999);
    return r;
  }

  @NonNull
  public static PopupWindowLayoutBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13005);
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // With a single lookup, a break here always means popup_window_rv is missing.
    missingId: {
      id = R.id.popup_window_rv;
      RecyclerView popupWindowRv = rootView.findViewById(R.id.popup_window_rv);
      if (popupWindowRv == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws.
      PopupWindowLayoutBinding r = new PopupWindowLayoutBinding((LinearLayout) rootView, popupWindowRv);
      AppMethodBeat.o(13005);
      return r;
    }
    // getResourceName turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13005);
    throw npe;
  }
}
