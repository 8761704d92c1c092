package com.zalnerex.response.business.control

import com.xh.module.taskrewardpar.event.TaskRewardMenuViewClickEvent
import com.xh.response.libcommon.utils.EventBusUtil
import com.xh.response.libcommon.widget.DragFloatActionButton

/**
 * Click on the task reward float button: broadcasts a menu click event.
 */
internal object FloatButtonClickListener : (DragFloatActionButton) -> Unit {
    /**
     * The button argument is ignored; every click sends a new TaskRewardMenuViewClickEvent.
     */
    override fun invoke(button: DragFloatActionButton) {
        EventBusUtil.send(TaskRewardMenuViewClickEvent())
    }
}
