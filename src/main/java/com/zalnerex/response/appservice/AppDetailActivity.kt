package com.zalnerex.response.appservice

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.AppDetailBean
import com.zalnerex.response.appservice.bean.AppDetailImageBean
import com.zalnerex.response.appservice.bean.AppDetailTextBean
import com.zalnerex.response.appservice.bean.AppDetailTitleBean
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.appservice.bean.InstallDialogParameBean
import com.zalnerex.response.appservice.bean.InstallSettingRequestBean
import com.zalnerex.response.appservice.bean.PeriodEnum
import com.zalnerex.response.appservice.itembinder.AppDetailContentItemBinder
import com.zalnerex.response.appservice.itembinder.AppDetailImageItemBinder
import com.zalnerex.response.appservice.itembinder.AppDetailTitleItemBinder
import com.zalnerex.response.appservice.model.AppDetailViewModel
import com.zalnerex.response.appservice.model.InstallAppTask
import com.zalnerex.response.appservice.widget.LinearTopSmoothScroller
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.util.DecimalFormatUtil
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.TimeUtilExt
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.http.ResultState
import kotlinx.android.synthetic.main.activity_app_detail.*
import org.greenrobot.eventbus.EventBus

class AppDetailActivity : BaseVmActivity<AppDetailViewModel>(), InstallAppTask.Callback {

    companion object {
        const val PACKAGE_NAME = "package_name" //包名
        const val APP_NAME = "app_name" //应用名
        const val CHILDREN_ID = "children_id" //学生id
        const val FORM_SOURCE = "form_source" //跳转来源 0 app应用商店 1 请求列表
        const val MODE_ETC = "mode_etc" //模式
        const val APPSTORE_SOURCE = 0
        const val REQUEST_LIST_SOURCE = 1

        fun launch(
            context: Context,
            childrenId: Long,
            packageName: String,
            appName: String,
            formSource: Int? = APPSTORE_SOURCE,
            modeEtc: String? = null
        ) {
            val intent = Intent(context, AppDetailActivity::class.java)
            intent.putExtra(PACKAGE_NAME, packageName)
            intent.putExtra(APP_NAME, appName)
            intent.putExtra(CHILDREN_ID, childrenId)
            intent.putExtra(FORM_SOURCE, formSource)
            intent.putExtra(MODE_ETC, modeEtc)
            context.startActivity(intent)
        }
    }

    var isFirst = true
    val appPackageName by lazy { intent.getStringExtra(PACKAGE_NAME) ?: "" }
    val appName by lazy { intent.getStringExtra(APP_NAME) ?: "" }
    val childrenID by lazy { intent.getLongExtra(CHILDREN_ID, -1) }
    /**
     * A missing extra counts as APPSTORE_SOURCE.
     */
    val source by lazy { intent.getIntExtra(FORM_SOURCE, 0) }
    val modeEtc by lazy { intent.getStringExtra(MODE_ETC) ?: "" }
    var _modeEtc: String? = null
    val installAppTask by lazy {
        InstallAppTask().apply {
            callback = this@AppDetailActivity
        }
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_app_detail
    }

    override fun initView() {
        // -1 is the default when the extra is missing.
        if (childrenID == -1L) {
            showToastShort("学生id不能为空")
            finish()
        }
        // Results from this task arrive in updateAppListStatus; the task is cancelled in
        // onDestroy.
        installAppTask.start(childrenID)
        initRecycler()
        initObserver()
        initEvent()
        this.title_bar.titleText.setTag(R.id.titleBar_title, appName)
        this.title_bar.setTitleText(appName)
        // The third argument is true only when opened from the request list.
        mViewModel.requestDetailData(appPackageName, childrenID, source == REQUEST_LIST_SOURCE)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    val adapter by lazy { MultiTypeAdapter() }

    private fun initObserver() {
        mViewModel.run {
            contentData.observe(this@AppDetailActivity) { state ->
                parseState(state, {
                    showUI(it)
                }, {
                    showToastShort(it.errorMsg)
                })
            }
            recyclerData.observe(this@AppDetailActivity) {
                // The whole list is replaced, so a full refresh is used.
                adapter.items = it
                adapter.notifyDataSetChanged()
            }
            tagData.observe(this@AppDetailActivity) {
                initTabLayout(it)
            }
            msg.observe(this@AppDetailActivity) { showToastShort(it) }
            installApp.observe(this@AppDetailActivity) {
                // installApp only updates the status once details have loaded; before that it is
                // ignored.
                val value = mViewModel.contentData.value
                if (value is ResultState.Success) {
                    value.data.installationStatus = it
                    changeInstallStatus(value.data.installationStatus)
                }
            }
            changeRequestStatusData.observe(this@AppDetailActivity) {
                parseState(it, {
                    EventBus.getDefault().post(it)
                    it.message?.run {
                        showToastShort(this)
                    }
                    when {
                        // The request result status is mapped to an install status: 2 shows the
                        // pending-install state (1), and 3 shows the install button again (0).
                        it.status == 2 -> changeInstallStatus(1)
                        it.status == 3 -> changeInstallStatus(0)
                    }
                }, {
                    showToastShort(it.errorMsg)
                })
            }
            cancelInstallResult.observe(this@AppDetailActivity) {
                parseState(it, {
                    changeInstallStatus(0)
                }, {
                    showToastShort(it.errorMsg)
                })
            }
            modeData.observe(this@AppDetailActivity) {
                parseState(it, {
                    // An empty mode list leaves the mode row as it was.
                    if (it.isNotEmpty()) {
                        val stringBuilder = StringBuilder()
                        it.map {
                            // A mode is listed only when its first app entry exists and is
                            // enabled.
                            if (!it.appInfoList.isNullOrEmpty() && it.appInfoList[0].enabled) {
                                stringBuilder.append("${it.name}、")
                            }
                        }
                        if (TextUtils.isEmpty(stringBuilder.toString())) {
                            stringBuilder.append("未开放、")
                        }
                        // Drops the trailing "、" left by the loop, so modes A and B become "A、B"
                        // and the fallback becomes "未开放". The list is never empty here: the
                        // fallback fills it when no mode qualifies.
                        _modeEtc = stringBuilder.substring(0, stringBuilder.length - 1)
                        setModeNameView(_modeEtc)
                    }
                }, {
                    showToastShort(it.errorMsg)
                })
            }
        }
    }

    val linearLayoutManager by lazy { LinearLayoutManager(this) }
    private fun initRecycler() {
        rv_content.layoutManager = linearLayoutManager
        rv_content.adapter = this.adapter
        adapter.register(AppDetailTitleBean::class.java, AppDetailTitleItemBinder())
        adapter.register(AppDetailTextBean::class.java, AppDetailContentItemBinder())
        adapter.register(AppDetailImageBean::class.java, AppDetailImageItemBinder())
    }

    private fun initTabLayout(tags: List<String>) {
        // Clearing the tabs first keeps repeated tagData emissions from adding duplicate tabs.
        tab_layout.removeAllTabs()
        tags.map { title ->
            val tab = tab_layout.newTab()
            tab.text = title
            tab_layout.addTab(tab)
        }
    }

    private fun initEvent() {
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                scrollToTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                scrollToTab(tab)
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }
        })
    }

    val linearSmoothScroller by lazy { LinearTopSmoothScroller(this) }
    private fun scrollToTab(tab: TabLayout.Tab?) {
        // The first call comes from TabLayout auto-selecting the first tab added in initTabLayout.
        // Skipping the collapse there keeps the header expanded on open; later taps collapse it so
        // the section is visible.
        if (!isFirst) {
            app_bar.setExpanded(false)
        }
        isFirst = false
        tab?.let {
            var scrollToPosition: Int? = null
            // The labelled run lets return@breaking stop forEachIndexed at the first title whose
            // text matches the tab. If no title matches, no scroll starts.
            run breaking@{
                adapter.items.forEachIndexed { index, any ->
                    if (any is AppDetailTitleBean && any.title == it.text.toString()) {
                        scrollToPosition = index
                        return@breaking
                    }
                }
            }
            scrollToPosition?.let {
                linearSmoothScroller.targetPosition = it
                linearLayoutManager.startSmoothScroll(linearSmoothScroller)
            }
        }
    }

    private fun showUI(detailBean: AppDetailBean) {
        ctl_app_detail.showView(true)
        ll_install.showView(true)
        tv_subject.text = "学科: ${detailBean.subjectName}"
        // packageSize is divided by 1024 * 1024 and shown with one decimal; 1f forces float
        // division. For example, 3,670,016 becomes "3.5MB".
        tv_app_size.text =
            "大小: ${DecimalFormatUtil.formatRoundedDecimalPlaces(detailBean.packageSize * 1f / (1024 * 1024), 1)}" + "MB"
        changeInstallStatus(detailBean.installationStatus)
        Glide.with(this)
            .load(detailBean.icon)
            .placeholder(R.drawable.head_xqq_default)
            .error(R.drawable.head_xqq_default)
            .into(iv_app_icon)
        tv_app_name.text = detailBean.appName
        tv_period.text = "适合：${PeriodEnum.getPeriodContentByKeys(detailBean.applicableStages)}"
        tv_proposal.text = "使用建议：不超过${TimeUtilExt.secondToHour(detailBean.suggestDuration)}小时/天"
        mViewModel.handleData(detailBean)
        tv_app_detail_install.onClick {
            val value = mViewModel.contentData.value
            // Status 1 means an install is pending, so the button cancels it; every other enabled
            // state opens the install dialog.
            if (value != null && value is ResultState.Success && value.data.installationStatus == 1) {
                mViewModel.cancelInstall(childrenID, appPackageName)
            } else {
                val bean = InstallDialogParameBean()
                bean.appIcon = detailBean.icon ?: ""
                bean.appId = detailBean.packageName ?: ""
                bean.appName = detailBean.appName ?: ""
                bean.packageName = detailBean.packageName ?: ""
                bean.childrenId = childrenID
                val arrayList = arrayListOf<String>()
                arrayList.add("")
                bean.models = arrayList
                InstallDialogFragment.newInstance(
                    bean,
                    object : CommonDialogCallback<Any> {
                        override fun onSure(any: Any?): Boolean {
                            detailBean.modeControlConfigRequest =
                                any as? InstallSettingRequestBean
                            mViewModel.changeInstallStatusAppByPackageName(
                                detailBean,
                                childrenID,
                                it.text.toString() == "安装"
                            )
                            return true
                        }

                        override fun cancel() {

                        }
                    }
                ).show(supportFragmentManager)
            }
        }
        cl_mode.onClick {
            val rootStudent = BindChildrenRepository.sInstance().currentToC.value
            // Uses the currently bound child, or 0 if none, not childrenID.
            RouteManager.toPatternList(rootStudent?.id ?: 0)
        }
        tv_install_agree.onClick {
            val bean = InstallDialogParameBean()
            bean.appIcon = detailBean.icon ?: ""
            bean.appId = detailBean.packageName ?: ""
            bean.appName = detailBean.appName ?: ""
            bean.packageName = detailBean.packageName ?: ""
            bean.childrenId = childrenID
            val arrayList = arrayListOf<String>()
            arrayList.add("")
            bean.models = arrayList
            InstallDialogFragment.newInstance(
                bean,
                object : CommonDialogCallback<Any> {
                    override fun onSure(any: Any?): Boolean {
                        mViewModel.changeRequestStatus(
                            detailBean.appInstallationApplyId ?: "", true,
                            any as? InstallSettingRequestBean
                        )
                        return true
                    }

                    override fun cancel() {

                    }
                }
            ).show(supportFragmentManager)
        }
        tv_install_refuse.onClick {
            mViewModel.changeRequestStatus(detailBean.appInstallationApplyId ?: "", false)
        }
        // A mode string passed at launch skips the fetch; showInstallView applies it instead.
        if (modeEtc.isEmpty()) {
            mViewModel.requestAppControlMode(detailBean.packageName, childrenID)
        }
    }

    /**
     * Refreshes the mode list when returning to this screen, for example from the pattern list
     * opened by cl_mode. This runs only once details have loaded.
     */
    override fun onRestart() {
        super .onRestart()
        val value = mViewModel.contentData.value
        if (value is ResultState.Success) {
            mViewModel.requestAppControlMode(value.data.packageName, childrenID)
        }
    }

    override fun updateAppListStatus(pair: Pair<Long, List<DistributeApp>>) {
        val value = mViewModel.contentData.value
        if (value is ResultState.Success) {
            value.data?.let {
                val map =
                    pair.second.associateBy({ it.packageName }, { it }) //转化map
                val app = map[it.packageName]//取出元素
                if (app != null) {
                    // Only a newer server record overrides the local status; a null local
                    // modifiedDate counts as 0, so any dated record wins.
                    if (app.modifiedDate > (it.modifiedDate ?: 0)) {
                        it.installationStatus = app.installationStatus
                        changeInstallStatus(it.installationStatus)
                    }
                }
            }
        }
    }

    /**
     * Status codes: 0 and 4 show an enabled "安装", 1 shows "取消安装", 2 and 3 show a disabled label. 5
     * shows "安装" in the store, otherwise the agree and refuse buttons. Any other value leaves all
     * three hidden.
     */
    private fun changeInstallStatus(status: Int?) {
        val value = mViewModel.contentData.value
        if (value != null && value is ResultState.Success) {
            // The cached Success data is updated so that later clicks read the status now on
            // screen.
            value.data?.installationStatus = status
        }
        // Everything is hidden first, so only the views chosen by the branch below stay visible.
        ll_app_detail_install.showView(false)
        tv_install_agree.showView(false)
        tv_install_refuse.showView(false)
        when (status) {
            0 -> showInstallView(
                true,
                true,
                "安装"
            )
            1 -> showInstallView(true, true, "取消安装")
            2 -> showInstallView(true, false, "已安装")
            3 -> showInstallView(true, false, "待卸载")
            4 -> showInstallView(true, true, "安装")
            5 -> {
                if (source == APPSTORE_SOURCE) {
                    showInstallView(true, true, "安装")
                } else {
                    tv_install_agree.showView(true)
                    tv_install_refuse.showView(true)
                }
            }
        }
    }

    private fun showInstallView(viewShow: Boolean, isEnable: Boolean, text: String) {
        ll_app_detail_install.showView(viewShow)
        tv_app_detail_install.isEnabled = isEnable
        tv_app_detail_install.text = text
        // A mode string passed at launch replaces any fetched value each time the button is
        // redrawn.
        if (modeEtc.isNotEmpty()) {
            _modeEtc = modeEtc
        }
        setModeNameView(_modeEtc)
    }

    private fun setModeNameView(modeName: String?) {
        if (!TextUtils.isEmpty(modeName)) {
            cl_mode.showView(true)
            tv_mode.text = modeName
        } else {
            cl_mode.showView(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        installAppTask.cancel()
    }
}
