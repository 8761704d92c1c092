/*
 * Shows the apps under one tag for a child as a list, and lets the user install an app, cancel an
 * install or open an app's detail page. launcher passes the child id, stages, tag title and tag id
 * as extras. initView reads them, starts InstallAppTask and asks the view model for the list.
 * LiveData observers then replace or patch the adapter's DistributeApp items, while InstallAppTask
 * reports fresher statuses through updateAppListStatus. Row clicks from ExpandAppItemBinder arrive
 * in onItemClick, and the task is cancelled in onDestroy.
 */
package com.zalnerex.response.appservice

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.appservice.bean.InstallDialogParameBean
import com.zalnerex.response.appservice.bean.InstallSettingRequestBean
import com.zalnerex.response.appservice.itembinder.ExpandAppItemBinder
import com.zalnerex.response.appservice.model.AppMoreViewModel
import com.zalnerex.response.appservice.model.InstallAppTask
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.widget.RegularTitleBar
import com.zalnerex.response.widget.WidthDensityTextView
import kotlinx.android.synthetic.main.act_app_more.*

/**
 * 标签详情
 */
class AppMoreActivity : BaseVmActivity<AppMoreViewModel>(), CommonItemClickCallBack<DistributeApp>, InstallAppTask.Callback {
    companion object {
        init {
            AppMethodBeat.i(6209)
            AppMethodBeat.o(6209)
        }

        /**
         * The extra keys here must match the ones read in initView, or those fields fall back to
         * their defaults.
         */
        fun launcher(context: Context, childrenId: Long, stages: String, tagTitle: String, tagId: String) {
            AppMethodBeat.i(6392)
            val intent = Intent(context, AppMoreActivity::class.java).apply {
                putExtra("childrenId", childrenId)
                putExtra("stages", stages)
                putExtra("tagTitle", tagTitle)
                putExtra("tagId", tagId)
            }
            context.startActivity(intent)
            AppMethodBeat.o(6392)
        }
    }

    private var childrenId: Long? = null
    private var stages: String? = null
    private var tagId: String? = null
    private var tagTitle: String? = null
    // Created on first use, which is the start call in initView. The activity registers itself as
    // the callback so that status refreshes reach updateAppListStatus.
    val installAppTask by lazy {
        AppMethodBeat.i(5790)
        InstallAppTask().apply { this.callback = this@AppMoreActivity }.also {
            AppMethodBeat.o(5790)
        }
    }

    private val adapter by lazy { MultiTypeAdapter() }

    init {
        AppMethodBeat.i(5886)
        AppMethodBeat.o(5886)
    }

    override fun initView() {
        AppMethodBeat.i(5910)
        // getLongExtra returns 0 when the extra is absent, so childrenId is non-null from here on.
        // The ?: 0L fallbacks below only matter before initView runs.
        childrenId = intent.getLongExtra("childrenId", 0L)
        stages = intent.getStringExtra("stages")
        tagTitle = intent.getStringExtra("tagTitle")
        tagId = intent.getStringExtra("tagId")

        installAppTask.start(childrenId ?: 0L)

        findViewById<RegularTitleBar>(R.id.title_bar).setTitleText(tagTitle ?: "")
        // Besides setting the text, the title is also stored as a view tag on the title text view
        // under R.id.titleBar_title.
        findViewById<RegularTitleBar>(R.id.title_bar).findViewById<WidthDensityTextView>(R.id.tb_tv_title)
                .setTag(R.id.titleBar_title, tagTitle ?: "")
        adapter.register(DistributeApp::class.java, ExpandAppItemBinder(this))
        rv_content.layoutManager = LinearLayoutManager(this)
        rv_content.adapter = adapter
        initObserver()
        mViewModel.requestTagMore(childrenId ?: 0L, stages ?: "", tagId ?: "")
        AppMethodBeat.o(5910)
    }

    private fun initObserver() {
        AppMethodBeat.i(5920)
        // The payload is ignored. Any change just redraws the rows, which read their status from
        // the item objects held by the adapter.
        mViewModel.installApp.observe(this, Observer {
            AppMethodBeat.i(6188)
            adapter.notifyDataSetChanged()
            AppMethodBeat.o(6188)
        })
        mViewModel.appInfo.observe(this, Observer {
            AppMethodBeat.i(6193)
            parseState(it, { data ->
                AppMethodBeat.i(5940)
                // A successful load replaces the whole list rather than merging into it.
                adapter.items = data
                adapter.notifyDataSetChanged()
                AppMethodBeat.o(5940)
            }, { error ->
                AppMethodBeat.i(6399)
                showToastShort(error.errorMsg)
                AppMethodBeat.o(6399)
            })
            AppMethodBeat.o(6193)
        })

        mViewModel.cancelInstallResult.observe(this, Observer {
            AppMethodBeat.i(6197)
            // pair.second is matched against packageName. Every matching row goes back to status
            // 0, so its next install click opens the install dialog again.
            parseState(it, { pair ->
                AppMethodBeat.i(5933)
                adapter.items?.forEach { item ->
                    if (item is DistributeApp && item.packageName == pair.second) {
                        item.installationStatus = 0
                    }
                }
                adapter.notifyDataSetChanged()
                AppMethodBeat.o(5933)
            }, { error ->
                AppMethodBeat.i(5747)
                showToastShort(error.errorMsg)
                AppMethodBeat.o(5747)
            })
            AppMethodBeat.o(6197)
        })
        AppMethodBeat.o(5920)
    }

    override fun onItemClick(appData: DistributeApp?, position: Int, itemView: View?) {
        AppMethodBeat.i(5927)
        appData?.let {
            // Only the install button on a row branches on the status. A click anywhere else, or
            // one with a null view, opens the detail page.
            if (itemView?.id == R.id.tv_install) {
                // 安装按钮
                when (it.installationStatus) {
                    // Status 1 sends a cancel request, 0 or 4 open the install dialog, and any
                    // other status does nothing.
                    1 -> mViewModel.cancelInstall(childrenId ?: 0L, appData.packageName)
                    0, 4 -> {
                        InstallDialogFragment.newInstance(InstallDialogParameBean().apply {
                            appIcon = it.icon
                            appId = it.id
                            appName = it.appName
                            packageName = it.packageName
                            childrenId = this@AppMoreActivity.childrenId ?: 0L
                            models = mutableListOf<String>().apply { add("") }
                        }, object : CommonDialogCallback<Any> {
                            override fun onSure(config: Any?): Boolean {
                                AppMethodBeat.i(5827)
                                // A config of any other type becomes null here, which leaves
                                // modeControlConfigRequest null on the item before the install
                                // request is made.
                                it.modeControlConfigRequest = config as? InstallSettingRequestBean
                                mViewModel.requestInstallAppByPackageName(it, childrenId ?: 0L)
                                AppMethodBeat.o(5827)
                                return true
                            }

                            override fun cancel() {
                            }
                        }).show(supportFragmentManager)
                    }
                }
            } else {
                AppDetailActivity.launch(this, childrenId ?: 0L, it.packageName, it.appName)
            }
        }
        AppMethodBeat.o(5927)
    }

    override fun getLayoutResId(): Int = R.layout.act_app_more

    override fun statusBarColor(): Int {
        AppMethodBeat.i(5929)
        return ContextCompat.getColor(this, R.color.white).also {
            AppMethodBeat.o(5929)
        }
    }

    // Merges the statuses pushed by InstallAppTask into the shown items in place, keyed by package
    // name, then redraws the list.
    override fun updateAppListStatus(pair: Pair<Long, List<DistributeApp>>) {
        AppMethodBeat.i(6168)
        val local = adapter.items
        val appMap = mutableMapOf<String, DistributeApp>()
        // If the incoming list holds the same package twice, the later entry wins.
        pair.second.forEach { app ->
            appMap[app.packageName] = app
        }
        local?.forEach { item ->
            if (item is DistributeApp) {
                val refreshApp = appMap[item.packageName]
                // A status is copied only when the incoming record is strictly newer. For example,
                // a local modifiedDate of 100 is updated by a record dated 120 but kept against
                // one dated 100 or 90, so older or equal records never overwrite it.
                if (refreshApp != null && refreshApp.modifiedDate > item.modifiedDate) {
                    item.installationStatus = refreshApp.installationStatus
                }
            }
        }
        adapter.notifyDataSetChanged()
        AppMethodBeat.o(6168)
    }

    override fun onDestroy() {
        AppMethodBeat.i(6169)
        super.onDestroy()
        // Stops the task that initView started, after the base class has run its own teardown.
        installAppTask.cancel()
        AppMethodBeat.o(6169)
    }
}
