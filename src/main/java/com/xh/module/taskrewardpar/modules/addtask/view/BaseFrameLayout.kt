/*
 * A base for composite FrameLayout views. Both constructors inflate the subclass's layout into
 * this view, then run the hooks initAttributeSet (only when attributes are given), initView,
 * initListener and initData, in that order. These hooks run during superclass construction, so
 * they run before any subclass property initializers. Subclasses report clicks through
 * onChildViewClick, which forwards them to one optional listener.
 */
package com.xh.module.taskrewardpar.modules.addtask.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.xh.module.taskrewardpar.modules.addtask.listener.OnChildViewClickListener

abstract class BaseFrameLayout : FrameLayout {
    private var onChildViewClickListener: OnChildViewClickListener? = null
    /**
     * Inflating with attachToRoot true returns the parent, so this holds this view itself. It
     * stays null when layoutId is 0.
     */
    var mRootView: View? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        init(context, attr)
    }


    /**
     * 设置View点击事件回调
     *
     * @param onChildViewClickListener
     */
    fun setOnChildViewClickListener(onChildViewClickListener: OnChildViewClickListener) {
        this.onChildViewClickListener = onChildViewClickListener
    }

    /**
     * Does nothing when no listener has been set. A new listener replaces the previous one.
     */
    protected fun onChildViewClick(childView: View, action: Int, obj: Any? = null) {
        onChildViewClickListener?.onChildViewClick(childView, action, obj)
    }

    fun init(context: Context, attr: AttributeSet?) {
        if (layoutId() != 0) {
            mRootView = LayoutInflater.from(context).inflate(layoutId(), this, true)
        }
        attr?.let {
            initAttributeSet(it)
        }
        initView()
        initListener()
        initData()
    }

    open fun initAttributeSet(attr: AttributeSet?) {}

    open fun initView() {}

    open fun initListener() {}

    open fun initData() {}

    @LayoutRes
    protected abstract fun layoutId(): Int
}
