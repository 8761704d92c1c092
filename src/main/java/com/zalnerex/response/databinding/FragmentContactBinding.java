/*
 * Binds the contact screen's views to typed fields, so callers can reach them without repeated
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. bind finds each of
 * the fifteen child views by id and only then calls the private constructor, so a binding exists
 * only when every view was found. If any view is absent, bind throws a NullPointerException naming
 * the first missing id. Paired AppMethodBeat enter and exit calls bracket each static method body.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.MsgCounter;
import com.zalnerex.response.widget.RegularTitleBar;
import com.zalnerex.response.widget.statelayout.StateLayout;

public final class FragmentContactBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and handed out only through getRoot, whose
   * return type is narrowed to ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view bind found under the matching id inside the root. All are set
   * once in the constructor and never reassigned.
   */
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ConstraintLayout clApplyFriend;

  @NonNull
  public final ConstraintLayout clGroupSend;

  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final AppCompatImageView ivGroupSend;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final StateLayout slState;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final RegularTitleBar titleBar;

  @NonNull
  public final MsgCounter tvApplyFriendCount;

  @NonNull
  public final AppCompatTextView tvContactName;

  @NonNull
  public final AppCompatTextView tvGroupSend;

  @NonNull
  public final TextView tvSend;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull ConstraintLayout clApplyFriend,
      @NonNull ConstraintLayout clGroupSend, @NonNull CoordinatorLayout clMain,
      @NonNull ConstraintLayout clTab, @NonNull AppCompatImageView ivGroupSend,
      @NonNull AppCompatImageView ivIcon, @NonNull RecyclerView rvContact,
      @NonNull StateLayout slState, @NonNull TabLayout tablayout,
      @NonNull RegularTitleBar titleBar, @NonNull MsgCounter tvApplyFriendCount,
      @NonNull AppCompatTextView tvContactName, @NonNull AppCompatTextView tvGroupSend,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.clApplyFriend = clApplyFriend;
    this.clGroupSend = clGroupSend;
    this.clMain = clMain;
    this.clTab = clTab;
    this.ivGroupSend = ivGroupSend;
    this.ivIcon = ivIcon;
    this.rvContact = rvContact;
    this.slState = slState;
    this.tablayout = tablayout;
    this.titleBar = titleBar;
    this.tvApplyFriendCount = tvApplyFriendCount;
    this.tvContactName = tvContactName;
    this.tvGroupSend = tvGroupSend;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13860);
    FragmentContactBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13860);
    return binding;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13867);
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view. The add happens below, only when requested. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means both inflate overloads share the same missing-view check and
    // exception.
    FragmentContactBinding _result = bind(root);
    AppMethodBeat.o(13867);
    return _result;
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Every exit from this method calls AppMethodBeat.o with this same number, on the success path
    // and on the throw path alike.
    AppMethodBeat.i(13887);
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump past construction while id still holds the id
    // that was not found.
    missingId:
    {
      id = R.id.appbarlayout;
      // findViewById searches rootView itself and all its descendants, and returns null when no
      // view carries this id.
      AppBarLayout appbarlayout = rootView.findViewById(id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.cl_apply_friend;
      ConstraintLayout clApplyFriend = rootView.findViewById(id);
      if (clApplyFriend == null) {
        break missingId;
      }

      id = R.id.cl_group_send;
      ConstraintLayout clGroupSend = rootView.findViewById(id);
      if (clGroupSend == null) {
        break missingId;
      }

      id = R.id.cl_main;
      CoordinatorLayout clMain = rootView.findViewById(id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_tab;
      ConstraintLayout clTab = rootView.findViewById(id);
      if (clTab == null) {
        break missingId;
      }

      id = R.id.iv_group_send;
      AppCompatImageView ivGroupSend = rootView.findViewById(id);
      if (ivGroupSend == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_contact;
      RecyclerView rvContact = rootView.findViewById(id);
      if (rvContact == null) {
        break missingId;
      }

      id = R.id.sl_state;
      StateLayout slState = rootView.findViewById(id);
      if (slState == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RegularTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_apply_friend_count;
      MsgCounter tvApplyFriendCount = rootView.findViewById(id);
      if (tvApplyFriendCount == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      AppCompatTextView tvContactName = rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_group_send;
      AppCompatTextView tvGroupSend = rootView.findViewById(id);
      if (tvGroupSend == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, and the arguments must stay in the constructor's parameter
      // order.
      FragmentContactBinding s0 = new FragmentContactBinding((ConstraintLayout) rootView, appbarlayout, clApplyFriend, clGroupSend, clMain, clTab, ivGroupSend, ivIcon, rvContact, slState, tablayout, titleBar, tvApplyFriendCount, tvContactName, tvGroupSend, tvSend);
      AppMethodBeat.o(13887);
      return s0;
    }
    // Reached only through a break. Lookups run in declaration order, so if appbarlayout through
    // clGroupSend exist but cl_main does not, id is R.id.cl_main. getResourceName turns that id
    // into a readable package:id/cl_main style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e =  new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13887);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw e;
  }
}
