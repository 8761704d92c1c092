/*
 * Security centre screen whose rows each open a web page. Every click listener calls
 * RouteManager.toWebAct with an empty title string and one RequestUrl field. Six views are bound,
 * each to a different URL, and initView only wires listeners, so the screen's text and order come
 * from the layout.
 */
package com.zalnerex.response.other

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.util.RouteManager
import kotlinx.android.synthetic.main.activity_security_center.*

/**
 * 安全中心
 */
class SecurityCenterActivity : BaseVmActivity<BaseViewModel>() {

  override fun getLayoutResId() = R.layout.activity_security_center

  override fun initView() {
    // All the listeners pass an empty title, so the title shown depends on toWebAct alone.
    tv_register_protocol.setOnClickListener {
      RouteManager.toWebAct(this, "", RequestUrl.userAgreementUrl)
    }
    tv_privacy_policy.setOnClickListener {
      RouteManager.toWebAct(this, "", RequestUrl.privacyPolicy)
    }
    tv_privacy_policy_child.setOnClickListener {
      RouteManager.toWebAct(this, "", RequestUrl.childrenPrivacy)
    }
    ll_apply_permission.setOnClickListener {
      RouteManager.toWebAct(this, "", RequestUrl.applyPermission)
    }
    ll_information.setOnClickListener {
      RouteManager.toWebAct(this, "", RequestUrl.personalInformation)
    }
    ll_information_third.setOnClickListener {
      RouteManager.toWebAct(this, "", RequestUrl.thirdInformation)
    }
  }

}
