/*
 * A switch row with a help icon. The constructor reads one boolean attribute to choose between two
 * layouts, inflates the chosen one and finds the help icon, the switch and the bottom line. The
 * setters return the view itself so calls can be chained. The help icon only gets a click handler
 * in build, which first stores the FragmentManager that the help dialog is shown through. Callers
 * read the state back through getSwitchStatus and the view's own visibility.
 */
package com.xh.module.taskrewardpar.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.kyleduo.switchbutton.SwitchButton
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.ext.showAlert
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.show

/**
 * 描述 : 去重开关
 */
class AutoRemoveDuplicatesSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ivRemoveDuplicatesHelp: ImageView
    private val sbSwitchRD: SwitchButton
    private val viewRemoveDuplicatesLine: View
    /**
     * Assigned only in build, and read only by the handler that build attaches afterwards, so it
     * is set whenever it is used.
     */
    private lateinit var manager: FragmentManager

    init {
        // Stays false when attrs is null or the attribute is absent.
        var style1 = false
        attrs?.apply {
            context.obtainStyledAttributes(this, R.styleable.task_reward_par_auto_remove_duplicates)
                ?.let {
                    style1 = it.getBoolean(
                        R.styleable.task_reward_par_auto_remove_duplicates_task_reward_par_auto_remove_duplicates_type,
                        false
                    )
                    // The typed array is recycled as soon as the single value has been read.
                    it.recycle()
                }
        }
        // For example, an attribute of true gives the switch_view1 layout, while false or a
        // missing attribute gives switch_view.
        val layoutId = if (style1) {
            R.layout.task_reward_par_auto_remove_duplicates_switch_view1
        } else {
            R.layout.task_reward_par_auto_remove_duplicates_switch_view
        }
        // The layout is inflated into this FrameLayout, so both layouts must contain all three ids
        // looked up below.
        View.inflate(context, layoutId, this)

        ivRemoveDuplicatesHelp = findViewById(R.id.ivRemoveDuplicatesHelp)
        sbSwitchRD = findViewById(R.id.sbSwitchRD)
        viewRemoveDuplicatesLine = findViewById(R.id.viewRemoveDuplicatesLine)
    }

    /**
     * Acts on the whole row; isShowAutoRemoveSwitch reads the result back through visibility.
     */
    fun showRemoveDuplicatesItem(show: Boolean = true): AutoRemoveDuplicatesSwitchView {
        this.show(show)
        return this
    }

    fun showBottomLine(show: Boolean = true): AutoRemoveDuplicatesSwitchView {
        viewRemoveDuplicatesLine.show(show)
        return this
    }

    fun setSwitchStatus(on: Boolean = true): AutoRemoveDuplicatesSwitchView {
        sbSwitchRD.isChecked = on
        return this
    }


    /**
     * Replaces any earlier listener and passes both callback arguments through unchanged.
     */
    fun onChangeSwitchStatusListener(action: (CompoundButton, Boolean) -> Unit): AutoRemoveDuplicatesSwitchView {
        sbSwitchRD.setOnCheckedChangeListener { compoundButton, isChecked ->
            action(compoundButton, isChecked)
        }
        return this
    }

    fun build(fm: FragmentManager) {
        // The manager is stored before the click handler is attached, so the dialog never sees it
        // uninitialized.
        manager = fm
        ivRemoveDuplicatesHelp.shakeClickNoMsg {
            //去重帮助弹框
            showRemoveDuplicatesHelpDialog()
        }
    }

    fun toggle() {
        sbSwitchRD.toggle()
    }

    fun getSwitchStatus(): Boolean {
        return sbSwitchRD.isChecked
    }

    /**
     * Returns false for both INVISIBLE and GONE.
     */
    fun isShowAutoRemoveSwitch(): Boolean {
        return this.visibility == View.VISIBLE
    }

    /**
     * 显示去重描述弹框
     */
    private fun showRemoveDuplicatesHelpDialog() {
        // Builds the dialog through the showAlert extension on the stored manager: a bold title,
        // the help text and one confirm button whose handler dismisses the dialog.
        manager.showAlert {
            disCancelable()
            title(resources.getString(R.string.task_reward_par_rdh_title)) {
                it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            content(resources.getString(R.string.task_reward_par_rdh_text))
            confirm("知道了", R.color.task_reward_par_07B343) {
                it.dismissDialog()
            }
        }
    }
}
