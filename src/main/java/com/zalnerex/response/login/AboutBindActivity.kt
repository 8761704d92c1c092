/*
 * Screen that shows a fixed layout and sets up no views, listeners or data of its own.
 */
package com.zalnerex.response.login

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.base.BaseVmActivity

class AboutBindActivity : BaseVmActivity<BaseViewModel>() {


    override fun getLayoutResId(): Int = R.layout.activity_about_bind


    override fun initView() {
    }

}
