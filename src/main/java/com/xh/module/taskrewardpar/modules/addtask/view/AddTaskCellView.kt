/*
 * A labelled task-form row whose content is either a read-only text or an editable field, chosen
 * from XML attributes. initAttributeSet reads the title, the input-mode flag, the content string
 * and the arrow visibility. It shows the matching content view and hides the other. In read-only
 * mode, a click on the row clears focus and reports action 666 with the shown text through the
 * base class's child-click listener. getContentText and updateTextContent read and write whichever
 * view the mode picked.
 */
package com.xh.module.taskrewardpar.modules.addtask.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.xh.module.taskrewardpar.R
import com.xh.response.libcommon.extension.shakeClickNoMsg

class AddTaskCellView(context: Context, attr: AttributeSet?) : BaseFrameLayout(context, attr) {

    var contentInputMode = false

    override fun layoutId() = R.layout.task_reward_par_view_add_task_cell

    override fun initAttributeSet(attr: AttributeSet?) {
        super.initAttributeSet(attr)
        // The base class calls this only with a non-null AttributeSet. The typed array is recycled
        // at the end of the block.
        attr?.let { rootView.context.obtainStyledAttributes(it, R.styleable.task_reward_par_add_task_cell) }?.let { ta ->
            if (ta.hasValue(R.styleable.task_reward_par_add_task_cell_task_reward_par_add_task_title)) {
                rootView.findViewById<TextView>(R.id.tvTitle).text =
                    ta.getString(R.styleable.task_reward_par_add_task_cell_task_reward_par_add_task_title)
            }

            // Defaults to false, so without the attribute the row shows the read-only TextView.
            contentInputMode =
                ta.getBoolean(R.styleable.task_reward_par_add_task_cell_task_reward_par_add_task_input, false)
            rootView.findViewById<TextView>(R.id.tvContent).visibility = if (contentInputMode) View.GONE else View.VISIBLE
            rootView.findViewById<EditText>(R.id.etContent).visibility = if (contentInputMode) View.VISIBLE else View.GONE

            // In input mode the content attribute becomes the EditText's hint. Otherwise it
            // becomes the TextView's text.
            if (ta.hasValue(R.styleable.task_reward_par_add_task_cell_task_reward_par_add_task_content)) {
                val hint = ta.getString(R.styleable.task_reward_par_add_task_cell_task_reward_par_add_task_content)
                if (contentInputMode) {
                    rootView.findViewById<EditText>(R.id.etContent).hint = hint
                } else {
                    rootView.findViewById<TextView>(R.id.tvContent).text = hint
                }
            }

            // The arrow visibility changes only when the attribute is present. Otherwise the
            // layout's own setting stays.
            if (ta.hasValue(R.styleable.task_reward_par_add_task_cell_task_reward_par_add_task_next)) {
                val show =
                    ta.getBoolean(R.styleable.task_reward_par_add_task_cell_task_reward_par_add_task_next, false)
                rootView.findViewById<ImageView>(R.id.ivNext).visibility = if (show) View.VISIBLE else View.GONE
            }

            ta.recycle()
        }
    }

    override fun initListener() {
        super.initListener()
        val root = rootView
        // The base init runs initAttributeSet before this method, so contentInputMode already
        // reflects the XML here. In input mode, no row click handler is attached.
        if (!contentInputMode)
            root.findViewById<RelativeLayout>(R.id.rLRootView).shakeClickNoMsg {
                root.rootView.clearFocus()
                // Sends the trimmed display text to the listener with action code 666. A listener
                // must match that code to tell this row's click from other actions.
                onChildViewClick(it, 666, root.findViewById<TextView>(R.id.tvContent).text.toString().trim())
            }
    }

    /**
     * 获取内容
     */
    fun getContentText(): String {
        // The result is trimmed, so text made only of whitespace comes back as an empty string.
        return if (contentInputMode)
            findViewById<EditText>(R.id.etContent).text.toString().trim()
        else
            findViewById<TextView>(R.id.tvContent).text.toString().trim()
    }

    /**
     * 更新内容
     */
    fun updateTextContent(text: String?) {
        // A null argument leaves the view unchanged.
        text?.let {
            if (contentInputMode) {
                findViewById<EditText>(R.id.etContent).setText(it)
            } else {
                // Only the read-only TextView gets the colour change. The EditText keeps its own
                // colour.
                findViewById<TextView>(R.id.tvContent).text = it
                findViewById<TextView>(R.id.tvContent).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.task_reward_par_000000_80
                    )
                )
            }
        }
    }

    /**
     * 设置输入的字符长度
     */
    fun setContentLength(length: Int = 5) {
        // Replaces every input filter on the EditText with a single length limit, which defaults
        // to 5 characters.
        findViewById<EditText>(R.id.etContent).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
    }

}
