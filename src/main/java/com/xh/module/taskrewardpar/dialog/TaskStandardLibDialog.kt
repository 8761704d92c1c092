/*
 * Shows a full-width bottom sheet that lists task-library categories, each showing only the tasks
 * whose period matches the chosen grade, and returns the tasks the user ticks. Before showing it,
 * the caller sets categoryTasks, gradeFilters, optionally checkGrade, and callBack. initView picks
 * a default grade, fills each category's filterTasks list, and gives the categories to
 * StandardTaskAdapter. The grade menu refills those same lists in place and refreshes the adapter.
 * Confirm reads the adapter's checked tasks and passes them to callBack.
 */
package com.xh.module.taskrewardpar.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.usertask.adapter.StandardTaskAdapter
import com.xh.module.taskrewardpar.modules.usertask.bean.GradeBean
import com.xh.module.taskrewardpar.modules.usertask.bean.TaskLabelInfo
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskCategoryBean
import com.xh.module.taskrewardpar.pop.MenuPopupWindow
import com.xh.module.taskrewardpar.pop.MenuPopupWindow.MenuItemSimple
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.dp2px
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.toast
import kotlinx.android.synthetic.main.task_reward_par_dialog_task_standard_lib.*

/**
 * 共享任务库弹窗
 */
class TaskStandardLibDialog : BaseDialog() {

    lateinit var manager: FragmentManager

    //任务库分类id和分类名称
    var categoryTasks: List<UserTaskCategoryBean>? = null

    //我的任务分类排序
    var labelInfoList: List<TaskLabelInfo>? = null

    //我的任务年级筛选条件
    var gradeFilters: MutableList<GradeBean>? = null

    //当前我的任务选择的年级
    var checkGrade: GradeBean? = null

    // Created in initView, so the listeners and onConfirm must not run before initView.
    lateinit var listAdapter: StandardTaskAdapter

    // Called only from onConfirm, and only when at least one task is checked.
    var callBack: ((Result) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.task_reward_par_dialog_task_standard_lib
    }

    override fun initConfiguration(configuration: BaseDialog.Configuration) {
        super.initConfiguration(configuration)
        // Spans the full width, sits at the bottom of the screen and slides up from the bottom.
        configuration.fullWidth()
            .setGravity(Gravity.BOTTOM)
            .animFromBottom()
    }

    override fun initView(view: View) {
        listAdapter = StandardTaskAdapter()
        recyclerview.layoutManager = LinearLayoutManager(context)
        recyclerview.adapter = listAdapter
        // The shared empty layout is reused with the library's tip text and its add-task hint
        // hidden. isUseEmpty makes the adapter show it when there are no rows.
        val defEmptyView =
            View.inflate(context, R.layout.task_reward_par_list_empty_layout, null)
        val tvEmptyTips = defEmptyView.findViewById<TextView>(R.id.tvEmptyTips)
        val tvEmptyAddTaskTips = defEmptyView.findViewById<TextView>(R.id.tvEmptyAddTaskTips)
        tvEmptyTips.text = getString(R.string.task_reward_par_empty_tips)
        tvEmptyAddTaskTips.gone()
        listAdapter.setEmptyView(defEmptyView)
        listAdapter.isUseEmpty = true

        // A grade the caller set is kept. Otherwise the first filter is used, or null if there are
        // no filters, in which case every filterTasks list ends up empty.
        if (checkGrade == null) {
            checkGrade = gradeFilters?.firstOrNull()
        }
        // With no grade filters there is nothing to choose, so the filter row is hidden.
        if (gradeFilters.isNullOrEmpty()) {
            item_rl_filter.visibility = View.GONE
        } else {
            item_rl_filter.visibility = View.VISIBLE
        }
        // Filtering runs before setList so the adapter receives categories whose filterTasks are
        // already filled.
        filterTaskByGrade(checkGrade)
        listAdapter.setList(categoryTasks)
    }

    override fun initListener() {
        super.initListener()
        // The buttons are looked up as nullable, so a layout without them just gets no listener.
        val cancelView: View? = findViewById(R.id.tv_dialog_cancel)
        cancelView?.shakeClickNoMsg {
            dismissDialog()
        }
        val confirmView: View? = findViewById(R.id.tv_dialog_confirm)
        confirmView?.shakeClickNoMsg {
            //提交
            onConfirm()
        }
        item_rl_filter.setOnClickListener {
            showGradeSelect(it)
        }
    }

    private fun showGradeSelect(anchorView: View) {
        // A null list gives no menu, but an empty list still opens an empty one.
        if (gradeFilters == null) return
        val items = mutableListOf<MenuItemSimple>()
        gradeFilters?.forEach { bean ->
            items.add(MenuItemSimple(bean.gradeName ?: "", bean == checkGrade, {
                filterTaskByGrade(bean)
                listAdapter.notifyDataSetChanged()
            }))
        }
        context?.let {
            MenuPopupWindow.of(
                it,
                items
            ).apply {
                setWidth(100f.dp2px())
                createPopup()
            }.showAtAnchorView(
                anchorView,
                2,
                4,
                -anchorView.width,
                15f.dp2px()
            )
        }
    }

    /**
     * 按照年级对任务进行分组
     */
    private fun filterTaskByGrade(gradeBean: GradeBean?) {
        // Also updates the filter label, which becomes empty text when the grade is null.
        checkGrade = gradeBean
        item_tv_filter.text = checkGrade?.gradeName
        categoryTasks?.forEach {
            // Each category is cleared and refilled. For example, with gradeId 3 only tasks whose
            // periodId is 3 are kept, and a null grade keeps none.
            it?.filterTasks?.clear()
            it?.userTasks?.forEach { task ->
                var isCheck = false
                checkGrade?.let { check ->
                    if (check.gradeId == task.periodId) {
                        isCheck = true
                    }
                }
                if (isCheck) {
                    it?.filterTasks?.add(task)
                }
            }
        }
    }

    /**
     * 提交
     */
    private fun onConfirm() {
        // The selection is owned by the adapter, which records the ticks made in the rows.
        val checkTaskBeans = listAdapter.checkTaskBeans
        if (checkTaskBeans.isNotEmpty()) {
            callBack?.invoke(Result(checkTaskBeans))
            dismissDialog()
        } else {
            "暂无选择的任务".toast()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Wraps the selected tasks handed to callBack.
    data class Result(val dateList: List<UserTaskBean>?)

}
