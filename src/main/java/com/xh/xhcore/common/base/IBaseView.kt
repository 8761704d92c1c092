package com.xh.xhcore.common.base

/**
 * What a presenter or view model may ask of its screen.
 */
interface IBaseView {
    fun showProgress(vararg args: String)

    fun hideProgress()

    fun showToast(content: String?)

    fun requestFailed(vararg content: String)
}
