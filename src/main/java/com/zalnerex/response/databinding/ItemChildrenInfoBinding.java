/*
 * Gives typed access to the views of the item_children_info layout, whose root is a
 * ConstraintLayout. Either inflate overload builds the tree and hands its root to bind. bind looks
 * up every required child in a fixed order, stops at the first absent ID and throws a
 * NullPointerException naming it; otherwise it passes all the views to the private constructor.
 * The resulting object only holds final references, and it keeps the root twice, as the private
 * root and the public rootView. Each public method is bracketed by an AppMethodBeat.i and
 * AppMethodBeat.o call that carry the same number.
 */
package com.zalnerex.response.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

 public final class ItemChildrenInfoBinding implements ViewBinding{
     /**
      * Backs getRoot and getRootLayout; bind passes the same object here as it does for rootView.
      */
     @NonNull
     private final ConstraintLayout root;

     @NonNull
     public final ConstraintLayout clBottom;

     @NonNull
     public final ConstraintLayout clClassStage;

     @NonNull
     public final ConstraintLayout clClassType;

     @NonNull
     public final ConstraintLayout clMechanism;

     @NonNull
     public final ConstraintLayout clTob;

     @NonNull
     public final ConstraintLayout clToc;

     @NonNull
     public final ConstraintLayout itemMain;

     @NonNull
     public final ImageView ivChildrenIcon;

     @NonNull
     public final ImageView ivClassStage;

     @NonNull
     public final ImageView ivClassType;

     @NonNull
     public final ImageView ivEnter;

     @NonNull
     public final ImageView ivIcon;

     @NonNull
     public final ImageView ivMechanism;

     @NonNull
     public final ConstraintLayout rlMain;

     /**
      * Public alias of the root: bind passes the cast root view both here and to root, so rootView
      * == getRootLayout() holds for every instance.
      */
     @NonNull
     public final ConstraintLayout rootView;

     @NonNull
     public final TextView tvChildrenGrade;

     @NonNull
     public final TextView tvChildrenName;

     @NonNull
     public final TextView tvChildrenPadRent;

     @NonNull
     public final TextView tvChildrenSchool;

     @NonNull
     public final TextView tvClassStage;

     @NonNull
     public final TextView tvClassStageButton;

     @NonNull
     public final TextView tvClassTypeButton;

     @NonNull
     public final TextView tvClassTypeToc;

     @NonNull
     public final TextView tvMechanism;

     @NonNull
     public final TextView tvMechanismButton;

     @NonNull
     public final TextView tvPadRent;

     @NonNull
     public final TextView tvRelation;

     @NonNull
     public final TextView unbind;

     @Override
     @NonNull
     public View getRoot() {
         // Returns the private root through getRootLayout; the declared type is View, while
         // getRootLayout hands back the same object typed as ConstraintLayout.
         AppMethodBeat.i(13451);
         ConstraintLayout constraintLayout =getRootLayout();
         AppMethodBeat.o(13451);
         return constraintLayout;
     }

     /**
      * Arguments are positional and most of them share a type, so the order in bind's call must
      * match this list exactly. Swapping two TextViews still compiles but wires the wrong view to
      * a field.
      */
     private ItemChildrenInfoBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clClassStage,
             @NonNull ConstraintLayout clClassType, @NonNull ConstraintLayout clMechanism, @NonNull ConstraintLayout clTob, @NonNull ConstraintLayout clToc,
             @NonNull ConstraintLayout itemMain, @NonNull ImageView ivChildrenIcon, @NonNull ImageView ivClassStage, @NonNull ImageView ivClassType,
             @NonNull ImageView ivEnter, @NonNull ImageView ivIcon, @NonNull ImageView ivMechanism, @NonNull ConstraintLayout rlMain,
             @NonNull ConstraintLayout rootView2, @NonNull TextView tvChildrenGrade, @NonNull TextView tvChildrenName, @NonNull TextView tvChildrenPadRent,
             @NonNull TextView tvChildrenSchool, @NonNull TextView tvClassStage, @NonNull TextView tvClassStageButton, @NonNull TextView tvClassTypeButton,
             @NonNull TextView tvClassTypeToc, @NonNull TextView tvMechanism, @NonNull TextView tvMechanismButton, @NonNull TextView tvPadRent,
             @NonNull TextView tvRelation, @NonNull TextView unbind) {
         this.root =root;
         this.clBottom =clBottom;
         this.clClassStage =clClassStage;
         this.clClassType =clClassType;
         this.clMechanism =clMechanism;
         this.clTob =clTob;
         this.clToc =clToc;
         this.itemMain =itemMain;
         this.ivChildrenIcon =ivChildrenIcon;
         this.ivClassStage =ivClassStage;
         this.ivClassType =ivClassType;
         this.ivEnter =ivEnter;
         this.ivIcon =ivIcon;
         this.ivMechanism =ivMechanism;
         this.rlMain =rlMain;
         this.rootView =rootView2;
         this.tvChildrenGrade =tvChildrenGrade;
         this.tvChildrenName =tvChildrenName;
         this.tvChildrenPadRent =tvChildrenPadRent;
         this.tvChildrenSchool =tvChildrenSchool;
         this.tvClassStage =tvClassStage;
         this.tvClassStageButton =tvClassStageButton;
         this.tvClassTypeButton =tvClassTypeButton;
         this.tvClassTypeToc =tvClassTypeToc;
         this.tvMechanism =tvMechanism;
         this.tvMechanismButton =tvMechanismButton;
         this.tvPadRent =tvPadRent;
         this.tvRelation =tvRelation;
         this.unbind =unbind;
     }

     /**
      * Same object as rootView, typed as ConstraintLayout rather than the View that getRoot
      * declares.
      */
     public ConstraintLayout getRootLayout() {
         return root;
     }

     @NonNull
      public static ItemChildrenInfoBinding inflate(@NonNull LayoutInflater inflater) {
          AppMethodBeat.i(13402);
          // Equivalent to inflating with a null parent and no attachment, so the root gets no
          // layout parameters derived from a parent.
          ItemChildrenInfoBinding inflate =inflate(inflater, null, false);
          AppMethodBeat.o(13402);
          return inflate;
      }

      @NonNull
      public static ItemChildrenInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
          AppMethodBeat.i(13405);
          // attachToRoot is always false here: parent only supplies layout parameters, and the
          // child is added by hand below. Passing attachToParent true therefore needs a non-null
          // parent, or addView throws a NullPointerException.
          View root =inflater.inflate(R.layout.item_children_info, parent, false);
          if (attachToParent) {
              parent.addView(root);
          }
        // bind runs after any attachment, so if a required view is missing, the exception is
        // thrown while root is already a child of parent.
        ItemChildrenInfoBinding bind =bind(root);
          AppMethodBeat.o(13405);
          return bind;
      }

      @SuppressLint("ResourceType")
      @NonNull
      public static ItemChildrenInfoBinding bind(@NonNull View rootView) {
          AppMethodBeat.i(13448);
          // Any missing view breaks out of the block so its ID can be reported.
          int id;
          // Lookups run in a fixed order and id is updated before each one, so after a break id
          // holds the first missing ID and the views after it are never searched. Example: if
          // cl_mechanism is absent, the first three lookups succeed, the fourth breaks, and the
          // message names cl_mechanism.
          missingId: {
             id =R.id.cl_bottom;
           // Each result is cast to the expected widget type, so a view with the right ID but a
           // different class throws ClassCastException instead of the missing-view error.
           ConstraintLayout clBottom = (ConstraintLayout) rootView.findViewById(id);
              if (clBottom == null) {
                  break missingId;
              }

             id =R.id.cl_class_stage;
           ConstraintLayout clClassStage = (ConstraintLayout) rootView.findViewById(id);
              if (clClassStage == null) {
                  break missingId;
              }

             id =R.id.cl_class_type;
           ConstraintLayout clClassType = (ConstraintLayout) rootView.findViewById(id);
              if (clClassType == null) {
                  break missingId;
              }

             id =R.id.cl_mechanism;
           ConstraintLayout clMechanism = (ConstraintLayout) rootView.findViewById(id);
              if (clMechanism == null) {
                  break missingId;
              }

             id =R.id.cl_tob;
           ConstraintLayout clTob = (ConstraintLayout) rootView.findViewById(id);
              if (clTob == null) {
                  break missingId;
              }

             id =R.id.cl_toc;
           ConstraintLayout clToc = (ConstraintLayout) rootView.findViewById(id);
              if (clToc == null) {
                  break missingId;
              }

             id =R.id.item_main;
           ConstraintLayout itemMain = (ConstraintLayout) rootView.findViewById(id);
              if (itemMain == null) {
                  break missingId;
              }

             id =R.id.iv_children_icon;
           ImageView ivChildrenIcon = (ImageView) rootView.findViewById(id);
              if (ivChildrenIcon == null) {
                  break missingId;
              }

             id =R.id.iv_class_stage;
           ImageView ivClassStage = (ImageView) rootView.findViewById(id);
              if (ivClassStage == null) {
                  break missingId;
              }

             id =R.id.iv_class_type;
           ImageView ivClassType = (ImageView) rootView.findViewById(id);
              if (ivClassType == null) {
                  break missingId;
              }

             id =R.id.iv_enter;
           ImageView ivEnter = (ImageView) rootView.findViewById(id);
              if (ivEnter == null) {
                  break missingId;
              }

             id =R.id.iv_icon;
           ImageView ivIcon = (ImageView) rootView.findViewById(id);
              if (ivIcon == null) {
                  break missingId;
              }

             id =R.id.iv_mechanism;
           ImageView ivMechanism = (ImageView) rootView.findViewById(id);
              if (ivMechanism == null) {
                  break missingId;
              }

             id =R.id.rl_main;
           ConstraintLayout rlMain = (ConstraintLayout) rootView.findViewById(id);
              if (rlMain == null) {
                  break missingId;
              }

           // The root itself fills rootView rather than being looked up. The cast sits between the
           // rl_main and tv_children_grade lookups, so a root that is not a ConstraintLayout fails
           // with ClassCastException only after the first fourteen lookups succeed.
           ConstraintLayout rootView2 = (ConstraintLayout) rootView;

             id =R.id.tv_children_grade;
           TextView tvChildrenGrade = (TextView) rootView.findViewById(id);
              if (tvChildrenGrade == null) {
                  break missingId;
              }

             id =R.id.tv_children_name;
           TextView tvChildrenName = (TextView) rootView.findViewById(id);
              if (tvChildrenName == null) {
                  break missingId;
              }

             id =R.id.tv_children_pad_rent;
           TextView tvChildrenPadRent = (TextView) rootView.findViewById(id);
              if (tvChildrenPadRent == null) {
                  break missingId;
              }

             id =R.id.tv_children_school;
           TextView tvChildrenSchool = (TextView) rootView.findViewById(id);
              if (tvChildrenSchool == null) {
                  break missingId;
              }

             id =R.id.tv_class_stage;
           TextView tvClassStage = (TextView) rootView.findViewById(id);
              if (tvClassStage == null) {
                  break missingId;
              }

             id =R.id.tv_class_stage_button;
           TextView tvClassStageButton = (TextView) rootView.findViewById(id);
              if (tvClassStageButton == null) {
                  break missingId;
              }

             id =R.id.tv_class_type_button;
           TextView tvClassTypeButton = (TextView) rootView.findViewById(id);
              if (tvClassTypeButton == null) {
                  break missingId;
              }

             id =R.id.tv_class_type_toc;
           TextView tvClassTypeToc = (TextView) rootView.findViewById(id);
              if (tvClassTypeToc == null) {
                  break missingId;
              }

             id =R.id.tv_mechanism;
           TextView tvMechanism = (TextView) rootView.findViewById(id);
              if (tvMechanism == null) {
                  break missingId;
              }

             id =R.id.tv_mechanism_button;
           TextView tvMechanismButton = (TextView) rootView.findViewById(id);
              if (tvMechanismButton == null) {
                  break missingId;
              }

             id =R.id.tv_pad_rent;
           TextView tvPadRent = (TextView) rootView.findViewById(id);
              if (tvPadRent == null) {
                  break missingId;
              }

             id =R.id.tv_relation;
           TextView tvRelation = (TextView) rootView.findViewById(id);
              if (tvRelation == null) {
                  break missingId;
              }

             // unbind is the last lookup; once it is found every required view exists, and
             // construction cannot fail on a missing ID.
             id =R.id.unbind;
           TextView unbind = (TextView) rootView.findViewById(id);
              if (unbind == null) {
                  break missingId;
              }

           // rootView2 is passed twice, filling both root and rootView; every other argument
           // matches the constructor parameter of the same name.
           ItemChildrenInfoBinding rst = new ItemChildrenInfoBinding(rootView2, clBottom, clClassStage, clClassType, clMechanism,
                  clTob, clToc, itemMain, ivChildrenIcon, ivClassStage, ivClassType, ivEnter, ivIcon, ivMechanism, rlMain, rootView2, tvChildrenGrade,
                  tvChildrenName, tvChildrenPadRent, tvChildrenSchool, tvClassStage, tvClassStageButton, tvClassTypeButton, tvClassTypeToc, tvMechanism,
                  tvMechanismButton, tvPadRent, tvRelation, unbind);
           // o is called before returning, so the entry marker from the start of bind is matched
           // on success.
           AppMethodBeat.o(13448);
           return rst;
         }
          // Reached only through a break. getResourceName converts the saved ID into
          // package:type/entry text, and o is called before throwing so the trace pair is closed
          // on the failure path too.
          String missingId = rootView.getResources().getResourceName(id);
          NullPointerException nullPointerException =new NullPointerException("Missing required view with ID: ".concat(missingId));
          AppMethodBeat.o(13448);
          throw nullPointerException;
      }
 }
