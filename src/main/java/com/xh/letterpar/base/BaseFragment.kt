/*
 * Module fragment base bound to a BaseViewModel subtype; its behavior comes from LibBaseFragment.
 */
package com.xh.letterpar.base

import com.xh.response.libcommon.base.LibBaseFragment

abstract class BaseFragment<ViewModel : BaseViewModel> : LibBaseFragment<ViewModel>() {
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
