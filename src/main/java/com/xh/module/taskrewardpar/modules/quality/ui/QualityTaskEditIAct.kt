/*
 * Screen that adds or edits one quality task held as a DailyTaskBean. initView seeds the working
 * state (star count, date and time result, study target, catalog range) from the injected bean,
 * and the click listeners, dialogs and an EventBus subscriber then change that state. Saving first
 * decides whether only the dates changed by comparing the state with copyQualityTaskBean. It then
 * writes the state into the bean, checks the dates and the catalog count, and hands the bean to
 * QualityTaskHelper.checkEditAndSaveTask. Delete goes through TaskRewardComHelper and then
 * QualityTaskHelper, and both paths finish the activity when they succeed.
 */
package com.xh.module.taskrewardpar.modules.quality.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseActivity
import com.xh.module.taskrewardpar.consts.BatchEditCheckedTypeEnum
import com.xh.module.taskrewardpar.dialog.TaskAddChoiceDateDialog
import com.xh.module.taskrewardpar.ext.formatLocalDates
import com.xh.module.taskrewardpar.ext.formatToLocalDates
import com.xh.module.taskrewardpar.helper.TaskAddSubsidiaryDialogHelper
import com.xh.module.taskrewardpar.helper.TaskRewardComHelper
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.bean.QualityCatalogBean
import com.xh.module.taskrewardpar.modules.quality.dialog.QualityTaskSelectRangeDialog
import com.xh.module.taskrewardpar.modules.quality.event.QualitySelectRangeResultEvent
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskHelper
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskRangeHelper
import com.xh.module.taskrewardpar.modules.quality.viewmodels.AddQualityTaskViewModels
import com.xh.module.taskrewardpar.modules.quality.widget.catalog.bean.CatalogWarp
import com.xh.module.taskrewardpar.pop.ChoiceStarPopupWindow
import com.xh.module.taskrewardpar.utils.TextViewSpanUtil
import com.xh.module.taskrewardpar.utils.TimeUtils
import com.xh.module.taskrewardpar.utils.UuidUtil
import com.xh.response.libcommon.extension.dp2px
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.extension.visible
import com.xh.response.libcommon.manager.LibUserManager
import com.xh.xhcore.common.util.XHScreenUtil

import kotlin.ranges.coerceAtLeast

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

class QualityTaskEditIAct : BaseActivity<AddQualityTaskViewModels>() {

    /**
     * Evaluated once, on first access. clickSave reaches it through isSingleChangeDate before save
     * writes the working state into mQualityTaskBean. It is null when no bean was passed in.
     */
    private val copyQualityTaskBean by lazy {
        mQualityTaskBean?.copyThis()
    }

    override fun useEventBus() = true

    @JvmField
    var startDate: Long = 0L//用于在添加时候 设定开始日期

    @JvmField
    var mQualityTaskBean: DailyTaskBean? = null// 真正的bean


    private var curChoiceDate: TaskAddChoiceDateDialog.Result? = null // 选择的日期和时间
    /**
     * Kept between 1 and 20 by the minus and plus listeners and by updateStudyTargetCount.
     */
    private var studyTargetCount = 1
    private var curChoiceRewardStar = 0

    private var currChoiceRange: QualityTaskRangeHelper.SelectRange? = null
    private var currSelectCatalog: List<String>? = null
    private var currChoiceCatalog: List<QualityCatalogBean>? = null

    /**
     * Created once per screen, so repeated save or delete attempts on a new bean all carry the
     * same localId.
     */
    private val mLocalId by lazy {
        UuidUtil.createLocalId()
    }

    /**
     * Falls back to TASK_GU_WEN_TONG when there is no bean or its qualityType is null. It decides
     * the title, the unit, whether the range section shows, and how save treats catalogs.
     */
    private val mTaskTypeEnum: QualityTaskTypeEnum by lazy {
        QualityTaskTypeEnum.valuesOf(
            mQualityTaskBean?.qualityType ?: QualityTaskTypeEnum.TASK_GU_WEN_TONG.value
        )
    }


    override fun getLayoutResId(): Int = R.layout.task_reward_par_act_quality_task_edit_layout


    /**
     * setProgressTaskStatus runs before showDate so that check() has the last word on the save
     * button; otherwise the save button would be re-enabled even with no dates. When
     * mQualityTaskBean is null nothing is seeded, and the star count stays 0.
     */
    override fun initView() {
        setListener()
        setProgressTaskStatus(false)
        withQualityTaskBean { bean ->
            val isEdit = bean.isEditTask
            setChooseStarText(
                if (isEdit) {
                    findViewById<TextView>(R.id.tvDelete)?.visible()
                    bean.rewardStar
                } else {
                    findViewById<TextView>(R.id.tvDelete)?.gone()
                    // A new task shows at least one star. For example, a stored 0 is shown and
                    // kept as "1星", while an edited task keeps its stored value even if it is 0.
                    bean.rewardStar.coerceAtLeast(1)
                }
            )
            findViewById<TextView>(R.id.titleText)?.text = if (isEdit) {
                "编辑${mTaskTypeEnum.typeName}"
            } else {
                "添加${mTaskTypeEnum.typeName}"
            }

            findViewById<TextView>(R.id.tvQualityTaskUnit)?.text = mTaskTypeEnum.unitEnum.unitName

            when (mTaskTypeEnum) {
                QualityTaskTypeEnum.TASK_GU_SHI_TONG,
                QualityTaskTypeEnum.TASK_HAN_ZI_TING_XIE -> {
                    findViewById<LinearLayoutCompat>(R.id.llRangeContent)?.visible()
                    findViewById<LinearLayout>(R.id.llSetScope)?.visible()
                }
                QualityTaskTypeEnum.TASK_GU_WEN_TONG -> {
                    findViewById<LinearLayoutCompat>(R.id.llRangeContent)?.gone()
                    findViewById<LinearLayout>(R.id.llSetScope)?.gone()
                }
                else -> {
                    //do nothing
                }
            }

            // The plain let (not ?.let) lets a null list reach the isNullOrEmpty branch. Both null
            // and empty fall back to the single day of startDateTime.
            val localDateList = bean.actualDayList?.formatToLocalDates().let {
                if (it.isNullOrEmpty()) {
                    //默认
                    listOf(LocalDate(bean.startDateTime))
                } else {
                    it
                }
            }// 返回本地日历时间

            showDate(
                TaskAddChoiceDateDialog.Result.create(
                    localDateList,
                    bean.startTaskTime,
                    bean.continueTime,
                    bean.endTaskTime
                )
            )

            // Only the lower bound is forced here. A stored target above 20 is shown as is, with
            // the plus button disabled.
            updateStudyTargetCount(bean.studyTarget.coerceAtLeast(1))

            val catalogList = bean.catalogList
            // The saved catalog JSON is turned back into a SelectRange, so the range dialog
            // reopens with the earlier choice.
            setChoiceRangeContent(catalogList, QualityTaskRangeHelper.reversalToRange(bean.catalogJson))
        }
    }

    private inline fun withQualityTaskBean(block: (DailyTaskBean) -> Unit) {
        mQualityTaskBean?.let {
            block(it)
        }
    }

    private fun setTopTipsText(str: String? = null) {
        // A null or blank string falls back to the default "cannot edit" tips resource.
        findViewById<TextView>(R.id.tvTopTipsText)?.text = if (str.isNullOrBlank()) {
            "${resources.getString(R.string.task_reward_par_task_not_edit_tips)}"
        } else {
            str
        }
    }

    /**
     * true shows the top tips banner and disables save; false hides it and enables save.
     * checkEditAndSaveTask's progressBlock calls it with true.
     */
    private fun setProgressTaskStatus(
        isProgress: Boolean = false,
        tipsText: String = ""
    ) {
        setTopTipsText(tipsText)
        if (isProgress) {
            findViewById<FrameLayout>(R.id.flTopTips)?.visible()
            findViewById<TextView>(R.id.tvSave)?.let {
                it.isClickable = false
                it.isEnabled = false
            }
        } else {
            findViewById<FrameLayout>(R.id.flTopTips)?.gone()
            findViewById<TextView>(R.id.tvSave)?.let {
                it.isClickable = true
                it.isEnabled = true
            }
        }
    }


    private fun setListener() {
        //返回
        findViewById<ImageView>(R.id.ivLeftImage)?.shakeClickNoMsg {
            onBackPressed()
        }

        //减法
        findViewById<ImageView>(R.id.ivMinusCount)?.setOnClickListener {
            // Never goes below 1. updateStudyTargetCount also disables this button at 1.
            if (studyTargetCount > 1) {
                studyTargetCount--
            }
            if (studyTargetCount < 1) {
                studyTargetCount = 1
            }
            updateStudyTargetCount(studyTargetCount)
        }

        //添加
        findViewById<ImageView>(R.id.ivPlusCount)?.setOnClickListener {
            // Never goes above 20. updateStudyTargetCount also disables this button at 20 or more.
            if (studyTargetCount < 20) {
                studyTargetCount++
            }
            if (studyTargetCount > 20) {
                studyTargetCount = 20
            }
            updateStudyTargetCount(studyTargetCount)
        }

        findViewById<LinearLayout>(R.id.llSetStar)?.setOnClickListener {
            // 选择打星
            showChooseStarDialog(it)
        }
        findViewById<LinearLayout>(R.id.llSetDate)?.shakeClickNoMsg {
            // 选择日期
            showTaskTimeEditDialog()
        }
        findViewById<LinearLayout>(R.id.llSetScope)?.shakeClickNoMsg {
            clickRangeContent()
        }
        findViewById<TextView>(R.id.tvDelete)?.shakeClickNoMsg {
            clickDelete()
        }
        findViewById<TextView>(R.id.tvSave)?.shakeClickNoMsg {
            clickSave()
        }
    }

    /**
     * 删除
     */
    private fun clickDelete() {
        (mQualityTaskBean ?: DailyTaskBean().also { bean ->
            if (bean.startDateTime == 0L) {
                // With no injected bean, it builds a throwaway bean filled the same way save fills
                // a new one, so the delete helpers always get a bean with type, student and
                // localId set.
                bean.startDateTime = startDate
            }
            bean.qualityType = mTaskTypeEnum.value
            bean.studentId = LibUserManager.get().childUserIdWithError
            bean.type = 1
            bean.localId = mLocalId
        }).let {
            delete(it)
        }
    }

    private fun delete(
        bean: DailyTaskBean
    ) {
        // The value the delete prompt hands back is passed unchanged to onBatchDeleteTask, and the
        // screen finishes only after that batch delete reports success.
        TaskRewardComHelper.onTaskDelete(
            supportFragmentManager,
            this,
            bean,
            bean.startDateTime
        ) {
            QualityTaskHelper.onBatchDeleteTask(
                mViewModel,
                bean,
                it
            ) {
                finish()
            }
        }
    }

    /**
     * 是不是仅仅 单次日期修改
     */
    private fun isSingleChangeDate(): Boolean {
        // True when nothing but the selected days differs from the original bean. For a new task
        // the copy is null, so the first comparison already differs and this returns false.
        return !checkEditOtherContent()
    }

    /**
     * 检测编辑投入内容(除了日期之外)
     */
    private fun checkEditOtherContent(): Boolean {
        // 需要检测target 与contents 与 rewardStar
        if (copyQualityTaskBean?.studyTarget != studyTargetCount) {
            // Dates are deliberately not compared in this method; only target, stars, start and
            // end time, catalogs and saved range are. Example: original studyTarget 3, one minus
            // tap gives 2, 2 != 3, so it returns true.
            return true
        }
        if (copyQualityTaskBean?.rewardStar != curChoiceRewardStar) {
            return true
        }

        if (copyQualityTaskBean?.startTaskTime != curChoiceDate?.startTime?.toTime()) {
            return true
        }

        if (copyQualityTaskBean?.endTaskTime != curChoiceDate?.endTime?.toTime()) {
            return true
        }

        // A null list on either side is treated as empty, so null versus an empty list does not
        // count as an edit.
        if ((copyQualityTaskBean?.catalogList ?: mutableListOf<QualityCatalogBean>()) != (currChoiceCatalog
                ?: mutableListOf<QualityCatalogBean>())
        ) {
            return true
        }

        if (copyQualityTaskBean?.catalogJson != currChoiceRange?.toSaveRange()) {
            return true
        }

        return false
    }

    private fun clickSave() {
        // This must run before save, because save writes the current state into mQualityTaskBean
        // and would otherwise be comparing the bean with itself.
        val singleChangeDate = isSingleChangeDate()
        save { bean ->
            QualityTaskHelper.checkEditAndSaveTask(
                supportFragmentManager,
                mViewModel,
                bean,
                singleChangeDate,
                //保留一份 拷贝的原始日期
                copyQualityTaskBean?.actualDayList ?: mutableListOf(),
                successBlock = {
                    //保存成功
                    saveCurrChoiceRangeToLocal()
                    finish()
                },
                progressBlock = {
                    setProgressTaskStatus(true, it)
                }
            )
        }
    }

    /**
     * 保存
     */
    private fun save(saveAction: (DailyTaskBean) -> Unit) {
        // An empty or missing day list stops the save with a toast before any bean field is
        // touched.
        val selectDateList = curChoiceDate?.dateList?.formatLocalDates()
        if (selectDateList.isNullOrEmpty()) {
            "请选择日期".toast()
            return
        }
        // Editing reuses the injected bean, so the fields below overwrite it in place. Adding
        // starts from a new bean whose start date comes from startDate.
        val bean = (mQualityTaskBean ?: DailyTaskBean()).also { bean ->
            if (bean.startDateTime == 0L) {
                bean.startDateTime = startDate
            }
            bean.qualityType = mTaskTypeEnum.value
            bean.studentId = LibUserManager.get().childUserIdWithError
            bean.type = 1
            bean.localId = mLocalId
        }


        if (mTaskTypeEnum != QualityTaskTypeEnum.TASK_GU_WEN_TONG) {
            val choiceCatalog = this.currChoiceCatalog
            // Only TASK_GU_SHI_TONG requires one catalog per study unit, and only when catalogs
            // were chosen. Example: 3 catalogs with target 2 shows the mismatch toast and returns.
            if (!choiceCatalog.isNullOrEmpty()
                && mTaskTypeEnum == QualityTaskTypeEnum.TASK_GU_SHI_TONG
                && choiceCatalog.size != studyTargetCount
            ) {
                resources.getString(R.string.task_reward_par_inconsistent_target_range)
                    .toast()
                return
            }
            bean.catalogList = choiceCatalog
            bean.catalogJson = this.currChoiceRange?.toSaveRange()
            bean.gradeId = null
            bean.gradeName = null
        } else {
            //文的
            bean.catalogList = null
            bean.catalogJson = null
            bean.gradeId = null
            bean.gradeName = null
        }

        bean.actualDayList = selectDateList
        //  name
        bean.name = QualityTaskHelper.genQualityTaskName(
            mTaskTypeEnum,
            studyTargetCount
        )

        // 任务目标
        bean.studyTarget = studyTargetCount
        //单位
        bean.unit = mTaskTypeEnum.unitEnum.value
        // The task's own id is reused as studentTaskId; for a new bean this is whatever id the new
        // DailyTaskBean holds.
        bean.studentTaskId = bean.id

        val startTaskTime = curChoiceDate?.startTime?.toTime()
        val endTaskTime = curChoiceDate?.endTime?.toTime()
        // A missing start or end counts as 0. Example: start 3600000 and end 5400000 gives
        // continueTime 1800000.
        bean.continueTime = (endTaskTime ?: 0L) - (startTaskTime ?: 0L)
        //开始时间
        bean.startTaskTime = startTaskTime
        //结束时间
        bean.endTaskTime = endTaskTime
        bean.rewardStar = curChoiceRewardStar
        bean.quality = 1

        // With no date result, repeat defaults to true.
        bean.setRepeat(curChoiceDate?.repeat ?: true)
        //设置编辑场景
        bean.editType = BatchEditCheckedTypeEnum.CHECKED_THIS_TIME_ONLY.serverValue

        saveAction(bean)
    }


    /**
     * 点击选择种类 量
     */
    private fun clickRangeContent() {
        // TASK_GU_WEN_TONG has no range section, so the tap is ignored. The dialog receives the
        // current target, range and catalog ids so it can preselect them.
        if (mTaskTypeEnum != QualityTaskTypeEnum.TASK_GU_WEN_TONG) {
            //进行添加/编辑量
            QualityTaskSelectRangeDialog.showQualityTaskSelectRangeDialog(
                supportFragmentManager,
                mTaskTypeEnum,
                studyTargetCount,
                currChoiceRange,
                currSelectCatalog,
                {
                    setQualitySelectRangeResult(it.bookId, it.range, it.catalogs)
                }
            )
        }
    }

    /**
     * 选择范围结果
     */
    private fun setQualitySelectRangeResult(
        bookId: String?,
        range: QualityTaskRangeHelper.SelectRange?,
        mWarpCatalogs: List<CatalogWarp>?
    ) {
        // Dialog callbacks and the EventBus event both end here. The wrapped catalogs are
        // converted into QualityCatalogBean entries before being shown.
        setChoiceRangeContent(QualityTaskHelper.catalogWarpToCatalogBean(bookId, mWarpCatalogs), range)
    }

    /**
     * 设置选择的内容
     */
    private fun setChoiceRangeContent(
        catalogList: List<QualityCatalogBean>?,
        range: QualityTaskRangeHelper.SelectRange?
    ) {
        // 保留引用
        this.currChoiceCatalog = catalogList
        // These references feed checkEditOtherContent and save, so they must be updated even when
        // the text views are missing.
        this.currChoiceRange = range

        val currSelectCatalog = mutableListOf<String>()
        val catalogStringBuilder = StringBuilder()

        // Builds text such as "《A》、《B》、《C》" and collects the catalog ids. A catalog without an id
        // is still listed in the text but left out of the id list.
        catalogList?.forEachIndexed { index, catalogBean ->
            if (index != 0) {
                catalogStringBuilder.append("、")
            }
            catalogStringBuilder.append("《").append(catalogBean.catalogName).append("》")
            catalogBean.catalogId?.let {
                currSelectCatalog.add(it)
            }
        }

        this.currSelectCatalog = currSelectCatalog

        val size = catalogList?.size ?: 0
        // The count suffix appears only above two catalogs. Example: 3 catalogs give "等3" followed
        // by the unit name; 2 catalogs give no suffix.
        val sumCatalogString = if (size > 2) {
            "等${size}${mTaskTypeEnum.unitEnum.unitName}"
        } else {
            ""
        }

        findViewById<TextView>(R.id.tvRangeContent)?.let {
            val catalogString = catalogStringBuilder.toString()
            TextViewSpanUtil.toggleEllipsize(
                it.context,
                it,
                1,
                catalogString,
                sumCatalogString,
                R.color.task_reward_par_000000_40
            )
        }
        // An empty or null list means no range limit.
        findViewById<TextView>(R.id.tvSetScope)?.text =
            if (catalogList.isNullOrEmpty()) "不限范围" else "已选范围"
    }

    /**
     *  执行保存本地逻辑
     */
    private fun saveCurrChoiceRangeToLocal() {
        //本地保存range
        currChoiceRange?.let {
            // Runs only after a successful save, and only when a range was chosen, so that range
            // can be reused as the stored choice for this task type.
            QualityTaskRangeHelper.saveLocalRange(mTaskTypeEnum, it)
        }
    }

    /**
     * Both buttons are first reset to enabled, because the state set by the previous call would
     * otherwise stick. Then only the reached bound is disabled: minus at exactly 1, plus at 20 or
     * more.
     */
    private fun updateStudyTargetCount(count: Int) {
        studyTargetCount = count
        findViewById<TextView>(R.id.tvQualityTaskCount)?.text = "$count"
        // 上面修改状态 需要注意 重置状态
        findViewById<ImageView>(R.id.ivMinusCount)?.let {
            it.setImageResource(R.mipmap.task_reward_par_enable_minus)
            it.isClickable = true
            it.isEnabled = true
        }
        findViewById<ImageView>(R.id.ivPlusCount)?.let {
            it.setImageResource(R.mipmap.task_reward_par_enable_plus)
            it.isClickable = true
            it.isEnabled = true
        }

        if (count == 1) {//最小为1
            findViewById<ImageView>(R.id.ivMinusCount)?.let {
                it.setImageResource(R.mipmap.task_reward_par_disable_minus)
                it.isClickable = false
                it.isEnabled = false
            }
        }
        if (count >= 20) {
            findViewById<ImageView>(R.id.ivPlusCount)?.let {
                it.setImageResource(R.mipmap.task_reward_par_disable_plus)
                it.isClickable = false
                it.isEnabled = false
            }
        }
    }


    /**
     * 开始编辑 日期
     */
    private fun showTaskTimeEditDialog() {
        // The current result is passed in so the dialog opens on the existing selection. Its
        // result goes through showDate like the initial value does.
        TaskAddSubsidiaryDialogHelper.showChoiceDateAndTime(
            supportFragmentManager,
            curChoiceDate,
            {
                showDate(it)
            }
        )
    }


    /**
     * 显示选择日期
     */
    private fun showDate(choiceDateResult: TaskAddChoiceDateDialog.Result) {
        // The result is stored before check() reads it to decide whether save is enabled.
        curChoiceDate = choiceDateResult
        setChooseDateText(
            TimeUtils.formatChoiceDateAndTimeText(choiceDateResult)
        )
        check()
    }

    /**
     * 选择的日期文本
     */
    private fun setChooseDateText(text: String?) {
        findViewById<ImageView>(R.id.ivDate)?.let {
            // The date icon shows its selected state only when there is formatted text.
            it.isSelected = !text.isNullOrEmpty()
        }
        findViewById<TextView>(R.id.tvTaskDate)?.text = text
    }


    /**
     * 有选择日期时才可保存
     */
    private fun check() {
        // A null result or a null day list counts as empty, so save stays disabled until at least
        // one day is chosen.
        findViewById<TextView>(R.id.tvSave)?.isEnabled =
            !(curChoiceDate?.dateList?.isEmpty() ?: true)
    }


    /**
     * 显示选择打几颗底Dialog
     */
    private fun showChooseStarDialog(anchor: View) {

        // The popup is set to full screen width and built with createPopup before it is shown at
        // the tapped row.
        ChoiceStarPopupWindow.of(this) { rewardStar ->
            setChooseStarText(rewardStar)
        }.apply {
            width = XHScreenUtil.getScreenWidth()
            createPopup()
        }.showAtAnchorView(
            anchor,
            2,
            3,
            0,
            15f.dp2px()
        )
    }

    /**
     * 设置star count 文本
     */
    private fun setChooseStarText(rewardStar: Int) {
        // Stores the value that save writes to rewardStar and that checkEditOtherContent compares.
        this.curChoiceRewardStar = rewardStar
        findViewById<TextView>(R.id.tvStarCount)?.text = "${curChoiceRewardStar}星"
    }

    /**
     * Delivered on the main thread because it updates views. It takes the same path as the range
     * dialog's callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQualitySelectRangeResultEvent(event: QualitySelectRangeResultEvent) {
        // 返回结果
        setQualitySelectRangeResult(
            bookId = event.bookId,
            range = event.range,
            mWarpCatalogs = event.catalogs
        )
    }

}
