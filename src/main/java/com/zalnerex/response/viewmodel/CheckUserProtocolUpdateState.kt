/*
 * Exposes MainViewModel's user-agreement update check as a suspend extension with Matrix tracing.
 */
package com.zalnerex.response.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 检查用户协议更新状态
 */
suspend fun MainViewModel.checkUserProtocolUpdateState(): Boolean {
	AppMethodBeat.i(10787)
	return checkUserProtocolUpdate().also {
		AppMethodBeat.o(10787)
	}
}
