/*
 * Shows a bottom-anchored dialog for creating one quality task, where the user sets a daily count
 * (1 to 20), a reward star count, the dates and times and, for two task types, a catalog range.
 * initView fills in the defaults and starts with the single date given to the constructor, and the
 * click listeners then change the shared fields that hold the current choices. On save, save()
 * builds a DailyTaskBean, or a CreateGuideDailyTaskBean when opened from FROM_XUE_YE_ZHI_DAO, from
 * those fields and passes it to a block that either runs a repeat-task check before saving or
 * calls the check-and-save helper directly. A successful save stores the chosen range locally,
 * clears dismissAction, runs onSuccessAction and dismisses. The range and date pickers hide this
 * dialog while they are open and show it again when they close. Range results arrive either by
 * callback or by EventBus event, and the subscription lasts from initView until onDismiss.
 */
package com.xh.module.taskrewardpar.modules.quality.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentManager

import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseDialogWithViewModel
import com.xh.module.taskrewardpar.consts.BatchEditCheckedTypeEnum
import com.xh.module.taskrewardpar.dialog.TaskAddChoiceDateDialog
import com.xh.module.taskrewardpar.ext.formatLocalDates
import com.xh.module.taskrewardpar.helper.TaskAddSubsidiaryDialogHelper
import com.xh.module.taskrewardpar.modules.matter.bean.CheckGuideRepeatTaskRequest
import com.xh.module.taskrewardpar.modules.matter.bean.CreateGuideDailyTaskBean
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.quality.QualityCreateFromEnum
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum.TASK_GU_SHI_TONG
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum.TASK_GU_WEN_TONG
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum.TASK_HAN_ZI_TING_XIE
import com.xh.module.taskrewardpar.modules.quality.bean.QualityCatalogBean
import com.xh.module.taskrewardpar.modules.quality.event.QualitySelectRangeResultEvent
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskHelper
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskRangeHelper
import com.xh.module.taskrewardpar.modules.quality.viewmodels.AddQualityTaskViewModels
import com.xh.module.taskrewardpar.modules.quality.widget.catalog.bean.CatalogWarp
import com.xh.module.taskrewardpar.utils.TextViewSpanUtil
import com.xh.module.taskrewardpar.utils.TimeUtils
import com.xh.module.taskrewardpar.utils.UuidUtil
import com.xh.module.taskrewardpar.widget.SelectStarView
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.invisible
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.extension.visible
import com.xh.response.libcommon.manager.LibUserManager
import com.xh.response.libcommon.utils.EventBusUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

/**
 * 素质任务添加页面
 */
class QualityTaskAddItemDialog(private val manager: FragmentManager, private val date: LocalDate,
                               private val mTaskTypeEnum: QualityTaskTypeEnum,
                               private val mFromEnum: QualityCreateFromEnum,
                               private val chooseStudentIds: List<Long>? = null,
                               private val onSuccessAction: (() -> Unit)? = null) : BaseDialogWithViewModel<AddQualityTaskViewModels>() {

    companion object {

        /**
         * Shortcut overload that uses FROM_DEFAULT as the source and passes no student ids.
         */
        @JvmStatic
        fun showQualityTaskAddItemDialog(fm: FragmentManager, date: LocalDate,
                                         type: QualityTaskTypeEnum, onDismissAction: () -> Unit,
                                         onSuccessAction: () -> Unit) {
            showQualityTaskAddItemDialog(fm, date, type, QualityCreateFromEnum.FROM_DEFAULT, null, onDismissAction, onSuccessAction)
        }

        /**
         * Builds the dialog and sets its dismiss callback before showing it, so the callback is in
         * place before any view code runs.
         */
        @JvmStatic
        fun showQualityTaskAddItemDialog(fm: FragmentManager, date: LocalDate,
                                         type: QualityTaskTypeEnum,
                                         fromEnum: QualityCreateFromEnum,
                                         chooseStudentIds: List<Long>? = null,
                                         onDismissAction: (() -> Unit)?,
                                         onSuccessAction: (() -> Unit)?) {
            val dialog = QualityTaskAddItemDialog(fm, date, type, fromEnum, chooseStudentIds, onSuccessAction)
            // The success path in clickSave sets this back to null before it dismisses.
            dialog.dismissAction = onDismissAction
            dialog.show(fm)
        }
    }

    /**
     * Created once for each dialog instance on first use, so repeated save attempts from the same
     * dialog all send the same localId.
     */
    private val mLocalId: String by lazy {
        UuidUtil.createLocalId()
    }

    /**每日任务数量*/
    private var studyTargetCount: Int = 1

    /**当前选择范围*/
    private var currChoiceCatalog: MutableList<QualityCatalogBean>? = null

    /**
     * The range object returned by the range picker. It is serialized into catalogJson on save and
     * stored through QualityTaskRangeHelper after a successful save.
     */
    private var currChoiceRange: QualityTaskRangeHelper.SelectRange? = null

    /**当前选择目录*/
    private var currSelectCatalog: List<String>? = null


    /**当前选择的奖励星星*/
    private var curChoiceRewardStar = 1


    /**时间日期*/
    private var curChoiceDate: TaskAddChoiceDateDialog.Result? = null

    /**
     * View lookups are lazy and nullable. Each one runs findViewById on first access, so it must
     * not be touched before the layout is inflated.
     */
    private val svSelectStar: SelectStarView? by lazy { findViewById<SelectStarView>(R.id.svSelectStar) }

    private val ivMinusCount: ImageView? by lazy { findViewById<ImageView>(R.id.ivMinusCount) }

    private val ivPlusCount: ImageView? by lazy { findViewById<ImageView>(R.id.ivPlusCount) }

    private val tvQualityTaskName: TextView? by lazy { findViewById<TextView>(R.id.tvQualityTaskName) }

    private val tvQualityTaskCount: TextView? by lazy { findViewById<TextView>(R.id.tvQualityTaskCount) }

    private val tvQualityTaskUnit: TextView? by lazy { findViewById<TextView>(R.id.tvQualityTaskUnit) }

    private val llRangeContent: LinearLayoutCompat? by lazy { findViewById<LinearLayoutCompat>(R.id.llRangeContent) }

    private val tvRangeContent: TextView? by lazy { findViewById<TextView>(R.id.tvRangeContent) }

    private val tvStarCount: TextView? by lazy { findViewById<TextView>(R.id.tvStarCount) }

    private val ivDate: ImageView? by lazy { findViewById<ImageView>(R.id.ivDate) }
    private val tvTaskDate: TextView? by lazy { findViewById<TextView>(R.id.tvTaskDate) }
    private val llSetScope: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.llSetScope) }
    private val tvSetScope: TextView? by lazy { findViewById<TextView>(R.id.tvSetScope) }
    private val tvSave: TextView? by lazy { findViewById<TextView>(R.id.tvSave) }

    override fun getLayoutId(): Int {
        return R.layout.task_reward_par_dialog_quality_task_add_item
    }

    /**
     * Registers for EventBus here. The matching unregister is in onDismiss, so every dialog that
     * reaches initView must be dismissed to release the subscription.
     */
    override fun initView(view: View) {
        EventBusUtil.register(this)
        tvQualityTaskName?.text = mTaskTypeEnum.typeName
        tvQualityTaskUnit?.text = mTaskTypeEnum.unitEnum.unitName
        updateStudyTargetCount(studyTargetCount)
        setChooseStarText(curChoiceRewardStar)

        // Only TASK_GU_WEN_TONG hides the range rows. Any type not listed keeps whatever
        // visibility the layout sets.
        when (mTaskTypeEnum) {
            TASK_GU_WEN_TONG -> {
                llRangeContent.gone()
                llSetScope.gone()
            }
            TASK_GU_SHI_TONG -> {
                llRangeContent.visible()
                llSetScope.visible()
                // On first display currChoiceCatalog is still null, so this shows an empty range
                // text and labels the scope "不限范围".
                setChoiceRangeContent(currChoiceCatalog, currChoiceRange)
            }
            TASK_HAN_ZI_TING_XIE -> {
                llRangeContent.visible()
                llSetScope.visible()
                setChoiceRangeContent(currChoiceCatalog, currChoiceRange)
            }
            else -> {
            }
        }

        // The default date choice holds only the constructor date. showDate also enables the save
        // button because the date list is not empty.
        showDate(TaskAddChoiceDateDialog.Result.create(mutableListOf<LocalDate>().apply {
            add(date)
        }))
    }

    override fun initListener() {
        super.initListener()
        // Picking a star count stores it and closes the star picker.
        svSelectStar?.setCallBack { starCount ->
            setChooseStarText(starCount)
            hideSelectStarView()
        }

        // A tap on the outer root dismisses the dialog only while the star picker is hidden. While
        // the picker is visible the tap does nothing.
        findViewById<LinearLayout>(R.id.llItemRoot)?.setOnClickListener {
            if (!isShowSelectStar()) {
                dismissDialog()
            }
        }
        //拦截内容区域点击，避免触发外层关闭
        findViewById<View>(R.id.rlContentItem).shakeClickNoMsg { }
        // Decrements with a floor of 1. For example, 2 becomes 1, and 1 stays 1, where the button
        // is also disabled by updateStudyTargetCount.
        ivMinusCount?.setOnClickListener {
            hideSelectStarView()
            if (studyTargetCount > 1) {
                studyTargetCount -= 1
            }
            if (studyTargetCount < 1) {
                studyTargetCount = 1
            }
            updateStudyTargetCount(studyTargetCount)
        }

        // Increments with a ceiling of 20. For example, 19 becomes 20, and 20 stays 20.
        ivPlusCount?.setOnClickListener {
            hideSelectStarView()
            if (studyTargetCount < 20) {
                studyTargetCount += 1
            }
            if (studyTargetCount > 20) {
                studyTargetCount = 20
            }
            updateStudyTargetCount(studyTargetCount)
        }

        // Toggles the star picker rather than only opening it.
        findViewById<LinearLayout>(R.id.llSetStar)?.setOnClickListener {
            showChooseStarDialog()
        }
        findViewById<LinearLayout>(R.id.llSetDate)?.shakeClickNoMsg {
            hideSelectStarView()
            showTaskTimeEditDialog()
        }
        llSetScope?.shakeClickNoMsg {
            hideSelectStarView()
            clickRangeContent()
        }
        tvSave?.shakeClickNoMsg {
            hideSelectStarView()
            clickSave()
        }
    }

    private fun clickSave() {
        // The bean is built and validated in save(). This block only decides which save route the
        // bean takes.
        val block: (bean: DailyTaskBean) -> Unit = { bean ->

            val successBlock: () -> Unit = {
                saveCurrChoiceRangeToLocal()
                dismissAction = null
                onSuccessAction?.invoke()
                dismissDialog()
            }
            val progressBlock: (msg: String?) -> Unit = {}

            if (mFromEnum === QualityCreateFromEnum.FROM_XUE_YE_ZHI_DAO) {
                // Kept before the async check so the same day list goes into the repeat-check
                // request.
                val actualDayList = bean.actualDayList
                // If reading the user id throws, runCatching holds the failure and nothing after
                // it runs, so no check and no save happen.
                LibUserManager.get().runCatching { userIdWithError }.onSuccess { userId ->
                    val saveBlock: () -> Unit = {
                        QualityTaskHelper.saveGuideTask(childFragmentManager, mViewModel, bean,
                                successBlock, progressBlock = progressBlock)
                    }
                    // Used as the error callback of the repeat check. It ignores the message it
                    // receives and always shows the same fixed toast.
                    val errorBlock: (msg: String?) -> Unit = {
                        "已选学生中尚有未完成任务".toast()
                    }
                    // Checks the selected students against the chosen days first. The actual save
                    // runs only through saveBlock.
                    QualityTaskHelper.onCheckGuideRepeatTask(mViewModel, CheckGuideRepeatTaskRequest(userId, chooseStudentIds, actualDayList), saveBlock, errorBlock)
                }
            } else {
                // Non-guide route. successBlock is shared with the guide route, so both routes end
                // the same way.
                QualityTaskHelper.checkEditAndSaveTask(childFragmentManager, mViewModel, bean,
                        false, successBlock = successBlock, progressBlock = progressBlock)
            }
        }
        // Nothing is saved until save() has built a bean and handed it to this block.
        save(block)
    }


    private fun save(saveAction: (DailyTaskBean) -> Unit) {
        // Anything thrown while building the bean, such as by userIdWithError, or thrown inside
        // saveAction, ends the save with a failure toast.
        try {
            val choiceDate: TaskAddChoiceDateDialog.Result? = this@QualityTaskAddItemDialog.curChoiceDate
            // Converts the chosen dates to the bean's day-list format. A null result or an empty
            // list stops the save with a toast before any bean is built.
            val actualDayList = choiceDate?.dateList?.formatLocalDates()
            if (actualDayList.isNullOrEmpty()) {
                "请选择日期".toast()
                return
            }
            // The guide bean carries the teacher as both teacher and operator, plus the selected
            // students. The normal bean carries the child's user id instead.
            val bean = if (mFromEnum === QualityCreateFromEnum.FROM_XUE_YE_ZHI_DAO) {
                CreateGuideDailyTaskBean().apply {
                    teacherId = LibUserManager.get().userIdWithError
                    operatorId = teacherId
                    studentIds = chooseStudentIds
                }
            } else {
                DailyTaskBean().apply {
                    studentId = LibUserManager.get().childUserIdWithError
                }
            }
            bean.apply {
                // The start date always comes from the constructor date, not from the dates picked
                // in the date dialog.
                startDateTime = date.toDate().time
                qualityType = mTaskTypeEnum.value
                type = 1
                localId = mLocalId

                // TASK_GU_WEN_TONG has no range, so its catalog fields are always cleared.
                if (mTaskTypeEnum !== TASK_GU_WEN_TONG) {
                    val list = this@QualityTaskAddItemDialog.currChoiceCatalog
                    // Only applies to TASK_GU_SHI_TONG with a non-empty range. For example, 3
                    // chosen catalogs with a count of 2 is rejected, while TASK_HAN_ZI_TING_XIE
                    // skips this check.
                    if (!list.isNullOrEmpty() && mTaskTypeEnum === TASK_GU_SHI_TONG && list.size != studyTargetCount) {
                        //课文数量和指定范围个数不一致
                        resources.getString(R.string.task_reward_par_inconsistent_target_range).toast()
                        // apply is inline, so this return leaves save() itself and saveAction is
                        // never called.
                        return
                    }
                    // If no range was picked, the catalog list and catalogJson are both null.
                    catalogList = this@QualityTaskAddItemDialog.currChoiceCatalog
                    catalogJson = this@QualityTaskAddItemDialog.currChoiceRange?.toSaveRange()
                    gradeId = null
                    gradeName = null
                } else {
                    catalogList = null
                    catalogJson = null
                    gradeId = null
                    gradeName = null
                }

                this.actualDayList = actualDayList
                name = QualityTaskHelper.genQualityTaskName(mTaskTypeEnum, studyTargetCount)
                studyTarget = studyTargetCount
                unit = mTaskTypeEnum.unitEnum.value
                studentTaskId = id

                // continueTime is the end value minus the start value, and a missing side counts
                // as 0. With both sides missing it is 0, and with only an end of 5000 it is 5000.
                val startTimeL = curChoiceDate?.startTime?.toTime()
                val endTimeL = curChoiceDate?.endTime?.toTime()
                continueTime = (endTimeL ?: 0L) - (startTimeL ?: 0L)
                startTaskTime = startTimeL
                endTaskTime = endTimeL

                rewardStar = curChoiceRewardStar
                quality = 1
                // The earlier day-list check guarantees curChoiceDate is set here. The fallback to
                // true only applies when its repeat value is null.
                setRepeat(curChoiceDate?.repeat ?: true)
                editType = BatchEditCheckedTypeEnum.CHECKED_THIS_TIME_ONLY.serverValue
            }
            saveAction(bean)
        } catch (e: Throwable) {
            // 保存失败时提示
            "保存失败".toast()
        }
    }

    /**
     * Opens the range picker with the current count, range and catalog ids so it can show them
     * preselected. Its dismiss callback brings this dialog back.
     */
    private fun clickRangeContent() {
        if (mTaskTypeEnum === TASK_GU_WEN_TONG) {
            return
        }
        hideCurrentDialog()
        QualityTaskSelectRangeDialog.showQualityTaskSelectRangeDialog(manager, mTaskTypeEnum, studyTargetCount, currChoiceRange, currSelectCatalog, {
            setQualitySelectRangeResult(it.bookId, it.range, it.catalogs)
        }, {
            showCurrentDialog()
        })
    }

    private fun setQualitySelectRangeResult(bookId: String?, range: QualityTaskRangeHelper.SelectRange?, catalogs: List<CatalogWarp>?) {
        // Converts the picker's wrapped catalogs, together with the book id, into the beans used
        // for saving and display.
        setChoiceRangeContent(QualityTaskHelper.catalogWarpToCatalogBean(bookId, catalogs), range)
    }

    /**
     * Stores the new range and redraws its summary. Passing null or an empty list resets the label
     * to "不限范围".
     */
    private fun setChoiceRangeContent(list: MutableList<QualityCatalogBean>?, range: QualityTaskRangeHelper.SelectRange?) {
        currChoiceCatalog = list
        currChoiceRange = range

        val currChoiceCatalogIds = mutableListOf<String>()

        val builder = StringBuilder()
        // Builds text such as 《A》、《B》、《C》. Catalogs with a null id still appear in the text but
        // are left out of the id list.
        list?.forEachIndexed { index, bean ->
            if (index != 0) {
                builder.append("、")
            }
            builder.append("《")
            builder.append(bean.catalogName)
            builder.append("》")

            bean.catalogId?.let {
                currChoiceCatalogIds.add(it)
            }
        }

        // The id list is passed back to the range picker on its next open.
        currSelectCatalog = currChoiceCatalogIds

        //等几篇
        val droppedString = list?.size?.let {
            if (it > 2) {
                "等" + it + (if (mTaskTypeEnum === TASK_GU_SHI_TONG) mTaskTypeEnum.unitEnum.unitName else "篇")
            } else {
                ""
            }
        } ?: ""
        // Fits the titles on one line and appends the count suffix in the given color.
        tvRangeContent?.let {
            TextViewSpanUtil.toggleEllipsize(it.context, it, 1, builder.toString(), droppedString,
                    R.color.task_reward_par_000000_40)
        }

        tvSetScope?.text = if (list.isNullOrEmpty()) {
            "不限范围"
        } else {
            "已选范围"
        }
    }

    /**
     * 保存当前选择范围至本地
     */
    private fun saveCurrChoiceRangeToLocal() {
        // Runs only after a successful save, and only when a range was picked.
        currChoiceRange?.let {
            QualityTaskRangeHelper.saveLocalRange(mTaskTypeEnum, it)
        }
    }

    /**
     * Both buttons are first reset to enabled, and then the limits are applied. For example, a
     * count of 20 leaves minus enabled and plus disabled, while a count of 1 disables minus.
     */
    private fun updateStudyTargetCount(count: Int) {
        studyTargetCount = count
        tvQualityTaskCount?.text = count.toString()

        ivMinusCount?.apply {
            setImageResource(R.mipmap.task_reward_par_enable_minus)
            isClickable = true
            isEnabled = true
        }

        ivPlusCount?.apply {
            setImageResource(R.mipmap.task_reward_par_enable_plus)
            isClickable = true
            isEnabled = true
        }


        // An exact match works because the minus handler never lets the count drop below 1.
        if (count == 1) {
            ivMinusCount?.apply {
                setImageResource(R.mipmap.task_reward_par_disable_minus)
                isClickable = false
                isEnabled = false
            }
        }
        if (count >= 20) {
            ivPlusCount?.apply {
                setImageResource(R.mipmap.task_reward_par_disable_plus)
                isClickable = false
                isEnabled = false
            }
        }
    }

    /**
     * Uses childFragmentManager, whereas the range picker is shown with the manager passed to the
     * constructor.
     */
    private fun showTaskTimeEditDialog() {
        hideCurrentDialog()
        TaskAddSubsidiaryDialogHelper.showChoiceDateAndTime(childFragmentManager, chooseStudentIds, curChoiceDate, mFromEnum, {
            showDate(it)
        }, {
            showCurrentDialog()
        })
    }

    /**展示选择时间*/
    private fun showDate(choiceDateResult: TaskAddChoiceDateDialog.Result) {
        // Every date change goes through here, so the stored result, the label and the save button
        // state stay in step.
        curChoiceDate = choiceDateResult
        setChooseDateText(TimeUtils.formatChoiceDateAndTimeText(choiceDateResult))
        check()
    }

    private fun setChooseDateText(text: String?) {
        // The date icon is selected whenever a formatted text exists.
        ivDate?.isSelected = !text.isNullOrEmpty()
        tvTaskDate?.text = text
    }

    private fun check() {
        // Save is disabled when no date result exists or its date list is empty. save() checks the
        // formatted list again.
        val isDisable = this@QualityTaskAddItemDialog.curChoiceDate == null || this@QualityTaskAddItemDialog.curChoiceDate?.dateList.isNullOrEmpty()
        tvSave?.isEnabled = !isDisable
    }

    private fun isShowSelectStar(): Boolean {
        return this.svSelectStar?.visibility == View.VISIBLE
    }

    private fun hideSelectStarView() {
        svSelectStar?.invisible()
    }

    private fun showChooseStarDialog() {
        svSelectStar?.let {
            // Same toggle used by the star row click.
            if (isShowSelectStar()) {
                hideSelectStarView()
            } else {
                it.visible()
            }
        }
    }

    private fun setChooseStarText(rewardStar: Int) {
        curChoiceRewardStar = rewardStar
        tvStarCount?.text = "${this.curChoiceRewardStar}星"
    }

    /**
     * The lambda yields false after hiding a visible star picker, and true otherwise.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //拦截系统返回按钮
        return CustomDialog(requireContext(), getTheme()) {
            var out = true;
            if (this@QualityTaskAddItemDialog.isShowSelectStar()) {
                hideSelectStarView()
                out = false
            }
            out
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with the register call in initView.
        EventBusUtil.unregister(this)
    }

    override fun initConfiguration(configuration: BaseDialog.Configuration) {
        super.initConfiguration(configuration)
        // Full width, anchored to the bottom, with a slide-up animation.
        configuration.fullWidth().setGravity(Gravity.BOTTOM).animFromBottom()
    }

    /**
     * 范围选择之后返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQualitySelectRangeResultEvent(event: QualitySelectRangeResultEvent) {
        // Same update as the range picker's direct callback, so a result coming from either path
        // changes the same fields.
        setQualitySelectRangeResult(event.bookId, event.range, event.catalogs)
    }
}
