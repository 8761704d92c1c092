/*
 * A form view for creating or editing a quality task of one QualityTaskTypeEnum: it collects a
 * time span, a date, a star reward, a study target count from 1 to 20 and, for some types, a
 * catalog range, then writes them into a DailyTaskBean. Callers chain setQualityTaskType,
 * setQualityTaskData and the two listener setters, then call build, which stores the
 * FragmentManager, wires clicks and copies the bean into the widgets. Clicks open dialogs whose
 * results go through updateChoiceTime and updateChoiceDate into the cur* fields. A range set from
 * outside through setQualitySelectRangeResult passes through setChoiceRangeContent. clickSave
 * checks those fields, fills the same bean in place and hands it to the save callback.
 */
package com.xh.module.taskrewardpar.modules.quality.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentManager

import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.consts.BatchEditCheckedTypeEnum
import com.xh.module.taskrewardpar.dialog.TaskAddChoiceDateDialog
import com.xh.module.taskrewardpar.dialog.TaskChoiceTimeStarAndEndDialog
import com.xh.module.taskrewardpar.ext.formatLocalDates
import com.xh.module.taskrewardpar.ext.toStringDate
import com.xh.module.taskrewardpar.helper.TaskAddSubsidiaryDialogHelper
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.bean.QualityCatalogBean
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskHelper
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskRangeHelper
import com.xh.module.taskrewardpar.modules.quality.widget.catalog.bean.CatalogWarp
import com.xh.module.taskrewardpar.modules.usertask.view.CommonTaskStarCellView
import com.xh.module.taskrewardpar.utils.UuidUtil
import com.xh.response.ext.isEqualNow
import com.xh.response.libcommon.extension.formatMillisecondToHourAndMinute
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.inflate
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.extension.visible
import com.xh.response.libcommon.manager.LibUserManager

import org.joda.time.LocalDate

/**
 * 文件描述：添加质量任务的view
 */
class AddQualityTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Views are looked up lazily, so none of these may be touched before init has inflated the
     * layout into this RelativeLayout.
     */
    private val flTopTips: FrameLayout by lazy { findViewById(R.id.flTopTips) }
    private val tvTopTipsText: TextView by lazy { findViewById(R.id.tvTopTipsText) }
    private val tvTaskTime: TextView by lazy { findViewById(R.id.tvTaskTime) }
    private val ivTaskTimeArrow: ImageView by lazy { findViewById(R.id.ivTaskTimeArrow) }
    private val llTaskDate: LinearLayoutCompat by lazy { findViewById(R.id.llTaskDate) }
    private val tvTaskDate: TextView by lazy { findViewById(R.id.tvTaskDate) }
    private val ivTaskDateArrow: ImageView by lazy { findViewById(R.id.ivTaskDateArrow) }
    private val viewTaskDateLine: View by lazy { findViewById(R.id.viewTaskDateLine) }
    private val taskAwardView: CommonTaskStarCellView by lazy { findViewById(R.id.taskAwardView) }
    private val tvTargetCount: TextView by lazy { findViewById(R.id.tvTargetCount) }
    private val tvTargetUnit: TextView by lazy { findViewById(R.id.tvTargetUnit) }
    private val tvTargetNotice: TextView by lazy { findViewById(R.id.tvTargetNotice) }
    private val ivMinusCount: ImageView by lazy { findViewById(R.id.ivMinusCount) }
    private val ivPlusCount: ImageView by lazy { findViewById(R.id.ivPlusCount) }
    private val llTaskScope: LinearLayoutCompat by lazy { findViewById(R.id.llTaskScope) }
    private val llNotScope: LinearLayoutCompat by lazy { findViewById(R.id.llNotScope) }
    private val ivNotScope: ImageView by lazy { findViewById(R.id.ivNotScope) }
    private val llSetScope: LinearLayoutCompat by lazy { findViewById(R.id.llSetScope) }
    private val ivSetScope: ImageView by lazy { findViewById(R.id.ivSetScope) }
    private val llRangeContent: LinearLayoutCompat by lazy { findViewById(R.id.llRangeContent) }
    private val tvRangeContent: TextView by lazy { findViewById(R.id.tvRangeContent) }
    private val viewScopeLine: View by lazy { findViewById(R.id.viewScopeLine) }
    private val tvDelete: TextView by lazy { findViewById(R.id.tvDelete) }
    private val tvSave: TextView by lazy { findViewById(R.id.tvSave) }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view and the
     * lazy findViewById calls above resolve against them.
     */
    init {
        inflate(context, R.layout.task_reward_par_add_quality_task_view, true)
    }

    /**
     * The bean being edited or created; clickSave and clickDelete fall back to a fresh
     * DailyTaskBean when it is null.
     */
    private var mQualityTaskBean: DailyTaskBean? = null
    /**
     * Decides which target and scope widgets build shows and which save checks apply; it must be
     * set before build.
     */
    private var mTaskTypeEnum: QualityTaskTypeEnum = QualityTaskTypeEnum.TASK_GU_WEN_TONG
    /**
     * Kept between 1 and 20 by the minus and plus handlers and by updateStudyTargetCount's button
     * states.
     */
    private var studyTargetCount: Int = 1
    /**
     * The catalogs of the current range; clickSave copies them into the bean's catalogList.
     */
    private var currChoiceCatalog: List<QualityCatalogBean>? = null
    /**
     * Catalog ids derived from currChoiceCatalog in setChoiceRangeContent and passed to the range
     * selection screen as the pre-selection.
     */
    private var currSelectCatalog: List<String>? = null
    /**
     * The range that clickSave stores as catalogJson through toSaveRange and that
     * saveCurrChoiceRangeToLocal persists.
     */
    private var currChoiceRange: QualityTaskRangeHelper.SelectRange? = null
    /**
     * Set only through updateChoiceDate; isChoiceToday and clickSave read its dateList.
     */
    private var curChoiceDate: TaskAddChoiceDateDialog.Result? = null
    /**
     * Set only through updateChoiceTime; clickSave derives start, end and continueTime from it.
     */
    private var curChoiceTimeResult: TaskChoiceTimeStarAndEndDialog.Result? = null
    private var deleteAction: ((DailyTaskBean) -> Unit)? = null
    private var saveAction: ((DailyTaskBean) -> Unit)? = null
    /**
     * Assigned in build; every dialog click needs it, which is safe only because the click
     * listeners are also attached in build.
     */
    private lateinit var fragmentManager: FragmentManager

    /**
     * Time and date each have two tap targets, the text and its arrow, routed to the same handler.
     */
    private fun setListener() {
        tvTaskTime.shakeClickNoMsg { clickTaskTime() }
        ivTaskTimeArrow.shakeClickNoMsg { clickTaskTime() }
        tvTaskDate.shakeClickNoMsg { clickTaskDate() }
        ivTaskDateArrow.shakeClickNoMsg { clickTaskDate() }
        // Decrements only above 1 and clamps back to 1, so repeated taps at 1 leave the count at 1
        // and only refresh the view.
        ivMinusCount.setOnClickListener {
            if (studyTargetCount > 1) {
                studyTargetCount--
            }
            if (studyTargetCount < 1) {
                studyTargetCount = 1
            }
            updateStudyTargetCount(studyTargetCount)
        }
        // Mirror of the minus handler with a ceiling of 20: at 20 a tap keeps 20, and
        // updateStudyTargetCount then disables the plus button.
        ivPlusCount.setOnClickListener {
            if (studyTargetCount < 20) {
                studyTargetCount++
            }
            if (studyTargetCount > 20) {
                studyTargetCount = 20
            }
            updateStudyTargetCount(studyTargetCount)
        }
        // The two scope options act as a radio pair; clickSave later reads ivSetScope.isSelected
        // to decide whether the range is kept.
        llNotScope.shakeClickNoMsg { setCheckedNotScope() }
        llSetScope.shakeClickNoMsg { setCheckedSetScope() }
        tvRangeContent.shakeClickNoMsg { clickRangeContent() }
        llRangeContent.setOnClickListener { clickRangeContent() }
        tvDelete.shakeClickNoMsg { clickDelete() }
        tvSave.shakeClickNoMsg { clickSave() }
    }

    /**
     * Selection state lives on the icons, and the range row is hidden while "no scope" is chosen.
     */
    private fun setCheckedNotScope() {
        ivNotScope.isSelected = true
        ivSetScope.isSelected = false
        llRangeContent.gone()
    }

    private fun setCheckedSetScope() {
        ivNotScope.isSelected = false
        ivSetScope.isSelected = true
        llRangeContent.visible()
    }

    /**
     * A null or blank text falls back to the default not-editable tip string.
     */
    private fun setTopTipsText(text: String? = null) {
        tvTopTipsText.text = if (text.isNullOrBlank()) resources.getString(R.string.task_reward_par_task_not_edit_tips) else text
    }

    /**
     * With the defaults, for example setProgressTaskStatus(), the tip shows the default string but
     * stays hidden and save is enabled; passing true shows the tip and disables save.
     */
    fun setProgressTaskStatus(isProgress: Boolean = false, tipsText: String = "") {
        setTopTipsText(tipsText)
        if (isProgress) {
            flTopTips.visible()
            tvSave.isClickable = false
            tvSave.isEnabled = false
        } else {
            flTopTips.gone()
            tvSave.isClickable = true
            tvSave.isEnabled = true
        }
    }

    /**
     * Converts the wrapped catalogs for bookId into QualityCatalogBean items before they replace
     * the current range and catalogs.
     */
    fun setQualitySelectRangeResult(bookId: String?, range: QualityTaskRangeHelper.SelectRange?, catalogs: List<CatalogWarp>?) {
        setChoiceRangeContent(QualityTaskHelper.catalogWarpToCatalogBean(bookId, catalogs), range)
    }

    fun setQualityTaskType(taskTypeEnum: QualityTaskTypeEnum): AddQualityTaskView {
        this.mTaskTypeEnum = taskTypeEnum
        return this
    }

    /**
     * A non-null bean with a null or blank localId gets a fresh one from UuidUtil; the passed
     * object itself is changed and kept, not copied.
     */
    fun setQualityTaskData(qualityTaskBean: DailyTaskBean?): AddQualityTaskView {
        if (qualityTaskBean?.localId.isNullOrBlank() && null != qualityTaskBean) {
            qualityTaskBean.localId = UuidUtil.createLocalId()
        }
        this.mQualityTaskBean = qualityTaskBean
        return this
    }

    fun setOnDeleteListener(listener: (DailyTaskBean) -> Unit): AddQualityTaskView {
        this.deleteAction = listener
        return this
    }

    fun setOnSaveListener(listener: (DailyTaskBean) -> Unit): AddQualityTaskView {
        this.saveAction = listener
        return this
    }

    /**
     * Resets the form to defaults first: not in progress, no scope and a count text of 1. Only
     * after that does it overwrite those values from mQualityTaskBean, so values from the bean
     * win.
     */
    fun build(manager: FragmentManager) {
        this.fragmentManager = manager
        setListener()
        setProgressTaskStatus()
        setCheckedNotScope()
        tvTargetUnit.text = mTaskTypeEnum.unitEnum.unitName
        tvTargetCount.text = "1"
        // GU_WEN_TONG has no scope section; GU_SHI_TONG and HAN_ZI_TING_XIE show it. Only
        // HAN_ZI_TING_XIE shows the target notice, and other types keep the layout's visibility.
        when (mTaskTypeEnum) {
            QualityTaskTypeEnum.TASK_GU_WEN_TONG -> {
                tvTargetNotice.gone()
                llTaskScope.gone()
                viewScopeLine.gone()
            }
            QualityTaskTypeEnum.TASK_GU_SHI_TONG -> {
                tvTargetNotice.gone()
                llTaskScope.visible()
                viewScopeLine.visible()
            }
            QualityTaskTypeEnum.TASK_HAN_ZI_TING_XIE -> {
                tvTargetNotice.visible()
                llTaskScope.visible()
                viewScopeLine.visible()
            }
            else -> {}
        }
        taskAwardView.maxCount = 3
        // With no bean the form keeps its defaults, leaving date and time unset until the user
        // picks them.
        mQualityTaskBean?.let { qualityTaskBean ->
            val localDate = LocalDate(qualityTaskBean.startDateTime)
            // An edited task cannot change its date, so the date row is hidden and disabled but
            // still loaded from startDateTime, because clickSave sends that list as actualDayList.
            // Only edited tasks show delete.
            if (qualityTaskBean.isEditTask) {
                llTaskDate.isEnabled = false
                llTaskDate.gone()
                viewTaskDateLine.gone()
                tvDelete.visible()
                taskAwardView.updateStar(qualityTaskBean.rewardStar, false)
                updateChoiceDate(TaskAddChoiceDateDialog.Result.create(arrayListOf(localDate)))
            } else {
                // A new task shows at least one star; a rewardStar of 0 is displayed as 1.
                taskAwardView.updateStar(qualityTaskBean.rewardStar.coerceAtLeast(1), false)
                updateChoiceDate(TaskAddChoiceDateDialog.Result.create(arrayListOf(localDate)))
            }
            // Loads the stored start and end times through the same path as a dialog result, so
            // the label and curChoiceTimeResult agree.
            updateChoiceTime(TaskChoiceTimeStarAndEndDialog.Result.toResult(qualityTaskBean.startTaskTime, qualityTaskBean.endTaskTime))
            updateStudyTargetCount(qualityTaskBean.studyTarget.coerceAtLeast(1))
            val catalogList = qualityTaskBean.catalogList
            val catalogJson = qualityTaskBean.catalogJson
            // The scope radio follows whether the bean already has catalogs; the range text and
            // ids are set either way, possibly to an empty list.
            if (catalogList.isNullOrEmpty()) {
                setCheckedNotScope()
            } else {
                setCheckedSetScope()
            }
            setChoiceRangeContent(catalogList, QualityTaskRangeHelper.reversalToRange(catalogJson))
        }
    }

    /**
     * clickRangeContent and clickSave read the target count through this getter.
     */
    private fun getStudyTargetCount(): Int {
        return studyTargetCount
    }

    // 保存当前选择的范围到本地
    fun saveCurrChoiceRangeToLocal() {
        // Does nothing until a range has been set through setChoiceRangeContent.
        currChoiceRange?.let { selectRange ->
            QualityTaskRangeHelper.saveLocalRange(mTaskTypeEnum, selectRange)
        }
    }

    /**
     * The label is filled only when both ends are known, for example "08:00～09:30" with a
     * fullwidth tilde between them. Otherwise it is cleared.
     */
    private fun setTaskTimeView(startTaskTime: Long?, endTaskTime: Long?) {
        if (startTaskTime != null && endTaskTime != null) {
            val start = formatMillisecondToHourAndMinute(startTaskTime)
            val end = formatMillisecondToHourAndMinute(endTaskTime)
            tvTaskTime.text = "$start\uff5e$end"
        } else {
            tvTaskTime.text = ""
        }
    }

    /**
     * Shared by build and both step buttons: it stores the count, refreshes the unit and notice,
     * then resets both buttons to enabled before disabling whichever end the count has reached.
     */
    private fun updateStudyTargetCount(count: Int) {
        this.studyTargetCount = count
        tvTargetCount.text = count.toString()
        tvTargetUnit.text = mTaskTypeEnum.unitEnum.unitName
        when (mTaskTypeEnum) {
            QualityTaskTypeEnum.TASK_GU_WEN_TONG -> {
                tvTargetNotice.gone()
            }
            QualityTaskTypeEnum.TASK_GU_SHI_TONG -> {
                tvTargetNotice.gone()
            }
            QualityTaskTypeEnum.TASK_HAN_ZI_TING_XIE -> {
                tvTargetNotice.visible()
                // The notice number is ten times the target, so a count of 3 shows 30.
                tvTargetNotice.text = String.format(resources.getString(R.string.task_reward_par_task_learning_target_notice), studyTargetCount * 10)
            }
            else -> {}
        }
        ivMinusCount.setImageResource(R.mipmap.task_reward_par_enable_minus)
        ivPlusCount.setImageResource(R.mipmap.task_reward_par_enable_plus)
        ivMinusCount.isClickable = true
        ivMinusCount.isEnabled = true
        ivPlusCount.isClickable = true
        ivPlusCount.isEnabled = true
        // At 1 the minus button is greyed and unclickable; at 20 or more the plus button is. A
        // count of 1 therefore leaves plus enabled.
        if (count == 1) {
            ivMinusCount.setImageResource(R.mipmap.task_reward_par_disable_minus)
            ivMinusCount.isClickable = false
            ivMinusCount.isEnabled = false
        }
        if (count >= 20) {
            ivPlusCount.setImageResource(R.mipmap.task_reward_par_disable_plus)
            ivPlusCount.isClickable = false
            ivPlusCount.isEnabled = false
        }
    }

    // 是否选择了今天
    private fun isChoiceToday(): Boolean {
        // True only when exactly one date is chosen and that date is today according to
        // isEqualNow; no date or several dates give false.
        val size = curChoiceDate?.dateList?.size
        if (size == null || size != 1) {
            return false
        }
        return curChoiceDate?.dateList?.firstOrNull()?.isEqualNow() == true
    }

    /**
     * The dialog opens on the current time result, and it is told whether today is the only chosen
     * date.
     */
    private fun clickTaskTime() {
        val dialog = TaskChoiceTimeStarAndEndDialog()
        dialog.defResult = curChoiceTimeResult
        dialog.singleChoiceDate = isChoiceToday()
        dialog.timeCallBack = {
            updateChoiceTime(it)
        }
        dialog.show(fragmentManager)
    }

    /**
     * A null result clears both the stored result and the label.
     */
    private fun updateChoiceTime(result: TaskChoiceTimeStarAndEndDialog.Result?) {
        curChoiceTimeResult = result
        val startTaskTime = result?.start?.toTime()
        val endTaskTime = result?.end?.toTime()
        setTaskTimeView(startTaskTime, endTaskTime)
    }

    private fun clickTaskDate() {
        // A null result from the date helper is ignored, so closing the picker keeps the earlier
        // date.
        TaskAddSubsidiaryDialogHelper.showChoiceDate(fragmentManager, curChoiceDate) {
            it?.let { result ->
                updateChoiceDate(result)
            }
        }
    }

    /**
     * The label text comes from the whole date list, so several picked days are shown together.
     */
    private fun updateChoiceDate(result: TaskAddChoiceDateDialog.Result) {
        curChoiceDate = result
        tvTaskDate.text = result.dateList.toStringDate()
    }

    private fun clickRangeContent() {
        // GU_WEN_TONG has no range; for other types the selection screen gets the current target
        // count, range and catalog ids.
        if (mTaskTypeEnum != QualityTaskTypeEnum.TASK_GU_WEN_TONG) {
            val targetCount = getStudyTargetCount()
            RouterManager.openQualitySelectRange(mTaskTypeEnum, targetCount, currChoiceRange, currSelectCatalog)
        }
    }

    /**
     * Stores the catalogs and range, rebuilds the id list and writes names as, for example,
     * "《A》、《B》" for two catalogs. A null list yields empty ids and empty text.
     */
    private fun setChoiceRangeContent(list: List<QualityCatalogBean>?, range: QualityTaskRangeHelper.SelectRange?) {
        this.currChoiceCatalog = list
        this.currChoiceRange = range
        val catalogIdList = arrayListOf<String>()
        val content = StringBuilder()
        list?.forEachIndexed { index, bean ->
            if (index != 0) {
                content.append("、")
            }
            content.append("《")
                .append(bean.catalogName)
                .append("》")
            // Catalogs without an id still appear in the text but are left out of
            // currSelectCatalog.
            bean.catalogId?.let { catalogIdList.add(it) }
        }
        currSelectCatalog = catalogIdList
        tvRangeContent.text = content.toString()
    }

    private fun clickDelete() {
        // The callback gets the bound bean, or a new empty one when none was set.
        val qualityTaskBean = mQualityTaskBean ?: DailyTaskBean()
        deleteAction?.invoke(qualityTaskBean)
    }

    private fun clickSave() {
        val qualityTaskBean = mQualityTaskBean ?: DailyTaskBean()
        // Dates are formatted for the bean here; with no chosen date this is null.
        val mDateList = curChoiceDate?.dateList?.formatLocalDates()
        // Only a task being created must have a date and gets its type, student id and type 1; an
        // edited task keeps those fields as loaded.
        if (qualityTaskBean.isCreateTask) {
            if (mDateList.isNullOrEmpty()) {
                "请选择日期".toast()
                return
            }
            qualityTaskBean.qualityType = mTaskTypeEnum.value
            qualityTaskBean.studentId = LibUserManager.get().getChildUserIdWithError()
            qualityTaskBean.type = 1
        }
        // Scope data is cleared when the type has no range or "no scope" is chosen. Otherwise a
        // non-empty catalog list is required, and gradeId and gradeName are cleared in both
        // branches.
        if (mTaskTypeEnum == QualityTaskTypeEnum.TASK_GU_WEN_TONG || !ivSetScope.isSelected) {
            qualityTaskBean.catalogList = null
            qualityTaskBean.catalogJson = null
            qualityTaskBean.gradeId = null
            qualityTaskBean.gradeName = null
        } else {
            val catalogList = currChoiceCatalog
            if (catalogList.isNullOrEmpty()) {
                resources.getString(R.string.task_reward_par_task_scope_content_hint).toast()
                return
            }
            // For GU_SHI_TONG the number of catalogs must equal the target, so a target of 3 with
            // 2 catalogs shows a toast and nothing is saved.
            if (mTaskTypeEnum == QualityTaskTypeEnum.TASK_GU_SHI_TONG && catalogList.size != getStudyTargetCount()) {
                resources.getString(R.string.task_reward_par_inconsistent_target_range).toast()
                return
            }
            qualityTaskBean.catalogList = currChoiceCatalog
            qualityTaskBean.catalogJson = currChoiceRange?.toSaveRange()
            qualityTaskBean.gradeId = null
            qualityTaskBean.gradeName = null
        }
        // Everything from here on runs only after the checks above passed and writes straight into
        // the same bean object.
        qualityTaskBean.actualDayList = mDateList
        val targetCount = getStudyTargetCount()
        qualityTaskBean.name = QualityTaskHelper.genQualityTaskName(mTaskTypeEnum, targetCount) // 任务标题
        qualityTaskBean.studyTarget = targetCount
        qualityTaskBean.unit = mTaskTypeEnum.unitEnum.value
        // studentTaskId is copied from the bean's own id.
        qualityTaskBean.studentTaskId = qualityTaskBean.id    // 任务记录id
        val startTaskTime = curChoiceTimeResult?.start?.toTime()
        val endTaskTime = curChoiceTimeResult?.end?.toTime()
        // A missing end counts as 0, so start 3,600,000 and end 7,200,000 give 3,600,000, and no
        // time at all gives 0.
        qualityTaskBean.continueTime = (endTaskTime ?: 0L) - (startTaskTime ?: 0L)
        qualityTaskBean.startTaskTime = startTaskTime
        qualityTaskBean.endTaskTime = endTaskTime
        qualityTaskBean.rewardStar = taskAwardView.starCount
        qualityTaskBean.quality = 1
        qualityTaskBean.repeatSwitch = 1
        // 编辑状态：仅本次
        qualityTaskBean.editType = BatchEditCheckedTypeEnum.CHECKED_THIS_TIME_ONLY.serverValue
        // The bean goes to the save callback, if one is set, after every field is written.
        saveAction?.invoke(qualityTaskBean)
    }

}
