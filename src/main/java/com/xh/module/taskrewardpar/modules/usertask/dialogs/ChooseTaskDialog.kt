/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists UserTaskBean items for
 * the user to pick one. initView registers with EventBus, fixes the list height, attaches the
 * adapter and loads the list passed to the constructor, while initListener wires the cancel
 * button, the task manager icon and row taps. Tapping a row passes that bean to the listener and
 * dismisses the dialog. A RefreshChooseTaskEvent swaps in a new list, and onDismiss unregisters
 * from EventBus and notifies the listener.
 */
package com.xh.module.taskrewardpar.modules.usertask.dialogs

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.event.RefreshChooseTaskEvent
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.usertask.adapter.ChooseTaskAdapter
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.utils.EventBusUtil
import com.xh.response.libcommon.widget.SizeFrameLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChooseTaskDialog(
    private var taskBeans: List<UserTaskBean>?,
    private val onChooseTaskCallBackListener: OnChooseTaskCallBackListener
) : BaseDialog() {
    companion object {
        /**
         * 显示操作
         */
        @JvmStatic
        fun showChooseTaskDialog(fm: FragmentManager, taskBeans: List<UserTaskBean>?,chooseTaskCallBackListener: OnChooseTaskCallBackListener) {
            // Each call builds a new dialog, and the task list and listener reach it through the
            // constructor.
            ChooseTaskDialog(taskBeans,chooseTaskCallBackListener).show(fm)
        }
    }

    private val rlTask: RecyclerView? by lazy { findViewById(R.id.rlTask) }
    private val chooseTaskAdapter by lazy { ChooseTaskAdapter() }

    override fun getLayoutId(): Int = R.layout.task_reward_par_dialog_choose_task
    override fun initView(view: View) {
        // Registration happens before the context check, and onDismiss is where it is undone.
        EventBusUtil.register(this)
        val context  = context?: run {
            dismissDialog()
            return
        }
        findViewById<SizeFrameLayout>(R.id.sizeLayout)?.run{
            // The same pixel value is used as both maximum and minimum height, so the container
            // keeps one height whatever the item count.
            val result =  this.resources.getDimensionPixelOffset(R.dimen.dp_390)
            maxHeight = result
            this.minimumHeight = result
        }
        rlTask?.run{
            layoutManager = LinearLayoutManager(context)
            adapter = chooseTaskAdapter
        }
        // The empty layout is attached before any data is set.
        bindEmptyView()
        setTaskData(taskBeans)
    }

    private fun bindEmptyView(){
        context?.let{
            val emptyLayout = View.inflate(it, R.layout.task_reward_par_choose_task_list_empty_layout, null)
            chooseTaskAdapter.setEmptyView(emptyLayout)
            // Use of the empty view stays off until setTaskData turns it on.
            chooseTaskAdapter.isUseEmpty = false
        }
    }

    private fun setTaskData(taskBeans: List<UserTaskBean>?){
        rlTask?.run{
            // This only runs when the RecyclerView was found, and from here on an empty list shows
            // the empty layout.
            chooseTaskAdapter.isUseEmpty = true
            chooseTaskAdapter.setList(taskBeans)
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.tvCancel)?.shakeClickNoMsg {
            dismissDialog()
        }

        findViewById<ImageView>(R.id.ivTaskManager)?.shakeClickNoMsg {
            context?.run{
                // The context check only gates the route call, since context is not passed to it.
                RouterManager.openMyTask()
            }
        }
        // Taps register on the row's child view llChooseTaskItem, not on the whole item view.
        chooseTaskAdapter.addChildClickViewIds(R.id.llChooseTaskItem)
        chooseTaskAdapter.setOnItemChildClickListener { _, _, position ->
            onConfirmClick(chooseTaskAdapter.getItemOrNull(position))
        }
    }

    private fun onConfirmClick(userTaskBean: UserTaskBean?){
        onChooseTaskCallBackListener.onChooseTask(userTaskBean)
        dismissDialog()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This undoes the registration from initView before the listener is told about the
        // dismissal.
        EventBusUtil.unregister(this)
        onChooseTaskCallBackListener.onDismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshChooseTaskEvent(event: RefreshChooseTaskEvent){
        // The field is updated so it matches what the adapter shows, and the listener is then told
        // the tasks changed.
        taskBeans = event.tasksBeans
        setTaskData(taskBeans)
        onChooseTaskCallBackListener.onModifyTask()
    }


    override fun initConfiguration(configuration: BaseDialog.Configuration) {
        super.initConfiguration(configuration)
        // This gives bottom-sheet styling: full width, docked at the bottom, sliding in from
        // below.
        configuration.fullWidth().setGravity(Gravity.BOTTOM).animFromBottom()
    }
}
