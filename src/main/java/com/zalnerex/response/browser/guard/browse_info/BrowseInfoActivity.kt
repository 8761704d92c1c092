/*
 * Shows one category of browse records in a swipe-to-refresh list driven by BrowseInfoViewModel.
 * toBrowseInfoActivity passes the category as an enum ordinal, and the activity maps it back
 * lazily. initView registers observers before the first requestData call. A full list result
 * creates or refills the adapter, an update result removes one row, and a finish signal stops the
 * spinner, while the empty view and list swap visibility as the row count reaches or leaves zero.
 */
package com.zalnerex.response.browser.guard.browse_info

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalnerex.response.browser.guard.BaseActivity
import com.zalnerex.response.browser.guard.BrowseInfoBean
import com.zalnerex.response.browser.guard.BrowseInfoItemType
import com.zalnerex.response.browser.guard.R
import com.zalnerex.response.browser.guard.TitleHelper

private const val KEY_TYPE = "KEY_TYPE"

fun toBrowseInfoActivity(context: Context, type: BrowseInfoItemType?) {
    Intent(context, BrowseInfoActivity::class.java)
        .apply {
            // A null type is sent as -1, which matches no ordinal below, so the activity resolves
            // it back to null.
            putExtra(KEY_TYPE, type?.ordinal ?: -1)
            context.startActivity(this)
        }
}

class BrowseInfoActivity : BaseActivity() {

    private val model by lazy {
        ViewModelProvider(this).get(BrowseInfoViewModel::class.java)
    }
    private var adapter: BrowseInfoAdapter? = null

    /**
     * Resolved on first access in initView. Any value other than the three ordinals gives null,
     * which is still passed to requestData but leaves the title unbound.
     */
    private val type by lazy {
        when (intent.getIntExtra(KEY_TYPE, -1)) {
            BrowseInfoItemType.BOOKMARKS.ordinal -> {
                BrowseInfoItemType.BOOKMARKS
            }
            BrowseInfoItemType.AGREED.ordinal -> {
                BrowseInfoItemType.AGREED
            }
            BrowseInfoItemType.WAITING_AUDIT.ordinal -> {
                BrowseInfoItemType.WAITING_AUDIT
            }
            else -> {
                null
            }
        }
    }
    private lateinit var tvTip: View
    private lateinit var rvList: RecyclerView
    private lateinit var llEmpty: View

    override fun layoutResId(): Int {
        return R.layout.browser_guard_activity_browse_info
    }

    override fun initView() {
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        tvTip = findViewById(R.id.tvTip)
        rvList = findViewById<RecyclerView>(R.id.rvList)
        llEmpty = findViewById(R.id.llEmpty)
        initTitle(type)
        refreshLayout.setOnRefreshListener {
            model.requestData(type)
        }
        model.listRequestFinish.observe(this, Observer {
            refreshLayout.isRefreshing = false
        })
        // Each emission pairs a row id with a HandleType. After the row is dropped, the empty view
        // is re-checked, since removing the last row empties the list.
        model.updateModel.observe(this) {
            adapter?.update(it.first, it.second)
            adapter?.list?.let { list -> updateVisibility(list) }
        }
        model.listModel.observe(this) {
            updateVisibility(it)
            bindRecyclerView(it)
        }
        // The spinner is turned on by hand because setting isRefreshing does not fire the refresh
        // listener.
        refreshLayout.isRefreshing = true
        model.requestData(type)
    }

    private fun updateVisibility(list: List<BrowseInfoBean>) {
        if (list.isEmpty()) {
            rvList.visibility = View.GONE
            llEmpty.visibility = View.VISIBLE
        } else {
            rvList.visibility = View.VISIBLE
            llEmpty.visibility = View.GONE
        }
    }

    private fun initTitle(type: BrowseInfoItemType?) {
        when (type) {
            BrowseInfoItemType.AGREED -> {
                TitleHelper.bind(
                    this,
                    R.string.browser_guard_title_browse_agreed,
                    R.string.browser_guard_title_browse_edit,
                    "#08CC4D"
                ) {
                    // Clicks are ignored until the first list has created the adapter.
                    val adapter = this.adapter
                    if (adapter == null) {
                        return@bind
                    }
                    // The title view's tag holds the mode and starts out null, so the first click
                    // enters edit mode with the tip and finish label shown.
                    val tag = it.getTag()
                    if (tag == true) {
                        it.tag = false
                        (it as? TextView)?.setText(R.string.browser_guard_title_browse_edit)
                        tvTip.visibility = View.GONE
                        adapter.setEdit(false)
                    } else {
                        it.tag = true
                        (it as? TextView)?.setText(R.string.browser_guard_title_browse_finish)
                        tvTip.visibility = View.VISIBLE
                        adapter.setEdit(true)
                    }
                }
            }
            BrowseInfoItemType.WAITING_AUDIT -> {
                TitleHelper.bind(this, R.string.browser_guard_title_browse_waiting_audit)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * The first list creates the adapter, routing row actions to model.update. Later lists refill
     * that adapter's list in place and redraw all rows, keeping the edit flag.
     */
    private fun bindRecyclerView(list: MutableList<BrowseInfoBean>) {
        val adapter = this.adapter
        if (adapter == null) {
            this.adapter = BrowseInfoAdapter(list) { dialog, id, childId, type ->
                model.update(dialog, id, childId, type)
            }
            rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            rvList.adapter = this.adapter
        } else {
            adapter.list.clear()
            adapter.list.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }
}
