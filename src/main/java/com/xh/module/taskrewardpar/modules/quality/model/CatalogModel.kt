/*
 * Loads the quality catalog as a cold Flow on the IO dispatcher: the GET request is built when the
 * method is called but sent only when the flow is collected, errors go through catchXhNetTip with
 * a failure message, and each result goes through handleWarp with the skip options before
 * emission.
 */
package com.xh.module.taskrewardpar.modules.quality.model

import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.base.BaseRequestModel
import com.xh.module.taskrewardpar.modules.quality.net.QualityBook
import com.xh.response.libcommon.extension.catchXhNetTip
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * 目录Model
 */
class CatalogModel : BaseRequestModel() {

    /**
     * 获取目录
     * @param params 接口参数
     * @param select 需要跳过校验的录入人编号
     * @param supAll 跳过所有校验
     */
    fun getQualityCatalog(
        params: Map<String, Any?>,
        select: List<String>? = null,
        supAll: Boolean = false
    ): Flow<QualityBook> {
        val request = getRequest(HttpRequestMethod.GET, "/api/v2/quality/catalog/list")
            .addParams(params)
        // The anonymous TypeToken subclass keeps the generic type so the helper can deserialize
        // into QualityBook.
        val type = object : TypeToken<QualityBook>() {}.type
        return flow { emit(ApiRequestHelper.sendAsSuspend<QualityBook>(request, type)) }
            .catchXhNetTip("获取目录失败")
            .map {
                // Any return value of handleWarp is ignored; the same book object continues
                // downstream.
                it.handleWarp(select, supAll)
                it
            }
            .flowOn(Dispatchers.IO)
    }

}
