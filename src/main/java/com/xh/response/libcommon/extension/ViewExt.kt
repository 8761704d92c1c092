package com.xh.response.libcommon.extension

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.xh.xhcore.common.util.DensityUtil

/** Minimum time between two clicks that count, in milliseconds. */
private const val SHAKE_INTERVAL = 500L

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun gone(vararg views: View?) = views.forEach { it.gone() }

fun visible(vararg views: View?) = views.forEach { it.visible() }

/**
 * Visible when [isShow], otherwise gone.
 */
fun View?.show(isShow: Boolean = true) {
    if (isShow) visible() else gone()
}

@JvmName("showView")
fun show(view: View?, isShow: Boolean) = view.show(isShow)

/**
 * Visible when [isShow], otherwise invisible (keeps its space).
 */
fun View?.showOrInvisible(isShow: Boolean) {
    if (isShow) visible() else invisible()
}

/**
 * A click listener that drops clicks coming within [interval] of the last one it let through.
 */
fun View.shakeClickNoMsg(interval: Long = SHAKE_INTERVAL, block: (View) -> Unit) {
    setOnClickListener(ShakeClickListener(interval, null, block))
}

fun shakeClickNoMsg(vararg views: View, block: (View) -> Unit) = views.forEach { it.shakeClickNoMsg(block = block) }

/**
 * Like shakeClickNoMsg, but a dropped click tells the user to slow down.
 */
fun View.shakeClick(interval: Long = SHAKE_INTERVAL, block: (View) -> Unit) {
    setOnClickListener(ShakeClickListener(interval, "操作太频繁，请稍后再试", block))
}

private class ShakeClickListener(
    private val interval: Long,
    private val tip: String?,
    private val block: (View) -> Unit
) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClick < interval) {
            tip?.toast()
            return
        }
        lastClick = now
        block(v)
    }
}

/**
 * Inflates [layoutId] with this group as parent; attached only when [attachToRoot].
 */
fun ViewGroup.inflate(context: Context, layoutId: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

fun ViewGroup.inflate(layoutId: Int): View = inflate(context, layoutId)

fun dp2px(dp: Number): Int = DensityUtil.dp2px(dp.toFloat())

@JvmName("dp2pxOf")
fun Number.dp2px(): Int = dp2px(this)

fun sp2px(sp: Float): Float = DensityUtil.sp2px(sp).toFloat()
