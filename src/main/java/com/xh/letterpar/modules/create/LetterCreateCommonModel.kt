/*
 * Exposes the letter-creation network operations as Kotlin Flows, each built inside checkUserId,
 * which hands the user id to a lambda that returns the flow. Upload and download results are
 * turned into LetterContentSaveReq.Content, with each image numbered by its list position. save,
 * send and getAppConfig put the user id into an endpoint path, build a request with getRequest,
 * and emit one response that Gson deserializes through a TypeToken.
 */
package com.xh.letterpar.modules.create

import com.google.gson.reflect.TypeToken
import com.xh.letterpar.base.LettersParRequestModel
import com.xh.letterpar.http.download.DownloadItemHelper
import com.xh.letterpar.http.download.IDownloadItem
import com.xh.letterpar.http.req.LetterContentSaveReq
import com.xh.letterpar.http.res.LetterContentSaveRes
import com.xh.letterpar.http.res.LetterPaperInfo
import com.xh.response.libcommon.http.upload.IUploadItem
import com.xh.response.libcommon.http.upload.UploadItemHelper
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class LetterCreateCommonModel : LettersParRequestModel() {

    /**
     * 上传文件
     */
    fun uploadFile(localPaths: List<IUploadItem>): Flow<LetterContentSaveReq.Content> {
        return checkUserId { userId ->
            UploadItemHelper.uploadWithList(localPaths).map {
                // Each uploaded item becomes an Img holding its server path, or an empty string
                // when that is null, plus its position; three uploads give indices 0, 1 and 2 in
                // the helper's output order.
                LetterContentSaveReq.Content(it.mapIndexed { index, item ->
                    LetterContentSaveReq.Img(item.iServerPath ?: "", index)
                })
            }
        }
    }

    fun save(req: LetterContentSaveReq): Flow<LetterContentSaveRes> {
        return checkUserId { userId ->
            val request = getRequest(
                HttpRequestMethod.POST,
                "/api/v1/message/users/$userId/content/update/save",
            ).setParams(req)
            // The anonymous TypeToken subclass keeps the generic response type available at
            // runtime for deserialization.
            val type = object : TypeToken<LetterContentSaveRes>() {}.type
            // The flow builder is cold, so the request is sent only when the flow is collected; it
            // emits exactly one value, and errors from sendAsSuspend reach the collector.
            flow<LetterContentSaveRes> { emit(ApiRequestHelper.sendAsSuspend(request, type)) }
        }
    }

    /**
     * Posts the same body as save, but to the publish endpoint; here the user id arrives as the
     * implicit it.
     */
    fun send(req: LetterContentSaveReq): Flow<LetterContentSaveRes> {
        return checkUserId {
            val request = getRequest(
                HttpRequestMethod.POST,
                "/api/v1/message/users/$it/publish",
            ).setParams(req)
            val type = object : TypeToken<LetterContentSaveRes>() {}.type
            flow<LetterContentSaveRes> { emit(ApiRequestHelper.sendAsSuspend(request, type)) }
        }
    }

    fun downloadFile(urls: List<IDownloadItem>): Flow<LetterContentSaveReq.Content> {
        return checkUserId { userId ->
            DownloadItemHelper.downloadWithList(urls, withError = true).map {
                // Images carry local file paths rather than server paths, indexed by position.
                LetterContentSaveReq.Content(
                    it.mapIndexed { index, item ->
                        LetterContentSaveReq.Img(
                            item.iLocalPath, index
                        )
                    }.toMutableList()
                )
            }
        }
    }

    /**
     * 下载单个远程文件，返回本地路径
     */
    fun downloadFile(url: IDownloadItem): Flow<String> {
        // Wraps the single item in a one-element list and returns the first local path; an empty
        // result list would make it[0] throw.
        return checkUserId { userId ->
            DownloadItemHelper.downloadWithList(arrayListOf(url), withError = true).map { it[0].iLocalPath }
        }
    }


    /**
     * 获取APP系统配置
     */
    fun getAppConfig(): Flow<LetterPaperInfo> {
        // This GET request sets no parameters; only the user id in the path varies.
        return checkUserId { userId ->
            val request = getRequest(
                HttpRequestMethod.GET,
                "/api/v1/configure/users/$userId/system/config",
            )
            val type = object : TypeToken<LetterPaperInfo>() {}.type
            flow<LetterPaperInfo> { emit(ApiRequestHelper.sendAsSuspend(request, type)) }
        }
    }

}
