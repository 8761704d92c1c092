/*
 * Screen where the user picks a range and then catalog entries of a book, sends the choice as a
 * QualitySelectRangeResultEvent and closes. initView wires the header, catalog view and click
 * listeners, then the LiveData observers, and only then binds the view model with the injected
 * defaults. The view model pushes its state through rangeLV (the range label) and bookStateLV (the
 * StateView and catalog list). A range picked in QualityTaskRangeDialog flows back through
 * changeRange into the view model. maxCount caps how many entries can be ticked; in
 * TASK_GU_SHI_TONG mode saving needs exactly maxCount entries.
 */
package com.xh.module.taskrewardpar.modules.quality.ui

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseActivity
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.dialog.QualityTaskRangeDialog
import com.xh.module.taskrewardpar.modules.quality.event.QualitySelectRangeResultEvent
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskRangeHelper.SelectRange
import com.xh.module.taskrewardpar.modules.quality.viewmodels.QualityTaskSelectRangeVM
import com.xh.module.taskrewardpar.modules.quality.widget.catalog.QualityRangeCatalogSelectView
import com.xh.module.taskrewardpar.modules.quality.widget.catalog.bean.CatalogWarp
import com.xh.module.taskrewardpar.widget.StateView
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.show
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.utils.EventBusUtil

/**
 * 设置任务范围
 */
@Deprecated(message = "QualityTaskRangeDialog 代替")
class QualityTaskSelectRangeAct : BaseActivity<QualityTaskSelectRangeVM>() {

    @Autowired(name = "type")
    @JvmField
    var type: QualityTaskTypeEnum? = null

    @Autowired(name = "range")
    @JvmField
    var defRange: SelectRange? = null

    @Autowired(name = "selectCatalog")
    @JvmField
    var defSelectCatalog: List<String>? = null

    @Autowired(name = "maxCount")
    @JvmField
    var maxCount: Int = 1

    override fun getLayoutResId(): Int {
        return R.layout.task_reward_par_act_quality_task_select_range
    }

    override fun initView() {
        initHeader()
        initCatalogSelectView()
        initListener()
        bindLiveDate()
        // A local copy of the mutable field is passed to bind and compared below, so both see the
        // same value.
        val type = type
        // If the view model reports a message through this callback, it is toasted and the screen
        // closes.
        mViewModel.bind(type, defRange, defSelectCatalog) {
            it.toast()
            finish()
        }
        // Only TASK_GU_SHI_TONG shows the tip, e.g. "请选择 3 篇古诗" when maxCount is 3 and the type
        // has no unit name.
        if (QualityTaskTypeEnum.TASK_GU_SHI_TONG == type) {
            findViewById<LinearLayout>(R.id.v_tip)?.show(true)
            findViewById<TextView>(R.id.tv_tip)?.run {
                text = "请选择 $maxCount ${unitName()}古诗"
            }
        }
    }

    private fun initHeader() {
        findViewById<TextView>(R.id.titleText)?.text = "设置范围"
        findViewById<ImageView>(R.id.ivLeftImage)?.let {
            it.shakeClickNoMsg {
                finish()
            }
        }
    }

    private fun initCatalogSelectView() {
        findViewById<QualityRangeCatalogSelectView>(R.id.catalogSelectView).apply {
            bindCallBack(object : QualityRangeCatalogSelectView.CallBack {
                override fun onSelectChange(count: Int) {
                    onUpdateSelectChange(count)
                }

                override fun onCheckCanSelect(
                    count: Int,
                    item: CatalogWarp,
                    position: Int
                ): Boolean {
                    // At the cap, single choice turns into a swap: with maxCount 1 and one entry
                    // ticked, tapping another clears the first and allows it. With a larger cap
                    // the tap is refused with a toast.
                    if (count == maxCount) {
                        return if (maxCount == 1) {
                            findViewById<QualityRangeCatalogSelectView>(R.id.catalogSelectView).cancelAllSelect()
                            true
                        } else {
                            "已选择$maxCount${unitName()}，请取消后再选择".toast(true)
                            false
                        }
                    }
                    return super.onCheckCanSelect(count, item, position)
                }
            })
        }
    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.ll_range)?.shakeClickNoMsg {
            val range = mViewModel.range
            QualityTaskRangeDialog().apply {
                // The dialog opens preselected with the view model's current range, and its
                // confirm result goes back to the view model.
                defSelect = range
                onSelectConfirm = {
                    changeRange(it)
                }
            }.show(supportFragmentManager)
        }

        findViewById<TextView>(R.id.tvSave)?.shakeClickNoMsg {
            onSave()
        }
    }

    private fun changeRange(range: SelectRange) {
        mViewModel.changeRange(range)
    }

    private fun bindLiveDate() {
        // 范围变化监听
        mViewModel.rangeLV.observe(this) {
            if (it == null) {
                findViewById<TextView>(R.id.tv_range)?.text = "请选择范围"
            } else {
                findViewById<TextView>(R.id.tv_range)?.text = it.toShow()
            }
        }

        mViewModel.bookStateLV.observe(this) {
            // Clear resets the catalog view and shows the success state, leaving an empty list
            // rather than an error page.
            if (it == QualityTaskSelectRangeVM.BookState.Clear) {
                findViewById<StateView>(R.id.stateView).showSuccess()
                findViewById<QualityRangeCatalogSelectView>(R.id.catalogSelectView).clearData()
            } else if (it is QualityTaskSelectRangeVM.BookState.Error) {
                findViewById<StateView>(R.id.stateView).showError(it.msg) {
                    mViewModel.retry()
                }
            } else if (it is QualityTaskSelectRangeVM.BookState.Success) {
                // Data is set before the empty check, so a book with no catalog entries still
                // replaces the old list.
                findViewById<QualityRangeCatalogSelectView>(R.id.catalogSelectView).setData(
                    it.book,
                    mViewModel.supAll
                )
                if (it.book.catalogWarps.isNullOrEmpty()) {
                    findViewById<StateView>(R.id.stateView).showEmpty("暂无数据")
                } else {
                    findViewById<StateView>(R.id.stateView).showSuccess()
                }
            }
        }
    }

    private fun onUpdateSelectChange(count: Int) {
        findViewById<TextView>(R.id.tvSave).let {
            if (QualityTaskTypeEnum.TASK_GU_SHI_TONG == type) {
                // For example, with maxCount 3 and 2 ticked, the button stays disabled and reads
                // "保存(已选2篇)".
                it.isEnabled = count == maxCount
                it.text = "保存(已选${count}${unitName()})"
            } else {
                it.isEnabled = count > 0
                it.text = "保存"
            }
        }
    }

    private fun onSave() {
        // Save silently does nothing if type, range or book is missing, or if nothing is selected.
        val type = mViewModel.type ?: return
        val range = mViewModel.range ?: return
        val book = findViewById<QualityRangeCatalogSelectView>(R.id.catalogSelectView).book ?: return
        val select = findViewById<QualityRangeCatalogSelectView>(R.id.catalogSelectView).getSelect()
        if (select.isEmpty()) {
            return
        }
        // This repeats the button's enable rule, so a save that skips the button state still
        // cannot send the wrong count.
        if (QualityTaskTypeEnum.TASK_GU_SHI_TONG == type && select.size != maxCount) {
            "当前所选不足${maxCount}${unitName()}".toast()
            return
        }
        // A null book id or name is sent as an empty string rather than blocking the event.
        EventBusUtil.send(
            QualitySelectRangeResultEvent(
                type,
                range,
                book.bookId ?: "",
                book.bookName ?: "",
                select
            )
        )
        finish()
    }

    private fun unitName(): String {
        // The unit falls back to "篇" when the type or its unit is null.
        return mViewModel.type?.unitEnum?.unitName ?: "篇"
    }
}
