/*
 * Shows the user's tasks in a list and lets them pick one to send back to whoever opened this
 * screen. initView sets up the list, its spacing and empty view, then starts a refresh. Loading
 * happens on that refresh, on pull-to-refresh and on every onResume, all through
 * mViewModel.getUserTasks. Each load delivered through listData replaces the adapter contents and
 * clears the selection. Item choice callbacks store the chosen bean in mChoiceUserTaskBean, and
 * the bottom button either posts it as a ChoiceUserTaskEvent and finishes, or, when the list is
 * empty, opens the task management route.
 */
package com.xh.module.taskrewardpar.modules.usertask.ui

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
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.usertask.adapter.ChoiceUserTaskAdapter
import com.xh.module.taskrewardpar.modules.usertask.adapter.OnTaskChildItemClickListener
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.module.taskrewardpar.modules.usertask.event.ChoiceUserTaskEvent
import com.xh.module.taskrewardpar.modules.usertask.viewmodel.UserTaskViewModel
import com.xh.response.libcommon.extension.dp2px
import com.xh.response.libcommon.extension.shakeClick
import com.xh.response.libcommon.extension.shakeClickNoMsg
import org.greenrobot.eventbus.EventBus

class ChoiceUserTaskAct : BaseActivity<UserTaskViewModel>() {

    /**
     * Spacing values in pixels, computed once on first access through the lazy delegate and reused
     * for every item offset.
     */
    private val borderDividerLazy = lazy { dp2px(20) }
    private val borderDivider: Int
        get() {
            return borderDividerLazy.value
        }
    private val centerDividerLazy = lazy { dp2px(12) }
    private val centerDivider: Int
        get() {
            return centerDividerLazy.value
        }

    private val listAdapterLazy = lazy { ChoiceUserTaskAdapter() }
    private val listAdapter: ChoiceUserTaskAdapter
        get() {
            return listAdapterLazy.value
        }

    override fun getLayoutResId(): Int {
        return R.layout.task_reward_par_act_choice_user_task
    }

    override fun statusBarColor(): Int {
        return Color.parseColor("#f5f5f5")
    }

    override fun initView() {
        // The button stays disabled until the first load decides which mode it shows.
        findViewById<TextView>(R.id.tvSaveChoice).isEnabled = false
        findViewById<RecyclerView>(R.id.rlList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlList).adapter = listAdapter
        findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout).setEnableLoadMore(false)
        // Outer items get the border spacing, neighbouring items share the center spacing
        findViewById<RecyclerView>(R.id.rlList).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Example with three items: position 0 gets 20dp above and 6dp below, position 1
                // gets 6dp on each side, and position 2 gets 6dp above and 20dp below, so
                // neighbouring items end up 12dp apart. With a single item the first branch wins,
                // leaving only 6dp at the bottom.
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.top = borderDivider
                    outRect.bottom = centerDivider / 2
                } else if (position + 1 == listAdapter.itemCount) {
                    outRect.top = centerDivider / 2
                    outRect.bottom = borderDivider
                } else {
                    outRect.top = centerDivider / 2
                    outRect.bottom = centerDivider / 2
                }
            }
        })
        bindEmptyView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the foreground, so tasks added in the management screen show
        // up when the user comes back.
        mViewModel.getUserTasks()

    }

    private fun isEmpty(): Boolean {
        return listAdapter.data.isEmpty()
    }

    private var mChoiceUserTaskBean: UserTaskBean? = null
    /**
     * Only a bean whose isChecked is true becomes the selection. Null or an unchecked bean clears
     * it, and the button then switches to the management link if the list is empty, or to a
     * disabled save button otherwise.
     */
    private fun updateCurrChoiceData(taskBean: UserTaskBean?) {
        if (taskBean != null && taskBean.isChecked) {
            mChoiceUserTaskBean = taskBean
            updateSaveTvToSave(true)
        } else {
            mChoiceUserTaskBean = null
            if (isEmpty()) {
                updateSaveTvToEmpty(true)
            } else {
                updateSaveTvToSave(false)
            }
        }
    }

    private fun updateSaveTvToSave(enabled: Boolean, msg: String = "确定") {
        findViewById<TextView>(R.id.tvSaveChoice)?.apply {
            isEnabled = enabled
            text = msg
            // The click handler is set again on each mode change, replacing the handler from the
            // other mode. It reads mChoiceUserTaskBean when clicked, and shows a toast instead of
            // finishing when nothing is selected.
            shakeClickNoMsg(this) {
                mChoiceUserTaskBean?.apply {
                    EventBus.getDefault().post(ChoiceUserTaskEvent(this))
                    finish()
                } ?: showToast("请选择常用任务")

            }
        }
    }

    private fun updateSaveTvToEmpty(enabled: Boolean, msg: String = "前往常用任务管理添加") {
        findViewById<TextView>(R.id.tvSaveChoice)?.apply {
            isEnabled = enabled
            text = msg
            shakeClickNoMsg(this) {
                RouterManager.openMyTask()
            }
        }
    }

    private fun bindEmptyView() {
        View.inflate(this, R.layout.task_reward_par_list_choice_use_task_empty_layout, null).apply {
            listAdapter.setEmptyView(this)
            // Keeps the empty view hidden until the first data arrives, so it does not appear
            // while loading.
            listAdapter.isUseEmpty = false
        }
    }

    private fun initData() {
        findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout).autoRefresh()
        initListener()
    }

    override fun registerLiveData() {
        super.registerLiveData()
        mViewModel.isRefresh.observe(this, {
            // Stops the refresh indicator whenever isRefresh emits, whatever its value.
            findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout).finishRefresh()
        })
        mViewModel.listData.observe(this, {
            listAdapter.run {
                isUseEmpty = true
                setList(it)
                // The new list replaces any previously selected item, so the selection is reset
                // and the button mode is chosen from the new list's emptiness.
                updateCurrChoiceData(null)
            }
        })
    }

    private fun initListener() {
        listAdapter.setChildClickListener(object : OnTaskChildItemClickListener {
            override fun onChoiceCallBack(taskBean: UserTaskBean?) {
                updateCurrChoiceData(taskBean)
            }
        })
        findViewById<ImageView>(R.id.ivBack).shakeClick {
            onBackPressed()
        }

        findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout)?.apply {
            setOnRefreshListener {
                mViewModel.getUserTasks()
            }

        }
    }
}
