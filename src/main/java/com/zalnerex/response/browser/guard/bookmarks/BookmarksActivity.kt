/*
 * Shows bookmarks grouped under tabs, with the data held in BookmarksViewModel. initView sets up
 * the title's add action, the observers and pull-to-refresh, then calls requestTab. Tabs arrive
 * through tabModel and bindTab rebuilds them. Selecting a tab makes the listener call requestData
 * with that tab's tag. The list for that tab arrives through listModel, which switches between the
 * list and the empty view and passes the data to bindRecyclerView. listRequestFinish ends the
 * refresh spinner.
 */
package com.zalnerex.response.browser.guard.bookmarks

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.zalnerex.response.browser.guard.BaseActivity
import com.zalnerex.response.browser.guard.BookmarksBean
import com.zalnerex.response.browser.guard.DialogHelper
import com.zalnerex.response.browser.guard.R
import com.zalnerex.response.browser.guard.TitleHelper
import kotlin.Pair

//书签
class BookmarksActivity : BaseActivity() {
    /**
     * Created lazily through ViewModelProvider, so the activity gets the model held by its
     * ViewModel store rather than a fresh instance on each access.
     */
    private val model by lazy {
        ViewModelProvider(this).get(BookmarksViewModel::class.java)
    }
    private lateinit var tabLayout: TabLayout
    private lateinit var rvList: RecyclerView
    private lateinit var llEmpty: View
    /**
     * Stays null until the first list arrives; bindRecyclerView creates it then and refills it on
     * every later list.
     */
    var adapter: BookmarksAdapter? = null
    override fun layoutResId() = R.layout.browser_guard_activity_bookmarks

    override fun initView() {
        TitleHelper.bind(this, R.string.browser_guard_title_child_bookmarks,
            R.string.browser_guard_title_child_add_bookmarks,
            "#08CC4D") {
            // The dialog itself is handed to the model along with the entered name and link.
            DialogHelper.showAddBookmarks(it.context) { dialog, name, link ->
                model.addBookmarks(dialog, name, link)
            }
        }

        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        tabLayout = findViewById(R.id.tabLayout)
        // Registered before any tab exists, so tabs selected inside bindTab already trigger
        // requestData.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        rvList = findViewById(R.id.rvList)
        llEmpty = findViewById(R.id.llEmpty)

        model.tabModel.observe(this) { bindTab(it) }
        model.listModel.observe(this) {
            if (it.isEmpty()) {
                rvList.visibility = View.GONE
                llEmpty.visibility = View.VISIBLE
            } else {
                rvList.visibility = View.VISIBLE
                llEmpty.visibility = View.GONE
            }
            bindRecyclerView(it)
        }
        // Stops the spinner that was started below or by a user pull.
        model.listRequestFinish.observe(this) {
            refreshLayout.isRefreshing = false
        }
        // A pull reloads the tabs rather than only the current list; the list is requested again
        // once bindTab selects a tab.
        refreshLayout.setOnRefreshListener { model.requestTab() }
        refreshLayout.isRefreshing = true
        model.requestTab()
    }

    private fun bindTab(tabs: List<Pair<String, String>>?) {
        // Captured before the tabs are removed so the same tab can be picked out of the rebuilt
        // set; it is null when no tab is selected.
        val oldTabTag = tabLayout.getTabAt(tabLayout.selectedTabPosition)?.tag
        tabLayout.removeAllTabs()
        var isSelect = false
        tabs?.forEach { pair ->
            val newTab = tabLayout.newTab()
            // Example: with old tag "12" and new tabs ("5","A") and ("12","B"), the second tab is
            // added as selected and the listener requests data for "12".
            val select = pair.first == oldTabTag
            if (select) {
                isSelect = true
            }
            newTab.tag = pair.first
            newTab.text = pair.second
            tabLayout.addTab(newTab, select)
        }
        // Previous tab is gone: select the student's tab from the intent, else the first one
        if (!isSelect && tabLayout.tabCount > 0) {
            // Defaults to 0L when the extra is absent, so the index stays 0 and the first tab wins
            // unless some tag equals "0".
            val stuId = intent.getLongExtra("stuId", 0L)
            var index = 0
            for (i in 0..tabLayout.tabCount) {
                val t = tabLayout.getTabAt(i)
                if (t?.tag == stuId.toString()) {
                    index = i
                    break
                }
            }
            tabLayout.selectTab(tabLayout.getTabAt(index))
            // Posted so the strip scrolls after the newly added tabs have been laid out.
            tabLayout.post {
                tabLayout.setScrollPosition(index, 0f, true)
            }
        }
    }

    private fun bindRecyclerView(list: MutableList<BookmarksBean>) {
        val tempAdapter = adapter
        if (tempAdapter == null) {
            // The deletion callback forwards the holder's dialog and ids to the model, which
            // reports the deleted id back so only that row is removed.
            this.adapter = BookmarksAdapter(list) { dialog, id, childId ->
                model.deleteBookmarks(dialog, id, childId) {
                    this.adapter?.removeById(it)
                }
            }
            rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            rvList.adapter = this.adapter
        } else {
            // Refills the existing adapter instead of replacing it, which keeps the layout manager
            // and adapter set up once.
            tempAdapter.list.clear()
            tempAdapter.list.addAll(list)
            tempAdapter.notifyDataSetChanged()
        }
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The tag is the first value of the pair set in bindTab.
            tab?.tag?.let { model.requestData(it.toString()) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}

    }
}
