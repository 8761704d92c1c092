package com.zalnerex.response.browser.guard

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The browser guard screens: each names its layout and binds its views in initView, once the
 * layout is set.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun layoutResId(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId())
        initView()
    }
}
