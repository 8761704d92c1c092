/*
 * Shows one conversation (single chat, group or public account) together with its input area.
 * launch packs the session into Intent extras, and initView reads them, registers the message
 * binders and hands the session to ChatDetailViewModel. The ViewModel's LiveData observers rewrite
 * the shared items list that the adapter draws, and every list change ends in refreshList. Text,
 * voice and image messages take their send time from currentSendTime, which weighs the receiver's
 * control periods against the chosen real-time or scheduled mode. Pushed messages arrive through
 * onMsgEvent and main-thread EventBus handlers.
 */
package com.zalnerex.response.business.chat

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.ItemViewDelegate
import com.zalnerex.agora.AgoraApiImpl
import com.zalnerex.response.R
import com.zalnerex.response.app.RoutePath
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.chat.adapter.ChatDetailAdapter
import com.zalnerex.response.business.chat.entity.event.ChatMsgForwardEvent
import com.zalnerex.response.business.chat.entity.event.ChatMsgLaunchVoiceCallEvent
import com.zalnerex.response.business.chat.entity.event.ClearHistoryChatMsgEvent
import com.zalnerex.response.business.chat.entity.event.ModifyMsgSendTimeEvent
import com.zalnerex.response.business.chat.entity.event.PostVoiceMsgAckEvent
import com.zalnerex.response.business.chat.entity.event.RetrySendMsgEvent
import com.zalnerex.response.business.chat.viewbinder.*
import com.zalnerex.response.business.chat.viewmodel.ChatDetailViewModel
import com.zalnerex.response.business.chat.viewmodel.ConfirmReadMsgCoroutine
import com.zalnerex.response.business.chat.widget.AudioRecordDialog
import com.zalnerex.response.business.session.bean.Member
import com.zalnerex.response.common.ItemClickCallback
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.bean.QuoteBean
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.db.dao.ChatMsgDaoHelper
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.forward.MsgForWardSessionActivity
import com.zalnerex.response.groupsend.GroupSendMoreDetailActivity
import com.zalnerex.response.push.XyIntentService
import com.zalnerex.response.util.AppExecutors
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.TimeUtil
import com.zalnerex.response.util.TimeUtilExt
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.audiorecord.AudioRecorderUtils
import com.zalnerex.response.welcome.entity.ControlTimes
import com.zalnerex.response.welcome.entity.ParentsControlTime
import com.zalnerex.response.widget.MsgCounter
import com.zalnerex.response.widget.ObserveTouchEventRecyclerView
import com.zalnerex.response.widget.SelectTimePopWindow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlin.reflect.KClass

/**
 * 会话界面：单聊、群聊和公共号的消息列表与输入区
 */
@Route(path = RoutePath.ACTIVITY_CHAT_DETAIL)
class ChatDetailActivity : BaseVmActivity<ChatDetailViewModel>() {

    /**
     * Intent extra keys shared by launch and initView. The session types this class compares are
     * SINGLE and GROUP, and a GROUP_MENU_TYPE of NOTICE marks a group-send session.
     */
    companion object {
        const val SESSION_ID = "sessionId"
        const val SESSION_NAME = "sessionName"
        const val SESSION_TYPE = "sessionType"
        const val CHAT_MSG_ID = "chatMsgId"
        const val LOAD_UNREAD = "loadUnread"
        const val INSTRUCT_TO_PARENT = "isInstructToParentGroup"
        const val INSTRUCT_TO_TEACHER = "isInstructToTeacherGroup"
        const val GROUP_MENU_TYPE = "groupMenuType"

        /**
         * The input area shows either the text box or the hold-to-record button.
         */
        const val INPUT_MODE_TEXT = 0
        const val INPUT_MODE_VOICE = 1

        // 消息模式：0 留言（定时发送），1 实时
        const val MSG_MODE_SCHEDULE = 0
        /**
         * In real-time mode currentSendTime gives 0, unless the receiver is inside a control
         * period.
         */
        const val MSG_MODE_REAL_TIME = 1

        /**
         * Control period times are parsed as HH:mm:ss, e.g. 08:00:00; any other form makes
         * LocalTime.parse throw DateTimeParseException.
         */
        private val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")

        /**
         * @param loadUnread 是否在返回键旁显示其他会话的未读数，null 视为否
         * @param groupMenuType 群类型，msgType 为其旧称
         */
        @JvmOverloads
        fun launch(
            context: Context,
            sessionId: String?,
            sessionType: String?,
            sessionName: String?,
            loadUnread: Boolean? = true,
            isInstructToParentGroup: Boolean = false,
            isInstructToTeacherGroup: Boolean = false,
            groupMenuType: String? = null,
            isGroup: Boolean = false,
            msgType: String? = null
        ) {
            val intent = Intent(context, ChatDetailActivity::class.java)
            intent.putExtra(SESSION_ID, sessionId)
            // isGroup overrides sessionType, so a call with "SINGLE" and isGroup = true opens a
            // group.
            intent.putExtra(SESSION_TYPE, if (isGroup) "GROUP" else sessionType)
            intent.putExtra(SESSION_NAME, sessionName)
            // A null loadUnread counts as false; the default true shows the unread badge.
            intent.putExtra(LOAD_UNREAD, loadUnread == true)
            intent.putExtra(INSTRUCT_TO_PARENT, isInstructToParentGroup)
            intent.putExtra(INSTRUCT_TO_TEACHER, isInstructToTeacherGroup)
            // groupMenuType wins, and msgType is used only when groupMenuType is null.
            intent.putExtra(GROUP_MENU_TYPE, groupMenuType ?: msgType)
            // Starting an activity from a non-Activity context, such as a service or the
            // application, needs FLAG_ACTIVITY_NEW_TASK or Android throws.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * 无法识别的消息：自己发的定时消息、自己发的、对方发的各用一种样式
         */
        fun getUnknownType(isSender: Boolean, msg: ChatMsg): KClass<out ItemViewDelegate<ChatMsg, *>> =
            if (isSender && msg.sendTime > 0L) {
                ChatMsgUnknownRegularViewBinder::class
            } else if (isSender) {
                ChatMsgUnknownViewBinder::class
            } else {
                ChatMsgUnknownOtherViewBinder::class
            }

        /**
         * 一天中管控时段之外的时间段（按开始时间排序），如管控 08:00-12:00、14:00-17:00，
         * 得到 00:00-08:00、12:00-14:00、17:00-23:59:59
         */
        fun getNonControlTimes(periods: List<ParentsControlTime.PeriodTime>): List<Pair<LocalTime, LocalTime>> {
            // Walks the periods in start order. It adds the gap before each period that begins
            // after the current free start, then moves start past that period.
            val result = mutableListOf<Pair<LocalTime, LocalTime>>()
            var start = LocalTime.MIN
            // The gap logic needs ascending start times; nested or overlapping periods are
            // absorbed because start only ever moves forward.
            periods.sortedWith(PeriodStartTimeComparator()).forEach {
                val periodStart = LocalTime.parse(it.startTime, timeFormatter)
                val periodEnd = LocalTime.parse(it.endTime, timeFormatter)
                // No gap is added when a period begins at or before start, as with a period
                // starting at 00:00 or one nested inside the previous one.
                if (periodStart.isAfter(start)) {
                    result.add(Pair(start, periodStart))
                }
                // Only a later end moves start: with 08:00-12:00 followed by 10:00-11:00, start
                // stays at 12:00 and no reversed gap appears.
                if (periodEnd.isAfter(start)) {
                    start = periodEnd
                }
            }
            // LocalTime.MAX carries nanoseconds, and trimming them gives 23:59:59. A period ending
            // at 23:59:59 leaves no trailing gap.
            if (start.isBefore(LocalTime.MAX.withNano(0))) {
                result.add(Pair(start, LocalTime.MAX.withNano(0)))
            }
            return result
        }

        /**
         * 当前处于管控时段时，最近的一个非管控时间点：今天之后的空闲时段，否则之后几天中第一天的第一个空闲时段
         */
        fun findNearestNonControlTime(todayControlTime: ParentsControlTime, controlTimes: ControlTimes): LocalDateTime? {
            // Today's answer is the first free period that starts later than now. The gap from
            // 00:00 can never match, so at 09:30 under 08:00-12:00 the result is today at 12:00.
            val now = LocalTime.now()
            val today = LocalDate.now()
            getNonControlTimes(todayControlTime.periods).firstOrNull { it.first.isAfter(now) }?.let {
                return LocalDateTime.of(today, it.first)
            }
            // Otherwise the following seven days are checked; i = 7 is the same weekday one week
            // on.
            for (i in 1..7) {
                // Wraps around within 1..7: today 7 with i = 1 gives (7 - 1 + 1) % 7 + 1 = 1, and
                // today 3 with i = 2 gives 5.
                val dayOfWeek = (todayControlTime.dayOfWeek - 1 + i) % 7 + 1
                // A day with no control entry is free from midnight, so that day at 00:00 is
                // returned.
                val dayControlTime = controlTimes.weekPeriods.firstOrNull { it.dayOfWeek == dayOfWeek }
                    ?: return LocalDateTime.of(today.plusDays(i.toLong()), LocalTime.MIN)
                // An empty gap list means the whole day is controlled and it is skipped; otherwise
                // the day's first free period, which may begin at 00:00, is the answer.
                getNonControlTimes(dayControlTime.periods).firstOrNull()?.let {
                    return LocalDateTime.of(today.plusDays(i.toLong()), it.first)
                }
            }
            // Null only when all seven following days are fully controlled; currentSendTime then
            // uses 0.
            return null
        }
    }

    /**
     * Assigned in initView from the SESSION_ID extra; for non-group sessions openAudio parses it
     * as a Long.
     */
    lateinit var sessionId: String
    var sessionType: String = "SINGLE"
    var sessionName: String = ""

    // 是否显示其他会话的未读数
    var loadUnread = false
    var unreadCountExcludeCurrent = 0

    // 定时发送选中的时间
    var recentlyTime: Pair<String, Long>? = SelectTimePopWindow.getRecentlyTime(System.currentTimeMillis())
    var currentInputMode = INPUT_MODE_TEXT
    /**
     * Starts in real-time mode until currentMsgMode or a mode tab changes it.
     */
    private var msgMode = MSG_MODE_REAL_TIME
    /**
     * Set by the QUOTE menu item, sent with the next text message, then cleared.
     */
    private var quoteBean: QuoteBean? = null

    val adapter = ChatDetailAdapter()
    /**
     * Backing list for the adapter. It may hold items other than ChatMsg, so lookups filter by
     * type, and every change is followed by refreshList or a notify.
     */
    private val items = mutableListOf<Any>()
    /**
     * Created only for single chats; it polls read status between onResume and onPause.
     */
    private var checkMsgReadStatusTask: CheckMsgReadStatusTask? = null
    /**
     * Built on the first recording and reused afterwards; its listener sends the file when
     * recording stops.
     */
    private var audioRecorderUtils: AudioRecorderUtils? = null
    private var audioRecordDialog: AudioRecordDialog? = null

    private val rvChatMsgList by lazy { findViewById<ObserveTouchEventRecyclerView>(R.id.rv_chat_msg_list) }
    private val etMsgInput by lazy { findViewById<EditText>(R.id.et_msg_input) }

    override fun getLayoutResId(): Int = R.layout.activity_chat_detail

    override fun userEventBus(): Boolean = true

    override fun initView() {
        // Without a session id nothing can load, so the screen shows a toast and finishes before
        // the lateinit sessionId is assigned.
        val id = intent.getStringExtra(SESSION_ID)
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showToastMessage("参数异常")
            finish()
            return
        }
        sessionId = id!!
        sessionType = intent.getStringExtra(SESSION_TYPE) ?: "SINGLE"
        sessionName = intent.getStringExtra(SESSION_NAME) ?: ""
        loadUnread = intent.getBooleanExtra(LOAD_UNREAD, false)
        val isInstructToParent = intent.getBooleanExtra(INSTRUCT_TO_PARENT, false)
        val isInstructToTeacher = intent.getBooleanExtra(INSTRUCT_TO_TEACHER, false)
        val groupMenuType = intent.getStringExtra(GROUP_MENU_TYPE)

        findViewById<TextView>(R.id.tb_tv_title).text = sessionName
        // The session flags configure the adapter before the binders are registered and the items
        // attached.
        adapter.isParentInstructSession = isInstructToParent
        adapter.isInstructTeacherSession = isInstructToTeacher
        adapter.isGroupSendSession = "NOTICE" == groupMenuType
        // The first binder set uses no read-status check and an editable send time;
        // chatMsgItemConfig later registers the binders again with its own values.
        registerBinders(false, true)
        adapter.items = items
        // stackFromEnd keeps a short list at the bottom, next to the input area.
        rvChatMsgList.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        rvChatMsgList.adapter = adapter
        // Scrolling to the top asks for messages older than the first ChatMsg in items; they come
        // back through loadMoreList.
        rvChatMsgList.setRecycleOnScrollCall {
            (items.firstOrNull { it is ChatMsg } as ChatMsg?)?.let { mViewModel.loadMsgListBeforeMsg(it) }
        }

        // Observers and listeners are attached before mViewModel.init starts loading.
        initObserver()
        initListener()

        mViewModel.sessionId = sessionId
        // CHAT_MSG_ID is optional; a missing or non-numeric value gives null.
        val chatMsgId = intent.getStringExtra(CHAT_MSG_ID)?.toLongOrNull()
        mViewModel.init(sessionId, sessionType, chatMsgId, isInstructToParent, isInstructToTeacher, groupMenuType)
        mViewModel.updateChatControlStatus()
        mViewModel.postSessionReadMsg()
        // Read-status polling runs only for single chats, and each successful poll just redraws
        // the list.
        if ("SINGLE" == sessionType) {
            checkMsgReadStatusTask = CheckMsgReadStatusTask(sessionId, sessionType, object : com.zalnerex.response.http.DataCallback<CheckMsgReadStatus>() {
                override fun onSuccess(data: CheckMsgReadStatus?) {
                    adapter.notifyDataSetChanged()
                }
            })
        }
        // The badge needs every session, so they are read on the DB executor, off the main thread,
        // and passed in time order to SessionListCallback.
        if (loadUnread) {
            AppExecutors.ExecutorDB.execute {
                SessionListCallback(this)(SessionDaoHelper().loadAllOrderByTime())
            }
        }
    }

    /**
     * Registers every ChatMsg binder with the given flags, and ChatMsgViewBinderSelector picks one
     * for each message. The text, image, voice, resource and letter binders get both flags, while
     * the unknown-type binders get only the read-status flag.
     */
    private fun registerBinders(isNeedCheckReadStatus: Boolean, canModifyMsgSendTime: Boolean) {
        val listener = MenuClickListener()
        val linkListener = object : ChatMsgStyle2ViewBinder.LinkClickListener {
            override fun onClick(view: View, link: String) {
                // Link taps from both style binders go to MsgLink.parse with this activity.
                MsgLink.parse(link, this@ChatDetailActivity)
            }
        }
        adapter.register(ChatMsg::class).to(
            ChatMsgSpaceBinder(),
            ChatMsgLoadingBinder(),
            ChatMsgTextViewBinder(listener, isNeedCheckReadStatus, canModifyMsgSendTime),
            ChatMsgTextOtherViewBinder(listener, isNeedCheckReadStatus, canModifyMsgSendTime),
            ChatMsgTextRegularViewBinder(listener, isNeedCheckReadStatus, canModifyMsgSendTime),
            ChatMsgImageViewBinder(listener, isNeedCheckReadStatus, canModifyMsgSendTime),
            ChatMsgImageOtherViewBinder(listener, isNeedCheckReadStatus, canModifyMsgSendTime),
            ChatMsgImageRegularViewBinder(listener, isNeedCheckReadStatus, canModifyMsgSendTime),
            ChatMsgVoiceViewBinder(listener, isNeedCheckReadStatus, canModifyMsgSendTime),
            ChatMsgVoiceOtherViewBinder(listener, isNeedCheckReadStatus, canModifyMsgSendTime),
            ChatMsgVoiceRegularViewBinder(listener, isNeedCheckReadStatus, canModifyMsgSendTime),
            ChatMsgResViewBinder(listener, isNeedCheckReadStatus, canModifyMsgSendTime),
            ChatMsgResOtherViewBinder(listener, isNeedCheckReadStatus, canModifyMsgSendTime),
            ChatMsgResRegularViewBinder(listener, isNeedCheckReadStatus, canModifyMsgSendTime),
            ChatMsgLetterViewBinder(listener, isNeedCheckReadStatus, canModifyMsgSendTime),
            ChatMsgLetterOtherViewBinder(listener, isNeedCheckReadStatus, canModifyMsgSendTime),
            ChatMsgUnknownViewBinder(listener, isNeedCheckReadStatus),
            ChatMsgUnknownOtherViewBinder(listener, isNeedCheckReadStatus),
            ChatMsgUnknownRegularViewBinder(listener, isNeedCheckReadStatus),
            ChatMsgVoiceCallViewBinder(listener),
            ChatMsgVoiceCallOtherViewBinder(listener),
            ChatMsgGroupVoiceCallViewBinder(),
            ChatRelationBindViewBinder(sessionName),
            ChatMsgTextLinkOtherViewBinder(listener, isNeedCheckReadStatus),
            ChatMsgStyle1ViewBinder { _, link -> MsgLink.parse(link, this) },
            ChatMsgStyle2ViewBinder(linkListener)
        ).withKotlinClassLinker(ChatMsgViewBinderSelector())
    }

    private fun initObserver() {
        // Each item config replaces the binders, then redraws the whole list.
        mViewModel.chatMsgItemConfig.observe(this) {
            registerBinders(it.isNeedCheckReadStatus, it.canModifyMsgSendTime)
            adapter.notifyDataSetChanged()
        }
        // A full load replaces items and scrolls to the newest message; a null list empties the
        // screen. Voice message ids go to the read-status task.
        mViewModel.loadMsgList.observe(this) {
            items.clear()
            items.addAll(it ?: emptyList())
            refreshList(true)
            checkMsgReadStatusTask?.addVoiceMsgId(it ?: emptyList())
        }
        // Older messages go in front of the current ones, without scrolling.
        mViewModel.loadMoreList.observe(this) {
            items.addAll(0, it ?: emptyList())
            refreshList(false)
        }
        mViewModel.sendChatMsg.observe(this) { addOrReplace(it) }
        // Each read confirmation runs in the activity's lifecycle scope, so it is cancelled when
        // the activity is destroyed.
        mViewModel.confirmMsg.observe(this) { lifecycleScope.launch { ConfirmReadMsgCoroutine(it, mViewModel).run() } }
        // Matches by token; a null replacement keeps the old message, and no match appends it.
        mViewModel.refreshMsg.observe(this) {
            val old = it.pair.first
            val index = items.indexOfFirst { item -> item is ChatMsg && item.token == old.token }
            val newMsg = it.pair.second ?: old
            if (index >= 0) items[index] = newMsg else items.add(newMsg)
            refreshList(false)
        }
        // Messages missed while away are merged one at a time, each replacing any copy already
        // shown.
        mViewModel.receiveSessionLostMsgList.observe(this) { list -> list.forEach { addOrReplace(it) } }
        // Removes every ChatMsg whose token equals the deleted message's token.
        mViewModel.deleteChatMsg.observe(this) { msg ->
            items.removeAll { it is ChatMsg && it.token == msg?.token }
            refreshList(false)
        }
        // Revoke and hide only trigger a redraw; items is not changed here.
        mViewModel.revokeChatMsg.observe(this) { refreshList(false) }
        mViewModel.hideChatMsg.observe(this) { refreshList(false) }
        // A message refused because the receiver is in a control period is sent again with the
        // time currentSendTime gives now, the nearest free time.
        mViewModel.resendControlMsg.observe(this) {
            ToastUtil.showToastMessage("对方正处于管控时间，消息将以留言发送")
            it?.let { msg ->
                msg.sendTime = currentSendTime()
                mViewModel.retrySendMessage(msg)
            }
        }
        mViewModel.chatModeVisible.observe(this) {
            findViewById<LinearLayout>(R.id.ll_chat_mode_layout).visibility = if (it) View.VISIBLE else View.GONE
        }
        // Only the mode, the first element of the pair, is used.
        mViewModel.currentMsgMode.observe(this) { setMsgMode(it.first) }
        mViewModel.controlTime.observe(this) { showControlTime(it) }
        // enableTalk and groupMsgSlience both set the bottom input area's visibility, and
        // whichever fires last wins.
        mViewModel.enableTalk.observe(this) {
            findViewById<View>(R.id.ctl_chatdetail_bottomview).visibility = if (it) View.VISIBLE else View.GONE
        }
        mViewModel.groupMsgSlience.observe(this) {
            // Either personal or group silence hides the input and shows the notice; a null value
            // means neither applies.
            val silence = it != null && (it.silence || it.groupSilence)
            findViewById<TextView>(R.id.tv_slience).visibility = if (silence) View.VISIBLE else View.GONE
            findViewById<View>(R.id.ctl_chatdetail_bottomview).visibility = if (silence) View.GONE else View.VISIBLE
        }
        mViewModel.hasPermission.observe(this) {
            // a group's settings (members, silence, quit) stay open to its members
            findViewById<ImageView>(R.id.tb_iv_right).visibility = if (it || "SINGLE" == sessionType || "GROUP" == sessionType) View.VISIBLE else View.GONE
        }
        // Leaves the screen once the user is no longer in the group.
        mViewModel.dismissGroup.observe(this) {
            if (it) {
                ToastUtil.showToastMessage("你已不在该群中")
                finish()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        findViewById<ImageView>(R.id.tb_iv_left).setOnClickListener { finish() }
        // The settings target is chosen in order: group-send session, then group, then single
        // chat.
        findViewById<ImageView>(R.id.tb_iv_right).setOnClickListener {
            if (adapter.isGroupSendSession) {
                startActivity(Intent(this, GroupSendMoreDetailActivity::class.java)
                    .putExtra(GroupSendMoreDetailActivity.OPERATE_TYPE, GroupSendMoreDetailActivity.EDIT_TYPE)
                    .putExtra("sessionId", sessionId)
                    .putExtra("sessionName", sessionName))
            } else if ("GROUP" == sessionType) {
                RouteManager.toChatGroupMoreDetailAct(
                    this, sessionId, sessionName, mViewModel.groupmsgResItem,
                    mViewModel.groupMsgSlience.value?.groupSilence == true
                )
            } else {
                RouteManager.toChatMoreDetailAct(this, sessionId, sessionName)
            }
        }
        findViewById<TextView>(R.id.send_msg).setOnClickListener { sendText() }
        findViewById<ImageView>(R.id.iv_more).setOnClickListener {
            val menus = findViewById<RelativeLayout>(R.id.rl_menus)
            // The extra menu toggles open and closed on each tap.
            menus.visibility = if (menus.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        findViewById<ImageView>(R.id.iv_voice).setOnClickListener { VoiceInputToggleAction(this)() }
        findViewById<TextView>(R.id.txt_photo).setOnClickListener { GalleryClickAction(this)() }
        findViewById<TextView>(R.id.txt_camera).setOnClickListener { CameraClickAction(this)() }
        findViewById<TextView>(R.id.txt_audio_chat).setOnClickListener { AudioClickAction(this)() }
        // Deleting the quote also clears quoteBean.
        findViewById<ImageView>(R.id.iv_quote_delete).setOnClickListener { setQuote(null) }
        findViewById<TextView>(R.id.tv_real_time_mode).setOnClickListener { setMsgMode(MSG_MODE_REAL_TIME) }
        findViewById<TextView>(R.id.tv_schedule_mode).setOnClickListener { setMsgMode(MSG_MODE_SCHEDULE) }
        findViewById<TextView>(R.id.tv_msg_mode_tip).setOnClickListener {
            // The picker opens at the selected time, or -1 when there is none;
            // ModeItemClickCallback handles the pick.
            SelectTimePopWindow(this, System.currentTimeMillis(), recentlyTime?.second ?: -1)
                .setCallback(ModeItemClickCallback(this))
                .showAtLocation(mRootView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
        // Hold to record: press starts, and lift or cancel stops the recording and closes the
        // dialog. Returning true consumes ACTION_DOWN, which the view needs in order to receive
        // the later ACTION_UP.
        findViewById<TextView>(R.id.tv_record_voice).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startRecord()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    audioRecordDialog?.dismiss()
                    audioRecorderUtils?.stopRecord()
                }
            }
            true
        }
    }

    /**
     * 发送输入框中的文字；内容为空时不发送
     */
    private fun sendText() {
        // Only the emptiness check trims: "  hi " is sent with its spaces, while "   " is refused.
        val content = etMsgInput.text.toString()
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil.showToastMessage("不能发送空白消息")
            return
        }
        mViewModel.sendTextMsg(content, quoteBean, false, currentSendTime())
        // Input and quote are reset after sending, so a quote applies to one message only.
        etMsgInput.setText("")
        setQuote(null)
    }

    /**
     * 发送时间：对方在管控时段内时取最近的非管控时间，留言模式取选中的时间，实时为 0
     */
    private fun currentSendTime(): Long {
        // The receiver's weekly control schedule once loaded; while it is null, the control checks
        // are skipped.
        val controlTimes = mViewModel.controlTime.value
        if (controlTimes != null) {
            val today = controlTimes.weekPeriods.firstOrNull { it.dayOfWeek == TimeUtil.getWeekOfToday() }
            // When now falls inside one of today's control periods the message is deferred to the
            // nearest free time, turned into epoch millis with TimeUtilExt.DEFAULT_ZONE_OFF, or to
            // 0 when no free time is found within a week.
            if (today != null && ChatDetailViewModel.getControlPeriodTime(today) != null) {
                return findNearestNonControlTime(today, controlTimes)
                    ?.toInstant(TimeUtilExt.DEFAULT_ZONE_OFF)?.toEpochMilli() ?: 0L
            }
            // Outside control, real-time mode sends at once, while schedule mode falls through.
            if (msgMode != MSG_MODE_SCHEDULE) return 0L
        }
        if (msgMode == MSG_MODE_SCHEDULE) {
            val sendTime = recentlyTime?.second ?: 0L
            // A chosen time already in the past is replaced by the next recent time and the label
            // is updated, e.g. 10:00 picked at 10:05; values of 0 or less are left alone.
            if (sendTime > 0 && sendTime < System.currentTimeMillis()) {
                recentlyTime = SelectTimePopWindow.getRecentlyTime(System.currentTimeMillis())
                recentlyTime?.let { findViewById<TextView>(R.id.tv_msg_mode_tip).text = it.first }
            }
            return recentlyTime?.second ?: 0L
        }
        return 0L
    }

    /**
     * Switches the highlighted tab and the tip texts; the time tip and its suffix show only in
     * schedule mode.
     */
    private fun setMsgMode(mode: Int) {
        msgMode = mode
        val schedule = findViewById<TextView>(R.id.tv_schedule_mode)
        val realTime = findViewById<TextView>(R.id.tv_real_time_mode)
        val tip = findViewById<TextView>(R.id.tv_msg_mode_tip)
        val prefix = findViewById<TextView>(R.id.tv_msg_mode_tip_prefix)
        val suffix = findViewById<TextView>(R.id.tv_msg_mode_tip_suffix)
        if (mode == MSG_MODE_SCHEDULE) {
            schedule.setBackgroundResource(R.drawable.shape_chat_mode_left)
            realTime.background = null
            prefix.text = getString(R.string.msg_schedule_mode_tip_prefix)
            suffix.text = getString(R.string.msg_schedule_mode_tip_suffix)
            tip.visibility = View.VISIBLE
            suffix.visibility = View.VISIBLE
            // Shows the label of the selected time.
            recentlyTime?.let { tip.text = it.first }
        } else {
            realTime.setBackgroundResource(R.drawable.shape_chat_mode_right)
            schedule.background = null
            prefix.text = getString(R.string.msg_realtime_mode_out_class)
            tip.visibility = View.GONE
            suffix.visibility = View.GONE
        }
    }

    /**
     * Acts only when today has a control entry: it hides the mode switch, lists today's free
     * periods and sets the icon by whether now is inside a control period.
     */
    private fun showControlTime(controlTimes: ControlTimes) {
        val today = controlTimes.weekPeriods.firstOrNull { it.dayOfWeek == TimeUtil.getWeekOfToday() } ?: return
        findViewById<LinearLayout>(R.id.cl_mode).visibility = View.GONE
        findViewById<TextView>(R.id.tv_control_time_tip).apply {
            visibility = View.VISIBLE
            // The free periods are joined with spaces, each formatted by
            // SetupControlTimeFormatter.
            text = getNonControlTimes(today.periods).joinToString(" ", transform = SetupControlTimeFormatter())
        }
        val inControl = ChatDetailViewModel.getControlPeriodTime(today) != null
        findViewById<ImageView>(R.id.iv_mode).apply {
            visibility = View.VISIBLE
            setImageResource(if (inControl) R.drawable.ic_mode_scheduled else R.drawable.ic_mode_real_time)
        }
    }

    /**
     * The quote keeps msgId, type, sender and content, and its preview text comes from
     * ChatMsgUtil.lastMsgContent. Null hides both the preview and the delete button.
     */
    private fun setQuote(chatMsg: ChatMsg?) {
        quoteBean = chatMsg?.let { QuoteBean(it.msgId, it.type, it.fromId, it.content) }
        findViewById<TextView>(R.id.tv_quote).apply {
            visibility = if (chatMsg == null) View.GONE else View.VISIBLE
            text = chatMsg?.let { com.zalnerex.response.business.session.ChatMsgUtil.lastMsgContent(it, sessionName) } ?: ""
        }
        findViewById<ImageView>(R.id.iv_quote_delete).visibility = if (chatMsg == null) View.GONE else View.VISIBLE
    }

    /**
     * Takes the current mode and switches to the other one: passing INPUT_MODE_TEXT shows the
     * record button and hides the text box.
     */
    fun toggleVoiceInputStatus(mode: Int) {
        currentInputMode = if (mode == INPUT_MODE_TEXT) INPUT_MODE_VOICE else INPUT_MODE_TEXT
        val voice = currentInputMode == INPUT_MODE_VOICE
        findViewById<TextView>(R.id.tv_record_voice).visibility = if (voice) View.VISIBLE else View.GONE
        etMsgInput.visibility = if (voice) View.GONE else View.VISIBLE
    }

    private fun startRecord() {
        // requestPermission wraps the block with request code 1001 and AudioPermissionArray.
        requestPermission({
            if (audioRecorderUtils == null) {
                // The recorder and its listener are built once and reused by later recordings.
                audioRecorderUtils = AudioRecorderUtils().apply {
                    setOnAudioStatusUpdateListener(object : AudioRecorderUtils.OnAudioStatusUpdateListener {
                        override fun onStop(filePath: String) {
                            // Length in whole seconds from recordStart, truncated, so 2900 ms
                            // gives 2.
                            val seconds = ((System.currentTimeMillis() - recordStart) / 1000).toInt()
                            mViewModel.sendVoiceMsg(filePath, seconds, currentSendTime())
                        }

                        override fun onCancel(isRecording: Boolean) {}

                        override fun onUpdate(time: Long) {
                            // Shows the elapsed seconds with a trailing quote mark, e.g. 3500 ms
                            // as 3".
                            audioRecordDialog?.setTime("${time / 1000}\"")
                        }
                    })
                }
            }
            // Set before recording starts, so onStop measures from this press.
            recordStart = System.currentTimeMillis()
            // The dialog is created once and reused.
            audioRecordDialog = audioRecordDialog ?: AudioRecordDialog(this)
            audioRecordDialog?.show()
            audioRecorderUtils?.startRecord()
        }, 1001, *AudioPermissionArray)
    }

    /**
     * Read by onStop of the shared listener; each new press overwrites it.
     */
    private var recordStart = 0L

    /**
     * 语音通话：单聊直接呼叫对方，群聊先选择成员
     */
    fun openAudio() {
        // Needs a logged-in user id; without one nothing happens.
        val userId = LoginManagerUtils.getUserId() ?: return
        if ("GROUP" == sessionType) {
            // For a group, members come from the session's contact relation ids parsed as Long,
            // and the member picker opens with no permission request here.
            val members = ArrayList(
                com.zalnerex.response.db.dao.SessionContactRelationHelper().queryContactList(sessionId)
                    .map { Member(it.toLong(), null) }
            )
            startActivity(Intent(this, SelectMemberAudioActivity::class.java).apply {
                putExtra("sessionId", sessionId)
                putExtra("sessionName", sessionName)
                putParcelableArrayListExtra("members", members)
            })
            return
        }
        // Single calls first ask for audio permission with code 1002, then launch the call with
        // the session id as target and XyIntentService.audioCallBack for results.
        requestPermission({
            AgoraApiImpl.getInstance().launchSendVoice(
                this, userId, sessionId.toLong(), sessionName, XyIntentService.audioCallBack, sessionType
            )
        }, 1002, *AudioPermissionArray)
    }

    fun openCamera() {
        requestPermission({
            // Without EXTRA_OUTPUT the camera app returns only a small bitmap in the result's
            // "data" extra, which onActivityResult reads.
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2001)
        }, 1003, *CameraPermissionArray)
    }

    fun openGallery() {
        requestPermission({
            // Up to nine images, returned under code 2002.
            com.zhihu.matisse.Matisse.from(this)
                .choose(com.zhihu.matisse.MimeType.ofImage(), false)
                .maxSelectable(9)
                .imageEngine(com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(2002)
        }, 1004, *AlbumPermissionArray)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty results are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            2002 -> mViewModel.sendImgMsg(com.zhihu.matisse.Matisse.obtainPathResult(data), currentSendTime())
            // The bitmap is written as a JPEG at quality 90 to a timestamped file in the cache,
            // then sent the same way as gallery images.
            2001 -> (data.extras?.get("data") as? Bitmap)?.let {
                val file = File(cacheDir, "camera_${System.currentTimeMillis()}.jpg")
                file.outputStream().use { out -> it.compress(Bitmap.CompressFormat.JPEG, 90, out) }
                mViewModel.sendImgMsg(listOf(file.path), currentSendTime())
            }
        }
    }

    /**
     * 其他会话（不含当前会话和免打扰会话）的未读数之和
     */
    fun getSessionUnreadCount(list: List<Session>): Int =
        list.filter { it.id != sessionId && "OPEN" != it.muteNotifications }.sumOf { it.unreadMsgCount }

    /**
     * The badge hides at 0 and caps at 99+, so 150 shows 99+.
     */
    fun updateUnReadMsgCount(count: Int) {
        findViewById<MsgCounter>(R.id.unread_count).apply {
            visibility = if (count > 0) View.VISIBLE else View.GONE
            text = if (count > 99) "99+" else count.toString()
        }
    }

    private fun addOrReplace(chatMsg: ChatMsg?) {
        // Null messages are ignored.
        chatMsg ?: return
        // a message pushed or answered by the server is not from the database: its sender (a
        // to-one relation the binders read) is looked up there all the same
        chatMsg.__setDaoSession(DataBaseManager.getInstance().daoSession)
        // A match is the same token when the new token is non-null, or the same msgId when it is
        // positive, so an updated copy replaces the one shown; anything else is appended.
        val index = items.indexOfFirst {
            it is ChatMsg && (it.token == chatMsg.token && chatMsg.token != null || it.msgId == chatMsg.msgId && chatMsg.msgId > 0)
        }
        if (index >= 0) items[index] = chatMsg else items.add(chatMsg)
        refreshList(true)
    }

    /**
     * Sort times are filled for the ChatMsg items before the redraw, and the scroll to the last
     * item happens only when asked and when the list is not empty.
     */
    private fun refreshList(scrollToEnd: Boolean) {
        val msgList = items.filterIsInstance<ChatMsg>()
        ChatMsgDaoHelper.fillChatMsgListSortTime(msgList)
        adapter.notifyDataSetChanged()
        if (scrollToEnd && items.isNotEmpty()) {
            rvChatMsgList.scrollToPosition(items.size - 1)
        }
    }

    override fun onResume() {
        super.onResume()
        // Read-status polling runs only while the screen is visible.
        checkMsgReadStatusTask?.request()
    }

    override fun onPause() {
        super.onPause()
        checkMsgReadStatusTask?.stop()
    }

    override fun onMsgEvent(event: String, data: Any?) {
        when (event) {
            "newMessage", "newServiceMessage", "newGroupMessage" -> {
                // checkEqualsSession filters out messages that belong to other sessions.
                if (data is ChatMsg && mViewModel.checkEqualsSession(data.sessionId)) {
                    addOrReplace(data)
                    // the chat list, told after this screen, stores the message: read after it
                    rvChatMsgList.post { mViewModel.postSessionReadMsg() }
                }
            }
            "messageRevoke" -> {
                if (data is ChatMsg && mViewModel.checkEqualsSession(data.sessionId)) {
                    addOrReplace(data)
                }
            }
            "singleMessageRead" -> adapter.notifyDataSetChanged()
        }
    }

    /**
     * EventBus calls these handlers on the main thread, so they may touch views and items
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetrySendMsg(event: RetrySendMsgEvent) {
        mViewModel.retrySendMessage(event.chatMsg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyMsgSendTime(event: ModifyMsgSendTimeEvent) {
        // The picker opens at the message's current send time, and a result of -1 is ignored.
        SelectTimePopWindow(this, System.currentTimeMillis(), event.chatMsg.sendTime)
            .setCallback(object : ItemClickCallback<Pair<String, Long>> {
                override fun onItemClick(view: View, data: Pair<String, Long>) {
                    if (data.second != -1L) {
                        mViewModel.modifyMsgSendTime(event.chatMsg, data.second)
                    }
                }
            })
            .showAtLocation(mRootView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostVoiceMsgAck(event: PostVoiceMsgAckEvent) {
        // An acknowledged voice message stops being polled, then its read state is reported.
        checkMsgReadStatusTask?.removeVoiceMsg(event.chatMsg.msgId)
        mViewModel.postSessionVoiceReadMsg(event.chatMsg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLaunchVoiceCall(event: ChatMsgLaunchVoiceCallEvent) {
        // Uses the same path as the call button.
        openAudio()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearHistory(event: ClearHistoryChatMsgEvent) {
        // Only the screen is cleared here; nothing is deleted.
        items.clear()
        refreshList(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForwardResult(event: ChatMsgForwardEvent) {
        // Only forwarded messages that belong to this session are shown.
        event.forwardResultChatMsgList.filter { mViewModel.checkEqualsSession(it.sessionId) }.forEach { addOrReplace(it) }
    }

    /**
     * 消息长按菜单
     */
    inner class MenuClickListener : ChatMsgBaseViewBinder.ChatMenuItemClickListener() {
        /**
         * Dispatches on the menu item's title.
         */
        override fun onClick(view: View, item: com.zalnerex.response.business.chat.entity.MenuItem, chatMsg: ChatMsg) {
            when (item.title) {
                ChatMsgBaseViewBinder.IChatMsgOperation.COPY -> {
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies the raw content as plain text under the label msg.
                    clipboard.setPrimaryClip(ClipData.newPlainText("msg", chatMsg.content))
                    ToastUtil.showToastMessage("已复制")
                }
                ChatMsgBaseViewBinder.IChatMsgOperation.FORWARD ->
                    MsgForWardSessionActivity.launch(this@ChatDetailActivity, chatMsg.content, chatMsg.type)
                // A msgId of Long.MAX_VALUE goes to cancelScheduledMsg; any other id is revoked.
                ChatMsgBaseViewBinder.IChatMsgOperation.REVOKE ->
                    if (chatMsg.msgId == Long.MAX_VALUE) mViewModel.cancelScheduledMsg(chatMsg) else mViewModel.revokeMsg(chatMsg)
                ChatMsgBaseViewBinder.IChatMsgOperation.QUOTE -> setQuote(chatMsg)
                ChatMsgBaseViewBinder.IChatMsgOperation.DELETE -> mViewModel.deleteMsg(chatMsg)
                ChatMsgBaseViewBinder.IChatMsgOperation.SEND_NOW -> mViewModel.scheduledMsgSendNow(chatMsg)
            }
        }
    }
}
