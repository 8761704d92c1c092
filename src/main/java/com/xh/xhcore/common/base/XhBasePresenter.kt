package com.xh.xhcore.common.base

/**
 * A presenter bound to its view between attachView and detachView.
 */
open class XhBasePresenter<V> {
    @JvmField
    var mView: V? = null

    @Suppress("UNCHECKED_CAST")
    open fun attachView(view: Any) {
        mView = view as V
    }

    open fun detachView() {
        mView = null
    }
}
