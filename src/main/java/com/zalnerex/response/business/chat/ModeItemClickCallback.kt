/*
 * Handles a pick from the mode list: a pair whose second value is -1 is rejected with a toast,
 * while any other pair shows its first value in the mode tip view and is stored as recentlyTime.
 */
package com.zalnerex.response.business.chat

import android.view.View
import android.widget.TextView

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.common.ItemClickCallback
import com.zalnerex.response.ext.showToastShort

/**
 * <pre>
 *     desc   : 点击 mode 回调
 * </pre>
 */
class ModeItemClickCallback(private val activity: ChatDetailActivity) :
    ItemClickCallback<Pair<String, Long>> {

    override fun onItemClick(view: View, data: Pair<String, Long>) {
        AppMethodBeat.i(2945)
        if (data != null) {
            // A -1 here leaves the tip text and recentlyTime as they were, so the previous valid
            // choice stays in effect.
            if (data.second == -1L) {
                showToastShort("时间有误")
            } else {
                activity.findViewById<TextView>(R.id.tv_msg_mode_tip).text = data.first
                activity.recentlyTime = data
            }
        }
        AppMethodBeat.o(2945)
    }

}
