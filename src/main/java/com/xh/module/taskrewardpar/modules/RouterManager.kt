/*
 * RouterManager gathers the task-reward module's navigation into stateless calls. Most functions
 * build an ARouter postcard for a route path, attach extras under fixed key strings, and navigate.
 * The others show dialog fragments, post an EventBus event, or load data through a view model
 * before navigating. The key strings here must match the keys the destination reads, because
 * nothing checks them at compile time. Several functions quietly return, or show a toast, when a
 * required argument is null.
 */
package com.xh.module.taskrewardpar.modules

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.xh.module.taskrewardpar.dialog.TaskCopyDetailedDialog
import com.xh.module.taskrewardpar.event.TaskRewardPlanDetailEvent
import com.xh.module.taskrewardpar.ext.toTimeMillis
import com.xh.module.taskrewardpar.modules.addtask.bean.ConfirmRequest
import com.xh.module.taskrewardpar.modules.addtask.dialog.TaskAwardDialogFragment
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.matter.model.TaskMattersModel
import com.xh.module.taskrewardpar.modules.message.model.MessageListResp
import com.xh.module.taskrewardpar.modules.quality.IQualityTaskAddItemService
import com.xh.module.taskrewardpar.modules.quality.QualityCreateFromEnum
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.dialog.QualityTaskAddDialog
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskRangeHelper
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.module.taskrewardpar.modules.usertask.dialogs.ChooseTaskDialog
import com.xh.module.taskrewardpar.modules.usertask.dialogs.OnChooseTaskCallBackListener
import com.xh.response.libcommon.base.LibBaseViewModel
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.utils.EventBusUtil
import kotlin.jvm.JvmStatic
import org.joda.time.LocalDate

object RouterManager {

    /**
     * <p> 打开任务事项列表
     */
    @JvmStatic
    fun openTaskMattersList() {
        ARouter.getInstance().build("/taskRewardPar/task/matters").navigation()
    }

    /**
     * <p> 我的任务
     */
    @JvmStatic
    fun openMyTask() {
        ARouter.getInstance().build("/taskRewardPar/user/task/list").navigation()
    }

    @JvmStatic
    fun openChoiceTask() {
        ARouter.getInstance().build("/taskRewardPar/user/task/choice").navigation()
    }

    @JvmStatic
    fun showChoiceTaskDialog(fm: FragmentManager, taskBeans: List<UserTaskBean>?, listener: OnChooseTaskCallBackListener) {
        // taskBeans is passed through as is, null included, so the dialog decides what to show for
        // a null or empty list.
        ChooseTaskDialog.showChooseTaskDialog(fm, taskBeans, listener)
    }

    /**
     * <p> 打开待处理页面
     */
    @JvmStatic
    fun openRemind() {
        ARouter.getInstance().build("/taskRewardPar/task/waitHandle").navigation()
    }

    @JvmStatic
    fun openCopyTaskDialog(localDate: LocalDate, fragmentManager: FragmentManager, result : (TaskCopyDetailedDialog.Result) -> Unit) {
        val dialog = TaskCopyDetailedDialog()
        // The date given here is set as the dialog's excludeDate before it is shown.
        dialog.excludeDate = localDate
        // The caller's function is wrapped in a new lambda that forwards each Result unchanged.
        dialog.callBack = { result(it) }
        dialog.show(fragmentManager)
    }


    /**
     * <p> 打开任务确认的dialog
     */
    @JvmStatic
    fun openTaskConfirmDialog(
        data: DailyTaskBean,
        mViewModel: LibBaseViewModel,
        activity: FragmentActivity?,
        callBack: (ConfirmRequest) -> Unit = {},
    ) {
        // When the activity is null or already finishing, no dialog is shown and callBack is never
        // called.
        if (activity != null && !activity.isFinishing) {
            val fragment = TaskAwardDialogFragment.newInstance(data, mViewModel, callBack)
            val manager = activity.supportFragmentManager
            fragment.show(manager)
        }
    }

    /**
     * <p> 打开新增任务的页面
     */
    fun openAddTask(data: DailyTaskBean) {
        // The add route reads the bean under "taskBean", while openEditTask uses "data" for the
        // edit route; keep each key matched to its destination.
        ARouter.getInstance().build("/taskRewardPar/task/add")
            .withSerializable("taskBean", data)
            .navigation()
    }

    /**
     * <p> 打开编辑任务的页面
     */
    fun openEditTask(data: DailyTaskBean) {
        ARouter.getInstance().build("/taskRewardPar/task/edit")
            .withSerializable("data", data)
            .navigation()
    }

    /**
     * Name and rewardStar are written into the caller's own DailyTaskBean, so the caller sees the
     * change after this returns. With a null userTaskBean, this does the same as openAddTask.
     */
    fun addTaskFromUserTask(data: DailyTaskBean, userTaskBean: UserTaskBean?) {
        if (userTaskBean != null) {
            data.name = userTaskBean.taskName
            data.rewardStar = userTaskBean.rewardStar
        }
        ARouter.getInstance().build("/taskRewardPar/task/add")
            .withSerializable("taskBean", data)
            .navigation()
    }

    fun editUserTask(context: Activity, userTaskBean: UserTaskBean) {
        // Starting with request code 200 delivers the result to the given activity's
        // onActivityResult with requestCode 200.
        ARouter.getInstance().build("/taskRewardPar/user/task/edit")
            .withSerializable("userTaskBean", userTaskBean)
            .navigation(context, 200)
    }

    fun addUserTask(context: Activity) {
        // This uses the same route and request code as editUserTask; the only difference is that
        // no userTaskBean extra is attached.
        ARouter.getInstance().build("/taskRewardPar/user/task/edit")
            .navigation(context, 200)
    }

    /**
     * <p> 打开写留言的页面
     */
    fun createMessage(startDateTime: Long) {
        ARouter.getInstance().build("/taskRewardPar/message/create")
            .withLong("startDateTime", startDateTime)
            .navigation()
    }

    /**
     * <p> 打开回复留言页面
     */
    fun replyMessage(data: MessageListResp? = null, date: LocalDate?) {
        // Without a date nothing opens, but a null data is still put into the postcard.
        if (date == null) return
        ARouter.getInstance().build("/taskRewardPar/message/reply")
            .withSerializable("data", data)
            .withSerializable("date", date)
            .navigation()
    }

    /**
     * <p> 打开WebView，如果不需要弹出来默认的标题和进度条就传false
     */
    fun openWebView(title: String? = null, url: String?, needTitleBarAndProgress: Boolean = true) {
        // Title and url may be null and are stored as null extras, so the web page must cope with
        // missing values.
        ARouter.getInstance().build("/taskRewardPar/app/webView")
            .withString("pageTitle", title)
            .withString("pageUrl", url)
            .withBoolean("needTitleBarAndProgress", needTitleBarAndProgress)
            .navigation()
    }

    /**
     * <p> 打开藏宝阁页面
     */
    fun openTreasure() {
        ARouter.getInstance().build("/taskRewardPar/app/treasure")
            .navigation()
    }

    fun openQualityAdd(date: LocalDate?) {
        if (date == null) {
            "缺少时间".toast()
            return
        }
        ARouter.getInstance()
            .build("/taskRewardPar/quality/add")
            .withSerializable("date", date)
            .navigation()
    }

    fun showQualityAddDialog(fm: FragmentManager, date: LocalDate?) {
        if (date == null) {
            "缺少时间".toast()
            return
        }
        // Same null-date guard as openQualityAdd, but this shows a dialog in the given
        // FragmentManager instead of opening a page.
        QualityTaskAddDialog.showQualityTaskAddDialog(fm, date)
    }

    fun openTaskGuWenTong(localDate: LocalDate) {
        // The fresh bean carries only startDateTime, taken from the date by toTimeMillis; every
        // other field keeps the bean's defaults. The two other LocalDate overloads below follow
        // the same pattern.
        val qualityTaskBean = DailyTaskBean()
        qualityTaskBean.startDateTime = localDate.toTimeMillis()
        openTaskGuWenTong(qualityTaskBean)
    }

    fun openTaskGuWenTong(qualityTaskBean: DailyTaskBean) {
        ARouter.getInstance()
            .build("/taskRewardPar/quality/add/guWenTong")
            .withSerializable("qualityTaskBean", qualityTaskBean)
            .navigation()
    }

    fun openTaskGuShiTong(localDate: LocalDate) {
        val qualityTaskBean = DailyTaskBean()
        qualityTaskBean.startDateTime = localDate.toTimeMillis()
        openTaskGuShiTong(qualityTaskBean)
    }

    fun openTaskGuShiTong(qualityTaskBean: DailyTaskBean) {
        ARouter.getInstance()
            .build("/taskRewardPar/quality/add/guShiTong")
            .withSerializable("qualityTaskBean", qualityTaskBean)
            .navigation()
    }

    fun openQualityTaskEdit(qualityTaskBean: DailyTaskBean) {
        ARouter.getInstance()
            .build("/taskRewardPar/quality/edit/task")
            .withLong("startDateTime", qualityTaskBean.startDateTime)
            .withSerializable("qualityTaskBean", qualityTaskBean)
            .navigation()
    }

    fun openTaskHanZiTingXie(localDate: LocalDate) {
        val qualityTaskBean = DailyTaskBean()
        qualityTaskBean.startDateTime = localDate.toTimeMillis()
        openTaskHanZiTingXie(qualityTaskBean)
    }

    fun openTaskHanZiTingXie(qualityTaskBean: DailyTaskBean) {
        ARouter.getInstance()
            .build("/taskRewardPar/quality/add/hanZiTingXie")
            .withSerializable("qualityTaskBean", qualityTaskBean)
            .navigation()
    }

    fun openQualitySelectRange(type : QualityTaskTypeEnum, maxCount: Int, range: QualityTaskRangeHelper.SelectRange? = null, selectCatalog : List<String>? = null) {
        val postcard = ARouter.getInstance()
            .build("/taskRewardPar/quality/selectRange")
            .withSerializable("type", type)
            .withInt("maxCount", maxCount)
        // Range and selectCatalog are added only when non-null, so the destination must handle
        // their absence. withObject stores them through ARouter's registered SerializationService
        // instead of as Serializable extras.
        if (range != null) {
            postcard.withObject("range", range)
        }
        if (selectCatalog != null) {
            postcard.withObject("selectCatalog", selectCatalog)
        }
        // The destination always receives type and maxCount.
        postcard.navigation()
    }

    fun openDailyRecommendDetail(path: String) {
        ARouter.getInstance()
            .build("/taskRewardPar/app/dailyRecommend")
            .withString("pageUrl", path)
            .navigation()
    }

    fun openDailyRecommendLinkDetail(path: String) {
        ARouter.getInstance()
            .build("/taskRewardPar/app/dailyRecommendLink")
            .withString("pageUrl", path)
            .navigation()
    }

    @JvmStatic
    fun openTranscripts(qualityType: Int, studentTaskId: String) {
        ARouter.getInstance()
            .build("/taskRewardPar/task/transcripts")
            .withInt("qualityType", qualityType)
            .withString("studentTaskId", studentTaskId)
            .navigation()
    }

    @JvmStatic
    fun openTranscriptsWeb(pageTitle: String, pageUrl: String) {
        // Same route and keys as openWebView, with the title bar and progress always turned off;
        // this equals openWebView(pageTitle, pageUrl, false).
        ARouter.getInstance()
            .build("/taskRewardPar/app/webView")
            .withString("pageTitle", pageTitle)
            .withString("pageUrl", pageUrl)
            .withBoolean("needTitleBarAndProgress", false)
            .navigation()
    }

    fun openStudyPlanDetail(planId: String?, childPlanId: String?, planType: Int) {
        // Nothing is sent when either id is null, and nothing reports the skip.
        if (planId == null) return
        if (childPlanId == null) return
        // No page opens here; whatever subscribes to TaskRewardPlanDetailEvent on the event bus
        // acts on these three values.
        EventBusUtil.send(TaskRewardPlanDetailEvent(planId, childPlanId, planType))
    }

    fun openTaskDetail(mViewModel: LibBaseViewModel, startDateTime: Long?, studentTaskId: String?) {
        // Both ids are required; if either is null the call returns before any request.
        if(startDateTime == null) return
        if(studentTaskId == null) return
        // The detail is fetched asynchronously through the view model's request helper with a new
        // TaskMattersModel. Only the success branch navigates, so a failed request opens nothing
        // from here.
        mViewModel.request(TaskMattersModel().getTaskDetail(startDateTime, studentTaskId)) {
            success { response ->
                ARouter.getInstance().build("/taskRewardPar/task/detail").withObject("taskDetailResponse", response).navigation()
            }
        }
    }

    /**
     * <p> 打开图片预览页面
     */
    fun openImagePreview(imageList: List<String> ,curIndex : Int = 0) {
        // This route sits in the /Chat group, not under /taskRewardPar. The index defaults to 0,
        // the first image, and is not checked against the list size.
        ARouter.getInstance().build("/Chat/imagePreview")
            .withObject("imageList", imageList)
            .withInt("imageCurIndex", curIndex)
            .navigation()
    }

    /**
     * <p> 学业指导安排任务：TASK_GU_WEN_TONG
     */
    fun arrangeXueYeZhiDaoWithGuWenTong(manager: FragmentManager, chooseStudentIds: List<Long>, onDismissAction: (() -> Unit)?, onSuccessAction: () -> Unit) {
        // The three arrangeXueYeZhiDao wrappers differ only in the QualityTaskTypeEnum they pass
        // on.
        arrangeXueYeZhiDao(manager, QualityTaskTypeEnum.TASK_GU_WEN_TONG, chooseStudentIds, onDismissAction, onSuccessAction)
    }

    /**
     * <p> 学业指导安排任务：汉字听写
     */
    fun arrangeXueYeZhiDaoWithHanZiTingXie(manager: FragmentManager, chooseStudentIds: List<Long>, onDismissAction: (() -> Unit)?, onSuccessAction: () -> Unit) {
        arrangeXueYeZhiDao(manager, QualityTaskTypeEnum.TASK_HAN_ZI_TING_XIE, chooseStudentIds, onDismissAction, onSuccessAction)
    }

    /**
     * <p> 学业指导安排任务：TASK_GU_SHI_TONG
     */
    fun arrangeXueYeZhiDaoWithGuShiTong(manager: FragmentManager, chooseStudentIds: List<Long>, onDismissAction: (() -> Unit)?, onSuccessAction: () -> Unit) {
        arrangeXueYeZhiDao(manager, QualityTaskTypeEnum.TASK_GU_SHI_TONG, chooseStudentIds, onDismissAction, onSuccessAction)
    }

    /**
     * <p> 通过ARouter获取服务，以今天的日期弹出添加任务弹窗
     */
    private fun arrangeXueYeZhiDao(
        manager: FragmentManager,
        type: QualityTaskTypeEnum,
        chooseStudentIds: List<Long>,
        onDismissAction: (() -> Unit)?,
        onSuccessAction: () -> Unit
    ) {
        (ARouter.getInstance().build("/taskRewardPar/quality/task/addItemDialog").navigation() as? IQualityTaskAddItemService)?.apply {
            // navigation() on this route returns a service object instead of opening a page; the
            // safe cast means nothing happens when no IQualityTaskAddItemService is returned. The
            // date is always today by the device clock.
            val date = LocalDate.now()
            // A null onDismissAction is replaced by an empty lambda, because the service call
            // takes a non-null function; onSuccessAction is passed unchanged.
            showQualityTaskAddItemDialog(manager, date, type, QualityCreateFromEnum.FROM_XUE_YE_ZHI_DAO, chooseStudentIds, onDismissAction ?: {}, onSuccessAction)
        }
    }
}
