package com.xh.response.libcommon.extension

import kotlinx.coroutines.flow.Flow
import com.yzy.http.extension.catchXhNetTip as netTip

/**
 * See com.yzy.http.extension.catchXhNetTip: a failed request shows [tip] unless the server sent
 * its own message.
 */
fun <T> Flow<T>.catchXhNetTip(tip: String): Flow<T> = netTip(tip)
