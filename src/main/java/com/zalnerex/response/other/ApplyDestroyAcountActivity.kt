/*
 * Screen where the user applies to delete their account. initView fills the account label from
 * LoginManagerUtils, and the apply button opens DestroyAccountHintDialog. Only when that dialog
 * invokes successCallBack does the screen clear the title, hide the left side of the title bar and
 * swap the scrolling form for the done panel. Once that panel is visible, both the confirm button
 * and Back call logout() then finish(), so the panel's visibility decides what Back does.
 */
package com.zalnerex.response.other

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.other.dialog.DestroyAccountHintDialog
import com.zalnerex.response.util.onClick
import com.zalnerex.response.widget.RegularTitleBar

import androidx.core.widget.NestedScrollView
import kotlinx.android.synthetic.main.activity_apply_destroy_acount.*

/**
 * 申请注销活动页
 */
class ApplyDestroyAcountActivity : BaseVmActivity<BaseViewModel>() {
  val btnDestroyAccount by lazy { findViewById<Button>(R.id.btn_apply_destroy) }
  val btnConfirm by lazy { findViewById<Button>(R.id.btn_confirm) }

  override fun getLayoutResId() = R.layout.activity_apply_destroy_acount

  override fun initView() {
    val userInfo = LoginManagerUtils.getUserInfo()
    val userName = userInfo.userName
    val mobile = LoginManagerUtils.getMobile();

    // When both name and mobile are empty, the label is blanked rather than showing a bare prefix.
    if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(mobile)) {
      tv_your_phone.text = ""
    } else {
    // For name "abc" and mobile "123" this yields "账号：abc (123）"; a null name with mobile "123"
    // yields "账号： (123）".
    tv_your_phone.text = "账号：" + (userName ?: "") + if (!TextUtils.isEmpty(
        mobile
      )
    ) " ($mobile）" else ""
    }

    btnDestroyAccount.onClick {
      val dialog = DestroyAccountHintDialog()
      // The callback is set before show so the dialog can call it after a successful apply.
      dialog.successCallBack = {
        //切换为申请注销后的状态
        findViewById<RegularTitleBar>(R.id.destroy_account_title_bar).setTitleText("").hideLeft()
        findViewById<NestedScrollView>(R.id.nsl_destroy_account).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_destroy_account).visibility = View.VISIBLE
      }
      dialog.show(supportFragmentManager)
    }

    btnConfirm.onClick {
      //返回登录页
      logout()
      finish()
    }
  }

  override fun onBackPressed() {
    // Checks the done panel, not a flag: before applying, Back behaves as usual.
    if (findViewById<LinearLayout>(R.id.ll_destroy_account).visibility == View.VISIBLE) {
      //返回登录页面
      logout()
      finish()
    } else {
      super.onBackPressed()
    }
  }
}
