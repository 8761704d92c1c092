/*
 * Binds item_app_detail_install, a LinearLayout root with one required TextView,
 * tvAppDetailInstall. inflate builds the views and passes the root to bind, which finds that
 * single child by ID or throws NullPointerException naming it. Each method is bracketed by
 * AppMethodBeat.i and AppMethodBeat.o calls with one shared number.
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

public final class ItemAppDetailInstallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppDetailInstall;

  private ItemAppDetailInstallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAppDetailInstall) {
    this.rootView = rootView;
    this.tvAppDetailInstall = tvAppDetailInstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(14207);
    LinearLayout varView = this.rootView;
    AppMethodBeat.o(14207);
    return varView;
  }

  @NonNull
  public static ItemAppDetailInstallBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14195);
    // The root is inflated with no parent, so it is unattached and has no layout params taken from
    // a parent.
    ItemAppDetailInstallBinding varView = inflate(inflater, null, false);
    AppMethodBeat.o(14195);
    return varView;
  }

  @NonNull
  public static ItemAppDetailInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14201);
    // The inflater only borrows parent for layout params; addView attaches when asked, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_app_detail_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemAppDetailInstallBinding varView = bind(root);
    AppMethodBeat.o(14201);
    return varView;
  }

  @NonNull
  public static ItemAppDetailInstallBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14203);
    // On a missing view, id holds its ID for the error below.
    int id;
    // With one lookup, the labeled block has a single exit, taken only when tv_app_detail_install
    // is absent.
    missingId: {
      TextView tvAppDetailInstall = rootView.findViewById(R.id.tv_app_detail_install);
      if (tvAppDetailInstall == null) {
        id = R.id.tv_app_detail_install;
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after the lookup
      // succeeds.
      ItemAppDetailInstallBinding varView = new ItemAppDetailInstallBinding((LinearLayout) rootView,
          tvAppDetailInstall);
      AppMethodBeat.o(14203);
      return varView;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException varNpe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14203);
    throw varNpe;
  }
}
