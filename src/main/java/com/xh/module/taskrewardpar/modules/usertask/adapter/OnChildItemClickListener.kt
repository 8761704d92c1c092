/*
 * Callbacks from MyTaskAdapter: an edit carries the tapped task, and a delete carries the
 * category's swipe menu, its position and the task.
 */
package com.xh.module.taskrewardpar.modules.usertask.adapter

import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.response.libcommon.widget.SwipeMenuLayout

interface OnChildItemClickListener {
    fun onEditCallBack(taskBean: UserTaskBean)
    fun onDeleteCallBack(swipeMenuLayout: SwipeMenuLayout,categoryPosition:Int, taskBean: UserTaskBean)
}
