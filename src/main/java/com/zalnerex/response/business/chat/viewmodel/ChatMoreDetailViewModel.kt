/*
 * Backs a chat session's settings screen by loading one session from the local database and
 * exposing its pinned and muted flags as LiveData. Each action launches on viewModelScope, runs
 * the server request on the IO dispatcher, and then, on success, updates the LiveData and persists
 * through the DB dispatcher. Pinning and muting publish the opposite of the requested value when
 * the request fails. init should finish before setSessionTop, because the cached session is
 * changed and saved only when it is non-null.
 */
package com.zalnerex.response.business.chat.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.db.dao.ChatMsgDaoHelper
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.util.DB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


open class ChatMoreDetailViewModel : BaseViewModel() {
    var session: Session? = null
    var isSessionTop: MutableLiveData<Boolean> = MutableLiveData()
    var isSessionDisturbing: MutableLiveData<Boolean> = MutableLiveData()
    var chatMsgDaoHelper = ChatMsgDaoHelper()
    var sessionDaoHelper = SessionDaoHelper()

    /**
     * 获取会话设置数据
     * @param sessionId String
     */
    fun init(sessionId: String, sessionType: String? = "SINGLE") {
        viewModelScope.launch {
            // The lookup runs on the DB dispatcher, and the field is assigned back on the main
            // thread; if no row is found, session stays null and neither LiveData is set.
            session = withContext(Dispatchers.DB) {
                sessionDaoHelper.getSessionById(sessionId, sessionType)
            }
            session?.also {
                // Only isTop == 1 counts as pinned, so any other value shows as unpinned.
                isSessionTop.value = it.isTop == 1
                // TextUtils.equals tolerates null, so the session is muted only when
                // muteNotifications is exactly "OPEN".
                isSessionDisturbing.value = TextUtils.equals(it.muteNotifications, "OPEN")
            }
        }
    }

    /**
     * 消息免打扰
     * @param open Boolean
     * @param sessionId String
     */
    fun setSessionDisturbing(open: Boolean, sessionId: String) {
        viewModelScope.launch {
            val params = XHRequestParams().apply {
                url = RequestUrl.sessionDisturbing(sessionId, open)
                method = "PATCH"
            }
            //远程请求
            when(withContext(Dispatchers.IO) {
                syncRequest(params)
            }) {
                is ResultState.Success -> {
                    // The flag is published before the local write, so observers update without
                    // waiting for the DB dispatcher.
                    isSessionDisturbing.value = open
                    //会修改muteNotifications字段即可
                    withContext(Dispatchers.DB) {
                        applySessionDisturbing(open)
                    }
                }
                else -> {
                    // Any non-success result publishes !open, so observers see that the requested
                    // change was rejected.
                    isSessionDisturbing.value = !open
                }
            }
        }
    }

    /**
     * 清除当前会话的消息记录
     * @param sessionId String
     */
    fun clearSessionMsg(sessionId: String) {
        viewModelScope.launch {
            //远程请求
            val resultState = withContext(Dispatchers.IO) {
                clearSessionMsgRequest(sessionId)
            }
            // Local messages are deleted only after the server reports success; a failure leaves
            // them untouched and reports nothing.
            if (resultState is ResultState.Success) {
                //本地清空该会话信息
                withContext(Dispatchers.DB) {
                    deleteSessionMsgs(sessionId)
                }
            }
        }
    }
}


/**
 * 置顶或取消置顶会话
 * */
fun ChatMoreDetailViewModel.setSessionTop(
    toBeTop: Boolean,
    sessionId: String,
    sessionType: String = "SINGLE"
) {
    viewModelScope.launch {
        val params = XHRequestParams()
        params.url = RequestUrl.sessionUp(sessionId, sessionType)
        // The same URL is used for both actions: PATCH pins and DELETE unpins.
        params.method = if (toBeTop) "PATCH" else "DELETE"
        if (toBeTop) {
            // When pinning, true is published before any request, and a later failure flips it
            // back to false.
            isSessionTop.value = toBeTop
            // "-2" 会话只在本地置顶，不请求服务端
            if (sessionId == "-2") {
                session?.let { sess ->
                    sess.isTop = 1
                    sess.topSortTime = System.currentTimeMillis()
                    withContext(Dispatchers.DB) { saveLocallyPinnedSession(sess) }
                }
                return@launch
            }
            val result = withContext(Dispatchers.IO) {
                sessionTopRequest(params)
            }
            if (result is ResultState.Success) {
                isSessionTop.value = toBeTop
                session?.let { sess ->
                    sess.isTop = 1
                    // On the server path, the sort time comes from the response data instead of
                    // the local clock.
                    sess.topSortTime = result.data.topSortTime
                    withContext(Dispatchers.DB) { savePinnedSession(sess) }
                }
            } else {
                isSessionTop.value = !toBeTop
            }
        } else {
            // "-2" 会话只在本地取消置顶，不请求服务端
            if (sessionId == "-2") {
                // Unlike pinning, unpinning publishes false only on this local path or after the
                // request succeeds.
                isSessionTop.value = toBeTop
                session?.let { sess ->
                    sess.isTop = 0
                    sess.topSortTime = 0L
                    withContext(Dispatchers.DB) { saveLocallyUnpinnedSession(sess) }
                }
                return@launch
            }
            val result = withContext(Dispatchers.IO) {
                sessionTopUnitRequest(params)
            }
            if (result is ResultState.Success) {
                isSessionTop.value = toBeTop
                session?.let { sess ->
                    sess.isTop = 0
                    sess.topSortTime = 0L
                    withContext(Dispatchers.DB) { saveUnpinnedSession(sess) }
                }
            } else {
                isSessionTop.value = !toBeTop
            }
        }
    }
}
