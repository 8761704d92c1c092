/*
 * Shows the results of an app search for one child and lets the user install, cancel or open each
 * result. The launching intent's stages, keyword and children id go to the view model, the keyword
 * search runs, and results fill a list whose rows use one of two binders depending on isPadApp. An
 * InstallAppTask, started with the children id, reports status lists back through
 * updateAppListStatus, and it is cancelled in onDestroy. Every observer and callback edits the
 * adapter's items in place and then redraws the whole list.
 */
package com.zalnerex.response.appservice

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.launcher.common.util.convertToRippleDrawable
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.appservice.bean.InstallDialogParameBean
import com.zalnerex.response.appservice.bean.InstallSettingRequestBean
import com.zalnerex.response.appservice.itembinder.ExpandAppItemBinder
import com.zalnerex.response.appservice.itembinder.PadAppItemBinder
import com.zalnerex.response.appservice.model.InstallAppTask
import com.zalnerex.response.appservice.model.SearchAppViewModel
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import kotlinx.android.synthetic.main.activity_search_app.*

/**
 * Description:搜索应用结果
 */
class SearchAppResultActivity : BaseVmActivity<SearchAppViewModel>(), CommonItemClickCallBack<DistributeApp>,
    InstallAppTask.Callback {

    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    // Built lazily on first use in initView; its callback is this activity, so its status reports
    // arrive in updateAppListStatus.
    private val installAppTask: InstallAppTask by lazy { InstallAppTask().apply { callback = this@SearchAppResultActivity } }

    companion object {
        fun launcher(
            context: Context,
            childrenId: Long,
            stages: String,
            keywords: String
        ) {
            AppMethodBeat.i(5770);
            val intent =
                Intent(context, SearchAppResultActivity::class.java)
            // The extra keys are the view model's own constants, so initIntent can read the values
            // back under the same names.
            intent.putExtra(SearchAppViewModel.STAGES, stages)
            intent.putExtra(SearchAppViewModel.KEYWORDS, keywords)
            intent.putExtra(SearchAppViewModel.CHILDREN_ID, childrenId)
            context.startActivity(intent)
            AppMethodBeat.o(5770);

        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_search_app

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        with(mViewModel) {
            // Runs before any of the getters below that read the children id, keyword or stages.
            initIntent(intent)
            // A null children id becomes 0, the same fallback used by every later call in this
            // class.
            installAppTask.start(getChildrenId() ?: 0)
            // One item class maps to two binders, and the linker picks a binder for each item: pad
            // apps get PadAppItemBinder, all others get ExpandAppItemBinder.
            adapter.register(DistributeApp::class).to(
                ExpandAppItemBinder(this@SearchAppResultActivity),
                PadAppItemBinder(this@SearchAppResultActivity)
            ).withKotlinClassLinker { _, item ->
                if (item.isPadApp()) PadAppItemBinder::class else ExpandAppItemBinder::class
            }
            et_search.setText(getKeyword() ?: "")
            rv_search_list.layoutManager = LinearLayoutManager(this@SearchAppResultActivity)
            rv_search_list.adapter = adapter
            tv_cancel.convertToRippleDrawable()
            iv_delete.convertToRippleDrawable()
            //不能点击
            et_search.isEnabled = false
            iv_delete.showView(false)
            searchAppInfo.observe(this@SearchAppResultActivity) { resultState ->
                parseState(resultState, { list ->
                    adapter.items = list
                    adapter.notifyDataSetChanged()
                    // An empty result shows the empty panel, and so does a failed search in the
                    // error branch below.
                    if (list.isEmpty()) {
                        ll_empty.showView(true)
                    }
                }, {
                    showToastShort(it.errorMsg)
                    ll_empty.showView(true)
                })
            }
            cancelInstallResult.observe(this@SearchAppResultActivity) { resultState ->
                parseState(resultState, {
                    //更新应用项列表
                    adapter.items.forEach { item ->
                        if (item is DistributeApp) {
                            // The pair's second value is compared with package names; each
                            // matching row is set back to status 0, which onItemClick treats as
                            // installable again.
                            if (item.packageName == it.second) {
                                item.installationStatus = 0
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                }, {
                    showToastShort(it.errorMsg)
                })
            }
            // The emitted value is not read; any emission only redraws the list.
            installApp.observe(this@SearchAppResultActivity) {
                adapter.notifyDataSetChanged()
            }

        }
        ll_searcher.onClick {
            SearchAppActivity.launcher(this, mViewModel.getStages() ?: "", mViewModel.getChildrenId() ?: 0)
        }
        tv_cancel.onClick {
            finish()
        }
        // The search starts last, after all three observers are attached.
        mViewModel.searchAppInfoByKeyWord()
    }


    override fun onItemClick(appData: DistributeApp?, position: Int, itemView: View?) {
        // A null item is ignored.
        appData ?: return
        // Only the install button is handled specially; any other view, including a null one,
        // opens the detail page.
        when (itemView?.id) {
            R.id.tv_install -> {
                // Status 1 cancels the install; 0, 4 and 5 open the install dialog; a tap on the
                // button with any other status does nothing.
                when (appData.installationStatus) {
                    //正在安装，显示取消安装
                    1 -> {
                        mViewModel.cancelInstall(mViewModel.getChildrenId() ?: 0, appData.packageName)
                    }
                    //待安装或者安装完成，显示安装弹窗
                    0, 4, 5 -> {
                        InstallDialogFragment.newInstance(InstallDialogParameBean().apply {
                            appIcon = appData.icon
                            appId = appData.id
                            appName = appData.appName
                            packageName = appData.packageName
                            childrenId = mViewModel.getChildrenId() ?: 0
                            // The dialog's models list holds a single empty string.
                            models = mutableListOf<Any>().apply {
                                add("")
                            }
                        }, object : CommonDialogCallback<Any?> {
                            override fun cancel() {
                            }

                            override fun onSure(t: Any?): Boolean {
                                (mViewModel).run {
                                    // A confirmation value of any other type leaves the request
                                    // config null, and the install request is still sent.
                                    appData.modeControlConfigRequest =
                                        t as? InstallSettingRequestBean
                                    requestInstallAppByPackageName(appData)
                                }
                                return true
                            }
                        }).show(this.supportFragmentManager)
                    }
                }
            }
            else -> {               //跳转详情页
                AppDetailActivity.launch(
                    this,
                    mViewModel.getChildrenId() ?: 0,
                    appData.packageName,
                    appData.appName
                )
            }
        }
    }


    /**
     * 状态刷新
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun updateAppListStatus(pair: Pair<Long, List<DistributeApp>>) {
        // Only DistributeApp items whose package appears in the report are touched. The Long in
        // the pair is not used.
        val appList = adapter.items
        // If the report lists the same package twice, associateBy keeps the last entry.
        val appMap = pair.second.associateBy {
            it.packageName
        }
        appList.forEach {
            if (it is DistributeApp) {
                // A status is copied only from a newer report: an item with modifiedDate 100 and
                // status 0 becomes status 1 if the report has modifiedDate 120 and status 1, but
                // stays 0 if the report's date is also 100.
                appMap[it.packageName]?.let { result ->
                    if (result.modifiedDate > it.modifiedDate) {
                        it.installationStatus = result.installationStatus
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels the task that initView started.
        installAppTask.cancel()
    }


}
