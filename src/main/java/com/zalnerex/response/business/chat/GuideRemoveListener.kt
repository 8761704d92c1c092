/*
 * When the guide overlay reports its removal, re-applies the chat screen's status bar color by
 * passing the activity's statusBarColor result back to its changeStatus.
 */
package com.zalnerex.response.business.chat

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.util.GuideUtils

/**
 * <pre>
 *     desc   : 监听自动更改状态栏
 * </pre>
 */
class GuideRemoveListener(private val activity: ChatDetailActivity) : GuideUtils.RemoveListener {

    override fun remove() {
        AppMethodBeat.i(2380)
        activity.changeStatus(activity.statusBarColor())
        AppMethodBeat.o(2380)
    }

}
