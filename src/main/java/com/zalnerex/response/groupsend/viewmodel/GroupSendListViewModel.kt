/*
 * Exposes two LiveData lists for screens to observe. listResult holds group-send sessions read
 * from the local database, and listRemoteResult holds items fetched through
 * SessionGroupRepository. changeSendAssistTop writes a pin flag into the stored group-send session
 * without touching either list, so a caller must reload to see the change.
 */
package com.zalnerex.response.groupsend.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.xh.arespunc.contact.group.repository.SessionGroupRepository
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.groupsend.bean.GroupSendBean
import com.zalnerex.response.http.DataCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 加载群发列表
 */
class GroupSendListViewModel : BaseViewModel() {
    val listResult: MutableLiveData<List<Session>> by lazy { MutableLiveData<List<Session>>() }
    val listRemoteResult: MutableLiveData<List<GroupSendBean>> by lazy { MutableLiveData<List<GroupSendBean>>() }

    val sessionDaoHelper = SessionDaoHelper()
    val sessionGroupRepository = SessionGroupRepository()

    fun getGroupSendList() {
        // Uses viewModelScope's default Main dispatcher, which is what allows setting value
        // directly.
        viewModelScope.launch {
            sessionDaoHelper.getGroupSendSessions().let {
                listResult.value = it
            }

        }
    }

    fun changeSendAssistTop(top: Int) {
        // Runs on the IO dispatcher. If no group-send session exists, nothing is written.
        viewModelScope.launch(Dispatchers.IO) {
            val session = sessionDaoHelper.queryGroupSendTypeSession()
            session?.isTop = top
            session?.let {
                sessionDaoHelper.insertOrReplace(session)
            }
        }

    }

    //从远程加载推送群发列表
    fun getGroupSendListFromRemote() {
        sessionGroupRepository.getGroupSendData(object : DataCallback<List<GroupSendBean>>() {
            override fun onSuccess(result: List<GroupSendBean>?) {
                // A null result is passed on unchanged. Setting value requires the callback to
                // arrive on the main thread.
                listRemoteResult.value = result
            }
        })
    }
}
