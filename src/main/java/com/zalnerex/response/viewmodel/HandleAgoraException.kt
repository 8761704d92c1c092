/*
 * Passes each signal returned by queryExceptionSignal to the Agora API's handleExceptionSignal;
 * nothing happens when signalDaoHelper is null.
 */
package com.zalnerex.response.viewmodel

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.agora.AgoraApiImpl
import com.zalnerex.agora.AgoraUtils
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog
import com.zalnerex.response.push.XyIntentService

/**
 * 处理异常通话状态
 */
fun MainViewModel.handleAgoraExceptionWork() {
	AppMethodBeat.i(10762)
	signalDaoHelper?.run {
		OLog.d("handleException", "start")
		val signals = queryExceptionSignal()
		val agoraApi = AgoraApiImpl.getInstance()
		signals.forEach {
			OLog.d("handleException", "channelName" + it.channelName)
			agoraApi.run {
				// A signal is handled when another call can start, or otherwise only if its
				// channel differs from the current one, so the live call is left alone.
				if (canCallOther() ||
					(!canCallOther() && !TextUtils.equals(
						AgoraUtils.getInstance().currentChannelName,
						it.channelName
					))
				) {
					val fromId = it.fromId
					val userId = LoginManagerUtils.getUserId()
					// Ids go sender-first when the logged-in user sent the signal, and are swapped
					// otherwise, including when no user id is available.
					if (userId != null && fromId == userId) {
						handleExceptionSignal(
							it.fromId,
							it.toId,
							it.channelName,
							XyIntentService.audioCallBack
						)
					} else {
						handleExceptionSignal(
							it.toId,
							it.fromId,
							it.channelName,
							XyIntentService.audioCallBack
						)
					}
				}
			}
		}
	}
	AppMethodBeat.o(10762)
}
