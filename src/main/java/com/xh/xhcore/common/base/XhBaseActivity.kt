package com.xh.xhcore.common.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * A screen with a layout and a presenter: onCreate sets the layout, creates and attaches the
 * presenter, then calls initView.
 */
abstract class XhBaseActivity : AppCompatActivity() {

    @JvmField
    protected var presenter: XhBasePresenter<*>? = null

    abstract fun getLayoutResId(): Int

    abstract fun initPresenter(): XhBasePresenter<*>?

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        presenter = initPresenter()?.also { it.attachView(this) }
        initView()
    }

    override fun onDestroy() {
        presenter?.detachView()
        super.onDestroy()
    }
}
