/*
 * Binds the views of R.layout.activity_login to typed fields, so callers reach them without doing
 * their own lookups. Callers get an instance from inflate, which builds the layout and then hands
 * its root to bind, or from bind directly on a view that is already inflated. bind looks up all
 * seventeen child views in a fixed order. It builds the object only when every one is found, and
 * otherwise throws a NullPointerException naming the first missing id. Each method is wrapped in
 * AppMethodBeat.i and AppMethodBeat.o calls that carry the same number, which are Matrix's
 * method-trace enter and exit markers.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText etInputIdentity;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final EditText etScan;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final View splitScan;

  @NonNull
  public final TextView tvEnv;

  @NonNull
  public final TextView tvGetIdentity;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTiaoguo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXieyi;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull EditText etInputIdentity, @NonNull EditText etInputPhone, @NonNull EditText etScan,
      @NonNull ImageView ivAgree, @NonNull ImageView ivBack, @NonNull ImageView ivQrcode,
      @NonNull ImageView ivWechatLogin, @NonNull LinearLayout llScan, @NonNull View splitScan,
      @NonNull TextView tvEnv, @NonNull TextView tvGetIdentity, @NonNull TextView tvOther,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTiaoguo, @NonNull TextView tvTitle,
      @NonNull TextView tvXieyi) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etInputIdentity = etInputIdentity;
    this.etInputPhone = etInputPhone;
    this.etScan = etScan;
    this.ivAgree = ivAgree;
    this.ivBack = ivBack;
    this.ivQrcode = ivQrcode;
    this.ivWechatLogin = ivWechatLogin;
    this.llScan = llScan;
    this.splitScan = splitScan;
    this.tvEnv = tvEnv;
    this.tvGetIdentity = tvGetIdentity;
    this.tvOther = tvOther;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTiaoguo = tvTiaoguo;
    this.tvTitle = tvTitle;
    this.tvXieyi = tvXieyi;
  }

  /**
   * Reads the stored root between the trace markers; the field is final, so this returns the same
   * view passed to bind for the object's whole life.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13037);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13037);
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived LayoutParams and is attached
   * nowhere; the caller must place getRoot() in a container itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13008);
    ActivityLoginBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13008);
    return binding;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13014);
    // Always inflates with attachToRoot false, so the parent is used only to build the root's
    // LayoutParams; attaching is done by hand below, which keeps root as the inflated view rather
    // than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityLoginBinding binding = bind(root);
    AppMethodBeat.o(13014);
    return binding;
  }

  /**
   * Accepts any view whose subtree holds the login ids; findViewById also matches the view itself,
   * and the final cast requires the view to be a LinearLayout.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13034);
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path after it; the block
    // ends in a return, so that path runs only on a missing view.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(R.id.btn_login);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_input_identity;
      EditText etInputIdentity = rootView.findViewById(R.id.et_input_identity);
      if (etInputIdentity == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      EditText etInputPhone = rootView.findViewById(R.id.et_input_phone);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.et_scan;
      EditText etScan = rootView.findViewById(R.id.et_scan);
      if (etScan == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = rootView.findViewById(R.id.iv_agree);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(R.id.iv_qrcode);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_wechat_login;
      ImageView ivWechatLogin = rootView.findViewById(R.id.iv_wechat_login);
      if (ivWechatLogin == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = rootView.findViewById(R.id.ll_scan);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.split_scan;
      View splitScan = rootView.findViewById(R.id.split_scan);
      if (splitScan == null) {
        break missingId;
      }

      id = R.id.tv_env;
      TextView tvEnv = rootView.findViewById(R.id.tv_env);
      if (tvEnv == null) {
        break missingId;
      }

      id = R.id.tv_get_identity;
      TextView tvGetIdentity = rootView.findViewById(R.id.tv_get_identity);
      if (tvGetIdentity == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = rootView.findViewById(R.id.tv_other);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(R.id.tv_privacy_policy);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_tiaoguo;
      TextView tvTiaoguo = rootView.findViewById(R.id.tv_tiaoguo);
      if (tvTiaoguo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView tvXieyi = rootView.findViewById(R.id.tv_xieyi);
      if (tvXieyi == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so every argument meets the NonNull
      // fields; the exit marker is recorded before returning.
      ActivityLoginBinding binding = new ActivityLoginBinding((LinearLayout) rootView, btnLogin,
          etInputIdentity, etInputPhone, etScan, ivAgree, ivBack, ivQrcode, ivWechatLogin, llScan,
          splitScan, tvEnv, tvGetIdentity, tvOther, tvPrivacyPolicy, tvTiaoguo, tvTitle, tvXieyi);
      AppMethodBeat.o(13034);
      return binding;
    }
    // id still holds the last id tried, which is the missing one; for example, if et_scan is
    // absent, the first three lookups pass, id is R.id.et_scan, and the message ends with its name
    // in the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit marker is recorded before throwing so the trace enter and exit calls stay paired on
    // the failure path too.
    AppMethodBeat.o(13034);
    throw exception;
  }
}
