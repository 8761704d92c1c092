/*
 * Shows one day's message thread and lets the user reply to it or delete messages. initView keeps
 * only entries with state 1, sorts them by createTime and hands them to ReplayMessageAdapter. It
 * stores the latest timestamp from another user under a key built from the date, and shows the
 * input bar only when date is today. Send and delete clicks call MessageViewModel, and the
 * observers in registerLiveData apply the results. They append a created message, or remove a
 * deleted one matched through pendingDeletes.
 */
package com.xh.module.taskrewardpar.modules.message

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseActivity
import com.xh.module.taskrewardpar.ext.showAlert
import com.xh.module.taskrewardpar.helper.MMKVHelper
import com.xh.module.taskrewardpar.modules.message.model.MessageListResp
import com.xh.module.taskrewardpar.modules.message.viewmodel.MessageViewModel
import com.xh.module.taskrewardpar.utils.KeyBoardUtils
import com.xh.response.ext.isEqualNow
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.show
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.manager.LibUserManager
import com.xh.response.libcommon.utils.SoftInputUtil
import org.joda.time.LocalDate

class ReplyMessageActivity : BaseActivity<MessageViewModel>() {

    lateinit var listAdapter: ReplayMessageAdapter

    /**
     * Holds an adapter position and its item for each delete still waiting on a result. The item
     * is kept so the observer can find the row by identity even if positions have shifted since
     * the request.
     */
    private val pendingDeletes = mutableListOf<Pair<Int, Any?>>()

    override fun getLayoutResId(): Int {
        return R.layout.task_reward_par_activity_reply_message
    }

    @JvmField
    @Autowired
    var data: MessageListResp? = null

    @JvmField
    @Autowired
    var date: LocalDate? = null

    override fun initView() {
        findViewById<TextView>(R.id.titleText).text = "留言"

        findViewById<ImageView>(R.id.ivLeftImage).shakeClickNoMsg {
            finish()
        }

        // A null date counts as not today, which hides the input bar and is passed to the adapter.
        val isToday = date?.isEqualNow() ?: false
        listAdapter = ReplayMessageAdapter(isToday)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = listAdapter
        // For example, entries (state 1, time 5), (state 0, time 4) and (state 1, time 3) become
        // [time 3, time 5]. Null data leaves list null.
        val list = data?.messageDtoList?.filter { it.state == 1 }?.sortedBy { it.createTime }?.toMutableList()
        listAdapter.setNewInstance(list)

        //如果上次最后一条是对方 记录一下
        val lastDto = list?.findLast { it.userId != LibUserManager.get().userId }
        // The key includes the date's string form, so each day keeps its own record. The stored
        // value is null when no entry comes from another user.
        MMKVHelper.put("MESSAGE_RED_DOT_UPDATE_TIME_$date", lastDto?.createTime)

        // The list is sorted oldest first, so the last index puts the newest message in view.
        recyclerView.scrollToPosition(list?.lastIndex ?: 0)


        findViewById<ConstraintLayout>(R.id.cLBottom).show(isToday)

        //点击子项删除留言
        listAdapter.setOnItemChildClickListener { _, _, position ->
            supportFragmentManager.showAlert {
                disCancelable()
                title("是否要删除此留言？")
                cancel(getString(R.string.task_reward_par_think_again), R.color.task_reward_par_000000_80)
                confirm(
                    getString(R.string.task_reward_par_delete),
                    R.color.task_reward_par_color_FF736A
                ) {
                    it.dismissDialog()
                    // The position was captured when the row was clicked, before the dialog
                    // opened.
                    val item = listAdapter.getItem(position)
                    // Items without a messageId are neither queued in pendingDeletes nor sent for
                    // deletion.
                    item.messageId?.apply {
                        pendingDeletes.add(position to item)
                        mViewModel.deleteMessage(position, this)
                    }
                }
            }
        }

        findViewById<TextView>(R.id.tvSend).shakeClickNoMsg {
            val content = findViewById<EditText>(R.id.etInput).text?.toString()?.trim()
            if (content.isNullOrBlank()) {
                showToast("真的没有什么想说的吗~")
                return@shakeClickNoMsg
            }
            // Only trimmed, non-blank text reaches the view model.
            mViewModel.createMessage(content, true)
        }
        findViewById<EditText>(R.id.etInput).postDelayed({ KeyBoardUtils.open(findViewById<EditText>(R.id.etInput)) }, 200L)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<EditText>(R.id.etInput)?.apply {
            KeyBoardUtils.close(this)
        }
    }

    override fun registerLiveData() {
        super.registerLiveData()

        // The input is cleared, the keyboard hidden and a toast shown even when the emitted
        // message is null. Only a non-null message is appended and scrolled to.
        mViewModel.createMessage.observe(this) { data ->
            //清空记录
            findViewById<EditText>(R.id.etInput).setText("")

            SoftInputUtil.hideKeyBoard(this)

            toast("回复成功")
            data?.apply {
                listAdapter.addData(this)
                //滚动到底部
                findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(listAdapter.data.size - 1)
            }

        }

        mViewModel.deleteMessage.observe(this) {
            // The emitted value is the deleted position. The first pending entry with that
            // position is used, so the row is located by item identity rather than by the possibly
            // stale position.
            val pending = pendingDeletes.firstOrNull { p -> p.first == it }
            if (pending != null) {
                pendingDeletes.remove(pending)
                val index = listAdapter.data.indexOfFirst { d -> d === pending.second }
                // An index of -1 means the item is no longer in the adapter, so nothing is
                // removed.
                if (index >= 0) listAdapter.removeAt(index)
            } else {
                // Without a matching pending entry, the emitted position is removed directly.
                listAdapter.removeAt(it)
            }
            toast("删除成功")
        }

    }

}
