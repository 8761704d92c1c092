/*
 * A two-line item that inflates its child layout into itself. setContentText puts its two strings
 * into the TextViews tv1 and tv2.
 */
package com.xh.module.taskrewardpar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.xh.module.taskrewardpar.R

class OneChineseResultItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var tvPingYin: TextView? = null
    private var tvWenZi: TextView? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.task_reward_par_item_chinese_result_layout_child, this)
        tvPingYin = findViewById(R.id.tv1)
        tvWenZi = findViewById(R.id.tv2)
    }

    /**
     * A field is null only when the layout lacks that id; in that case, that line is skipped
     * without error.
     */
    fun setContentText(pingYin: String, wenZi: String) {
        tvPingYin?.text = pingYin
        tvWenZi?.text = wenZi
    }
}
