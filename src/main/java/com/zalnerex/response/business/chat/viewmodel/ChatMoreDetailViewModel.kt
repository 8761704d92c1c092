package com.zalnerex.response.business.chat.viewmodel

import androidx.lifecycle.viewModelScope
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.util.DB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 置顶或取消置顶会话
 * */
fun ChatMoreDetailViewModel.setSessionTop(
    toBeTop: Boolean,
    sessionId: String,
    sessionType: String
) {
    viewModelScope.launch {
        val params = XHRequestParams()
        params.url = RequestUrl.sessionUp(sessionId, sessionType)
        params.method = if (toBeTop) "PATCH" else "DELETE"
        if (toBeTop) {
            // Pinning updates the switch before the request, so the UI shows the new state at
            // once; a failed request below turns it back off.
            isSessionTop.value = toBeTop
            // "-2" 会话只在本地置顶，不请求服务端
            if (sessionId == "-2") {
                session?.let { sess ->
                    sess.isTop = 1
                    // Local-only pins are ordered by the device clock, while server pins use the
                    // server's topSortTime below.
                    sess.topSortTime = System.currentTimeMillis()
                    withContext(Dispatchers.DB) { sessionDao.saveSessionTop(sess) }
                }
                return@launch
            }
            val repository = withContext(Dispatchers.IO) {
                requestSessionTop(params)
            }
            if (repository is ResultState.Success) {
                isSessionTop.value = toBeTop
                session?.let { sess ->
                    sess.isTop = 1
                    val data = repository.data
                    sess.topSortTime = data.topSortTime
                    withContext(Dispatchers.DB) { sessionDao.sessionTop(sess) }
                }
            } else {
                // On failure the switch goes back to unpinned, undoing the early update above.
                isSessionTop.value = !toBeTop
            }
        } else {
            // "-2" 会话只在本地取消置顶，不请求服务端
            if (sessionId == "-2") {
                // Unpinning, unlike pinning, changes the switch only once the change is stored or
                // confirmed.
                isSessionTop.value = toBeTop
                session?.let { sess ->
                    sess.isTop = 0
                    // A zero sort time marks the session as unpinned.
                    sess.topSortTime = 0L
                    withContext(Dispatchers.DB) { sessionDao.saveSessionTop(sess) }
                }
                return@launch
            }
            val repository = withContext(Dispatchers.IO) {
                requestSessionUntop(params)
            }
            if (repository is ResultState.Success) {
                isSessionTop.value = toBeTop
                session?.let { sess ->
                    sess.isTop = 0
                    sess.topSortTime = 0L
                    withContext(Dispatchers.DB) { sessionDao.sessionUnTop(sess) }
                }
            } else {
                isSessionTop.value = !toBeTop
            }
        }
    }
}
