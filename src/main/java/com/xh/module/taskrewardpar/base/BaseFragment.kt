/*
 * Inflates layoutId() without attaching it to the container, stores it in mRootView, and calls
 * initView() once the view exists. ButterKnife binding in onCreateView and unbinding in
 * onDestroyView both check the same app config flag. The two stay matched only while that flag
 * does not change between them.
 */
package com.xh.module.taskrewardpar.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.xh.response.libcommon.base.LibBaseFragment
import com.xh.xhcore.common.config.XHAppConfigProxy

abstract class BaseFragment<ViewModel : BaseViewModel> : LibBaseFragment<ViewModel>() {
    override fun getBundleData() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(layoutId(), container, false)
        if (XHAppConfigProxy.getInstance().autoBindUnbindButterKnife) {
            ButterKnife.bind(this, view)
        }
        mRootView = view
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (XHAppConfigProxy.getInstance().autoBindUnbindButterKnife) {
            ButterKnife.unbind(this)
        }
    }
}
