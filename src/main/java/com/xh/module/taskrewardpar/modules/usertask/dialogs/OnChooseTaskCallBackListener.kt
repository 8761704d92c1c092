/*
 * Callbacks for a task chooser covering a picked task, which may be null, modified tasks, and
 * dismissal, which does nothing by default.
 */
package com.xh.module.taskrewardpar.modules.usertask.dialogs

import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean

interface OnChooseTaskCallBackListener {

    /**
     * 选择一条子后，执行点击选中的任务
     */
    fun onChooseTask(task: UserTaskBean?)

    /**
     * 管理任务后，执行管理的任务
     */
    fun onModifyTask()

    /**
     * 关闭弹框
     */
    fun onDismiss(){}
}
