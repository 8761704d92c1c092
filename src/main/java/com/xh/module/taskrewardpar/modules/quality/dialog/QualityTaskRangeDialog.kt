/*
 * Shows a full-width dialog that slides up from the bottom and lets the user pick a quality-task
 * range in a QualityRangeSelectView. The caller sets defSelect and onSelectConfirm before the view
 * is built. initView then pushes defSelect into the selector. Confirm reads the selector's current
 * select and hands checkUse a block that invokes the callback and dismisses. Cancel and the
 * not-set-scope button only dismiss and never call onSelectConfirm.
 */
package com.xh.module.taskrewardpar.modules.quality.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseDialogWithViewModel
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskRangeHelper
import com.xh.module.taskrewardpar.modules.quality.widget.QualityRangeSelectView
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.widget.SizeFrameLayout
import com.xh.xhcore.common.util.XHScreenUtil

class QualityTaskRangeDialog: BaseDialogWithViewModel<BaseViewModel>() {
    /**
     * Receives the confirmed range. If it is null, confirming still dismisses once checkUse runs
     * the block.
     */
    var onSelectConfirm: ((select: QualityTaskRangeHelper.SelectRange)->Unit)? = null
    private val qrsv by lazy { findViewById<QualityRangeSelectView>(R.id.qrsv) }

    /**
     * Read only in initView, so setting it after the view is built has no effect on the selector.
     */
    var defSelect: QualityTaskRangeHelper.SelectRange? = null
    override fun getLayoutId(): Int {
        return R.layout.task_reward_par_dialog_quality_task_range
    }

    override fun initView(view: View) {
        defSelect?.let {
            qrsv?.bindSelect(it)
        }
        // Caps the scrollable layout at 84% of screen height, truncated to an int; a 2000 px
        // screen gives 1680 px.
        findViewById<SizeFrameLayout>(R.id.sflLayout)?.changeMaxHeight((XHScreenUtil.getScreenHeight() * 0.84f).toInt())
    }

    override fun initListener() {
        super.initListener()

        findViewById<TextView>(R.id.tvNotSetScope)?.shakeClickNoMsg {
            dismissDialog()
        }

        findViewById<View>(R.id.tv_dialog_cancel)?.shakeClickNoMsg {
            dismissDialog()
        }

        findViewById<View>(R.id.tv_dialog_confirm)?.shakeClickNoMsg {
            onConfirm()
        }
    }

    private fun onConfirm() {
        // If the selector view or its selection is null, confirm does nothing and the dialog stays
        // open.
        val range = qrsv?.select?: return
        range.checkUse {
            onSelectConfirm?.invoke(range)
            dismissDialog()
        }
    }

    override fun initConfiguration(configuration: BaseDialog.Configuration) {
        super.initConfiguration(configuration)
        configuration.fullWidth()
            .animFromBottom()
            .setGravity(Gravity.BOTTOM)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
