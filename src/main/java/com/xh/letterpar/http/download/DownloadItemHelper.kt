/*
 * Downloads the URLs of items whose files are missing and writes each resulting local path back
 * into its item. download builds the DownloadHelper flow, optionally adds error propagation and a
 * caller-supplied transform, then maps successes onto items; downloadWithList re-emits the
 * original list instead.
 */
package com.xh.letterpar.http.download

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

object DownloadItemHelper {
    /**
     * [IDownloadItem] 资源下载同时关联对应的 [IDownloadItem].
     * 一个 [IDownloadItem] 最多关联一个对应的下载文件
     */
    fun downloadWithList(
        itemList: List<IDownloadItem>,
        withError: Boolean = false,
        block: ((Flow<DownloadHelper.DownloadResult>) -> Flow<DownloadHelper.DownloadResult>)? = null
    ): Flow<List<IDownloadItem>> {
        // Each emission becomes the same itemList instance, including cached items that were never
        // downloaded.
        return download(itemList, withError, block).map {
            itemList
        }
    }

    fun download(
        itemList: List<IDownloadItem>,
        withError: Boolean = false,
        block: ((Flow<DownloadHelper.DownloadResult>) -> Flow<DownloadHelper.DownloadResult>)? = null
    ): Flow<DownloadHelper.DownloadResult.Success> {
        val emptyResult = DownloadHelper.DownloadResult.Success(arrayListOf(), false)
        if (itemList.isEmpty()) {
            return flowOf(emptyResult)
        }
        // Already-cached items are skipped, so download indexes follow uncachedItemList, not
        // itemList.
        val uncachedItemList = itemList.filter { it.isICanDownload }
        // If every item is already cached, this emits the same empty success as for an empty list.
        if (uncachedItemList.isEmpty()) {
            return flowOf(emptyResult)
        }
        val urlList = uncachedItemList.map { it.iUrl }

        var flow = DownloadHelper.download(urlList)
        if (withError) {
            flow = flow.uploadThrowFailed()
        }

        if (block != null) {
            flow = block(flow) ?: flow
        }

        // The index is a position in urlList, which lines up with uncachedItemList; getOrNull
        // ignores any index past its end.
        return flow.downloadSuccessEach(urlList) { index, _, success ->
            uncachedItemList.getOrNull(index)?.let {
                it.iLocalPath = success.localPath
            }
        }
    }
}
