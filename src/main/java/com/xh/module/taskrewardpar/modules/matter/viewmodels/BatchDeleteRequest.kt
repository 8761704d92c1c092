/*
 * Wraps a request setup as a function over ViewModelReqBuilder: invoking it gives builder.success
 * a lambda that calls block with the stored position.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.xh.response.libcommon.base.core.ViewModelReqBuilder

/**
 * @description 批量删除任务请求，成功后回调对应位置
 */
class BatchDeleteRequest(
    private val block: (Int) -> Unit,
    private val position: Int,
) : (ViewModelReqBuilder<String>) -> Unit {
    override fun invoke(builder: ViewModelReqBuilder<String>) {
        builder.success {
            block(position)
        }
    }

}
