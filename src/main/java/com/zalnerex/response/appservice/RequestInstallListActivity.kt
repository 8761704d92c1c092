/*
 * Shows a list of install requests, grouped under time-title strings, and lets the user refuse or
 * approve each one. Loading starts when the view opens and again on each swipe-to-refresh, both
 * through the view model's loadData. contentData fills the adapter, while netData only switches
 * the state layout between its content, empty and error views and stops the refresh spinner.
 * Refusing calls changeStatus directly, whereas agreeing first opens an install dialog whose sure
 * callback passes the chosen settings to changeStatus. Each status result is posted on EventBus
 * and patched into its matching row in place.
 */
package com.zalnerex.response.appservice

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.InstallDialogParameBean
import com.zalnerex.response.appservice.bean.InstallSettingRequestBean
import com.zalnerex.response.appservice.bean.PadInstallRequestBean
import com.zalnerex.response.appservice.itembinder.RequestInstallContentItemBinder
import com.zalnerex.response.appservice.itembinder.RequestInstallTimeTitleItemBinder
import com.zalnerex.response.appservice.model.RequestInstallViewModel
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.widget.statelayout.StateLayout
import org.greenrobot.eventbus.EventBus

class RequestInstallListActivity : BaseVmActivity<RequestInstallViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, RequestInstallListActivity::class.java))
        }
    }

    /**
     * The recycler view uses this adapter. Its items list is replaced wholesale by contentData and
     * has single rows mutated in place by status results.
     */
    val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }

    override fun getLayoutResId() = R.layout.act_request_install

    /**
     * Binders, the refresh listener and observers are all set up before onRefresh starts the first
     * load.
     */
    override fun initView() {
        initRecyclerView()
        initEvent()
        initObserver()

        onRefresh()
    }

    /**
     *  初始化RecyclerView
     */
    private fun initRecyclerView() {
        // String items render as time titles and PadInstallRequestBean items as request rows; an
        // item of any other type would have no registered binder.
        adapter.register(String::class.java, RequestInstallTimeTitleItemBinder())
        adapter.register(
            PadInstallRequestBean::class.java,
            RequestInstallContentItemBinder { bean, _, view ->
                when (view.id) {
                    // 取消
                    R.id.tv_refuse -> mViewModel.changeStatus(bean.id, false)

                    // 确定
                    R.id.tv_agree -> {
                        // Null request fields become empty strings, and packageName is used for
                        // both appId and packageName.
                        val dialogParameBean = InstallDialogParameBean().apply {
                            appIcon = bean.icon ?: ""
                            appId = bean.packageName ?: ""
                            appName = bean.appName ?: ""
                            packageName = bean.packageName ?: ""
                            childrenId = bean.studentId
                        }
                        InstallDialogFragment.newInstance(
                            dialogParameBean, object : CommonDialogCallback<Any> {
                                override fun onSure(any: Any?): Boolean {
                                    // The dialog result is cast with as?, so anything that is not
                                    // an InstallSettingRequestBean reaches changeStatus as null
                                    // settings.
                                    mViewModel.changeStatus(
                                        bean.id,
                                        true,
                                        any as? InstallSettingRequestBean
                                    )
                                    return true
                                }

                                override fun cancel() {
                                }
                            }
                        ).show(supportFragmentManager)
                    }
                    else -> {

                    }
                }
            }
        )
        findViewById<RecyclerView>(R.id.rv_content).run {
            layoutManager = LinearLayoutManager(this@RequestInstallListActivity)
            adapter = this@RequestInstallListActivity.adapter
        }
    }

    /**
     *  初始化刷新事件
     */
    private fun initEvent() {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
    }

    /**
     *  初始化数据监听
     */
    private fun initObserver() {
        mViewModel.contentData.observe(this) {
            // The whole list is swapped, so every row is redrawn rather than diffed.
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        mViewModel.netData.observe(this) { resultState ->
            parseState(resultState, {
                // A successful load with an empty list shows the empty view instead of the content
                // view.
                if (it.isEmpty()) {
                    findViewById<StateLayout>(R.id.state_layout).showEmptyView()
                } else {
                    findViewById<StateLayout>(R.id.state_layout).showContentView()
                }
                hideRefresh()
            }, {
                // On a failed load the user sees the message and the error view, and the spinner
                // is stopped just as on success.
                it.errorMsg.showToastShort()
                findViewById<StateLayout>(R.id.state_layout).showErrorView()
                hideRefresh()
            }, {
                findViewById<StateLayout>(R.id.state_layout).showEmptyView()
            })
        }
        mViewModel.changeRequestStatus.observe(this) {
            parseState(it, { result ->
                EventBus.getDefault().post(result)

                result.message?.showToastShort()

                // A linear scan updates the first request whose id equals result.requestId and
                // redraws only that row. The type check skips title strings, and if no row
                // matches, nothing in the list changes.
                for ((i, data) in adapter.items.withIndex()) {
                    if ((data is PadInstallRequestBean) && data.id == result.requestId) {
                        data.status = result.status
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }, { err ->
                err.errorMsg.showToastShort()
            })
        }
    }

    override fun onRefresh() {
        mViewModel.loadData()
    }

    /**
     * Called after both successful and failed loads; isRefreshing is reset only while the spinner
     * is showing.
     */
    fun hideRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.apply {
            if (isRefreshing) {
                isRefreshing = false
            }
        }
    }
}
