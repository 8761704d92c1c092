/*
 * Supplies a new TaskBatchModel on every call, so callers never share one instance between
 * invocations.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

import com.xh.module.taskrewardpar.modules.matter.model.TaskBatchModel

object TaskBatchModelProvider : () -> TaskBatchModel {

    private fun createModel(): TaskBatchModel {
        return TaskBatchModel()
    }

    override fun invoke(): TaskBatchModel {
        return createModel()
    }
}
