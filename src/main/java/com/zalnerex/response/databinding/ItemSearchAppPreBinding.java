/*
 * Wraps a view tree from the item_search_app_pre layout. inflate builds the tree and hands it to
 * bind, which looks up the one required text view and keeps it with the root in a holder whose
 * fields are final. bind can also be called alone on a tree inflated elsewhere, provided its root
 * is a LinearLayout.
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

import com.zalnerex.response.R;

/**
 * 搜索app实体
 */
public final class ItemSearchAppPreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppName;

  private ItemSearchAppPreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAppPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAppPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is done by
    // hand below, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_search_app_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAppPreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    TextView tvAppName = rootView.findViewById(R.id.tv_app_name);
    // A null result means the tree lacks tv_app_name, and the exception names it through
    // getResourceName.
    if (tvAppName == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_app_name)));
    }
    return new ItemSearchAppPreBinding((LinearLayout) rootView, tvAppName);
  }
}
