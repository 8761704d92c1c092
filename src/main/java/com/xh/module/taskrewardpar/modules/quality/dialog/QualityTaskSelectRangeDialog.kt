/*
 * A bottom-sheet dialog lets the user pick a range and then catalog entries for a quality-check
 * task. It sends the choice to the supplied callback, or as an EventBus event when no callback is
 * given. initView sets up the views and observers and then calls the view model's bind. From then
 * on, rangeLV drives the range label, and bookStateLV drives the state view and the catalog list.
 * The catalog view reports each selection change and asks before each new selection, and that
 * check enforces maxCount. Picking a range hides this dialog while a QualityTaskRangeDialog is
 * shown through manager, and this dialog is shown again afterwards.
 */
package com.xh.module.taskrewardpar.modules.quality.dialog

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseDialogWithViewModel
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.event.QualitySelectRangeResultEvent
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskRangeHelper
import com.xh.module.taskrewardpar.modules.quality.viewmodels.QualityTaskSelectRangeVM
import com.xh.module.taskrewardpar.modules.quality.widget.catalog.QualityRangeCatalogSelectView
import com.xh.module.taskrewardpar.modules.quality.widget.catalog.bean.CatalogWarp
import com.xh.module.taskrewardpar.widget.StateView
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.extension.visible
import com.xh.response.libcommon.utils.EventBusUtil
import com.xh.response.libcommon.widget.SizeFrameLayout
import com.xh.xhcore.common.util.XHScreenUtil
import kotlin.jvm.JvmStatic

/**
 * 质检任务选择范围弹窗
 *
 * @param manager 用于弹出下级范围选择弹窗的 FragmentManager
 * @param type 任务类型
 * @param maxCount 可选目录的最大个数，为1时再次选择会清空已有选择
 * @param defRange 默认的选择范围
 * @param defSelectCatalog 默认选中的目录
 * @param onChoiceCallback 选择结果回调，为空时通过 EventBus 发送结果
 */
class QualityTaskSelectRangeDialog(
    private val manager: FragmentManager,
    private val type: QualityTaskTypeEnum,
    private val maxCount: Int,
    private val defRange: QualityTaskRangeHelper.SelectRange? = null,
    private val defSelectCatalog: List<String>? = null,
    private val onChoiceCallback: ((QualitySelectRangeResultEvent) -> Unit)? = null
) : BaseDialogWithViewModel<QualityTaskSelectRangeVM>() {

    companion object {

        /**
         * @param dismissBlock 弹窗关闭回调
         */
        @JvmStatic
        fun showQualityTaskSelectRangeDialog(
            fm: FragmentManager,
            type: QualityTaskTypeEnum,
            maxCount: Int,
            range: QualityTaskRangeHelper.SelectRange? = null,
            selectCatalog: List<String>? = null,
            onChoiceCallback: ((QualitySelectRangeResultEvent) -> Unit)? = null,
            dismissBlock: (() -> Unit)? = null
        ) {
            // The dismiss block is set on the new instance before show, so it is in place for any
            // later dismissal of this dialog.
            QualityTaskSelectRangeDialog(fm, type, maxCount, range, selectCatalog, onChoiceCallback).run {
                dismissAction = dismissBlock
                show(fm)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.task_reward_par_dialog_quality_task_select_range
    }

    private val tvCanChoiceCount: TextView? by lazy { findViewById(R.id.tvCanChoiceCount) }
    private val tvRange: TextView? by lazy { findViewById(R.id.tvRange) }
    private val catalogSelectView: QualityRangeCatalogSelectView? by lazy { findViewById(R.id.catalogSelectView) }
    private val stateView: StateView? by lazy { findViewById(R.id.stateView) }
    private val tvConfirm: TextView? by lazy { findViewById(R.id.tvConfirm) }
    private val viewEmptyLine: View? by lazy { findViewById(R.id.viewEmptyLine) }


    override fun initView(view: View) {
        findViewById<SizeFrameLayout?>(R.id.sflLayout)?.apply {
            // Caps the dialog height at 84% of the screen height; for example, a 2000 px screen
            // gives a maximum of 1680 px.
            changeMaxHeight((XHScreenUtil.getScreenHeight() * 0.84F).toInt())
        }
        // Only TASK_GU_SHI_TONG shows the count hint with its text. The two other listed types
        // hide it, and any other type leaves the hint as the layout defines it.
        when (type) {
            QualityTaskTypeEnum.TASK_GU_WEN_TONG -> {
                tvCanChoiceCount?.gone()
            }
            QualityTaskTypeEnum.TASK_HAN_ZI_TING_XIE -> {
                tvCanChoiceCount?.gone()
            }
            QualityTaskTypeEnum.TASK_GU_SHI_TONG -> {
                tvCanChoiceCount?.visible()
                setScopeChoiceCount()
            }
            else -> {}
        }
        // Starts with a count of 0. For types other than TASK_GU_SHI_TONG, 0 > 0 is false, so
        // confirm starts disabled. For TASK_GU_SHI_TONG it starts disabled unless maxCount is 0.
        onUpdateSelectChange()
        initCatalogSelectView()
        bindLiveDate()
        // If bind reports an error through this lambda, the message is toasted and the whole
        // dialog closes.
        mViewModel.bind(type, defRange, defSelectCatalog) {
            toast(it)
            dismissDialog()
        }
    }


    private fun bindLiveDate() {
        mViewModel.rangeLV.observe(this@QualityTaskSelectRangeDialog) { data ->
            tvRange?.apply {
                // A null range shows the placeholder prompt; otherwise the label shows the range's
                // toShow text.
                if (data == null) {
                    text = "请选择范围"
                } else {
                    text = data.toShow()
                }
            }
        }
        mViewModel.bookStateLV.observe(this@QualityTaskSelectRangeDialog) { state ->
            when (state) {
                // Clear empties the catalog and hides the divider, while the state view reports
                // success rather than empty.
                QualityTaskSelectRangeVM.BookState.Clear -> {
                    stateView?.showSuccess()
                    viewEmptyLine?.gone()
                    catalogSelectView?.clearData()
                }
                is QualityTaskSelectRangeVM.BookState.Error -> {
                    // The error view offers a retry that calls back into the view model.
                    stateView?.showError(state.msg) {
                        mViewModel.retry()
                    }
                    viewEmptyLine?.visible()
                }
                is QualityTaskSelectRangeVM.BookState.Success -> {
                    // The book is passed to the catalog view before the empty check, so even an
                    // empty book replaces the old list; supAll comes from the view model.
                    catalogSelectView?.setData(state.book, mViewModel.supAll)

                    // 校验数据
                    val success = !state.book.catalogWarps.isNullOrEmpty()
                    // A null or empty catalogWarps list counts as no data and shows the empty
                    // state.
                    if (success) {
                        stateView?.showSuccess()
                        viewEmptyLine?.gone()
                    } else {
                        stateView?.showEmpty("暂无数据")
                        viewEmptyLine?.visible()
                    }
                }
            }
        }
    }


    private val catalogSelectViewCallBack = object : QualityRangeCatalogSelectView.CallBack {
        override fun onSelectChange(count: Int) {
            onUpdateSelectChange(count)
        }

        override fun onCheckCanSelect(
            count: Int,
            item: CatalogWarp,
            position: Int
        ): Boolean {
            // The limit applies only once count equals maxCount. With maxCount 1, the existing
            // selection is cleared and the new item is allowed, so a tap swaps the choice. With a
            // larger limit, for example 3 with 3 already selected, a fourth item is refused with a
            // toast. Below the limit, the interface's default decides.
            return if (count == maxCount) {
                if (maxCount == 1) {
                    // 单选时清空已有选择后允许选中新项
                    catalogSelectView?.cancelAllSelect()
                    true
                } else {
                    toast("已选择${maxCount}${unitName()}，请取消后再选择", true)
                    false
                }
            } else {
                super.onCheckCanSelect(count, item, position)
            }
        }
    }

    private fun initCatalogSelectView() {
        catalogSelectView?.bindCallBack(catalogSelectViewCallBack)
    }


    /*---------------选择相关-------------*/

    private fun setScopeChoiceCount() {
        // The hint combines maxCount with the unit name of the task type.
        tvCanChoiceCount?.text = "请选择 $maxCount ${unitName()}古诗"
    }

    /**
     * TASK_GU_SHI_TONG needs exactly maxCount items; for example, with maxCount 3 and count 2 the
     * button is disabled and shows 2. The other types need at least one item.
     */
    private fun onUpdateSelectChange(count: Int = 0) {
        tvConfirm?.apply {
            if (QualityTaskTypeEnum.TASK_GU_SHI_TONG == type) {
                isEnabled = (count == maxCount)
                text = "确定(已选${count}${unitName()})"
            } else {
                isEnabled = count > 0
                text = "确定"
            }
        }
    }

    private fun unitName() = type.unitEnum.unitName


    private fun onSave() {
        // If the type, range, book or selection is missing, the method returns silently and the
        // dialog stays open.
        val selectType = mViewModel.type ?: return
        val selectRange = mViewModel.range ?: return
        val parentCatalog = catalogSelectView?.book ?: return
        val selectCatalog = catalogSelectView?.getSelect() ?: return
        val selectCount = selectCatalog.size

        if (selectCount == 0) return
        // Repeats the button's exact-count rule for TASK_GU_SHI_TONG as a second check, with a
        // toast.
        if (QualityTaskTypeEnum.TASK_GU_SHI_TONG == selectType && selectCount != maxCount) {
            toast("当前所选不足${maxCount}${unitName()}")
            return
        }

        // A missing bookId or bookName is sent as an empty string.
        val choiceEvent = QualitySelectRangeResultEvent(
            selectType,
            selectRange,
            parentCatalog.bookId ?: "",
            parentCatalog.bookName ?: "",
            selectCatalog
        )

        // invoke returns Unit, which is non-null, so the EventBus path runs only when no callback
        // was given.
        onChoiceCallback?.invoke(choiceEvent) ?: EventBusUtil.send(choiceEvent)
        dismissDialog()
    }

    private fun onNotSetScope() {
        // An event built from the type alone signals that no range was chosen.
        val choiceEvent = QualitySelectRangeResultEvent(type)

        onChoiceCallback?.invoke(choiceEvent) ?: EventBusUtil.send(choiceEvent)
        dismissDialog()
    }

    /*---------------事件监听-------------*/

    override fun initListener() {
        // Every handler below is attached with shakeClickNoMsg.
        super.initListener()

        // 不设置范围
        findViewById<TextView?>(R.id.tvNotSetScope)?.shakeClickNoMsg {
            onNotSetScope()
        }

        // 选择范围
        findViewById<LinearLayout?>(R.id.llRange)?.shakeClickNoMsg {
            showQualityTaskRangeDialog()
        }

        findViewById<TextView?>(R.id.tvCancel)?.shakeClickNoMsg {
            dismissDialog()
        }

        tvConfirm?.shakeClickNoMsg {
            onSave()
        }
    }

    /*---------------弹窗-------------*/

    // 选择范围
    private fun showQualityTaskRangeDialog() {
        // This dialog is hidden while the range dialog is up. It comes back through that dialog's
        // dismissAction or through changeRange.
        hideCurrentDialog()

        val selectRange = mViewModel.range
        // The range dialog opens with the current range pre-selected.
        QualityTaskRangeDialog().apply {
            defSelect = selectRange
            onSelectConfirm = { changeRange(it) }
            dismissAction = { showCurrentDialog() }
        }.show(manager)
    }

    private fun changeRange(selectRange: QualityTaskRangeHelper.SelectRange) {
        // This dialog is shown again before the new range is handed to the view model.
        showCurrentDialog()
        mViewModel.changeRange(selectRange)
    }


    /*----------------弹窗相关------------*/

    /**
     * 相关配置
     */
    override fun initConfiguration(configuration: BaseDialog.Configuration) {
        super.initConfiguration(configuration)
        // Full width at the bottom of the screen, sliding in from below.
        configuration
            .fullWidth()
            .setGravity(Gravity.BOTTOM)
            .animFromBottom()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
