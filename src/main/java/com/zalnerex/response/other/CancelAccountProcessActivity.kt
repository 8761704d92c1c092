/*
 * Account cancellation process screen that shows who is signed in and offers a copy button for a
 * template text. The label prefers the phone: if userInfo.mobilePhone is empty, the name is shown
 * only when present. Otherwise the number comes from LoginManagerUtils.getMobile(), not from
 * userInfo.
 */
package com.zalnerex.response.other

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.util.ToastUtil
import kotlinx.android.synthetic.main.activity_apply_for_cancellation.*

/**
 * 注销流程页
 */
class CancelAccountProcessActivity : BaseVmActivity<BaseViewModel>() {
  override fun getLayoutResId() = R.layout.activity_apply_for_cancellation

  override fun initView() {
    val userInfo = LoginManagerUtils.getUserInfo()
    // With no user info, or with neither phone nor name, the label keeps its layout text.
    if (null != userInfo) {
      val userName = userInfo.userName
      if (TextUtils.isEmpty(userInfo.mobilePhone)) {
        if (!TextUtils.isEmpty(userName)) tv_your_phone.text = "你的姓名：$userName"
      } else {
      tv_your_phone.text = "你的手机号：" + LoginManagerUtils.getMobile()
      }
    }

    tv_copy_template.setOnClickListener {
      // Copies whatever tv_template currently shows, as plain text labelled "text".
      val template = tv_template.text.toString()
      val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      clipboard.setPrimaryClip(ClipData.newPlainText("text", template))
      ToastUtil.showToastMessage("内容已复制")
    }
  }
}
