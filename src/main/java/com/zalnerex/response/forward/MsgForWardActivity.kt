/*
 * Runs a screen for forwarding one message to several targets. It loads contact and session rows
 * from the view model, lets the user tick targets, and opens a confirm dialog that can also
 * schedule a send time. The confirmed message is then either sent through the view model or handed
 * to a background upload worker. initView creates the shared request body, lets the subclass fill
 * it, and then wires the list, the title bar and the result observer in a fixed order. The
 * selection observers rewrite the body's sessions, and checkSelect reads them back to re-tick
 * children when the list reloads.
 */
package com.zalnerex.response.forward

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.ItemClickCallback
import com.zalnerex.response.business.session.ChatMessageModel
import com.zalnerex.response.contact.bean.ActionBean
import com.zalnerex.response.contact.bean.ChildBean
import com.zalnerex.response.contact.bean.ParenBean
import com.zalnerex.response.contact.itembinder.ActionViewBinder
import com.zalnerex.response.contact.itembinder.ChildViewBinder
import com.zalnerex.response.contact.itembinder.ParentViewBinder
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.forward.bean.MsgForWardRequestBody
import com.zalnerex.response.forward.bean.SessionItem
import com.zalnerex.response.forward.itembinder.SessionViewBinder
import com.zalnerex.response.forward.viewmodel.MsgForWardViewModel
import com.zalnerex.response.forward.widget.MsgForWardDialogFragment
import com.zalnerex.response.forward.widget.MsgForWardDialogLayout
import com.zalnerex.response.share.ShareFileUploadWorker
import com.zalnerex.response.util.CacheHelper
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.widget.SelectTimePopWindow
import kotlinx.android.synthetic.main.activity_msg_forword.*
import org.greenrobot.eventbus.EventBus

 /**
  * Subclasses pick the view model type and fill the message part of the request body through
  * initForWardRequestBody.
  */
 abstract class  MsgForWardActivity<T:MsgForWardViewModel> :BaseVmActivity<T>() {

    /**
     * Called once from initView, before any list or title setup. The confirm handler later reads
     * messages.msgType and messages.msgContent, so subclasses are expected to set them here.
     */
    abstract fun initForWardRequestBody(requestBody: MsgForWardRequestBody)

     /**
      * Both binders are assigned in adapter(). checkSelect writes to childViewBinder, so it must
      * not run before adapter().
      */
     lateinit var actionViewBinder: ActionViewBinder
     lateinit var childViewBinder: ChildViewBinder
    /**
     * Null until the confirm text is first clicked. Each click replaces it with a new dialog, and
     * onResume and the time-picker callbacks reach that dialog only through this field.
     */
    var msgForWardDialogFragment: MsgForWardDialogFragment? = null

    /**
     * Shared by both selection observers, checkSelect, the dialog and the confirm handler, and
     * created anew in initView.
     */
    internal lateinit var msgForWardRequestBody: MsgForWardRequestBody
    var adapter = MultiTypeAdapter()
    var chatMsgModel = ChatMessageModel()

    override fun initView() {
        msgForWardRequestBody = MsgForWardRequestBody()
        // The body must exist before the subclass fills it and before the selection observers can
        // write sessions into it.
        initForWardRequestBody(msgForWardRequestBody)

        // adapter() has to run before data(), because the data observer calls checkSelect, which
        // touches the lateinit childViewBinder.
        adapter()
        data()
        titleBar()
        observerForWardResponse()
    }

    override fun onResume() {
        super.onResume()
        // Calls into the dialog on every resume. Nothing happens while no dialog has been created.
        msgForWardDialogFragment?.fixCurrentSendTime()
    }

    private fun data() {
        mViewModel.loadData()
        mViewModel.data.observe(this) { listState ->
            parseState(listState, {
                // 去掉 id 为 "-1" 的会话项
                val newData = it.filter { item -> item !is SessionItem || item.session.id != "-1" }
                  .toMutableList()
                // Selection flags are restored before the items are handed to the adapter, so rows
                // bind with their ticks already set.
                checkSelect(newData)
                adapter.items = newData
                adapter.notifyDataSetChanged()
            })
        }
    }

    private fun adapter() {
        rv_forward.layoutManager = LinearLayoutManager(this)
        actionViewBinder = ActionViewBinder()
        adapter.register(ActionBean::class.java, actionViewBinder)
        adapter.register(ParenBean::class.java, ParentViewBinder())
        childViewBinder = ChildViewBinder()
        childViewBinder.isChoiceType = true
        // Both selection observers replace sessions wholesale, so the binder that emitted last
        // decides the targets.
        childViewBinder.selectedListLiveData.observe(this, selectObserver())
        adapter.register(ChildBean::class.java, childViewBinder)
        val sessionViewBinder = SessionViewBinder()
        sessionViewBinder.selectedListLiveData.observe(this, sessionSelectObserver())
        adapter.register(SessionItem::class.java, sessionViewBinder)
        rv_forward.adapter = adapter
    }

    private fun selectObserver(): (List<ChildBean>) -> Unit = { it ->
        title_bar.rightText.isEnabled = it.isNotEmpty()
        title_bar.setRightText("确定 ${if (it.isNotEmpty()) "(${it.size})" else ""}")
        title_bar.rightText.setTextColor(resources.getColor(if (it.isNotEmpty()) R.color.color_07B343 else R.color.color_3008CC4D))
        msgForWardRequestBody.sessions = it.map { bean ->
            MsgForWardRequestBody.SessionsBean().apply {
                isParent = bean.isParent()
                // Parent rows get -1 and others get 0. getSessionSendTime later turns both into 0,
                // because it keeps only positive values.
                sendTime = if (bean.isParent()) -1 else 0
                sessionId = bean.userId
                sessionName = bean.content
                sessionType = bean.sessionType
                isUpdateSession = true
            }
        }
    }

    /**
     * Works like selectObserver for SessionItem rows, and also keeps the whole session object on
     * each target.
     */
    private fun sessionSelectObserver():(List<SessionItem>)-> Unit = { it ->
        title_bar.rightText.isEnabled = it.isNotEmpty()
        title_bar.setRightText("确定 ${if (it.isNotEmpty()) "(${it.size})" else ""}")
        title_bar.rightText.setTextColor(resources.getColor(if (it.isNotEmpty()) R.color.color_07B343 else R.color.color_3008CC4D))
        msgForWardRequestBody.sessions = it.map { bean ->
            MsgForWardRequestBody.SessionsBean().apply {
                isParent = bean.isParent()
                sendTime = if (bean.isParent()) -1 else 0
                sessionId = bean.session.id
                sessionName = bean.session.name
                sessionType = bean.session.sessionType
                session = bean.session
                isUpdateSession = true
            }
        }
    }

    /**
     * Re-ticks ChildBean rows whose userId is among the selected sessionIds. It returns early when
     * nothing is selected, so the binder's list is left alone. Posting selectedList reaches
     * selectObserver, which rebuilds sessions from the matched children only. For example, with
     * ids [a, b] selected and only child a in the new data, sessions becomes just [a]. SessionItem
     * rows are not re-ticked here.
     */
    internal fun checkSelect(it: List<Any>) {
        if (msgForWardRequestBody.sessions.isNullOrEmpty()) return
        val selectedList = mutableListOf<ChildBean>()
        val idList = msgForWardRequestBody.sessions.map { bean -> bean.sessionId }
        it.forEach { item ->
            if (item is ChildBean && idList.contains(item.userId)) {
                item.isSelected = true
                selectedList.add(item)
            }
        }
        childViewBinder.selectedListLiveData.value = selectedList
    }


    protected fun getForWardRequestBody(): MsgForWardRequestBody {
        return msgForWardRequestBody
    }

    private fun titleBar() {
        title_bar.rightText.setTextColor(resources.getColor(R.color.color_3008CC4D))
        title_bar.titleText.textSize = 17f
        title_bar.rightText.textSize = 14f
        title_bar.leftText.textSize = 14f
        // Stays disabled until a selection observer sees a non-empty list.
        title_bar.rightText.isEnabled = false
        title_bar.rightText.setOnClickListener {
            msgForWardDialogFragment = MsgForWardDialogFragment().initParams(this,
                msgForWardRequestBody,
                object : MsgForWardDialogLayout.OnActionCallBack {
                    override fun onAction(action: String, it: Any?) {
                        // This is the only action handled. The dialog is dismissed while the time
                        // picker shows, and its dismiss listener shows the dialog again. The value
                        // passed in is treated as the current pick, with -1 when it is null.
                        if (action == "ACTION_SELECT_TIME") {
                            msgForWardDialogFragment?.dismiss()
                            val selectTimePopWindow = SelectTimePopWindow(
                                this@MsgForWardActivity,
                                System.currentTimeMillis(),
                                it as Long? ?: -1
                            ).setCallback(object : ItemClickCallback<Pair<String, Long>> {
                                override fun onItemClick(view: View, data: Pair<String, Long>) {
                                    // Hands the picked label and time pair back to the dialog.
                                    msgForWardDialogFragment?.setSelectTime(data)
                                }
                            })
                            selectTimePopWindow.setOnDismissListener {
                                msgForWardDialogFragment?.showAllowingLoss(
                                    supportFragmentManager
                                )
                            }
                            selectTimePopWindow.showAtLocation(
                                mRootView,
                                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                                0,
                                0
                            )
                        }
                    }
                })
            // The callback does nothing when the body is null. Targets come from the dialog's
            // body, while message type and content come from msgForWardRequestBody. A ChatMsg is
            // built per target by type, and any type outside the six listed yields null, on which
            // msg!! throws.
            msgForWardDialogFragment?.setPositiveCallBack {
                    it?.let { requestBody ->
                        val chatMsgList = mutableListOf<ChatMsg>()
                        requestBody.sessions.forEach { sessionsBean ->


                            val msg = when (msgForWardRequestBody.messages.msgType) {
                                "SINGLE_TEXT", "GROUP_TEXT" -> chatMsgModel.obtainTextMsg(
                                    msgForWardRequestBody.messages.msgContent,
                                    sessionsBean.sessionId,
                                    sessionsBean.sessionType,
                                    getSessionSendTime(sessionsBean.sendTime)
                                )
                                "SINGLE_IMAGE", "GROUP_IMAGE" -> chatMsgModel.obtainImageMsg(
                                    msgForWardRequestBody.messages.msgContent,
                                    sessionsBean.sessionId,
                                    sessionsBean.sessionType,
                                    getSessionSendTime(sessionsBean.sendTime)
                                )
                                "GROUP_RES", "SINGLE_RES" -> chatMsgModel.obtainFileMsg(
                                    msgForWardRequestBody.messages.msgContent,
                                    sessionsBean.sessionId,
                                    sessionsBean.sessionType,
                                    getSessionSendTime(sessionsBean.sendTime)
                                )
                                else -> null
                            }
                            // Keeps only the token of the message just created for this target.
                            sessionsBean.token = mutableListOf(msg?.token)
                            // Normalises the stored time: 5000 stays 5000, while 0 or the parent
                            // marker -1 become 0.
                            sessionsBean.sendTime = getSessionSendTime(sessionsBean.sendTime)
                            msg!!.apply {
                                chatMsgList.add(this)
                            }
                        }
                        //该转发类型由后台任务上传并转发
                        if (forwardType==1){
                            //存内存变量
                            val mkey = CacheHelper.getInstance().generateKey()
                            CacheHelper.getInstance().addDataToMemory(mkey,msgForWardRequestBody)
                            //开后台任务：消息主键列表、消息内容、消息类型、内存变量的 key
                            ShareFileUploadWorker.startUploadAndForward(chatMsgList.map { it.primaryId.toString() }.toTypedArray(),msgForWardRequestBody.messages.msgContent,msgForWardRequestBody.messages.msgType,mkey)
                            finish()
                        }else{
                            // The result of this path arrives in observerForWardResponse.
                            mViewModel.msgForWard(requestBody)
                        }
                    }
                }
            msgForWardDialogFragment?.showAllowingLoss(supportFragmentManager)
        }
    }

    /**
     * Null, zero and negative values all become 0, and only positive times pass through unchanged.
     */
    internal fun getSessionSendTime(sendTime: Long?): Long {
        return if (sendTime != null && sendTime > 0) {
            sendTime
        } else {
            0
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_msg_forword
    }

    private fun observerForWardResponse() {
        // Success and error both post MsgForWardEvent and close the screen; only the toast text
        // differs.
        mViewModel.msgForWardResponse.observe(this, {
            parseState(it,
                {
                    ToastUtil.showToastMessage("转发成功")
                    EventBus.getDefault()
                        .post(MsgForWardEvent())
                    finish()
                },
                { e ->
                    ToastUtil.showToastMessage(e.errorMsg)
                    EventBus.getDefault()
                        .post(MsgForWardEvent())
                    finish()
                })
        })
    }
    /**
     * Read from the intent on first use, in the confirm handler. It is 0 when the extra is absent,
     * which selects the view model path.
     */
    val forwardType by lazy {
        intent.getIntExtra("FORWARD_TYPE",0)
    }
}
