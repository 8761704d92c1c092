/*
 * Lays out a row's content and its menu side by side, with the menu past the right edge. The menu
 * is revealed by scrolling the view's content horizontally between 0 and the menu's total width.
 * Touch handling takes a horizontal drag away from the children, follows the finger while dragging
 * and, on release, animates to fully open or fully closed.
 */
package com.xh.response.libcommon.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup

/**
 * A list row that slides left to show a menu: the first child is the content (full width), the
 * other children are the menu to its right. A drag past half the menu opens it.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var swipeEnable = true
    private var menuWidth = 0
    private var downX = 0f
    private var lastX = 0f
    private var animator: ValueAnimator? = null

    fun setSwipeEnable(swipeEnable: Boolean) {
        this.swipeEnable = swipeEnable
        if (!swipeEnable) quickClose()
    }

    fun smoothClose() = smoothScrollTo(0)

    fun smoothExpand() = smoothScrollTo(menuWidth)

    private fun quickClose() {
        animator?.cancel()
        scrollTo(0, 0)
    }

    /**
     * Children are measured with this view's own specs. The first child sets the row's size, and
     * the rest add up to menuWidth, which bounds every scroll.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (i == 0) {
                width = child.measuredWidth
                height = child.measuredHeight
            } else {
                menuWidth += child.measuredWidth
            }
        }
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
        // The menu takes the row's height.
        val menuHeight = MeasureSpec.makeMeasureSpec(measuredHeight - paddingTop - paddingBottom, MeasureSpec.EXACTLY)
        // The menu is measured again with its own width fixed and the row's inner height, so each
        // menu item is as tall as the content.
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(child.measuredWidth, MeasureSpec.EXACTLY), menuHeight)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Children are placed one after another from the left padding, so the menu starts
            // where the content ends and stays outside the visible width until scrolled.
            child.layout(left, paddingTop, left + child.measuredWidth, paddingTop + child.measuredHeight)
            left += child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
            }
            // Only horizontal travel past the touch slop is taken over. The parent is then told
            // not to intercept, so a scrolling list keeps out of the swipe.
            MotionEvent.ACTION_MOVE -> if (Math.abs(ev.x - downX) > touchSlop) {
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastX = event.x
            MotionEvent.ACTION_MOVE -> {
                // Moving the finger left raises scrollX: at scrollX 0, lastX 300 and x 260 the
                // target is 40, clamped to 0..menuWidth. After an intercept, lastX still holds the
                // down point, so the first step covers all travel since the down.
                val target = (scrollX + (lastX - event.x)).toInt().coerceIn(0, menuWidth)
                scrollTo(target, 0)
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (scrollX > menuWidth / 2) smoothExpand() else smoothClose()
        }
        return true
    }

    private fun smoothScrollTo(x: Int) {
        // The running animation is cancelled first, so two animations never fight over scrollX.
        animator?.cancel()
        animator = ValueAnimator.ofInt(scrollX, x).apply {
            duration = 200
            addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
            start()
        }
    }
}
