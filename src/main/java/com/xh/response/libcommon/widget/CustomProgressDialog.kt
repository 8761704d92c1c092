/*
 * Builds the loading dialog's view in code and spins its image while it is shown. The view comes
 * from onCreate, which runs during the first show, so show can animate the image that onCreate
 * made, and dismiss stops the animation before closing.
 */
package com.xh.response.libcommon.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A loading dialog: [loadingRes] (a drawable, 0 for none) spins above [message] ("加载中..." when
 * empty). It cannot be cancelled by a touch outside.
 */
class CustomProgressDialog(
    context: Context,
    private val message: String,
    theme: Int,
    private val loadingRes: Int
) : Dialog(context, theme) {

    private lateinit var imageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature has to be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With loadingRes 0 the empty image is still added and still animated.
        imageView = ImageView(context).apply { if (loadingRes != 0) setImageResource(loadingRes) }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(imageView)
            addView(TextView(context).apply {
                text = message.ifEmpty { "加载中..." }
                setTextColor(Color.WHITE)
            })
        })
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        super.show()
        // Turns about the image's centre, half its width and half its height, once per second at
        // constant speed until dismiss clears it.
        imageView.startAnimation(
            RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f).apply {
                duration = 1000
                repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()
            })
    }

    override fun dismiss() {
        // dismiss can come before any show has built the view, while imageView is still unset.
        if (::imageView.isInitialized) imageView.clearAnimation()
        super.dismiss()
    }
}
