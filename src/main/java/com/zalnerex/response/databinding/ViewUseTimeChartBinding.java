/*
 * Holds typed references into the view_use_time_chart layout, whose LinearLayout root holds a
 * pager, a SwipeRecyclerView list, an arrow image and four text views. Both inflate overloads end
 * in bind, which resolves each child by ID. bind fails fast with a NullPointerException naming the
 * first ID it cannot find. The constructor only stores what bind found, so all seven public fields
 * are non-null once an instance exists.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnerex.response.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ViewUseTimeChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed as SwipeRecyclerView, so the layout must declare that class or a subclass under
   * rv_useTimeList, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView rvUseTimeList;

  @NonNull
  public final TextView tvLookMore;

  @NonNull
  public final TextView tvUpdateInfo;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final TextView tvWeekInfo;

  @NonNull
  public final ViewPager2 vpChartData;

  private ViewUseTimeChartBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull SwipeRecyclerView rvUseTimeList, @NonNull TextView tvLookMore,
      @NonNull TextView tvUpdateInfo, @NonNull TextView tvUseTime, @NonNull TextView tvWeekInfo,
      @NonNull ViewPager2 vpChartData) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rvUseTimeList = rvUseTimeList;
    this.tvLookMore = tvLookMore;
    this.tvUpdateInfo = tvUpdateInfo;
    this.tvUseTime = tvUseTime;
    this.tvWeekInfo = tvWeekInfo;
    this.vpChartData = vpChartData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the tree that bind received, cast once to LinearLayout. It is the view to add to
    // a container or set as content.
    return rootView;
  }

  @NonNull
  public static ViewUseTimeChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUseTimeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_use_time_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUseTimeChartBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // An R.id constant only has to exist somewhere in the app for this to compile. If this
      // layout does not use the ID, the failure shows up only at runtime, as the missing-view
      // exception.
      id = R.id.rv_useTimeList;
      SwipeRecyclerView rvUseTimeList = rootView.findViewById(id);
      if (rvUseTimeList == null) {
        break missingId;
      }

      id = R.id.tv_look_more;
      TextView tvLookMore = rootView.findViewById(id);
      if (tvLookMore == null) {
        break missingId;
      }

      id = R.id.tv_updateInfo;
      TextView tvUpdateInfo = rootView.findViewById(id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_useTime;
      TextView tvUseTime = rootView.findViewById(id);
      if (tvUseTime == null) {
        break missingId;
      }

      id = R.id.tv_weekInfo;
      TextView tvWeekInfo = rootView.findViewById(id);
      if (tvWeekInfo == null) {
        break missingId;
      }

      id = R.id.vp_chart_data;
      ViewPager2 vpChartData = rootView.findViewById(id);
      if (vpChartData == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seven lookups succeed. A tree with every ID
      // present but a different root type fails here with ClassCastException.
      return new ViewUseTimeChartBinding((LinearLayout) rootView, ivArrow, rvUseTimeList,
          tvLookMore, tvUpdateInfo, tvUseTime, tvWeekInfo, vpChartData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
