/*
 * Shows a one-line preview of the latest message for a chosen day. The view starts hidden.
 * updateCurTime sets the day and drops any earlier data. updateData accepts a (day, response) pair
 * only when its day equals the current one. updateView then derives visibility, text and the click
 * action from both values. A response that arrives before any day is set, or that belongs to
 * another day, is dropped, and a click reports the shown data and day through mCallBack.
 */
package com.xh.module.taskrewardpar.modules.message.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.helper.UserRelationHelper
import com.xh.module.taskrewardpar.modules.message.model.MessageListResp
import com.xh.module.taskrewardpar.modules.message.model.RedDotResp
import com.xh.module.taskrewardpar.utils.TimeUtils
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.show
import com.xh.response.libcommon.extension.shakeClickNoMsg

import org.joda.time.LocalDate

class HomeMessageView : FrameLayout {
    var mCallBack: CallBack? = null

    interface CallBack {
        fun onDetail(data: MessageListResp, curTime: LocalDate)
    }

    private val tvContent by lazy {
        AppMethodBeat.i(92492)
        val view = findViewById<TextView>(R.id.tvContent)
        AppMethodBeat.o(92492)
        view
    }
    private val tvTime by lazy {
        AppMethodBeat.i(92508)
        val view = findViewById<TextView>(R.id.tvTime)
        AppMethodBeat.o(92508)
        view
    }

    constructor(context: Context) : super(context) {
        AppMethodBeat.i(92799)
        LayoutInflater.from(context)
            .inflate(R.layout.task_reward_par_view_message_home_list, this, true)
        gone()
        AppMethodBeat.o(92799)
    }

    private var curTime: LocalDate? = null
    fun updateCurTime(curTime: LocalDate) {
        AppMethodBeat.i(92813)
        this.curTime = curTime
        // Clearing data hides the view until a response for the new day arrives, so the previous
        // day's preview is not left on screen.
        data = null
        updateView()
        AppMethodBeat.o(92813)
    }

    private var data: MessageListResp? = null
    fun updateData(data: Pair<LocalDate, MessageListResp>) {
        AppMethodBeat.i(92816)
        val curTime = curTime ?: return AppMethodBeat.o(92816)
        // A late reply for an earlier day is ignored once the current day has changed.
        if (!data.first.isEqual(curTime)) return AppMethodBeat.o(92816)
        this.data = data.second
        updateView()
        AppMethodBeat.o(92816)
    }

    private fun updateView() {
        AppMethodBeat.i(92822)
        val data = data
        val curTime = curTime
        if (curTime == null || data == null) {
            gone()
            AppMethodBeat.o(92822)
            return
        }
        // Days after today count as empty: the view is hidden and clicks do nothing.
        val isBeforeOrEqualToday = !curTime.isAfter(LocalDate.now())

        // The handler is set again on every update and captures this call's data and day.
        shakeClickNoMsg {
            AppMethodBeat.i(92515)
            if (isBeforeOrEqualToday) {
                mCallBack?.onDetail(data, curTime)
            }
            AppMethodBeat.o(92515)
        }

        val list = data.messageDtoList
        // Visibility needs both a day that is not in the future and a non-null, non-empty list.
        val isNotEmpty = if (isBeforeOrEqualToday) {
            list != null && list.isNotEmpty()
        } else {
            false
        }
        show(isNotEmpty)

        // If no message has state 1, dto is null, so the content is empty and the time is
        // formatted from 0.
        val dto = list?.firstOrNull { it.state == 1 }
        val nick = UserRelationHelper.loadRelationNick(dto?.userId)
        val content = dto?.content ?: ""
        // A nick is prefixed with a full-width colon, so nick "A" and content "hi" give "A：hi".
        val text = if (nick.isNotEmpty()) {
            "$nick：$content"
        } else {
            content
        }
        this.tvContent.text =
            text
        this.tvTime.text =
            TimeUtils.formatMessageTimeText(dto?.createTime ?: 0L)
        AppMethodBeat.o(92822)
    }

    fun updateRed(data: Pair<LocalDate, RedDotResp>) {
        AppMethodBeat.i(92824)
        val curTime = curTime ?: return AppMethodBeat.o(92824)
        if (!data.first.isEqual(curTime)) return AppMethodBeat.o(92824)
        AppMethodBeat.o(92824)
    }
}
