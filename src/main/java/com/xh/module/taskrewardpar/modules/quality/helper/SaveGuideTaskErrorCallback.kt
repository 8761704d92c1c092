/*
 * Handles business code 1001 when saving a guide task by opening QualityTaskHelper's repeat dialog
 * with the response message, passing on the fragment manager and error block given at
 * construction.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

import androidx.fragment.app.FragmentManager
import com.yzy.http.exception.BusinessBean
import com.yzy.http.exception.XhNetException
import kotlinx.coroutines.flow.FlowCollector

/**
 * 业务错误码 1001 回调
 */
internal class SaveGuideTaskErrorCallback(
    private val fragmentManager: FragmentManager,
    private val errorBlock: () -> Unit,
) : suspend (FlowCollector<String>, BusinessBean, XhNetException) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, bean: BusinessBean, exception: XhNetException) {
        // A null bean.msg becomes an empty string before the dialog is shown.
        QualityTaskHelper.showQualityTaskRepeatDialog(
            fm = fragmentManager,
            msg = bean.msg ?: "",
            errorBlock = errorBlock,
        )
    }
}
