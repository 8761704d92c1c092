/*
 * Exposes MainViewModel's privacy-policy update check as a suspend extension with Matrix tracing.
 */
package com.zalnerex.response.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 检查隐私政策更新状态
 */
suspend fun MainViewModel.checkPrivacyProtocolUpdateState(): Boolean {
	AppMethodBeat.i(10811)
	return checkPrivacyProtocolUpdate().also {
		AppMethodBeat.o(10811)
	}
}
