/*
 * A NestedScrollView whose onTouchEvent always returns false, so it never consumes a touch and
 * skips the superclass's drag handling there.
 */
package com.zalnerex.response.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class NoScrollView(context: Context, attributesSet: AttributeSet?) :
    NestedScrollView(context, attributesSet) {
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
