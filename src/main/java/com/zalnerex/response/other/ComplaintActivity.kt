/*
 * Complaint-handling screen: initView adds nothing, so the layout alone sets its content.
 */
package com.zalnerex.response.other

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.base.BaseVmActivity

/**
 * 投诉处理
 */
class ComplaintActivity : BaseVmActivity<BaseViewModel>() {
  override fun getLayoutResId() = R.layout.activity_handle_complaint

  override fun initView() {}
}
