/*
 * Holds direct references to the views of the activity_bind_student_info layout, so screen code
 * can use its buttons, input fields, rows and labels without searching the tree each time. Both
 * inflate overloads build the tree from that layout and pass its root to bind. bind finds each
 * child by id, checks that it is present, and only then calls the private constructor. All fields
 * are final and set once by that constructor, and getRoot hands back the LinearLayout that bind
 * was given. A missing child makes bind throw a NullPointerException naming the id, so no
 * half-filled instance is ever returned.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

/**
 * Implementing ViewBinding lets code that holds only the interface type still reach the root
 * through getRoot.
 */
public final class ActivityBindStudentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etParentName;

  @NonNull
  public final EditText etParentPhone;

  @NonNull
  public final EditText etStuPassword;

  @NonNull
  public final EditText etStuPhone;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llSelectRelation;

  @NonNull
  public final RegularTitleBar titleBar;

  @NonNull
  public final TextView tvBindStuAccount;

  @NonNull
  public final TextView tvBindStuGrade;

  @NonNull
  public final TextView tvBindStuIdCard;

  @NonNull
  public final TextView tvBindStuName;

  @NonNull
  public final TextView tvBindStuSchool;

  @NonNull
  public final TextView tvBindStuSex;

  @NonNull
  public final TextView tvSelectRelation;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after each of the
   * seventeen lookups has returned a non-null view.
   */
  private ActivityBindStudentInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull Button btnNext, @NonNull EditText etParentName, @NonNull EditText etParentPhone,
      @NonNull EditText etStuPassword, @NonNull EditText etStuPhone, @NonNull LinearLayout llFirst,
      @NonNull LinearLayout llSecond, @NonNull LinearLayout llSelectRelation,
      @NonNull RegularTitleBar titleBar, @NonNull TextView tvBindStuAccount,
      @NonNull TextView tvBindStuGrade, @NonNull TextView tvBindStuIdCard,
      @NonNull TextView tvBindStuName, @NonNull TextView tvBindStuSchool,
      @NonNull TextView tvBindStuSex, @NonNull TextView tvSelectRelation) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnNext = btnNext;
    this.etParentName = etParentName;
    this.etParentPhone = etParentPhone;
    this.etStuPassword = etStuPassword;
    this.etStuPhone = etStuPhone;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.llSelectRelation = llSelectRelation;
    this.titleBar = titleBar;
    this.tvBindStuAccount = tvBindStuAccount;
    this.tvBindStuGrade = tvBindStuGrade;
    this.tvBindStuIdCard = tvBindStuIdCard;
    this.tvBindStuName = tvBindStuName;
    this.tvBindStuSchool = tvBindStuSchool;
    this.tvBindStuSex = tvBindStuSex;
    this.tvSelectRelation = tvSelectRelation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // AppMethodBeat.i on entry and AppMethodBeat.o before return carry the same number, so each
    // method's trace is opened and closed as a pair.
    AppMethodBeat.i(14127);
    final LinearLayout result = rootView;
    AppMethodBeat.o(14127);
    return result;
  }

  @NonNull
  public static ActivityBindStudentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14093);
    // A null parent with attach false means the root is neither added to any view nor given layout
    // params by a parent.
    final ActivityBindStudentInfoBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(14093);
    return result;
  }

  @NonNull
  public static ActivityBindStudentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14094);
    // Always inflates with attach false and adds the root by hand afterwards; when a parent is
    // given, it still supplies layout params for the root. Passing attachToParent true needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_bind_student_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception is thrown with root
    // already attached to parent.
    final ActivityBindStudentInfoBinding result = bind(root);
    AppMethodBeat.o(14094);
    return result;
  }

  @NonNull
  public static ActivityBindStudentInfoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14122);
    // Looks up every required view; the first missing one ends the block and is reported below.
    int id;
    // A break leaves the block with id still holding the failed lookup, and control reaches the
    // return inside the block only when every check passes. The check order decides what gets
    // reported: with et_parent_name and tv_select_relation both absent, only et_parent_name is
    // named.
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_parent_name;
      EditText etParentName = rootView.findViewById(id);
      if (etParentName == null) {
        break missingId;
      }

      id = R.id.et_parent_phone;
      EditText etParentPhone = rootView.findViewById(id);
      if (etParentPhone == null) {
        break missingId;
      }

      id = R.id.et_stu_password;
      EditText etStuPassword = rootView.findViewById(id);
      if (etStuPassword == null) {
        break missingId;
      }

      id = R.id.et_stu_phone;
      EditText etStuPhone = rootView.findViewById(id);
      if (etStuPhone == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = rootView.findViewById(id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = rootView.findViewById(id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.ll_select_relation;
      LinearLayout llSelectRelation = rootView.findViewById(id);
      if (llSelectRelation == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RegularTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bind_stu_account;
      TextView tvBindStuAccount = rootView.findViewById(id);
      if (tvBindStuAccount == null) {
        break missingId;
      }

      id = R.id.tv_bind_stu_grade;
      TextView tvBindStuGrade = rootView.findViewById(id);
      if (tvBindStuGrade == null) {
        break missingId;
      }

      id = R.id.tv_bind_stu_id_card;
      TextView tvBindStuIdCard = rootView.findViewById(id);
      if (tvBindStuIdCard == null) {
        break missingId;
      }

      id = R.id.tv_bind_stu_name;
      TextView tvBindStuName = rootView.findViewById(id);
      if (tvBindStuName == null) {
        break missingId;
      }

      id = R.id.tv_bind_stu_school;
      TextView tvBindStuSchool = rootView.findViewById(id);
      if (tvBindStuSchool == null) {
        break missingId;
      }

      id = R.id.tv_bind_stu_sex;
      TextView tvBindStuSex = rootView.findViewById(id);
      if (tvBindStuSex == null) {
        break missingId;
      }

      id = R.id.tv_select_relation;
      TextView tvSelectRelation = rootView.findViewById(id);
      if (tvSelectRelation == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other type fails here
      // with a ClassCastException even when every child is found.
      ActivityBindStudentInfoBinding result = new ActivityBindStudentInfoBinding((LinearLayout) rootView,
          btnFinish, btnNext, etParentName, etParentPhone, etStuPassword, etStuPhone, llFirst,
          llSecond, llSelectRelation, titleBar, tvBindStuAccount, tvBindStuGrade, tvBindStuIdCard,
          tvBindStuName, tvBindStuSchool, tvBindStuSex, tvSelectRelation);
      AppMethodBeat.o(14122);
      return result;
    }
    // getResourceName gives the full package:type/entry name, so a missing btn_next yields a
    // message ending in id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    final NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o is called before throwing so that the trace opened at entry is closed on the failure path
    // too.
    AppMethodBeat.o(14122);
    throw nullPointerException;
  }
}
