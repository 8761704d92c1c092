/*
 * Handles the progress business code by forwarding the response message to progressBlock, leaving
 * the collector untouched.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

import com.yzy.http.exception.BusinessBean
import com.yzy.http.exception.XhNetException
import kotlinx.coroutines.flow.FlowCollector

/**
 * 进度回调 1003
 */
internal class OnSaveProgressCallback(
    private val progressBlock: (String) -> Unit,
) : suspend (FlowCollector<String>, BusinessBean, XhNetException) -> Unit {
    /**
     * Holds no state, so one instance can serve any number of progress responses.
     */
    override suspend fun invoke(collector: FlowCollector<String>, bean: BusinessBean, exception: XhNetException) {
        progressBlock.invoke(bean.msg)
    }
}
