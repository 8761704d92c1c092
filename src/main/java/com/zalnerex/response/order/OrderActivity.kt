/*
 * Shows the order list screen. initView sets the title, builds the adapter, subscribes to the view
 * model and hooks swipe-to-refresh to loadData(true). OrderBean items are drawn by
 * OrderItemBinder, and String items by FootItemBinder, whose tap calls loadData(false). Results
 * come back through orderInfo, which replaces the whole list, and isShowEmpty, which switches
 * between the empty view and the list.
 */
package com.zalnerex.response.order

import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drakeet.multitype.MultiTypeAdapter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.util.showView
import com.zalnerex.response.widget.RegularTitleBar
import com.zalnerex.response.widget.WidthDensityTextView

/**
 * @desc:订单列表
 */
class OrderActivity : BaseVmActivity<OrderViewModel>() {
    /**
     * Lazy single instance shared by initAdapter and the orderInfo observer, so both work on the
     * same adapter.
     */
    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    override fun getLayoutResId(): Int {
        return R.layout.activity_order
    }

    override fun initView() {
        AppMethodBeat.i(4642)
        findViewById<RegularTitleBar>(R.id.title_bar1)?.findViewById<WidthDensityTextView>(R.id.tb_tv_title)?.apply {
            text="服务订单"
        }
        findViewById<RegularTitleBar>(R.id.title_bar1)?.findViewById<WidthDensityTextView>(R.id.tb_tv_title)?.apply {
            setTag(R.id.titleBar_title, "服务订单")
        }
        // The adapter is registered and attached before initObserver starts the first load, so
        // incoming items always find a ready adapter.
        initAdapter()
        initObserver()
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            AppMethodBeat.i(4664)
            mViewModel.loadData(true)
            AppMethodBeat.o(4664)
        }
        AppMethodBeat.o(4642)
    }

    private fun initObserver() {
        AppMethodBeat.i(4646)
        mViewModel.orderInfo.observe(this, {
            AppMethodBeat.i(4668)
            parseState(it, {
                AppMethodBeat.i(4658)
                // The whole list is replaced and fully redrawn, and the refresh spinner is cleared
                // on both success and error so it never stays spinning.
                adapter.items = it
                adapter.notifyDataSetChanged()
                findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
                AppMethodBeat.o(4658)
            }, {
                AppMethodBeat.i(5268)
                showToast(it.errorMsg)
                findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
                AppMethodBeat.o(5268)
            })
            AppMethodBeat.o(4668)
        })
        mViewModel.isShowEmpty.observe(this, {
            AppMethodBeat.i(4673)
            // The empty view and the list are always given opposite visibility.
            findViewById<RelativeLayout>(R.id.fl_empty)?.showView(it)
            findViewById<RecyclerView>(R.id.rv_order)?.showView(!it)
            AppMethodBeat.o(4673)
        })
        // The first load runs only after both observers are registered.
        mViewModel.loadData(true)
        AppMethodBeat.o(4646)
    }


    private fun initAdapter() {
        AppMethodBeat.i(4652)
        adapter.register(OrderBean::class.java, OrderItemBinder())
        // Every String item in the list goes to this footer binder, and the callback ignores its
        // arguments.
        adapter.register(String::class.java, FootItemBinder(CommonItemClickCallBack { path, position, view ->
            AppMethodBeat.i(4676)
            mViewModel.loadData(false)
            AppMethodBeat.o(4676)
        }))
        findViewById<RecyclerView>(R.id.rv_order).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_order).layoutManager = LinearLayoutManager(this)
        (findViewById<RecyclerView>(R.id.rv_order).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        AppMethodBeat.o(4652)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Forwards focus changes to the Matrix tracer after the normal handling.
        AppMethodBeat.at(this, hasFocus)
    }
}
