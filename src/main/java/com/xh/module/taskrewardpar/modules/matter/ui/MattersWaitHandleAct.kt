/*
 * Hosts a two-page ViewPager of pending parent actions, task confirmations and treasure requests,
 * under a custom tab strip whose labels show a pending count. initView attaches the pager adapter
 * to the pager, links the tab layout to it and gives the layout its adapter. It then opens the
 * page that targetPage names. A TabChangeEvent received on the main thread updates the count of
 * one tab and forces the strip to redraw.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseActivity
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.response.libcommon.base.adapter.BaseFragmentPagerAdapter
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.manager.LibUserManager
import com.xh.response.libcommon.widget.tab.BaseTabAdapter
import com.xh.response.libcommon.widget.tab.LibSimpleTabLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MattersWaitHandleAct : BaseActivity<BaseViewModel>() {
    companion object {
        /**
         * These types are matched against targetPage and TabChangeEvent.type. A type with no tab
         * falls back to index 0 in getDefSelectIndex and changes no tab in notifyTab.
         */
        const val TYPE_TASK_PENDING = 1
        const val TYPE_PRIZE_EXCHANGE_REFRESH = 2
    }

    /**
     * 小孩id
     */
    @JvmField
    var childUserId: Long = 0

    /**
     * 要跳转到哪一页 1 任务确认； 2，宝物申请
     */
    @JvmField
    var targetPage = TYPE_TASK_PENDING

    /**
     * count is mutable so notifyTab can change it in place.
     */
    data class Tab(
        /**
         * 1 任务确认(onTabChangeEvent 回调)
         * 2 宝物申请(onTabChangeEvent 回调)
         */
        val type: Int,
        val title: String,
        val content: Fragment,
        var count: Int = 0
    )

    /**
     * type picks the tab, and count replaces that tab's count.
     */
    data class TabChangeEvent(
        val type: Int,
        val count: Int
    )

    /**
     * Opts this activity into EventBus delivery, which onTabChangeEvent depends on.
     */
    override fun useEventBus(): Boolean = true

    override fun getLayoutResId(): Int = R.layout.task_reward_par_act_matters_wait_handle

    /**
     * 如果小孩id没有传递过来，使用默认
     */
    private fun getChildUserIdWarp(): Long? {
        // 0 means no id came with the intent. The id from LibUserManager is used instead, and it
        // may be null.
        if (childUserId == 0L) {
            return LibUserManager.get().childUserId
        }
        return childUserId
    }

    /**
     * 获取默认选中的position
     */
    private fun getDefSelectIndex(): Int {
        // For example, targetPage 2 gives index 1, while an unknown value such as 5 gives -1 and
        // selects the first tab.
        val index = tabList.indexOfFirst {
            it.type == targetPage
        }
        return if (index == -1) 0 else index
    }

    private val tabLayout by lazy {
        findViewById<LibSimpleTabLayout<Tab>>(R.id.lstl)
    }

    /**
     * Built once on first access. Each fragment gets the child id resolved at that moment, so
     * childUserId must already be injected.
     */
    private val tabList: List<Tab> by lazy {
        arrayListOf(
            Tab(
                TYPE_TASK_PENDING,
                "任务确认",
                TaskWaitHandleFragment.newInstance(getChildUserIdWarp())
            ),
            Tab(
                TYPE_PRIZE_EXCHANGE_REFRESH,
                "宝物申请",
                PrizesWaitHandleFragment.newInstance(getChildUserIdWarp())
            )
        )
    }

    /**
     * Pages follow tabList order, so pager positions match tab indexes.
     */
    private val vpAdapter by lazy {
        BaseFragmentPagerAdapter(supportFragmentManager, tabList.map { it.content })
    }

    override fun initView() {
        initTab()
        initListener()
    }

    /**
     * 初始化tab
     */
    private fun initTab() {
        // With no vp view in the layout, no tab or pager setup happens.
        findViewById<ViewPager?>(R.id.vp)?.also { vp ->
            vp.adapter = vpAdapter
            tabLayout.apply {
                setViewPager(vp)
                adapter = CTBAdapter(tabList)
            }
            tabLayout.apply {
                // Runs after setViewPager so the tab strip follows the initial page.
                vp.setCurrentItem(getDefSelectIndex())
            }
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivLeftImage).shakeClickNoMsg {
            finish()
        }
    }

    /**
     * Applies block to the first tab of the given type, and the redraw below runs even when no tab
     * matched.
     */
    private fun notifyTab(type: Int, block: (Tab) -> Unit) {
        val item = tabList.firstOrNull {
            it.type == type
        }
        item?.apply {
            block.invoke(this)
        }
        // 重新设置选中颜色，让 tab 重新绘制
        tabLayout.apply {
            textSelectColor = textSelectColor
        }
    }

    private fun notifyTabCount(type: Int, count: Int) {
        notifyTab(type) {
            it.count = count
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabChangeEvent(event: TabChangeEvent) {
        // 目前通过 count 来更改 tab 的标题样式
        notifyTabCount(event.type, event.count)
    }

    class CTBAdapter(data: List<Tab>) : BaseTabAdapter<Tab>(data) {
        override fun getLayoutId(item: Tab): Int {
            return R.layout.task_reward_par_view_tab_wait_handle
        }

        override fun convert(
            view: View, item: Tab, position: Int,
            isSelect: Boolean, stl: LibSimpleTabLayout<Tab>
        ) {
            view.findViewById<TextView>(R.id.tv_name).apply {
                // For example, the treasure tab reads 宝物申请(0) before any event arrives.
                text = "${item.title}(${item.count})"
                bindTextView(this, isSelect, stl)
                // The selected tab is drawn bold and the others normal.
                typeface = Typeface.defaultFromStyle(
                    if (isSelect) Typeface.BOLD else Typeface.NORMAL
                )
            }
        }
    }

    /**
     * Only forwards to the superclass.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }
}
