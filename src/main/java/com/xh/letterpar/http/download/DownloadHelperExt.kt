/*
 * Extension operators on a flow of download results. One mirrors every result into LiveData, and
 * one turns Failed results into thrown XHDownloadException values. The others keep only Success
 * values and pair each downloaded file with a caller-supplied local path by position.
 */
package com.xh.letterpar.http.download

import androidx.lifecycle.MutableLiveData

import com.xh.response.libcommon.exception.customError

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

fun Flow<DownloadHelper.DownloadResult>.downloadLoading(result:MutableLiveData<DownloadHelper.DownloadResult>):Flow<DownloadHelper.DownloadResult>{
    return onEach {
        // Setting LiveData value must happen on the main thread, so collection has to run there.
        result.value = it
    }
}

fun Flow<DownloadHelper.DownloadResult>.downloadSuccess():Flow<DownloadHelper.DownloadResult.Success>{
    return object :Flow<DownloadHelper.DownloadResult.Success>{
        override suspend fun collect(collector: FlowCollector<DownloadHelper.DownloadResult.Success>) {
            this@downloadSuccess.collect {
                // Non-Success results are dropped here, so later operators never see progress or
                // failure values.
                if (it is DownloadHelper.DownloadResult.Success)collector.emit(it)
            }
        }
    }
}

/**
 * 按下标把每个下载成功的文件与localPaths对应回调给block，数量不一致时报错
 */
fun Flow<DownloadHelper.DownloadResult>.downloadSuccessEach(localPaths: List<String>, block: (index:Int, filePath:String, successFile: DownloadHelper.DownloadResult.SuccessFile) -> Unit):Flow<DownloadHelper.DownloadResult.Success>{
    return downloadSuccess().onEach {  success->
        val files = success.files
        // Files and paths are matched by position, so both lists must have the same length; paths
        // a,b with files x,y give calls (0,a,x) and (1,b,y).
        if (files.size!=localPaths.size){
            customError("文件下载数量不匹配")
        }
        localPaths.forEachIndexed { index, localPath ->
            block(index,localPath,files[index])
        }
    }
}

/**
 * 按下标把每个下载成功的文件与localPaths对应交给block，数量不一致时报错
 * block 的返回值组成列表，作为下一步的流传递内容
 */
fun <R > Flow<DownloadHelper.DownloadResult>.downloadSuccess(localPaths: List<String>, block: (index:Int, filePath:String, successFile: DownloadHelper.DownloadResult.SuccessFile) -> R):Flow<List<R>>{
    return downloadSuccess().let {
        flow {
            it.collect {  success->
                val files = success.files
                if (files.size!=localPaths.size){
                    customError("文件下载数量不匹配")
                }
                // The list follows localPaths order, and one list is emitted for each Success
                // value.
                val list=localPaths.mapIndexed exited@{ index, localPath ->
                    return@exited block(index,localPath,files[index])
                }
                emit(list)
            }
        }

    }
}
/**
 * DownloadResult响应的失败统一转换为异常抛出
 */
fun Flow<DownloadHelper.DownloadResult>.uploadThrowFailed():Flow<DownloadHelper.DownloadResult>{
    return onEach {
        if (it is DownloadHelper.DownloadResult.Failed){
            // Throwing inside onEach stops the upstream flow and reaches the collector or a later
            // catch operator.
            throw XHDownloadException(it.code,it.msg,it.isMultiFile)
        }
    }
}
