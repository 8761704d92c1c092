/*
 * Receives the task selected in ChoiceUserTaskAdapter.
 */
package com.xh.module.taskrewardpar.modules.usertask.adapter

import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean

interface OnTaskChildItemClickListener {
    fun onChoiceCallBack(taskBean: UserTaskBean?)
}
