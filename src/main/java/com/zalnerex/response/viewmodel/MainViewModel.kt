package com.zalnerex.response.viewmodel

import android.text.TextUtils
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.agora.AgoraApiImpl
import com.zalnerex.agora.AgoraUtils
import com.zalnerex.agora.VoiceCallStatusEnum
import com.zalnerex.agora.presenter.impl.AgoraPersenterImpl
import com.zalnerex.response.business.chat.entity.OnlineAnswerData
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.bean.SignalBean
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.push.SignalingWrapper
import com.zalnerex.response.push.XyIntentService
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.getDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainViewModel {

    suspend fun searchRecentCall(pushMessage: String){
        val params = XHRequestParams()
        OLog.d("recentCall", "start")
        params.method = "POST"
        params.url = RequestUrl.getRecentCallRecordUrl()

        val resultState = withContext(Dispatchers.IO) {
            resultState<RecentCallRecordResponse>(params)
        }
        // Any non-success result ends the search without answering or rejecting.
        if (resultState !is ResultState.Success) {
            return
        }
        val response = resultState.data
        //点对点邀请过滤
        if(response.invite != null && response.invite.size > 0){
            // The explicit iterator lets invites be removed mid-loop. An invite is dropped only
            // when its extra lists receivers as text that does not contain the current user id; a
            // missing or empty list keeps it.
            val d = response.invite.iterator()
            while (d.hasNext()){
                val rsp = GsonUtil.fromJson(OnlineAnswerData::class.java, d.next().extra)
                if(rsp != null && !TextUtils.isEmpty(rsp.needReceiverIds)){
                    if (!rsp.needReceiverIds.contains(LoginManagerUtils.getUserId().toString())){
                        d.remove()
                    }
                }
            }
        }
        val agoraApi = AgoraApiImpl.getInstance()
        val contactHelper = ServerContactHelper()
        val currentTimestamp = response.currentTimestamp
        val finalList = mutableListOf<RecentCallRecordResponse.RecentCallRecordBean>()
        val otherList = mutableListOf<RecentCallRecordResponse.RecentCallRecordBean>()
        var answerBean: RecentCallRecordResponse.RecentCallRecordBean? = null
        val newSignalList = mutableListOf<SignalBean>()

        //查询本地所有数据，根据channelName一致做判断
        val allChannelNames = response.invite?.map { it.channelName }

        val localSignalList = withContext(getDB(Dispatchers)) { localSignals(allChannelNames) }

        var localSignalBean: SignalBean? = null

        response.invite?.forEach {
            // Only invites younger than 60 s by server time are considered, e.g. currentTimestamp
            // 100000 and inviteTimestamp 45000 gives 55000, which is kept.
            if(currentTimestamp - it.inviteTimestamp < 60000){
                localSignalBean = localSignalList?.get(it.channelName)
                if (localSignalBean == null){//接口返回的不在本地
                    finalList.add(it)
                    newSignalList.add(SignalBean(it.channelName, it.token, it.fromId, LoginManagerUtils.getUserId(), VoiceCallStatusEnum.INVITE.type))
                }else{//存在本地相同的channelName，判断类型
                    // A channel already stored locally is answered again only while its saved
                    // status is still INVITE.
                    if (localSignalBean!!.type == VoiceCallStatusEnum.INVITE.type){
                        finalList.add(it)
                    }
                }
            }
        }
        // Only channels not already stored locally are written, as INVITE.
        if (newSignalList.size > 0) {
            withContext(getDB(Dispatchers)) { saveSignals(newSignalList) }
        }

        //需要回复的信号
        if (!TextUtils.isEmpty(pushMessage)) {
            val xSignal: SignalingWrapper = GsonUtil.fromJson(SignalingWrapper::class.java, pushMessage)
            xSignal.signaling?.let {
                finalList.forEach {p ->
                    if (it.channelName == p.channelName){
                        answerBean = p
                    }else{
                        otherList.add(p)
                    }
                }
            }
        }
        // When there was no push message, or its channel matched nothing, otherList holds every
        // invite. It is rebuilt so the first invite is answered and the rest are in otherList.
        if (answerBean == null){
            otherList.clear()
            finalList.forEachIndexed { index, it ->
                if (index == 0){
                    answerBean = it
                }else{
                    otherList.add(it)
                }
            }
        }
        // While a call is in progress, its channel is taken out of otherList so it is not told
        // BUSY. Only the last matching entry is removed.
        if(!agoraApi.canCallOther()){
            val s = AgoraUtils.getInstance().currentChannelName
            var remove = false
            otherList.forEach {
                if(s == it.channelName){
                    remove = true
                }
            }
            if(remove){
                otherList.findLast { s == it.channelName }?.let { otherList.remove(it) }
            }
        }
        if (answerBean != null) {
            val contact = contactHelper.load(answerBean!!.fromId.toLong())
            val context = XhBaseApplication.getXhBaseApplication()
            agoraApi.handleSignaling(
                context,
                answerBean!!.fromId.toLong(),
                contact?.name ?: "",
                LoginManagerUtils.getUserId(),
                answerBean!!.token,
                answerBean!!.channelName,
                VoiceCallStatusEnum.INVITE.msg,
                XyIntentService.getAudioCallBack()
            )
        }
        val presenter = AgoraPersenterImpl()
        // Every invite not answered gets a BUSY reply.
        otherList.forEach {
            presenter.sendAgoraSignaling(
                LoginManagerUtils.getUserId(), it.fromId,
                it.channelName, com.zalnerex.agora.entity.SignalingWrapper.VoiceCallStatus.BUSY, false
            )
        }
    }
}
