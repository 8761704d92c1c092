/*
 * Builds the body of a dialog for forwarding a message. It shows the recipient sessions in a
 * five-column grid, previews the message content, and lets the user switch between real-time and
 * scheduled sending. setData must run first: it stores the request body and may load a parents'
 * control schedule for the first session. Tapping the scheduled time tip raises ACTION_SELECT_TIME
 * through OnActionCallBack, and the host returns the chosen time through setSelectTime.
 * getRequestBody then stamps each session's sendTime, either from the control schedule or from
 * recentlyTime in scheduled mode.
 */
package com.zalnerex.response.forward.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.business.chat.viewmodel.ChatDetailViewModel
import com.zalnerex.response.db.bean.ServerContactGroupRelation
import com.zalnerex.response.db.dao.ServerContactGroupRelationHelper
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.forward.bean.MsgForWardRequestBody
import com.zalnerex.response.forward.itembinder.ImageViewBinder
import com.zalnerex.response.util.TimeUtil
import com.zalnerex.response.util.TimeUtilExt
import com.zalnerex.response.welcome.entity.ControlTimes
import com.zalnerex.response.welcome.entity.ParentsControlTime
import com.zalnerex.response.widget.SelectTimePopWindow
import java.time.LocalTime

class MsgForWardDialogLayout : FrameLayout,View.OnClickListener {

    companion object {
        const val TAG = "MsgForWardDialogLayout"
        const val ACTION_SELECT_TIME = "ACTION_SELECT_TIME"
        const val MODEL_REAL_TIME = "MODEL_REAL_TIME"
        const val MODEL_SCHEDULE = "MODEL_SCHEDULE"
    }

    /**
     * Starts as real-time and is switched only by onClick. getRequestBody reads it only when no
     * control schedule with weekly periods is loaded.
     */
    var model = MODEL_REAL_TIME
    /**
     * Holds the display text and the epoch millis of the send time. It is computed once when the
     * view is built, then replaced by setSelectTime or by fixCurrentSendTime when the stored time
     * has already passed.
     */
    var recentlyTime: Pair<String, Long>? = SelectTimePopWindow.getRecentlyTime(System.currentTimeMillis())

    var msgForWardRequestBody: MsgForWardRequestBody? = null

    /**
     * Loaded once from the database when the view is built. hasRelation matches sessions against
     * this list.
     */
    var contactBeans: List<ServerContactGroupRelation> =
        ServerContactGroupRelationHelper.Instance.instance
            .getServerGroupRelationsByGroupType(mutableListOf("9", "10", "13"))

    private var actionCallBack: OnActionCallBack? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        init(context)
    }

    fun setActionCallBack(actionCallBack: OnActionCallBack) {
        this.actionCallBack = actionCallBack
    }

    /**
     * Runs from the secondary constructors, after the property initializers. That order is why
     * adapter is already created when it is attached here.
     */
    fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.dialog_mag_forward_layout, this)
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = GridLayoutManager(context, 5)
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        adapter.register(ImageViewBinder())
        findViewById<TextView>(R.id.tv_schedule_mode).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_real_time_mode).setOnClickListener(this)
        // The real-time tip text is the default before any mode tab is tapped.
        showMsgModelTip()
    }

    /**
     * The setter only stores the value. A new adapter assigned after init is not attached to the
     * RecyclerView, which keeps the first one.
     */
    var adapter = MultiTypeAdapter()
        set(value) {
            field = value
        }

    /**
     * A null argument is ignored and leaves the previously stored body and grid unchanged.
     */
    fun setData(items: MsgForWardRequestBody?) {
        items ?: run {
            return
        }
        this.msgForWardRequestBody = items

        // Only the first session is checked for a control schedule. For example, sessions [child
        // A, parent B] load A's schedule, while [parent B, child A] load none.
        val sessionBean = items.sessions.firstOrNull()
        if (sessionBean != null && !sessionBean.isParent) {
            controlTime = ParentsControlTime.get(sessionBean.sessionId)
            controlTime?.let {
                // Only today's entry, matched by dayOfWeek, drives the mode UI. Without a match,
                // setupControlTime is not called.
                if (it.weekPeriods!= null && it.weekPeriods!!.isNotEmpty()) {
                    it.weekPeriods!!.firstOrNull { weekControlTime ->
                        weekControlTime.dayOfWeek == TimeUtil.getWeekOfToday()
                    }?.let { weekControlTime ->
                        setupControlTime(weekControlTime)
                    }
                }
            }
        }

        // Each session becomes a grid item of Pair(sessionId or "", session). The mode row is
        // shown as soon as any non-parent session has a matching contact.
        val mapList = items.sessions.map {
            val sessionBean = contactBeans.firstOrNull { contact -> contact.serverContactId == contact.userId  }
            if (!it.isParent && hasRelation(it)) {
                findViewById<LinearLayout>(R.id.ll_chat_mode_layout).visibility = View.VISIBLE
            }
            Pair(it.sessionId ?: "", it)
        }

        adapter.items = mapList
        adapter.notifyDataSetChanged()

        // Text types preview their content, image and file types show a bracketed label, and
        // unknown types show an empty string.
        findViewById<TextView>(R.id.tv_content).text =
            when (items.messages.msgType) {
                "GROUP_TEXT" -> {
                    items.messages.msgContent
                }
                "GROUP_IMAGE" -> {
                    "[图片]"
                }
                "SINGLE_TEXT" -> {
                    items.messages.msgContent
                }
                "SINGLE_IMAGE" -> {
                    "[图片]"
                }
                "GROUP_RES" -> {
                    "[文件]"
                }
                "SINGLE_RES" -> {
                    "[文件]"
                }
                else -> ""
            }
    }

    /**
     * This stays null until setData finds a schedule for a first non-parent session. A later
     * setData call that finds none leaves the earlier value in place.
     */
    private var controlTime: ControlTimes? = null

    /**
     * Compares each contact's userId, as a string, with the session id. A null sessionId never
     * matches a contact.
     */
    private fun hasRelation(sessionBean: MsgForWardRequestBody.SessionsBean): Boolean = contactBeans.any {
        TextUtils.equals(it.userId.toString(), sessionBean.sessionId)
    }

    /**
     * Each tab highlights itself and clears the other. The schedule tab shows the time tip and
     * makes it tappable. The real-time tab hides the tip and removes its listener, so no
     * time-selection action can fire afterwards.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tv_schedule_mode)) {
            model = MODEL_SCHEDULE
            findViewById<TextView>(R.id.tv_schedule_mode).setBackgroundResource(R.drawable.shape_chat_mode_left)
            findViewById<TextView>(R.id.tv_real_time_mode).background = null
            findViewById<TextView>(R.id.tv_schedule_mode).setTextColor(context.resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tv_real_time_mode).setTextColor(context.resources.getColor(R.color.color_40_000000))

            findViewById<TextView>(R.id.tv_msg_mode_tip_prefix).text =
                resources.getString(R.string.msg_schedule_mode_tip_prefix)
            findViewById<TextView>(R.id.tv_msg_mode_tip_suffix).text =
                resources.getString(R.string.msg_schedule_mode_tip_suffix)
            findViewById<TextView>(R.id.tv_msg_mode_tip).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_msg_mode_tip_suffix).visibility = View.VISIBLE
            // With no recentlyTime, the tip keeps whatever text it had before.
            recentlyTime?.let {
                findViewById<TextView>(R.id.tv_msg_mode_tip).text = it.first
            }
            findViewById<TextView>(R.id.tv_msg_mode_tip).setOnClickListener {
                // The payload is the current epoch millis, or null when no time is held.
                actionCallBack?.onAction(ACTION_SELECT_TIME, recentlyTime?.second)
            }
        } else if(v == findViewById<TextView>(R.id.tv_real_time_mode)) {
            model = MODEL_REAL_TIME
            findViewById<TextView>(R.id.tv_real_time_mode).setBackgroundResource(R.drawable.shape_chat_mode_right)
            findViewById<TextView>(R.id.tv_schedule_mode).background = null
            findViewById<TextView>(R.id.tv_real_time_mode).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tv_schedule_mode).setTextColor(resources.getColor(R.color.color_40_000000))
            showMsgModelTip()
            findViewById<TextView>(R.id.tv_msg_mode_tip).visibility = View.GONE
            findViewById<TextView>(R.id.tv_msg_mode_tip).setOnClickListener(null)
            findViewById<TextView>(R.id.tv_msg_mode_tip_suffix).visibility = View.GONE
        }
    }

    /**
     * Hides the manual mode switch (cl_mode) and shows a mode icon instead. Whether today is
     * inside a control period decides between the scheduled display and the real-time display.
     */
    private fun setupControlTime(controlTime: ParentsControlTime) {
        findViewById<LinearLayout>(R.id.ll_chat_mode_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.cl_mode).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_mode).visibility = View.VISIBLE

        if (ChatDetailViewModel.getControlPeriodTime(controlTime) != null) {
            // 控制模式
            findViewById<TextView>(R.id.tv_msg_mode_tip_prefix).apply {
                visibility = View.VISIBLE
                text = resources.getString(R.string.msg_schedule_mode_tip_prefix)
            }
            findViewById<TextView>(R.id.tv_msg_mode_tip_suffix).apply {
                visibility = View.VISIBLE
                text = resources.getString(R.string.msg_schedule_mode_tip_suffix)
            }
            val now = LocalTime.now()
            // Picks the first non-control start later than now. LocalTime.toString gives "14:30"
            // or "14:30:15", and taking the first five characters shows "14:30" in both cases.
            val nearTime =
                ChatDetailActivity.getNonControlTimes(controlTime.periods).firstOrNull { it.first.isAfter(now) }
            if (nearTime != null) {
                findViewById<TextView>(R.id.tv_msg_mode_tip).apply {
                    text = nearTime.first.toString().subSequence(0, 5)
                    setTextColor(resources.getColor(R.color.color_40_000000))
                }
            } else {
                // When nothing remains today, a nearest non-control date-time is searched for. It
                // is shown as month, day and HH:mm, so March 5 at 08:00 appears as "3月5日 08:00".
                // this.controlTime was set by setData before this call.
                val localDateTime = ChatDetailActivity.findNearestNonControlTime(
                    controlTime,
                    this.controlTime!!
                )
                if (localDateTime != null) {
                    findViewById<TextView>(R.id.tv_msg_mode_tip).apply {
                        text =
                            "${localDateTime.month.value}月${localDateTime.dayOfMonth}日 ${
                                localDateTime.toLocalTime().toString().subSequence(0, 5)
                            }"
                        setTextColor(resources.getColor(R.color.color_40_000000))
                    }
                }
            }
            findViewById<ImageView>(R.id.iv_mode).setImageResource(R.drawable.ic_mode_scheduled)
        } else {
            findViewById<TextView>(R.id.tv_msg_mode_tip).visibility = View.GONE
            findViewById<TextView>(R.id.tv_msg_mode_tip_suffix).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_mode).setImageResource(R.drawable.ic_mode_real_time)
            // 正常模式
            findViewById<TextView>(R.id.tv_msg_mode_tip_prefix).text =
                resources.getString(R.string.msg_realtime_mode_out_class)
        }
    }

    private fun showMsgModelTip() {
        findViewById<TextView>(R.id.tv_msg_mode_tip_prefix).text =
            resources.getString(R.string.msg_realtime_mode_out_class)
    }


    /**
     * With a loaded schedule that has weekly periods, every session gets the same time and the
     * method returns early, so the mode is ignored.
     */
    fun getRequestBody(): MsgForWardRequestBody? {
        msgForWardRequestBody?.let {
            controlTime?.let { controlTime ->
                if (controlTime.weekPeriods?.isNotEmpty() == true) {
                    val weekControlTime = controlTime.weekPeriods!!.firstOrNull { weekControlTime ->
                        weekControlTime.dayOfWeek == TimeUtil.getWeekOfToday()
                    }
                    // The time stays 0 when today has no entry, when today is outside a control
                    // period, or when no non-control time is found.
                    var time = 0L
                    if (weekControlTime != null && ChatDetailViewModel.getControlPeriodTime(weekControlTime) != null)  {
                        val nearTime = ChatDetailActivity
                            .findNearestNonControlTime(
                                weekControlTime,
                                this.controlTime!!
                            )
                        if (nearTime != null) {
                            // Converts the local date-time to epoch millis using the offset
                            // TimeUtilExt.DEFAULT_ZONE_OFF.
                            time =
                                nearTime.toInstant(TimeUtilExt.DEFAULT_ZONE_OFF)
                                    .toEpochMilli()
                        }
                    }
                    for (sessionsBean in it.sessions) {
                        sessionsBean.sendTime = time
                    }
                    return msgForWardRequestBody
                }
            }
            if (model == MODEL_SCHEDULE) {
                for (sessionsBean in it.sessions) {
                    // Sessions whose sendTime is already -1 are left as they are. All others get
                    // the refreshed scheduled time.
                    if (sessionsBean.sendTime == null || sessionsBean.sendTime != -1L)
                        sessionsBean.sendTime = fixCurrentSendTime()
                }

            }
        }
        // In real-time mode the body is returned unchanged. It is null if setData never received a
        // body.
        return msgForWardRequestBody
    }

    /**
     * A second value of -1 shows a toast and keeps the previous time. Any other value updates both
     * the tip and recentlyTime, and the result is logged either way.
     */
    fun setSelectTime(data: Pair<String, Long>) {
        if (data.second == -1L) {
            showToastShort("时间有误")
        } else {
            findViewById<TextView>(R.id.tv_msg_mode_tip).text = data.first
            recentlyTime = data
        }
        LogUtils.d(TAG, "recentlyTime = ${recentlyTime?.second}")
    }

    /**
     * Returns 0 when no time is held or the time is not positive. If the stored time has passed,
     * for example a stored 1000 ms when now is 2000 ms, a new nearest time is computed from now.
     * The tip is refreshed only while scheduled mode is shown.
     */
    fun fixCurrentSendTime(): Long {
        var sendTime = recentlyTime?.second ?: 0L
        if (sendTime > 0) {
            val currentTimeMillis = System.currentTimeMillis()
            LogUtils.d(TAG, "currentTime = $currentTimeMillis sendTime = $sendTime")
            if (currentTimeMillis > sendTime) {
                recentlyTime = SelectTimePopWindow.getRecentlyTime(currentTimeMillis)
                sendTime = recentlyTime?.second ?: 0L
                if (model == MODEL_SCHEDULE) {
                    recentlyTime?.let {
                        findViewById<TextView>(R.id.tv_msg_mode_tip).text = it.first
                    }
                }
            }
            return sendTime
        }
        return 0L
    }

    /**
     * Within this view, only ACTION_SELECT_TIME is sent, with a Long? epoch millis as data.
     */
    interface OnActionCallBack {
        fun onAction(action: String, data: Any?)
    }
}
