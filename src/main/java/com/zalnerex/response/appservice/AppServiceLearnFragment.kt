/*
 * Shows a page for application service learning material: it only supplies its layout to the base
 * fragment and does no setup of its own.
 */
package com.zalnerex.response.appservice

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.base.BaseVmFragment

/**
 * 应用服务-学习资料
 *
 */
class AppServiceLearnFragment : BaseVmFragment<BaseViewModel>() {


    companion object {
        fun newInstance(): AppServiceLearnFragment {
            return AppServiceLearnFragment()
        }
    }

    /**
     * The base fragment inflates this layout; initView adds nothing on top of it.
     */
    override fun layoutId(): Int = R.layout.fragment_app_service_learn

    override fun initView() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
