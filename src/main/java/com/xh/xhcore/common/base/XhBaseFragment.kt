/*
 * Base screen that keeps a presenter bound to the fragment from onCreate until onDestroy. Failures
 * reported through requestFailed call hideProgress and then toast the first message.
 */
package com.xh.xhcore.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * A fragment with a layout and a presenter: onCreate reads its arguments (getBundleData) and
 * attaches the presenter, onCreateView inflates layoutId() into mRootView, onViewCreated calls
 * initView.
 */
abstract class XhBaseFragment : Fragment(), IBaseView {

    /**
     * This is set only in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRootView: View

    protected var presenter: XhBasePresenter<*>? = null

    abstract fun layoutId(): Int

    abstract fun initView()

    abstract fun initPresenter(): XhBasePresenter<*>?

    abstract fun getBundleData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBundleData runs before initPresenter, so a subclass can pass argument values into the
        // presenter it builds.
        getBundleData()
        // If initPresenter returns null, presenter stays null, nothing is attached, and onDestroy
        // skips detachView.
        presenter = initPresenter()?.also { it.attachView(this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootView = inflater.inflate(layoutId(), container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mRootView is already assigned here, so initView may look up views in it.
        initView()
    }

    override fun onDestroy() {
        // After this, presenter code finds mView null instead of a destroyed fragment.
        presenter?.detachView()
        super.onDestroy()
    }

    override fun showToast(content: String?) {
        // Nothing is shown once the fragment has no context, or when content is null or empty.
        val context = context ?: return
        if (!content.isNullOrEmpty()) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show()
        }
    }

    override fun requestFailed(vararg content: String) {
        hideProgress()
        // Only the first message is shown. With no arguments, showToast gets null and shows
        // nothing.
        showToast(content.firstOrNull())
    }
}
