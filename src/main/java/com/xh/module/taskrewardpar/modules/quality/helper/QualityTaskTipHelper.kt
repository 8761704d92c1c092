/*
 * Keeps one quality-task info response in memory and hands out tips from it, going to the network
 * only when nothing is cached. loadTip is the shared path: it emits the cached response, or runs
 * Model.getTip and stores the result before emitting it. initTip fills the cache without a loading
 * indicator, then asks Glide to preload each tip picture. getTip uses the same flow and passes on
 * the tip matching the requested type. clear empties the cache, so the next load fetches again.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.base.BaseRequestModel
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.net.QualityTaskInfoRes
import com.xh.module.taskrewardpar.modules.quality.net.QualityTaskTip
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.base.core.requestNoLoading
import com.xh.response.libcommon.extension.catchXhNetTip
import com.xh.response.libcommon.extension.toast
import com.xh.xhcore.common.base.XhBaseApplication
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

/**
 * 素养任务提示 Helper
 */
object QualityTaskTipHelper {
    /**
     * Shared by every caller of this object; null until a fetch succeeds, and again after clear.
     */
    private var curInfoRes :QualityTaskInfoRes? = null

    /**
     * 初始化Tip
     * 网络请求获取完成以后开启缓存
     */
    fun initTip(vm : BaseViewModel){
        vm.requestNoLoading(
            loadTip(),
            builder = {
                success {
                    //开启缓存
                    startPreload()
                }
                catch {  }
            }
        )
    }

    /**
     * 开启图片预加载
     *
     */
    fun startPreload() {
        // Exceptions thrown while preloading are swallowed here.
        runCatching {
            curInfoRes?.data?.forEach {
                preloadTip(it)
            }
        }
    }

    /**
     * 预加载单个
     *
     * @param tip
     */
    fun preloadTip(tip:QualityTaskTip) {
        // Tips with a null picture URL are skipped.
        val url = tip.pictureUrl ?: return
        runCatching {
            // 使用Glide预加载
            Glide.with(XhBaseApplication.mContext)
                .load(url)
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) //只缓存原始数据
                .preload()
        }
    }

    /**
     * 获取Tip
     * @param type 任务类型
     * @param success 成功回调
     */
    fun getTip(vm: BaseViewModel,type: QualityTaskTypeEnum, success:(data: QualityTaskTip)->Unit){
        vm.request(
            loadTip(),
            builder = {
                success {
                    // Only the first tip whose type equals type.value is used; later tips of the
                    // same type are ignored.
                    val data = it.data?.firstOrNull { item->item.type == type.value }
                    if (data != null){
                        success.invoke(data)
                    } else{
                        // Dropping the cache makes the next call fetch again instead of reusing a
                        // response that lacked this type.
                        clear()
                        "获取提示信息失败".toast()
                    }
                }
            }
        )
    }

    /**
     * 加载Tip缓存
     */
    private fun loadTip() = flowOf(curInfoRes).flatMapConcat {data->
        if (data!= null){
            flowOf(data)
        }else{
            // On a cache miss, onEach stores the response before any collector receives it.
            Model.getTip().onEach { res ->
                curInfoRes = res
            }
        }
    }

    /**
     * 清除缓存Tip
     */
    fun clear() {
        curInfoRes = null
    }

    object Model: BaseRequestModel(){
        /**
         * 获取基础素养描述
         *
         */
        fun getTip() = checkUserId {
            getRequest(HttpRequestMethod.GET, "/api/v1/quality/task/info")
                .let { request ->
                    val type = object : TypeToken<QualityTaskInfoRes>() {}.type
                    // The flow is cold, so the request is sent only when it is collected; network
                    // errors go through catchXhNetTip with the given message.
                    flow {
                        //使用suspend形式进行网络请求
                        emit(ApiRequestHelper.sendAsSuspend<QualityTaskInfoRes>(request, type))
                    }.catchXhNetTip("获取基础素养描述失败")
                }
        }
    }
}
