/*
 * Shows an app list for the selected student: a tabbed, sectioned content list and, above it, a
 * list of pending install requests. Selecting a student triggers a refresh. The tag request then
 * chains into an app info request, whose result fills the main adapter, and a tag list rebuilds
 * the tabs. Two main-thread runnables poll the shared model: the finished-app count repeats every
 * 20 seconds once posted, and the request list is fetched again 10 seconds after it is found
 * empty. An InstallAppTask, started per student, reports install states back through
 * updateAppListStatus, and onDestroyView cancels the task and removes both runnables.
 */
package com.zalnerex.response.appservice

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.agora.showToastShort
import com.zalnerex.launcher.common.util.RippleUtil
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.AppStoreTitleBean
import com.zalnerex.response.appservice.bean.AppTagBean
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.appservice.bean.InstallDialogParameBean
import com.zalnerex.response.appservice.bean.InstallSettingRequestBean
import com.zalnerex.response.appservice.bean.PadInstallRequestBean
import com.zalnerex.response.appservice.bean.PadInstallResultBean
import com.zalnerex.response.appservice.bean.PeriodEnum
import com.zalnerex.response.appservice.itembinder.AppCategoryTitleItemBinder
import com.zalnerex.response.appservice.itembinder.AppStoreRequestInstallItemBinder
import com.zalnerex.response.appservice.itembinder.ExpandAppItemBinder
import com.zalnerex.response.appservice.itembinder.PadAppItemBinder
import com.zalnerex.response.appservice.model.AppServiceModel
import com.zalnerex.response.appservice.model.InstallAppTask
import com.zalnerex.response.appservice.widget.LinearTopSmoothScroller
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.log.OLog
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import com.zalnerex.response.widget.CustomRemoveAnimator
import kotlinx.android.synthetic.main.fragment_app_service_list.*
import org.greenrobot.eventbus.Subscribe

class AppServiceListFragment :
    BaseVmFragment<AppServiceModel>(),
    CommonItemClickCallBack<DistributeApp>,
    InstallAppTask.Callback,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun newInstance() = AppServiceListFragment()
    }

    /**
     * Created in onViewCreated; once posted it reschedules itself, so it keeps polling until
     * removeFinishListRunnable takes it off the handler.
     */
    var finishCountRunnable: FinishCountRunnable? = null
    /**
     * Created lazily by postApplyListRunnable and then reused, so removeCallbacks targets the same
     * instance that was posted.
     */
    var applyListRunnable: ApplyListRunnable? = null
    private val intallTask: InstallAppTask by lazy { InstallAppTask() }

    /**
     * Attached to rv_content and also used by scrollByTab, which must start the smooth scroll on
     * the manager that lays out that list.
     */
    val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(requireContext()) }
    val smoothScroller: LinearTopSmoothScroller by lazy { LinearTopSmoothScroller(requireContext()) }

    /**
     * Holds a mixed list of AppStoreTitleBean section headers and DistributeApp rows;
     * findTagPosition and the status updates walk these items and check each one's type.
     */
    val adapter: MultiTypeAdapter = MultiTypeAdapter()
    val installAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }

    /**
     * Each run asks the model for the finished count and posts itself again 20000 ms later on the
     * application main handler, so a single post starts a repeating poll.
     */
    class FinishCountRunnable(val model: AppServiceModel) : Runnable {
        override fun run() {
            model.requestInstallFinishCount()
            // Poll the finished count again in 20 seconds
            XhBaseApplication.mMainHandler.postDelayed(this, 20000L)
        }
    }

    /**
     * Runs one fetch of the request list and does not reschedule itself; it only repeats because
     * the request list observer posts it again while the list stays empty.
     */
    class ApplyListRunnable(val model: AppServiceModel) : Runnable {
        override fun run() {
            model.getPadRequestInstallList()
        }
    }

    override fun initView() {
    }

    override fun layoutId(): Int = R.layout.fragment_app_service_list

    override fun useEvent(): Boolean = true

    override fun useSameViewModel(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must exist before initObserver runs, because the student observer may fire at once and
        // post this runnable.
        finishCountRunnable = FinishCountRunnable(mViewModel)
        // Set before any start call so that status reports reach updateAppListStatus.
        intallTask.callback = this
        initEvent()
        initRecycler()
        initObserver()
        // Loads the request list once on creation, whether or not a student is selected yet.
        mViewModel.getPadRequestInstallList()
    }

    private fun initRecycler() {
        rv_content.layoutManager = linearLayoutManager
        rv_content.adapter = adapter
        // A header click opens the full category page for the current student, passing all four
        // period keys joined with commas; with no student selected, nothing happens.
        adapter.register(AppStoreTitleBean::class.java, AppCategoryTitleItemBinder { bean, _, view ->
            val currentStudent = mViewModel.currentStudent.value
            if (currentStudent != null) {
                val periodList = mutableListOf<Int>()
                periodList.add(PeriodEnum.PERIOD_PRESCHOOL_AGE.key)
                periodList.add(PeriodEnum.PERIOD_PRIMARY_SCHOOL.key)
                periodList.add(PeriodEnum.PERIOD_JUNIOR_HIGH_SCHOOL.key)
                periodList.add(PeriodEnum.PERIOD_HIGH_SCHOOL.key)
                AppMoreActivity.launcher(requireContext(), currentStudent.id, TextUtils.join(",", periodList), bean.title, bean.titleId)
            }
        })
        // One data class uses two layouts: the linker picks PadAppItemBinder when isPadApp() is
        // true and ExpandAppItemBinder otherwise, and both report clicks to onItemClick.
        adapter.register(DistributeApp::class)
            .to(ExpandAppItemBinder(this), PadAppItemBinder(this))
            .withKotlinClassLinker { _, item ->
                if (item.isPadApp()) PadAppItemBinder::class else ExpandAppItemBinder::class
            }

        // Because canScrollVertically returns false, this layout manager does not scroll the
        // request list vertically.
        rv_request.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        rv_request.adapter = installAdapter

        // Refuse sends the status change at once. Agree first opens the install dialog and sends
        // approval only with the settings it returns. A tap on any other view opens app details
        // with mode 1.
        installAdapter.register(PadInstallRequestBean::class.java, AppStoreRequestInstallItemBinder { bean, _, view ->
            when (view.id) {
                R.id.tv_request_refuse -> {
                    mViewModel.changeRequestStatus(bean.id, false)
                }
                R.id.tv_request_agree -> {
                    val parameBean = InstallDialogParameBean()
                    parameBean.appIcon = bean.icon
                    // The request bean supplies no separate app id, so its package name fills both
                    // appId and packageName.
                    parameBean.appId = bean.packageName
                    parameBean.appName = bean.appName
                    parameBean.packageName = bean.packageName
                    val currentStudent = mViewModel.currentStudent.value
                    // Falls back to 0 when no student is selected.
                    parameBean.childrenId = currentStudent?.id ?: 0
                    parameBean.models = mutableListOf<String>().apply {
                        this.add("")
                    }
                    InstallDialogFragment.newInstance(parameBean, object : CommonDialogCallback<Any?> {
                        override fun onSure(param: Any?): Boolean {
                            // A dialog result that is not an InstallSettingRequestBean becomes
                            // null through the safe cast, and the approval is still sent.
                            mViewModel.changeRequestStatus(bean.id, true, param as? InstallSettingRequestBean)
                            return true
                        }

                        override fun cancel() {
                        }
                    }, false).show(childFragmentManager)
                }
                else -> {
                    AppDetailActivity.launch(requireContext(), bean.studentId, bean.packageName, bean.appName, 1)
                }
            }
        })
        rv_request.itemAnimator = CustomRemoveAnimator()
    }

    private fun initObserver() {
        // Each non-null student restarts the whole chain: a content refresh, the install status
        // task and the finished-count poll. Calling removeCallbacks before post keeps only one
        // poll chain alive when the student changes.
        mViewModel.currentStudent.observe(viewLifecycleOwner) {
            if (it != null) {
                onRefresh()
                intallTask.start(it.id)

                finishCountRunnable?.run {
                    XhBaseApplication.mMainHandler.removeCallbacks(this)
                    XhBaseApplication.mMainHandler.post(this)
                }
            }
        }

        // On success, the three parts of the tag result are passed to requestAppInfo. On failure,
        // the spinner stops and every tab is cleared.
        mViewModel.tabNetLiveData.observe(viewLifecycleOwner) {
            parseState(it, {
                mViewModel.requestAppInfo(it.first, it.second, it.third)
            }, {
                hideRefresh()
                it.errorMsg.showToastShort()
                tab_layout.removeAllTabs()
            })
        }

        mViewModel.contentData.observe(viewLifecycleOwner) {
            parseState(it, {
                hideRefresh()
                // The whole list is replaced, so the adapter is fully redrawn instead of being
                // given item-level changes.
                adapter.items = it
                adapter.notifyDataSetChanged()
            }, {
                hideRefresh()
                it.errorMsg.showToastShort()
            })
        }

        // Only the change matters here; every row is redrawn so its install state label updates.
        mViewModel.installApp.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }

        mViewModel.appTagList.observe(viewLifecycleOwner) {
            initTabLayout(it)
        }

        // A non-empty list shows the section, puts the count in the header (for example, three
        // requests give a label ending in " 3") and cancels the pending retry. An empty list hides
        // the section and schedules one more fetch in 10 s.
        mViewModel.requestInstallList.observe(viewLifecycleOwner) {
            installAdapter.items = it
            installAdapter.notifyDataSetChanged()
            if (it.size > 0) {
                rv_request.showView(true)
                removeApplyListRunnable()
                tv_install_request.text = "安装申请 ${it.size}"
            } else {
                rv_request.showView(false)
                postApplyListRunnable()
                tv_install_request.text = "安装申请"
            }
        }
        mViewModel.finishedCount.observe(viewLifecycleOwner) {
            parseState(it, {
                // A count of 0 shows the bare label, and 5 appends " 5".
                tv_have_app.text = if (it == 0) "已有应用" else "已有应用 $it"
            }, {

            })
        }
        // Updates the matching request in place instead of reloading the list. If several entries
        // share the request id, only the last matching index is removed. Once the list is empty or
        // null, the section is hidden and a refetch is scheduled.
        mViewModel.changeRequestStatusData.observe(viewLifecycleOwner) {
            parseState(it, { bean ->
                bean.message?.showToastShort()
                var indexToDel = -1
                mViewModel.requestInstallList.value?.forEachIndexed { index, padInstallRequestBean ->
                    if (padInstallRequestBean.id == bean.requestId) {
                        padInstallRequestBean.status = bean.status
                        indexToDel = index
                    }
                }
                if (indexToDel != -1) {
                    mViewModel.requestInstallList.value?.removeAt(indexToDel)
                    installAdapter.notifyItemRemoved(indexToDel)
                }
                if (mViewModel.requestInstallList.value.isNullOrEmpty()) {
                    postApplyListRunnable()
                    rv_request.showView(false)
                }
            }, {
                it.errorMsg.showToastShort()
            })
        }
        // The pair is (studentId, packageName). Rows are reset only when the cancellation belongs
        // to the student still selected: matching rows go back to status 0, which onItemClick
        // treats as installable.
        mViewModel.cancelInstallResult.observe(viewLifecycleOwner) {
            parseState(it, { pair ->
                val oldStudentId = mViewModel.currentStudent.value?.id ?: 0L
                if (oldStudentId == pair.first) {
                    adapter.items.forEach { data ->
                        if (data is DistributeApp && data.packageName == pair.second) {
                            data.installationStatus = 0
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }, {
                it.errorMsg.showToastShort()
            })
        }
    }

    private fun initEvent() {
        context?.let {
            smart_refresh.setColorSchemeColors(ContextCompat.getColor(it, R.color.color_59d1a3))
        }
        smart_refresh.setOnRefreshListener(this)
        // Selecting or reselecting a tab scrolls the content to that tab's section. Bold and
        // normal typefaces only affect custom tab views that contain android.R.id.text1.
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                scrollByTab(tab)
                (tab?.customView?.findViewById<TextView>(android.R.id.text1)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)))
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(android.R.id.text1)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                scrollByTab(tab)
            }
        })
        rv_content.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        })
        // Pull-to-refresh is enabled only while the app bar offset is 0, that is, fully expanded.
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, position ->
            OLog.d("appServiceListFragment", position.toString())
            smart_refresh.isEnabled = position == 0
        })

        // With a student selected, that student is posted to showOptionSetting for its observers
        // to act on.
        iv_pop.onClick {
            if (mViewModel.currentStudent.value == null) {
                "当前未选中学生".showToastShort()
                return@onClick
            }
            mViewModel.currentStudent.value?.run {
                mViewModel.showOptionSetting.postValue(this)
            }
        }

        ll_install_request.onClick {
            RequestInstallListActivity.launch(requireContext())
        }

        RippleUtil.convertToRippleDrawable(ll_install_request)

        // Does nothing while no student is selected.
        ll_have_app.onClick {
            mViewModel.currentStudent?.value?.let {
                FinishAppMainActivity.launch(requireContext(), it.id)
            }
        }
        RippleUtil.convertToRippleDrawable(ll_have_app)
    }

    /**
     * The fixed first tab that initTabLayout adds jumps straight to the top. Other tabs
     * smooth-scroll to their header and do nothing when findTagPosition returns -1.
     */
    private fun scrollByTab(tab: TabLayout.Tab?) {
        tab?.let {
            if (it.text.toString() == "推荐") {
                rv_content.scrollToPosition(0)
            } else {
                val pos = findTagPosition(tab)
                if (pos != -1) {
                    smoothScroller.targetPosition = pos
                    linearLayoutManager.startSmoothScroll(smoothScroller)
                }
            }
        }
    }

    /**
     * Compares the tab text with each header title and returns the first matching adapter index,
     * or -1 if none matches.
     */
    private fun findTagPosition(tab: TabLayout.Tab): Int {
        adapter.items.forEachIndexed { index, data ->
            if (data is AppStoreTitleBean) {
                if (data.title == tab.text) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Rebuilds the tabs from scratch: first the fixed tab with the default view, then one
     * custom-view tab per tag in list order. Tab names must equal AppStoreTitleBean titles for
     * scrollByTab to find their sections.
     */
    private fun initTabLayout(tagList: List<AppTagBean>) {
        tab_layout.removeAllTabs()
        val tab = tab_layout.newTab()
        tab.text = "推荐"
        tab_layout.addTab(tab)
        tagList.forEach { tagBean ->
            val customTab = tab_layout.newTab()
                .setCustomView(R.layout.item_custom_tag)
                .setText(tagBean.name)
            tab_layout.addTab(customTab)
        }
    }

    /**
     * Needs a selected student. On the install button, status 0 or 4 opens the install dialog,
     * status 1 cancels the install, and any other status ignores the tap. A tap anywhere else
     * opens the app's details.
     */
    override fun onItemClick(appData: DistributeApp?, position: Int, itemView: View) {
        val currentStudent = mViewModel.currentStudent.value
        if (currentStudent == null) {
            "当前学生为空".showToastShort()
            return
        }
        appData?.let {
            if (itemView.id == R.id.tv_install) {
                when (it.installationStatus) {
                    0, 4 -> {
                        val parameBean = InstallDialogParameBean()
                        parameBean.appIcon = it.icon
                        parameBean.appId = it.id
                        parameBean.appName = it.appName
                        parameBean.packageName = it.packageName
                        parameBean.childrenId = mViewModel.currentStudent.value?.id ?: 0
                        parameBean.models = mutableListOf<String>().apply {
                            this.add("")
                        }
                        InstallDialogFragment.newInstance(parameBean, object : CommonDialogCallback<Any?> {
                            override fun onSure(param: Any?): Boolean {
                                // The dialog settings are stored on the app bean before the
                                // request, so the model receives them through that bean.
                                appData.modeControlConfigRequest = param as? InstallSettingRequestBean
                                mViewModel.requestInstallAppByPackageName(appData)
                                return true
                            }

                            override fun cancel() {
                            }
                        }).show(childFragmentManager)
                    }

                    1 -> {
                        // Uses student id 0 if the selection has become null.
                        mViewModel.cancelInstall(mViewModel.currentStudent?.value?.id ?: 0, appData.packageName)
                    }
                    else -> {}
                }
            } else {
                AppDetailActivity.launch(requireContext(), currentStudent.id, appData.packageName, appData.appName)
            }
        }
    }

    /**
     * Cancels the status task and removes both handler callbacks; otherwise the self-reposting
     * count poll would keep calling the model after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        intallTask.cancel()
        removeApplyListRunnable()
        removeFinishListRunnable()
    }

    /**
     * Merges the report by package name, and a report applies only if it is for the current
     * student. A row takes the reported state only when the report is newer: a row with
     * modifiedDate 100 takes status 1 from a report dated 120 but keeps its state against one
     * dated 90. If a package appears twice in a report, associateBy keeps the last entry.
     */
    override fun updateAppListStatus(pair: Pair<Long, List<DistributeApp>>) {
        val studentId = pair.first
        val currentStudent = mViewModel.currentStudent.value
        if (currentStudent != null && currentStudent.id == studentId) {
            val statusMap = pair.second.associateBy { item -> item.packageName }
            adapter.items.forEach { model ->
                if (model is DistributeApp) {
                    val currentApp = statusMap[model.packageName]
                    if (currentApp != null && currentApp.modifiedDate > model.modifiedDate) {
                        model.installationStatus = currentApp.installationStatus
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Uses a null check on smart_refresh so the call is ignored when the view is absent, and turns
     * the spinner off only if it is showing.
     */
    private fun hideRefresh() {
        smart_refresh?.run {
            if (isRefreshing) {
                isRefreshing = false
            }
        }
    }

    /**
     * Cancels the pending retry and reloads the request list, even when no student is selected.
     * Without a student it stops the spinner and requests no tags.
     */
    override fun onRefresh() {
        removeApplyListRunnable()
        mViewModel.getPadRequestInstallList()
        val currentStudent = mViewModel.currentStudent.value
        if (currentStudent == null) {
            "当前未选中学生".showToastShort()
            smart_refresh.isRefreshing = false
            return
        }
        mViewModel.requestAppStoreTagList(currentStudent.id)
    }

    /**
     * Starts the status task again on every resume for the current student, in addition to the
     * start in the student observer.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.currentStudent?.value?.let {
            intallTask.start(it.id)
        }
    }

    /**
     * Any PadInstallResultBean event reloads the request list; the event's contents are not read.
     */
    @Subscribe
    fun handlePadInstallRequestEvent(installResultBean: PadInstallResultBean) {
        mViewModel.getPadRequestInstallList()
    }

    fun removeApplyListRunnable() {
        applyListRunnable?.let {
            XhBaseApplication.mMainHandler.removeCallbacks(it)
        }
    }

    fun removeFinishListRunnable() {
        finishCountRunnable?.let {
            XhBaseApplication.mMainHandler.removeCallbacks(it)
        }
    }

    /**
     * Creates the runnable on first use and schedules one fetch 10000 ms later on the main
     * handler.
     */
    fun postApplyListRunnable() {
        if (applyListRunnable == null) {
            applyListRunnable = ApplyListRunnable(mViewModel)
        }
        applyListRunnable?.let {
            XhBaseApplication.mMainHandler.postDelayed(it, 10000L)
        }
    }
}
