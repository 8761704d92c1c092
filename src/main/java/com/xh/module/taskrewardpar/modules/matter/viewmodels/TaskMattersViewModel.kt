/*
 * Keeps the to-do task list for one selected day and the day's star summary, and exposes them to
 * the UI through LiveData. The caller sets the day with updateCurrentDayTime and then calls
 * onRefresh or onReloadRefresh. getData fetches that day's tasks, sorts them and computes the
 * evaluation, then stores the sorted beans in allListData. collapseData then publishes them to
 * listData. Delete, mark, copy and star actions read currentDayTime, mLocalId or allListData, so
 * they act on the day most recently set. Message, red-dot and recommendation requests are fired
 * next to the list load and are skipped for future days.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.bean.QuickMultipleEntity
import com.xh.module.taskrewardpar.bean.SmartRefreshState
import com.xh.module.taskrewardpar.consts.BatchEditCheckedTypeEnum
import com.xh.module.taskrewardpar.ext.checkTimeContinue
import com.xh.module.taskrewardpar.ext.checkTimeContinueT
import com.xh.module.taskrewardpar.ext.toTimeMillis
import com.xh.module.taskrewardpar.helper.DailyRecommendHelper
import com.xh.module.taskrewardpar.helper.DailyRecommendRes
import com.xh.module.taskrewardpar.modules.matter.bean.DailyEvaluationBean
import com.xh.module.taskrewardpar.modules.matter.bean.DailyPageListBean
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskCopyRequest
import com.xh.module.taskrewardpar.modules.matter.bean.TaskLoadMoreItemBean
import com.xh.module.taskrewardpar.modules.matter.model.TaskBatchModel
import com.xh.module.taskrewardpar.modules.matter.model.TaskMattersModel
import com.xh.module.taskrewardpar.modules.message.model.MessageListResp
import com.xh.module.taskrewardpar.modules.message.model.MessageModel
import com.xh.module.taskrewardpar.modules.message.model.RedDotResp
import com.xh.module.taskrewardpar.modules.quality.model.AddQualityTaskModel
import com.xh.module.taskrewardpar.utils.UuidUtil
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.base.core.requestNoLoading
import com.xh.response.libcommon.bean.PageData
import com.xh.response.libcommon.exception.CustomException
import com.xh.response.libcommon.extension.isBeforeDay
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.manager.LibUserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate
import java.util.concurrent.atomic.AtomicInteger
import kotlin.comparisons.compareBy
import kotlin.Pair

/**
 * @desc : 待办任务统计
 */
class TaskMattersViewModel : BaseViewModel() {

    /**
     * The page shown by the list: filled from allListData by collapseData or expandData, or an
     * empty failed page when the load errors.
     */
    val listData: MutableLiveData<PageData<QuickMultipleEntity>> = MutableLiveData()
    /**
     * Tells the refresh layout that a load has ended; getData sets it on completion and, for
     * reloads, again on success.
     */
    val smartStateData: MutableLiveData<SmartRefreshState> = MutableLiveData()
    /**
     * Set with postValue because sortAndCal runs on Dispatchers.IO; it holds null for days where
     * no evaluation is computed.
     */
    val dailyEvaluationData: MutableLiveData<DailyEvaluationBean> = MutableLiveData()

    // 获取答疑消息列表成功
    val messageList: MutableLiveData<Pair<LocalDate, MessageListResp>> = MutableLiveData()

    // 获取已读消息标识成功
    val messageRed: MutableLiveData<Pair<LocalDate, RedDotResp>> = MutableLiveData()

    /**
     * Paired with the day it was requested for, like messageList and messageRed.
     */
    val dailyRecommend: MutableLiveData<Pair<LocalDate, DailyRecommendRes>> = MutableLiveData()

    // 复制任务成功
    val copyState: MutableLiveData<String> = MutableLiveData()

    // 获取用户的星星数
    val userStarNum: MutableLiveData<Int> = MutableLiveData()

    // 奖励星星
    val rewardStarState: MutableLiveData<String> = MutableLiveData()

    /**
     * Only the task-list request is kept here, so cancelListJob stops a stale list load but not
     * the message or recommendation requests.
     */
    private var mJob: Job? = null

    //当前展示的时间
    var localDate: LocalDate? = null
        private set
    /**
     * Millisecond form of localDate, sent with delete and mark requests; 0 until a day is first
     * set.
     */
    var currentDayTime: Long = 0L
        private set

    /**
     * Sorted tasks of the current day, replaced whole on each load, and the source for collapse,
     * expand, copy and in-place updates.
     */
    private val allListData: MutableList<DailyTaskBean> = mutableListOf()
    private val model: TaskMattersModel = TaskMattersModel()

    private val qualityModel: AddQualityTaskModel = AddQualityTaskModel()

    private val messageModel: MessageModel = MessageModel()

    private val taskBatchModel: TaskBatchModel = TaskBatchModel()

    /**
     * Created once per ViewModel and passed with every delete and mark request.
     */
    private val mLocalId: String = UuidUtil.createLocalId()


    /**取消数据请求*/
    fun cancelListJob() {
        mJob?.cancel()
    }

    internal var currentExpandState: Boolean = false

    /**
     * With the default checkEqual, choosing the day already shown does nothing and block is not
     * run; passing false forces the update and the callback even for the same day, as when
     * reloading it.
     */
    fun updateCurrentDayTime(currentLocalDate: LocalDate, checkEqual: Boolean = true, block: () -> Unit) {
        if (checkEqual && localDate != null && currentLocalDate.isEqual(localDate)) {
            return
        }
        localDate = currentLocalDate
        currentDayTime = currentLocalDate.toTimeMillis()
        block.invoke()
    }

    /**
     * A plain refresh, which only signals smartStateData on completion.
     */
    fun onRefresh() {
        getData(false)
    }

    /**
     * A reload also signals smartStateData right after success, before completion.
     */
    fun onReloadRefresh() {
        getData(true)
    }

    //加载更多 - 展开或收起
    fun onLoadExpandOrCollapse(isExpand: Boolean) {
        if (isExpand) onExpand() else onCollapse()
    }

    /**删除数据*/
    fun onDelete(position: Int, data: DailyTaskBean, block: (Int) -> Unit){
        // A blank id throws, and any failure in this block shows the same toast; classroom tasks
        // and institution quality tasks return early from onDelete with no request and no message.
        kotlin.runCatching {
            val id = data.id
            if (id.isNullOrBlank()) {
                throw CustomException("Id不能为空")
            }
            if (data.isClassroomTask || data.isQualityTaskByInstitution) {
                return
            }

            // Quality tasks are deleted through the quality model, all others through the matter
            // model, both keyed by the current day.
            val flow = if (data.isQualityTask) {
                qualityModel.onDeleteQualityTask(mLocalId, currentDayTime, id)
            } else {
                model.onDeleteDailyTask(mLocalId, currentDayTime, id)
            }

            request(flow) {
                // The list is not changed here; block receives the position so the caller can
                // remove the row.
                success { block.invoke(position) }
            }
        }.onFailure {
            "Id不能为空".toast()
        }
    }

    /**批量删除数据*/
    fun onBatchDelete(position: Int, data: DailyTaskBean,deleteCheckedTypeEnum: BatchEditCheckedTypeEnum,block: (Int) -> Unit){
        // Same guard as onDelete: blank ids toast, and classroom or institution quality tasks are
        // silently ignored.
        kotlin.runCatching {
            val id = data.id
            if (id.isNullOrBlank()) {
                throw CustomException("Id不能为空")
            }
            if (data.isClassroomTask || data.isQualityTaskByInstitution) {
                return
            }
            // deleteCheckedTypeEnum is passed on unchanged to the batch model and decides the
            // scope of the deletion there.
            val flow = taskBatchModel.onBatchDeleteTask(mLocalId, currentDayTime,id, deleteCheckedTypeEnum)
            request(flow) {
                success { block.invoke(position) }
            }
        }.onFailure {
            "Id不能为空".toast()
        }
    }

    //标记/取消重要任务
    fun onMarkTaskImportant(position: Int, data: DailyTaskBean, block: (Int) -> Unit) {
        kotlin.runCatching {
            val id = data.id
            if (id.isNullOrBlank()) {
                throw CustomException("Id不能为空")
            }
            // Toggles: a task whose important is 1 is unmarked, and any other value is marked,
            // with its type sent along.
            val isMark = data.important != 1
            val flow = if (isMark) {
                model.onMarkTaskImportant(mLocalId, currentDayTime, id, data.type)
            } else {
                model.onCancelMarkTaskImportant(mLocalId, currentDayTime, id)
            }

            request(flow) {
                // The flag is written only after the server succeeds, both on the passed bean and
                // on the matching allListData item, so the shown row and a later collapse or
                // expand agree.
                success {
                    val important = if (isMark) 1 else 0
                    data.important = important
                    updateAllListDataItem(id) { item -> item.important = important }
                    block.invoke(position)
                }
            }
        }.onFailure {
            "Id不能为空".toast()
        }
    }

    /**
     * Runs block with the id only when it is non-blank; otherwise, or if block throws, the id
     * toast is shown.
     */
    private fun checkTaskId(data: DailyTaskBean, block: (String) -> Unit) {
        kotlin.runCatching {
            val id = data.id
            if (id.isNullOrBlank()) {
                throw CustomException("Id不能为空")
            }
            block.invoke(id)
        }.onFailure {
            "Id不能为空".toast()
        }
    }

    private fun onCollapse() {
        collapseData()
    }

    private fun onExpand() {
        expandData()
    }

    private fun getData(isReload: Boolean) {
        // Cancels any earlier list request first, so a slow answer for a previous day cannot
        // overwrite this one.
        cancelListJob()
        val date = localDate ?: return

        // Both the raw flow and the mapped flow are passed through the day-check extensions with
        // the current localDate.
        val curSourceFlow = model.getTaskMatters(date).checkTimeContinue(localDate)

        // 排序并计算当天评价
        val curFlow = curSourceFlow.map { sortAndCal(it.first, it.second.dailyTaskDtoList) }

        mJob =
            requestNoLoading<DailyPageListBean>(curFlow.checkTimeContinueT(localDate)) {
                success {
                    // By this point sortAndCal has already replaced allListData on the main
                    // thread, so collapseData publishes the new day.
                    collapseData()
                    if (isReload) {
                        smartStateData.value = SmartRefreshState(true)
                    }
                }
                error {
                    listData.value = PageData(false, mutableListOf())
                }
                completion {
                    smartStateData.value = SmartRefreshState(true)
                }
            }

        // Started right away rather than after the list succeeds, so they run even when the task
        // load fails.
        reloadMessage()
        loadDailyRecommend()
    }

    internal fun addAllListData(taskBeans: List<DailyTaskBean>?) {
        // Replaces the whole list; a null input leaves it empty.
        allListData.clear()
        if (taskBeans != null) {
            allListData.addAll(taskBeans)
        }
    }

    internal fun updateAllListDataItem(taskId: String, block: (DailyTaskBean) -> Unit) {
        // TextUtils.equals treats two nulls as equal, and only the first item with the id is
        // changed.
        kotlin.runCatching {
            for (item in allListData) {
                if (TextUtils.equals(taskId, item.id)) {
                    block.invoke(item)
                    break
                }
            }
        }
    }

    internal suspend fun sortAndCal(
        dayTime: LocalDate,
        taskBeans: List<DailyTaskBean>?
    ): Pair<LocalDate, DailyPageListBean> = withContext(Dispatchers.IO) {
        // Sorting runs on Dispatchers.IO, while allListData is replaced on the main thread, where
        // collapseData reads it in success.
        val sortedBeans = sortList(taskBeans)
        // Switching back to Main for the write keeps allListData from being changed off the main
        // thread while the UI reads it.
        withContext(Dispatchers.Main) { addAllListData(sortedBeans) }
        val evaluation = calculateDailyEvaluation(dayTime, sortedBeans)
        // The same evaluation, possibly null, is also returned inside the pair for the success
        // handler.
        dailyEvaluationData.postValue(evaluation)
        Pair(dayTime, DailyPageListBean(sortedBeans, evaluation))
    }


    private fun sortList(taskBeans: List<DailyTaskBean>?): List<DailyTaskBean>? {
        // Null or empty input gives a new empty list, never null.
        if (taskBeans.isNullOrEmpty()) return mutableListOf()
        // Keys are compared in this order, and each later key only breaks ties left by the earlier
        // ones.
        val comparator = compareBy(
            TaskDoneSortKey, TaskStartTimeSortKey, TaskContinueTimeSortKey, TaskCreateTimeSortKey
        )
        val sortList = taskBeans.sortedWith(comparator)
        // Returns the sorted copy when it is a MutableList, and otherwise the input in its
        // original order.
        return if (sortList is MutableList) sortList else taskBeans
    }

    /**计算每日的任务评价*/
    internal fun calculateDailyEvaluation(
        localDate: LocalDate,
        dailyTaskBeans: List<DailyTaskBean>?
    ): DailyEvaluationBean? {
        // No evaluation for an empty day, or for a day where isBeforeDay is false.
        if (dailyTaskBeans.isNullOrEmpty()) return null

        val isBeforeDay = localDate.isBeforeDay()

        if (!isBeforeDay) return null
        return runCatching {
            // 任务总数
            val totalTaskCount = dailyTaskBeans.size
            // 已完成的任务量、已完成任务的星星量、已设置超出预期的任务
            var doneTaskCount = AtomicInteger(0)
            // 任务总星星数（包含完成与未开始的任务）
            var totalTaskStarCount = AtomicInteger(0)

            var doneStarCount = AtomicInteger(0)
            var taskExceedExpectationsCount = AtomicInteger(0)

            //计算一天的星星数，我的思路是，不管是奖励任务还是普通任务，默认总星星数量加上默认星星，对完成的任务里面的，奖励任务已奖励的星星累加，正常任务累加默认星星；
            dailyTaskBeans.forEach { taskItemBean ->
                //对完成的任务进行统计
                if (taskItemBean.isDoneTask) {//计算已完成的任务、完成的星星、超出预期的任务
                    doneTaskCount.getAndAdd(1)
                    // Done reward tasks count the stars actually rewarded, and other done tasks
                    // count their default rewardStar; e.g. a done reward task (actual 2, default
                    // 3, self-evaluated 1), a done normal task (1) and an open task (4) give done
                    // 2, doneStars 3, totalStars 8, exceeded 1.
                    doneStarCount.getAndAdd(if (taskItemBean.isRewardTask) taskItemBean.actualRewardStar else taskItemBean.rewardStar)
                    if (taskItemBean.evaluationSelf == 1) {
                        taskExceedExpectationsCount.getAndAdd(1)
                    }
                }
                //总星星数
                totalTaskStarCount.getAndAdd(taskItemBean.rewardStar)
            }
            DailyEvaluationBean(localDate).apply {
                this.totalTaskCount = totalTaskCount
                this.doneTaskCount = doneTaskCount.get()
                this.doneStarCount = doneStarCount.get()
                this.totalTaskStarCount = totalTaskStarCount.get()
                this.taskExceedExpectationsCount = taskExceedExpectationsCount.get()
            }
        }.getOrNull()
    }

    /**收起*/
    internal fun collapseData() {
        runCatching {
            // With this limit take keeps every task, so the collapsed view shows the whole list.
            val taskLimit = Int.MAX_VALUE

            val limitList = allListData.take(taskLimit)

            val listData: MutableList<QuickMultipleEntity> = mutableListOf()

            // 添加任务数据
            if (limitList.isNotEmpty()) {
                listData.addAll(limitList)
                //添加加载更多状态
                if (allListData.size > taskLimit) {
                    val loadMore = TaskLoadMoreItemBean()
                    // The expand flag and the load-more item are only set where a load-more row is
                    // added.
                    currentExpandState = false
                    loadMore.isExpand = false
                    listData.add(loadMore)
                }
            }

            listData.let {
                // Always posts a successful page, even when empty, so the view leaves its loading
                // state.
                this@TaskMattersViewModel.listData.value = PageData(true, it)
            }
        }
    }

    /**展开*/
    private fun expandData() {
        runCatching {
            val listData: MutableList<QuickMultipleEntity> = mutableListOf()
            if (allListData.isNotEmpty()) {
                listData.addAll(allListData)
                //添加加载更多状态
                if (allListData.size > Int.MAX_VALUE) {
                    val loadMore = TaskLoadMoreItemBean()
                    currentExpandState = true
                    loadMore.isExpand = true
                    listData.add(loadMore)
                }
            }
            listData.let {
                this@TaskMattersViewModel.listData.value = PageData(true, it)
            }

            // Unlike collapseData, expanding also ends the refresh state.
            smartStateData.value = SmartRefreshState(true)
        }
    }

    //检查复制的任务限制条件
    private fun checkCopyTaskCondition(bean: DailyTaskBean): Boolean {
        // Classroom tasks and institution quality tasks can't be copied, matching the tasks that
        // delete skips.
        return !bean.isClassroomTask && !bean.isQualityTaskByInstitution
    }

    /**判断这一天是否支持复制任务*/
    fun checkSupportCopyTask(list: List<QuickMultipleEntity>?): Boolean {
        if (list.isNullOrEmpty()) return false

        list.forEach {
            // Entries that are not DailyTaskBean, such as a load-more row, are ignored; one
            // copyable task is enough.
            if (it is DailyTaskBean && checkCopyTaskCondition(it)) {
                return true
            }
        }
        return false
    }

    /**获取需要复制的任务列表*/
    fun getCopyTaskList(): List<DailyTaskBean> {
        val list = mutableListOf<DailyTaskBean>()
        // Reads allListData, not the shown page, so every copyable task of the loaded day is
        // returned in sorted order.
        allListData.forEach {
            if (!checkCopyTaskCondition(it)) return@forEach
            list.add(it)
        }
        return list
    }

    fun onCopyTask(
        dates: List<Long>,
        list: List<DailyTaskBean>,
        autoRepeatSwitchStatus: Boolean = true
    ) {
        val copyList = mutableListOf<DailyTaskBean>()
        list.forEach {
            // Each copy points back to its source through studentTaskId and gets its own localId,
            // so copies of the same task sent for several dates stay distinct.
            val copyBean = it.copyThis()
            copyBean.studentTaskId = it.id
            copyBean.actualDayList = dates
            copyBean.localId = UuidUtil.createLocalId()
            //1-勾选，继续自动重复任务， 2-不勾选，不重复
            copyBean.repeatSwitch = if (autoRepeatSwitchStatus) 1 else 2
            // Falls back to -1 when no child user id is set.
            copyBean.studentId =
                LibUserManager.Companion.get().childUserId ?: -1L

            if (copyBean.isQualityTask) {
                // Quality tasks are sent as quality 1 with type 1.
                copyBean.quality = 1
                copyBean.type = 1
            }
            copyList.add(copyBean)
        }

        // The repeat flag is sent both on each bean and on the request, using the same 1 or 2
        // mapping.
        val request = DailyTaskCopyRequest(
            copyList,
            if (autoRepeatSwitchStatus) 1 else 2
        )

        request(model.copyTasks(request)) {
            success { copyState.value = it }
        }
    }

    /**获取用户拥有星星量*/
    fun getUserStar() {
        requestNoLoading(model.getUserStar()) {
            // Publishes only the parent's rewardingStars count from the response.
            success { userStarNum.value = it.parentStar.rewardingStars }
        }
    }

    /**奖励星星
     * num:奖励的星星数
     * */
    fun rewardStar(num: Int) {
        requestNoLoading(model.rewardStar(num)) {
            success { rewardStarState.value = it }
        }
    }

    fun reloadMessage() {
        val curTime = localDate ?: return//判断当前的时间
        // Days after today are skipped, so no messages or red dots are fetched for the future.
        if (curTime.isAfter(LocalDate.now())) return
        requestNoLoading(
            messageModel.getMsgList(curTime)
        ) {
            success { messageList.value = it }
        }
        // Sent at once without waiting for the list, so messageList and messageRed can arrive in
        // either order.
        getMessageRead(curTime)
    }

    /**获取已读答疑消息*/
    private fun getMessageRead(curTime: LocalDate) {
        requestNoLoading(
            messageModel.getRedDot(curTime)
        ) {
            success { messageRed.value = it }
        }
    }

    private fun loadDailyRecommend() {
        val curTime = localDate ?: return//判断当前的时间
        // Same rule as reloadMessage: no recommendation for future days, and errors are ignored
        // with no message.
        if (curTime.isAfter(LocalDate.now())) return

        requestNoLoading(
            DailyRecommendHelper.getCount(curTime)
        ) {
            success { dailyRecommend.value = it }
            // 忽略异常
            catch { }
        }
    }
}
