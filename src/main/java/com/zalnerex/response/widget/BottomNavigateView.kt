package com.zalnerex.response.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zalnerex.response.databinding.LayoutBottomNavigateBinding

/**
 * The home screen's bottom bar: five tabs (chat, contact, control, task, mine) and the unread
 * counters of chat and contact. A tap selects a tab and tells onTabSelected.
 */
class BottomNavigateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LayoutBottomNavigateBinding =
        LayoutBottomNavigateBinding.inflate(LayoutInflater.from(context), this, true)
    private val tabs = listOf(binding.tabChat, binding.tabContact, binding.tabControl, binding.tabTask, binding.tabMore)
    private val items = listOf(binding.rlChat, binding.rlContact, binding.rlControl, binding.rlTask, binding.rlMore)

    var onTabSelected: ((Int) -> Unit)? = null
    var selectedIndex = -1
        private set

    init {
        val names = listOf("消息", "通讯录", "管控", "任务", "我的")
        tabs.forEachIndexed { index, tab ->
            if (tab.text.isNullOrEmpty()) tab.text = names[index]
        }
        items.forEachIndexed { index, item -> item.setOnClickListener { select(index) } }
        setMsgCount(TAB_CHAT, 0)
        setMsgCount(TAB_CONTACT, 0)
    }

    /** Marks the tab selected and tells the listener, also when it already was. */
    fun select(index: Int) {
        selectedIndex = index
        tabs.forEachIndexed { i, tab -> tab.setOnSelect(i == index) }
        onTabSelected?.invoke(index)
    }

    /** Shows the unread count of the chat or contact tab; 0 hides it, above 99 shows "99+". */
    fun setMsgCount(tab: Int, count: Int) {
        val counter = if (tab == TAB_CHAT) binding.chatMsgCount else binding.contactMsgCount
        counter.text = if (count > 99) "99+" else count.toString()
        counter.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    companion object {
        const val TAB_CHAT = 0
        const val TAB_CONTACT = 1
        const val TAB_CONTROL = 2
        const val TAB_TASK = 3
        const val TAB_MINE = 4
    }
}
