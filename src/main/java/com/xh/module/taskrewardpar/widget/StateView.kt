package com.xh.module.taskrewardpar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Covers content that is empty or failed to load: hidden on success, a message when empty, a
 * message that retries on tap after an error.
 */
class StateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val tvState = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        addView(tvState, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun showSuccess() {
        setOnClickListener(null)
        isClickable = false
        visibility = View.GONE
    }

    fun showEmpty(msg: String?) {
        setOnClickListener(null)
        isClickable = true
        tvState.text = msg ?: ""
        visibility = View.VISIBLE
    }

    /**
     * A tap anywhere on the view runs [retry].
     */
    fun showError(msg: String?, retry: () -> Unit) {
        tvState.text = msg ?: "加载失败，点击重试"
        setOnClickListener { retry() }
        visibility = View.VISIBLE
    }
}
