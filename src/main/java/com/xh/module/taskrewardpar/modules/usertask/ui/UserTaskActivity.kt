/*
 * Shows the user's own task list in a pull-to-refresh RecyclerView, lets the user edit, delete,
 * create or import standard-library tasks, and reports changes to the previous screen when
 * leaving. The UserTaskViewModel does the loading and changes, and the activity reacts through
 * LiveData observers that refresh the list. Every successful delete, create or OK activity result
 * sets the modify flag. When modify is set, both back paths post a RefreshChooseTaskEvent with the
 * view model's allTaskBeans before closing.
 */
package com.xh.module.taskrewardpar.modules.usertask.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseActivity
import com.xh.module.taskrewardpar.event.RefreshChooseTaskEvent
import com.xh.module.taskrewardpar.ext.showAlert
import com.xh.module.taskrewardpar.helper.TaskAddSubsidiaryDialogHelper
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.usertask.adapter.MyTaskAdapter
import com.xh.module.taskrewardpar.modules.usertask.adapter.OnChildItemClickListener
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.module.taskrewardpar.modules.usertask.helper.CommonTaskHelper
import com.xh.module.taskrewardpar.modules.usertask.view.CommonTaskGuideView
import com.xh.module.taskrewardpar.modules.usertask.viewmodel.UserTaskViewModel
import com.xh.response.libcommon.extension.dp2px
import com.xh.response.libcommon.extension.shakeClick
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.extension.visible
import com.xh.response.libcommon.utils.EventBusUtil
import com.xh.response.libcommon.widget.SwipeMenuLayout

class UserTaskActivity : BaseActivity<UserTaskViewModel>() {

    /**
     * Outer gap above the first card and below the last card, converted once from 20 dp to pixels
     * on first use.
     */
    private val borderDivider by lazy { dp2px(20) }
    /**
     * Gap between two neighbouring cards; each side of a card takes half, so two cards end up this
     * far apart.
     */
    private val centerDivider by lazy { dp2px(12) }
    lateinit var listAdapter: MyTaskAdapter
    /**
     * Set by delete, create and OK activity results, and read only when leaving the screen to
     * decide whether a refresh event is sent.
     */
    private var modify = false

    /**
     * Created lazily the first time the guide has to be shown, and checked by onBackPressed.
     */
    private var guideView: CommonTaskGuideView? = null

    override fun getLayoutResId(): Int {
        return R.layout.task_reward_par_activity_user_task
    }

    override fun statusBarColor(): Int = Color.parseColor("#f5f5f5")

    override fun initView() {
        listAdapter = MyTaskAdapter()
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = listAdapter
        findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout).setEnableLoadMore(false)
        findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // With three items, position 0 gets borderDivider on top and centerDivider/2
                // below, position 1 gets centerDivider/2 on both sides, and position 2 gets
                // centerDivider/2 on top and borderDivider below. With a single item, position 0
                // matches the first branch, so its bottom is centerDivider/2.
                when (childAdapterPosition) {
                    0 -> {
                        outRect.top = borderDivider
                        outRect.bottom = centerDivider / 2
                    }
                    (listAdapter.itemCount - 1) -> {
                        outRect.top = centerDivider / 2
                        outRect.bottom = borderDivider
                    }
                    else -> {
                        outRect.top = centerDivider / 2
                        outRect.bottom = centerDivider / 2
                    }
                }
            }
        })

        bindEmptyView()
        initData()
        // The guide check is posted so it runs after the current layout pass rather than inside
        // initView.
        findViewById<TextView>(R.id.tvSys)?.post {
            checkShowGuide()
        }
    }

    private fun bindEmptyView() {
        val emptyView = View.inflate(this, R.layout.task_reward_par_list_empty_layout, null)
        val tvEmptyTips = emptyView.findViewById<TextView>(R.id.tvEmptyTips)
        val tvEmptyAddTaskTips = emptyView.findViewById<TextView>(R.id.tvEmptyAddTaskTips)

        tvEmptyTips.text = getString(R.string.task_reward_par_common_task_empty_tips)
        tvEmptyAddTaskTips.visible()

        listAdapter.run {
            setEmptyView(emptyView)
            // The empty view stays off until the first listData arrives, so it does not show
            // before the first load has finished.
            isUseEmpty = false
        }
    }


    private fun initData() {
        findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout).autoRefresh()
        initListener()
    }

    private fun initListener() {
        listAdapter.setChildClickListener(object : OnChildItemClickListener {
            override fun onEditCallBack(taskBean: UserTaskBean) {
                RouterManager.editUserTask(this@UserTaskActivity, taskBean)
            }

            override fun onDeleteCallBack(
                swipeMenuLayout: SwipeMenuLayout,
                categoryPosition: Int,
                taskBean: UserTaskBean
            ) {
                onDelete(swipeMenuLayout, categoryPosition, taskBean)
            }
        })

        // Only asks the view model for grades here. The standard-library dialog is opened by the
        // standardOriginal observer below.
        findViewById<TextView>(R.id.tvSys).shakeClickNoMsg {
            mViewModel.getUserGrade()
        }

        findViewById<ImageView>(R.id.back).shakeClick {
            // This back button skips the guide check that onBackPressed does, but it sends the
            // same change event.
            if (modify) {
                EventBusUtil.send(RefreshChooseTaskEvent(mViewModel.allTaskBeans))
            }
            finish()
        }

        // A successful delete shows a toast, marks the screen modified and reloads the list
        // through the refresh listener.
        mViewModel.deleteState.observe(this) {
            modify = true
            "删除成功".toast()
            findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout).autoRefresh()
        }

        mViewModel.createState.observe(this) {
            modify = true
            findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout).autoRefresh()
        }

        findViewById<TextView>(R.id.tvCreate).shakeClickNoMsg {
            RouterManager.addUserTask(this@UserTaskActivity)
        }

        findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout)
            ?.setOnRefreshListener {
                mViewModel.getUserTasks()
            }

        // Ends the refresh animation whenever the view model reports that a load has finished,
        // whatever its outcome.
        mViewModel.isRefresh.observe(this) {
            findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout).finishRefresh()
        }

        mViewModel.listData.observe(this){
            // Turns the empty view on for the first time, so an empty result from now on shows the
            // empty layout.
            listAdapter.isUseEmpty = true
            listAdapter.setList(it)
        }

        // Picked standard-library tasks are checked for repeats before being created
        mViewModel.standardOriginal.observe(
            this
        ) {
            // Passes the view model's grade and label data to the dialog. Creation only happens
            // inside the repeat-check callback, and success then arrives through createState.
            TaskAddSubsidiaryDialogHelper.showStandardLibTasks(supportFragmentManager, it,
                mViewModel.defaultGrade, mViewModel.gradeList,
                mViewModel.taskLabelInfoList,
                { result ->
                    val dateList = result.dateList
                    CommonTaskHelper.checkTaskRepeatWithTask(
                        mViewModel,
                        dateList,
                        supportFragmentManager
                    ) {
                        mViewModel.createMyTask(dateList)
                    }
                })
        }
    }


    private fun onDelete(
        swipeMenuLayout: SwipeMenuLayout,
        categoryPosition: Int,
        taskBean: UserTaskBean?
    ) {
        // A null task still gets a prompt, with an empty name in the message.
        var delTips = getString(R.string.task_reward_par_delete_tips, taskBean?.taskName ?: "")
        supportFragmentManager.showAlert {
            // The user must choose one of the two buttons to close the alert.
            disCancelable()
            title(delTips)
            cancel(getString(R.string.task_reward_par_think_again), R.color.task_reward_par_000000_80)
            confirm(
                getString(R.string.task_reward_par_delete),
                R.color.task_reward_par_color_FF736A
            ) { dialog ->
                dialog.dismissDialog()
                // The swipe menu is closed before the delete request, so the row does not stay
                // open. The refresh after success comes from the deleteState observer.
                swipeMenuLayout.smoothClose()
                mViewModel.deleteTask(categoryPosition, taskBean)
            }
        }
    }


    private fun checkShowGuide() {
        // The guide is shown and its flag saved only when CommonTaskHelper reports that it has not
        // been shown yet.
        if (CommonTaskHelper.checkShowMainGuide()) {
            if (null == guideView) guideView = CommonTaskGuideView(this)
            guideView?.showWith(this)
            CommonTaskHelper.saveShowMainGuide()
        }
    }

    override fun onBackPressed() {
        // While the guide reports canBack() as true, the back press is swallowed and the activity
        // stays open.
        if (null != guideView && guideView!!.canBack()) {
            return
        }
        if (modify) {
            EventBusUtil.send(RefreshChooseTaskEvent(mViewModel.allTaskBeans))
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK leave the list and the modify flag unchanged.
        if(resultCode != RESULT_OK){
            return
        }
        findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout).autoRefresh()
        modify = true
    }
}
