/*
 * Empty fragment bound to UseDataViewModel and the fra_use_control_data layout; it sets up no
 * views or observers.
 */
package com.zalnerex.response.control.view

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.control.viewmodel.UseDataViewModel

class UserControlDataFragment: BaseVmFragment<UseDataViewModel>() {
    override fun layoutId(): Int {
        return R.layout.fra_use_control_data
    }

    override fun initView() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
