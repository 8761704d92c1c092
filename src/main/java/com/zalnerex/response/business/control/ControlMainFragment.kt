/*
 * Runs the home screen for the selected student's device. It wires click handlers and list
 * adapters, observes view-model LiveData, and renders device status, the usage period, recent
 * apps, habits and a grid of function shortcuts. onViewCreated sets everything up. After that,
 * each currentStudent emission calls loadData, which fills the other LiveData streams observed
 * here; onResume, onHiddenChanged and pull-to-refresh reload the same data for the current student
 * id. Temporary silence state lives in the shared disableCountDownTime timer:
 * startPadTmpControlCountdown replaces it, and stopPadTmpControlCountdown and onDestroy cancel it.
 * Several clicks first pass through controlHint, which may show a ControlHintDialogFragment and
 * swallow the action.
 */
package com.zalnerex.response.business.control

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.appbar.AppBarLayout
import com.sydalor.lib.utils.ScreenUtils
import com.xh.module.taskrewardpar.TaskRewardTchManager
import com.xh.module.taskrewardpar.event.TaskRewardCardRefreshEvent
import com.xh.module.taskrewardpar.event.TaskRewardMenuViewEvent
import com.xh.response.libcommon.base.LibBaseActivity
import com.xh.response.libcommon.extension.show
import com.xh.response.libcommon.manager.LibUserManager
import com.xh.response.libcommon.utils.EventBusUtil
import com.xh.response.libcommon.widget.DragFloatActionButton
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.appservice.itembinder.BaseHolder
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.browser.guard.HomeActivity
import com.zalnerex.response.business.control.adapter.MainFunctionAdapter
import com.zalnerex.response.business.control.bean.ControlAppBean
import com.zalnerex.response.business.control.bean.ClientStatus
import com.zalnerex.response.business.control.bean.HabitEmptyOrErrorBean
import com.zalnerex.response.business.control.bean.MainFunctonBean
import com.zalnerex.response.business.control.bean.PadControlDurationInfo
import com.zalnerex.response.business.control.bean.PadControlParam
import com.zalnerex.response.business.control.bean.PadTmpControlDuration
import com.zalnerex.response.business.control.bean.RecentlyUsedApp
import com.zalnerex.response.business.control.itembinder.ControlAppItemViewBinder
import com.zalnerex.response.business.control.itembinder.GuideSwitchChildrenItemViewBinder
import com.zalnerex.response.business.control.itembinder.HabitEmptyItemViewBinder
import com.zalnerex.response.business.control.itembinder.HabitErrorItemViewBinder
import com.zalnerex.response.business.control.itembinder.RecentAppItemViewBinder
import com.zalnerex.response.business.good_habit.AbsorbedDetailActivity
import com.zalnerex.response.business.good_habit.GoodHabitActivity
import com.zalnerex.response.business.good_habit.GoodHabitDetailActivity
import com.zalnerex.response.business.good_habit.GoodHabitViewModel
import com.zalnerex.response.business.good_habit.adapter.SimpleGoodHabitItemFocusTaskViewBinder
import com.zalnerex.response.business.good_habit.adapter.SimpleGoodHabitItemHabitViewBinder
import com.zalnerex.response.business.good_habit.bean.ClockInVo
import com.zalnerex.response.business.good_habit.bean.FocusEvent
import com.zalnerex.response.contact.widget.CommonMenuDialog
import com.zalnerex.response.datatraffic.DataTrafficActivity
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.main.MainActivity
import com.zalnerex.response.pattern.dialog.ExpireHintDialog
import com.zalnerex.response.purchase.PublishStudentPopWindow
import com.zalnerex.response.util.CustomDownTimer
import com.zalnerex.response.util.DayTimeInfo
import com.zalnerex.response.util.DecimalFormatUtil
import com.zalnerex.response.util.GuideUtils
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.util.MMKVUtil
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.TimeUtilExt
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.onClick
import com.zalnerex.response.widget.SilenceTimePopWindow
import unnamed.FlutterHelper
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements OnRefreshListener so the SwipeRefreshLayout can call onRefresh directly; mViewModel
 * comes from BaseVmFragment typed to ControlMainViewModel.
 */
class ControlMainFragment : BaseVmFragment<ControlMainViewModel>(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        const val TAG = "ControlMainFragment"
        const val MAX_START_COUNTDOWN = 30
    }

    /**
     * Fragment-scoped view models, created on first access through the viewModels delegate;
     * setupPadControlViewModel serves both the silence setup result and the eye-protection
     * duration request.
     */
    val setupPadControlViewModel: SetupPadControlViewModel by viewModels()
    private val goodHabitViewModel: GoodHabitViewModel by viewModels()
    /**
     * Adapter for rv_control_app; its items are replaced wholesale whenever controlAppBeans emits.
     */
    private val adapter = MultiTypeAdapter()
    private var adapterItems: MutableList<Any> = mutableListOf()
    /**
     * deviceName is rebuilt on each currentStudent emission and handed to SetupPadControlActivity;
     * deviceIcon is written at the same moment.
     */
    private var deviceName = ""
    private var deviceIcon = ""
    private var padTmpControlDuration: PadTmpControlDuration? = null

    /**
     * Read by initControlGuide to pick the image for the today-use guide step; an empty list
     * selects the empty variant.
     */
    var usedApps: MutableList<RecentlyUsedApp> = mutableListOf()

    /**
     * The one timer used for both the pre-silence countdown and the silence countdown; each new
     * timer replaces this reference, so only the latest can be cancelled.
     */
    var disableCountDownTime: CustomDownTimer? = null

    /**
     * Adapter for rv_habit, holding focus events, clock-in items and a single empty-or-error
     * placeholder type.
     */
    val mEventAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }

    /**
     * Adapter for the horizontal rv_recent_app list.
     */
    val mRecentAppAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }

    /**
     * Lazy because getString needs an attached fragment. The labels built here are also what the
     * grid click handler compares against to choose an action, so a label change must stay matched
     * in both places.
     */
    val functionList: ArrayList<MainFunctonBean> by lazy {
        ArrayList<MainFunctonBean>().apply {
            add(MainFunctonBean(getString(R.string.academic_guidance), R.drawable.home_icon_xyzd))
            add(MainFunctonBean(getString(R.string.existing_services), R.mipmap.home_yiyoufuwu))
            add(MainFunctonBean(getString(R.string.app_market), R.drawable.yingyongshichang))
            add(MainFunctonBean(getString(R.string.browser), R.drawable.ic_browser))
            add(MainFunctonBean(getString(R.string.temporary_silence), R.drawable.linshijingmo))
            add(MainFunctonBean(getString(R.string.flow_control), R.drawable.liuliangjiankong))
        }
    }

    val mainFunctionAdapter = MainFunctionAdapter()

    /**
     * Read from the hosting activity; the cast throws ClassCastException if the host is not a
     * LibBaseActivity, and a null height leaves padding untouched.
     */
    val statusBarHeight: Int?
        get() = (requireActivity() as LibBaseActivity<*>).statusBarHeight

    override fun initView() {
    }

    override fun layoutId(): Int {
        return R.layout.fragment_control_main
    }

    override fun useEvent(): Boolean {
        return true
    }

    /**
     * Order matters: views are looked up by id, so adapters and listeners are attached before
     * initObserver, and the first LiveData emissions then land on a ready UI; the expiry check
     * runs last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeStatusBar()
        initChildrenGuide(false)
        initRecyclerView()
        initListener()
        initObserver()
        getModeExpiresData()
    }

    /**
     * Compares the value stored under MODE_EXPIRE_HINT with today's day of year and requests mode
     * expiry times only when they differ. The default -1 can never equal a day of year, which runs
     * from 1 to 366, so a missing entry always triggers the request. The answer arrives through
     * modeExpireTimes.
     */
    private fun getModeExpiresData() {
        val modeExpireTime = MMKVUtil.get(ExpireHintDialog.MODE_EXPIRE_HINT, -1)
        val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (modeExpireTime != day){
            mViewModel.getModeExpireTime()
        }
    }

    /**
     * Makes the status bar transparent and pads fl_root's top by the status bar height so content
     * starts below it; other padding sides are kept as they were.
     */
    private fun changeStatusBar() {
        changeStatus(ContextCompat.getColor(requireActivity(), R.color.transparent))
        this.statusBarHeight?.let { statusBarHeight ->
            requireView().findViewById<FrameLayout>(R.id.fl_root).run {
                setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
            }
        }
    }

    /**
     * Registers binders and click handlers for the recent-app, control-app, habit and
     * function-grid lists. Every handler that needs a student id falls back to 0 when no student
     * has been loaded yet.
     */
    private fun initRecyclerView() {
        // A recent-app item, the section container and its title all open the same usage history
        // page.
        mRecentAppAdapter.register(
            RecentlyUsedApp::class.java, RecentAppItemViewBinder {
                RouteManager.toUsageHistory(mViewModel.currentStudent.value?.id ?: 0L)
            }
        )
        requireView().findViewById<RelativeLayout>(R.id.rl_recent_app).onClick {
            RouteManager.toUsageHistory(mViewModel.currentStudent.value?.id ?: 0L)
        }
        requireView().findViewById<TextView>(R.id.tv_recent_app).onClick {
            RouteManager.toUsageHistory(mViewModel.currentStudent.value?.id ?: 0L)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_recent_app).run {
            this.adapter = mRecentAppAdapter
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        }
        // A control-app tap requests that app's parent configuration; the response comes back
        // through configBean and goes to LaunchControlAppHandler or ShowAppErrorToastHandler.
        adapter.register(ControlAppBean::class.java, ControlAppItemViewBinder { app, _, _ ->
            mViewModel.requestParentConfigDetail(mViewModel.currentStudent.value?.id ?: 0L, app)
        })
        requireView().findViewById<RecyclerView>(R.id.rv_control_app).adapter = adapter
        // Focus and clock-in items open their detail screens, passing an empty id when the item's
        // own id is null.
        mEventAdapter.register(FocusEvent::class.java, SimpleGoodHabitItemFocusTaskViewBinder { event, _, _ ->
            AbsorbedDetailActivity.launch(context, event.focusId ?: "", mViewModel.currentStudent.value?.id ?: 0L)
        })
        mEventAdapter.register(ClockInVo::class.java, SimpleGoodHabitItemHabitViewBinder { habit, _, _ ->
            GoodHabitDetailActivity.launch(requireContext(), habit.id ?: "", mViewModel.currentStudent.value?.id ?: 0L)
        })
        // One class mapped to two binders: the linker picks the error binder when statusType
        // equals STATUS_TYPE_ERROR and the empty binder for any other value.
        mEventAdapter.register(HabitEmptyOrErrorBean::class).to(HabitEmptyItemViewBinder(), HabitErrorItemViewBinder())
            .withKotlinClassLinker { _, item ->
                if (item.statusType == HabitEmptyOrErrorBean.STATUS_TYPE_ERROR) HabitErrorItemViewBinder::class else HabitEmptyItemViewBinder::class
            }
        requireView().findViewById<RecyclerView>(R.id.rv_habit).adapter = mEventAdapter
        requireView().findViewById<TextView>(R.id.tv_good_habit).onClick {
            GoodHabitActivity.launch(requireContext(), mViewModel.currentStudent.value?.id ?: 0L)
        }
        // Span count comes from the adapter so the grid and the adapter agree on how many items
        // fill a row.
        requireView().findViewById<RecyclerView>(R.id.ctl_module).layoutManager =
            GridLayoutManager(context, MainFunctionAdapter.getSpanCount())
        requireView().findViewById<RecyclerView>(R.id.ctl_module).apply {
            mainFunctionAdapter.setAdapterList(functionList)
            // Dispatch is by label text, not by position, so reordering functionList is harmless
            // but every label must equal its string resource.
            mainFunctionAdapter.setOnItemClickListener { adapter, view, i ->
                val item = adapter.getItem(i) as MainFunctonBean
                if (item.name == getString(R.string.academic_guidance)) {
                    // Uses the id of BindChildrenRepository's currentToC instead of
                    // currentStudent, with 0 as the fallback.
                    FlutterHelper.get()
                        .openAcademicGuidance(requireActivity(), BindChildrenRepository
                            .sInstance().currentToC.value?.id ?: 0L)
                } else if (item.name == getString(R.string.existing_services)) {
                    RouteManager.toServiceActivity(
                        mainFunctionAdapter.context,
                        mViewModel.currentStudent.value?.id ?: 0
                    )
                } else if (item.name == getString(R.string.app_market)) {
                    // App market and browser call controlHint with control false, so only the
                    // modeType 3 campus case blocks them. Temporary silence passes true and can
                    // also be blocked by the locked family case and by modeType 1. Flow control
                    // below has no gate at all.
                    if (!controlHint(false)){
                        RouteManager.toAppMarket()
                    }
                } else if (item.name == getString(R.string.browser)) {
                    if (!controlHint(false)){
                        val intent = Intent(requireContext(), HomeActivity::class.java)
                        intent.putExtra("stuId", mViewModel.currentStudent.value?.id)
                        startActivity(intent)
                    }
                } else if (item.name == getString(R.string.temporary_silence)) {
                    if (!controlHint(true)){
                        tmpControlClick()
                    }
                } else if (item.name == getString(R.string.flow_control)) {
                    startActivity(Intent(requireActivity(), DataTrafficActivity::class.java))
                } else if (item.name == getString(R.string.retracted)||item.name == getString(R.string.function_more)) {
                    mainFunctionAdapter.retractedOrOpen()
                }
            }
            adapter = mainFunctionAdapter
        }
    }

    /**
     * Registers this fragment as the swipe listener and sets the spinner colour only while a
     * context is attached.
     */
    private fun refreshView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_view)
            .setOnRefreshListener(this)
        context?.let { context ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_view).setColorSchemeColors(ContextCompat.getColor(context, R.color.color_59d1a3))
        }
        // Pull-to-refresh is enabled only while the app bar offset is exactly 0; any collapse
        // makes the offset nonzero and switches swipe off.
        requireView().findViewById<AppBarLayout>(R.id.app_bar)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
                requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_view).isEnabled =
                    offset == 0
                Math.abs(offset)
            })
    }

    /**
     * Every observer uses viewLifecycleOwner, so it detaches when the view is destroyed and is
     * registered afresh on the next onViewCreated.
     */
    private fun initObserver() {
        refreshView()
        mViewModel.clientStatus.observe(viewLifecycleOwner) {
            LogUtils.w("ControlMainViewModel", "clientStatus")
            setClientStatus(it)
        }

        // Any state other than Success, including loading and error, goes to the failure path.
        mViewModel.padControlDurationInfo.observe(viewLifecycleOwner) {
            if (it is ResultState.Success) {
                setPadControlDurationInfo(it.data)
            } else {
                setPadControlDurationInfoFailed()
            }
        }

        // Null emissions are ignored. Each non-null student re-renders the header, chooses between
        // the campus hint and loading data, and updates which function entries are visible.
        mViewModel.currentStudent.observe(viewLifecycleOwner) {
            it?.let { entity ->
                requireView().findViewById<TextView>(R.id.iv_header_avatar)?.also { tv ->
                    tv.visibility = View.VISIBLE
                    tv.setOnClickListener{
                        initChildrenGuide(true)
                    }
                    // The extra-users arrow shows only when more than one custom child is bound.
                    requireView().findViewById<ImageView>(R.id.iv_more_user).show(BindChildrenRepository
                        .sInstance().customChildrenList().size>1
                    )
                    // The suffix depends on customer being exactly true; false and null both take
                    // the second suffix.
                    tv.text = "${entity.name}${if (entity.customer == true) "的学习派" else "的平板"}"
                }

                // Grade 11 sets one header title and suffix, and 21 and 31 share another pair. Any
                // other grade leaves the title as it was and the suffix empty, so deviceName then
                // ends with the separator dot. A null deviceName falls back to a default label.
                var gradeStr = ""
                when (entity.grade) {
                    11 -> {
                        requireView().findViewById<TextView>(R.id.tv_header_title).text = "呵护养成计划"
                        gradeStr = "小学"
                    }
                    21, 31 -> {
                        requireView().findViewById<TextView>(R.id.tv_header_title).text = "守护成长计划"
                        gradeStr = "中学"
                    }
                }
                deviceName = "${entity.deviceName ?: "响应学习派"}·${gradeStr}"
                deviceIcon = "${entity.deviceIcon ?: ""}"
                // The hint branch needs campusCodeScanned to be exactly false, so a null value
                // counts as scanned and loads data. While the hint shows, neither data nor the
                // task card is loaded.
                if (entity.campusCodeScanned == false && entity.serviceVersionCode == "campus_version") {
                    mViewModel.isShowNotCheckCampusHint = true
                    showNotCheckCampusHint(true)
                } else {
                    mViewModel.isShowNotCheckCampusHint = false
                    showNotCheckCampusHint(false)
                    loadData(it.id)
                    showTaskFragment(it.id)
                }
                // Quality creation is allowed for every service version except campus_version; the
                // result callback does nothing.
                TaskRewardTchManager.get().setCanCreateQuality(
                    it.serviceVersionCode != "campus_version"
                ) { _, _ ->
                }
                // Existing services is hidden only for a non-campus student whose customer flag is
                // not true. For example, a family_version student with customer null hides it, and
                // a campus_version student shows it.
                if (it.serviceVersionCode!="campus_version"&&it.customer != true){
                    mainFunctionAdapter.updateVisible(getString(R.string.existing_services),false)
                }else{
                    mainFunctionAdapter.updateVisible(getString(R.string.existing_services),true)
                }
                // A null instructed flag hides academic guidance.
                mainFunctionAdapter.setShowAcademicGuidance(it.instructed ?: false)
            }

        }

        // A null list clears the adapter, and the whole list is redrawn on every emission.
        mViewModel.controlAppBeans.observe(viewLifecycleOwner) {
            adapter.items = it ?: emptyList()
            adapter.notifyDataSetChanged()
        }

        // Carries the result of requestParentConfigDetail; success and error go to separate
        // handler objects.
        mViewModel.configBean.observe(viewLifecycleOwner) { it ->
            parseState(it, LaunchControlAppHandler(this), ShowAppErrorToastHandler)
        }

        mViewModel.padTmpControlDuration.observe(viewLifecycleOwner) {
            parseState(it, {
                padTmpControlDuration = it
            }, {
            })
        }

        // Result of cancelling silence from tv_tmp_control_cancel.
        mViewModel.terminatePadTmpControlResultState.observe(viewLifecycleOwner) {
            parseState(it, StopPadTmpControlCountdownHandler(this))
        }

        mViewModel.appStoreRedCount.observe(viewLifecycleOwner) {
            parseState(it, RedCountHandler(this))
        }

        // Result of setting up silence; both handlers are built per emission, and the success
        // handler receives this fragment.
        setupPadControlViewModel.setupPadTmpControlResultState.observe(viewLifecycleOwner) {
            parseState(it, StartPadTmpControlCountdownHandler(this), ShowSetupErrorToastHandler)
        }
        // Second half of tmpControlClick: only a Success opens the silence time picker, anchored
        // at the bottom centre of root_view, and other states are ignored.
        setupPadControlViewModel.protectEyeResult.observe(viewLifecycleOwner) {
            if (it is ResultState.Success) {
                val protectEyeResBean = it.data
                activity?.let { fragmentActivity ->
                    SilenceTimePopWindow(fragmentActivity, protectEyeResBean, ProtectEyeDurationHandler(this))
                        .showAtLocation(
                            requireView().findViewById<CoordinatorLayout>(
                                R.id.root_view
                            ), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                            0, 0
                        )
                }
            }
        }

        goodHabitViewModel.recentHabitInfo.observe(viewLifecycleOwner) {
            parseState(it, RecentHabitInfoObserver(this), HabitErrorObserver(this))
        }

        mViewModel.browserStatusCount.observe(viewLifecycleOwner) {
            parseState(it, BrowserCountObserver(this), BrowserCountErrorObserver(this))
        }

        mViewModel.recentlyUsedApps.observe(viewLifecycleOwner) {
            parseState(it, RecentAppsObserver(this))
        }

        // A null result is skipped and the error branch does nothing.
        mViewModel.mainControlData.observe(viewLifecycleOwner, {
            it?.let { result ->
                parseState(result, ModeControlObserver(this), {
                })
            }
        })

        // The filter keeps a mode unless it is expired and its per-user flag, MODE_EXPIRE_HINT
        // plus userId, is already true. An unexpired mode is kept, an expired one with the flag
        // false is kept, and an expired one with the flag true is dropped. The dialog opens only
        // if at least one mode remains.
        mViewModel.modeExpireTimes.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty()) return@Observer
            val modesToHint = it.filter {
                !(it.mode.isExpire() && (!it.mode.isExpire() ||
                        MMKVUtil.getBoolean(ExpireHintDialog.MODE_EXPIRE_HINT+ it.userId,false)))
            }.toMutableList()
            if (modesToHint.isNullOrEmpty()) return@Observer
            ExpireHintDialog(modesToHint).show(requireActivity().supportFragmentManager)
        })
    }

    /**
     * Opens the pattern list for the current student, using 0 when none is loaded.
     */
    fun toPatternList() {
        RouteManager.toPatternList((mViewModel.currentStudent.value?.id ?: 0))
    }

    /**
     * Switches between the not-scanned hint and the usage period, and hides ll_control_hint in
     * both cases. Showing the hint also hides the care detail area, and hiding it does not bring
     * that area back.
     */
    private fun showNotCheckCampusHint(showHint: Boolean) {
        if (showHint) {
            requireView().findViewById<LinearLayout>(R.id.ll_not_check_campus).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_usage_period).visibility = View.GONE
            showCareDetail(false)
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_not_check_campus).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.tv_usage_period).visibility = View.VISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.ll_control_hint).visibility = View.GONE
    }

    /**
     * Shows or hides the floating menu and the refreshable content together.
     */
    fun showCareDetail(isShow: Boolean) {
        if (isShow) {
            requireView().findViewById<DragFloatActionButton>(R.id.iv_menu).visibility = View.VISIBLE
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_view).visibility = View.VISIBLE
        } else {
            requireView().findViewById<DragFloatActionButton>(R.id.iv_menu).visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_view).visibility = View.GONE
        }
    }

    private fun showSwitchUserGuideView() {
        //显示新手引导
        if (!MMKVManager.getBoolean("is_first_guide_switch_user", true)) {
            return
        }
        val contentView: View = requireActivity().findViewById(android.R.id.content)
        val parent = if (contentView is FrameLayout) {
            contentView
        } else {
            val frameLayout = FrameLayout(requireActivity())
            val parent = contentView.parent as ViewGroup
            val index = parent.indexOfChild(contentView)
            parent.removeView(contentView)
            if (index >= 0) parent.addView(
                frameLayout,
                index,
                contentView.layoutParams
            ) else parent.addView(frameLayout, contentView.layoutParams)
            frameLayout.addView(
                contentView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            frameLayout
        }
        requireView().findViewById<TextView>(R.id.iv_header_avatar)?.postDelayed({
            val width = resources.getDimensionPixelOffset(R.dimen.dp_40)
            val height = resources.getDimension(R.dimen.dp_32)
            val location = IntArray(2)
            view?.findViewById<TextView>(R.id.iv_header_avatar)
                ?.getLocationOnScreen(location)
            val x =
                location[0] + resources.getDimension(R.dimen.dp_4)
            val y = location[1]

            context?.let { changeStatus(ContextCompat.getColor(it, R.color.color_40_000000)) }
            GuideUtils.addGuidePage(
                parent,
                GuideUtils.GuideParams().apply {
                    this.x = x
                    this.y = y.toFloat()
                    this.width = width.toFloat()
                    this.height = height
                    this.params = LinearLayoutCompat.LayoutParams(-1, -1)
                    this.resId = R.drawable.ic_guide_switch_user
                    this.imageX = 0
                    this.imageY = 0
                },
                object : GuideUtils.RemoveListener {
                    override fun remove() {
                        initControlGuide()
                    }
                },
                null
            )
        }, 300)

        MMKVManager.put("is_first_guide_switch_user", false)
    }

    /**
     * screenOn alone selects the online or offline badge, the mode card background and the text
     * colours; there is no third state. The colour block runs only while a context is attached.
     */
    private fun setClientStatus(clientStatus: ClientStatus) {
        requireView().findViewById<ImageView>(R.id.tv_pad_online_status).setImageResource(
            if (clientStatus.screenOn)
                R.drawable.zaixianbiaoqian else R.drawable.lixianbiaoqian
        )
        if (clientStatus.screenOn) requireView().findViewById<ConstraintLayout>(R.id.ctl_mode).background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_mode_green) else requireView().findViewById<ConstraintLayout>(
            R.id.ctl_mode
        ).background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_mode_off_line)

        context?.run {
            requireView().findViewById<TextView>(R.id.tv_mode_name)
                .setTextColor(resources.getColor(if (clientStatus.screenOn) R.color.white else R.color.color_99000000))
            requireView().findViewById<TextView>(R.id.tv_mode_usage_state)
                .setTextColor(resources.getColor(if (clientStatus.screenOn) R.color.color_cc_ffffff else R.color.color_66000000))
            requireView().findViewById<TextView>(R.id.tv_mode_usage_count_down)
                .setTextColor(resources.getColor(if (clientStatus.screenOn) R.color.color_cc_ffffff else R.color.color_66000000))
        }
    }

    /**
     * beginTime and endTime are minutes of the day, split into hours and zero-padded minutes: 480
     * gives 8:00 and 1290 gives 21:30. forceDisableLeft is turned from milliseconds into whole
     * seconds before restarting the silence display. A value under 1000 becomes 0, which stops the
     * countdown.
     */
    private fun setPadControlDurationInfo(padControlDurationInfo: PadControlDurationInfo) {
        val startHour = padControlDurationInfo.beginTime / 60
        val startMinute = "%1\$,02d".format(padControlDurationInfo.beginTime % 60)
        val endHour = padControlDurationInfo.endTime / 60
        val endMinute = "%1\$,02d".format(padControlDurationInfo.endTime % 60)
        requireView().findViewById<TextView>(R.id.tv_usage_period).text =
            "$startHour:$startMinute～$endHour:$endMinute"

        val countSeconds = padControlDurationInfo.forceDisableLeft / 1000L

        startPadTmpControlCountdown(countSeconds, padControlDurationInfo.countDownSeconds)
    }

    private fun setPadControlDurationInfoFailed() {

    }

    private fun showStudentPopWindow() {
        val listData = BindChildrenRepository.sInstance().childrenInfoEntities
        val toCList = listData.filter { it.customer == true }
        if (toCList.isEmpty()) return
        activity?.let { activity ->
            PublishStudentPopWindow(activity, toCList).apply {
                callback = CommonItemClickCallBack { bean, _, _ ->
                    this.dismiss()
                    mViewModel.changeStudent(bean.id)
                }
                initView()
            }.showAtLocation(
                activity.findViewById<View>(android.R.id.content),
                Gravity.BOTTOM, 0, 0
            )
        }
    }

    /**
     * The mode name and the mode card both open the pattern list.
     */
    private fun initListener() {
        requireView().findViewById<TextView>(R.id.tv_mode_name_2).onClick {
            toPatternList()
        }
        requireView().findViewById<ConstraintLayout>(R.id.ctl_mode).onClick {
            toPatternList()
        }
        // Goes through onControlClick(true), so controlHint can block it. isLimited is true when
        // the main control data is not a Success or campusCodeScanned is anything but true, so a
        // null flag counts as limited. The setup screen opens only when duration info is a
        // Success.
        requireView().findViewById<TextView>(R.id.tv_usage_period).onControlClick(true) {
            mViewModel.currentStudent.value?.let { studentInfo ->
                val padControlDurationInfo = mViewModel.padControlDurationInfo.value
                val isLimited =
                    mViewModel.mainControlData.value !is ResultState.Success
                            || mViewModel.currentStudent.value?.campusCodeScanned?.not() ?: true
                if (padControlDurationInfo is ResultState.Success) {
                    context?.let {
                        SetupPadControlActivity.launch(
                            it, studentInfo.id,
                            padControlDurationInfo.data, deviceName, studentInfo.deviceIcon, isLimited
                        )
                    }
                }
            }
        }
        // Cancelling silence needs a loaded student; the outcome arrives through
        // terminatePadTmpControlResultState.
        requireView().findViewById<TextView>(R.id.tv_tmp_control_cancel).setOnClickListener {
            mViewModel.currentStudent.value?.let { student ->
                mViewModel.terminatePadTmpControl(
                    PadControlParam.TerminatePadTmpControlParam(student.id)
                )
            }
        }
        requireView().findViewById<DragFloatActionButton>(R.id.iv_menu)?.onClick(FloatButtonClickListener)
    }

    /**
     * A visible silence group means silence is running or pending, so a new one is refused with a
     * toast and true is returned. Otherwise the eye-protection duration is requested and the
     * picker opens later from protectEyeResult. False is returned even when no student is loaded
     * and nothing was requested.
     */
    private fun tmpControlClick():Boolean{
        if (requireView().findViewById<ConstraintLayout>(R.id.group_tmp_control_on).visibility == View.VISIBLE) {
            ToastUtil.showToastMessage("请先解除静默后再开启新的静默")
            return true
        } else {
            mViewModel.currentStudent.value?.let { student ->
                setupPadControlViewModel.getProtectEyeDuration(student.id)
            }
        }
        return false
    }

    /**
     * Posted to the avatar so it runs after layout, and it needs at least two entries in
     * childrenAllData. When not triggered by a click, it opens only if some customer entry has a
     * null or empty serviceVersionCode; a click skips that check. A dialog that is already showing
     * is left alone, and one CommonMenuDialog instance is reused across calls.
     */
    private fun initChildrenGuide(isClick:Boolean) {
        requireView().findViewById<TextView>(R.id.iv_header_avatar).post {
            val listData =
                BindChildrenRepository.sInstance().childrenAllData.value ?: return@post
            if (listData.size<2) return@post
            if (!isClick){
                val customersWithoutService = listData.filter { (it.customer == true && it.serviceVersionCode.isNullOrEmpty()) }
                if (customersWithoutService.isEmpty()) return@post
            }

            if (commonMenuDialog != null && commonMenuDialog!!.isShowing) return@post
            if (commonMenuDialog == null) {
                commonMenuDialog = CommonMenuDialog(requireContext())
            }
            // The menu opens only while this fragment is MainActivity's current navFragment, so a
            // hidden tab never pops it up.
            if (activity is MainActivity) {
                if ((activity as MainActivity).navFragment is ControlMainFragment) {
                    commonMenuDialog?.apply {
                        val avatar: View = requireView().findViewById<TextView>(R.id.iv_header_avatar)
                        val callBack = object :
                            CommonItemClickCallBack<ChildrenInfoEntity> {
                            override fun onItemClick(
                                t: ChildrenInfoEntity, i: Int, view: View
                            ) {
                                if (t.customer == true) {
                                    mViewModel.changeStudent(t.id)
                                } else {
                                    mViewModel.changeStudent(t.id)
                                }
                                commonMenuDialog?.dismiss()
                            }
                        }
                        val binder: ItemViewBinder<ChildrenInfoEntity, BaseHolder> =
                            GuideSwitchChildrenItemViewBinder(callBack)
                        resources.getDimensionPixelOffset(R.dimen.dp_226)
                        // 菜单对齐到头像左下角
                        val dialogWindow: Window? = window
                        val params: WindowManager.LayoutParams? = dialogWindow?.attributes
                        // With TOP|LEFT gravity, x and y are offsets from the window's top-left
                        // corner. They are taken from the avatar's left and bottom, which are
                        // measured relative to its parent.
                        dialogWindow?.setGravity(Gravity.TOP or Gravity.LEFT)
                        params?.x = avatar.left
                        params?.y = avatar.bottom
                        dialogWindow?.attributes = params
                        // show() runs before the max height and list contents are set, so the list
                        // is filled on the visible dialog; dim 0 leaves the screen behind
                        // undarkened.
                        setCanceledOnTouchOutside(true)
                        show()
                        menuLayout?.changeMaxHeight(DensityUtil.dp2px(330f))
                        adapter.register(ChildrenInfoEntity::class.java, binder)
                        adapter.items = listData
                        adapter.notifyDataSetChanged()
                        dialogWindow?.setDimAmount(0f)
                    }
                    // Checked once, on the next frame of the list: if the tab changed in the
                    // meantime, the menu is dismissed.
                    commonMenuDialog?.rvContent.run {
                        // 如果中途切换了 Tab，需要自动关闭掉
                        this?.post {
                            if ((activity as MainActivity).navFragment !is ControlMainFragment) {
                                commonMenuDialog?.dismiss()
                            }
                        }
                    }
                }
            }
            resources
        }
    }

    /**
     * A toSessionList message closes the child menu if it is open.
     */
    override fun onMsgEvent(action: String, data: Any?) {
        super.onMsgEvent(action, data)
        if (action == "toSessionList") {
            if (commonMenuDialog != null && commonMenuDialog!!.isShowing) {
                commonMenuDialog!!.dismiss()
            }
        }
    }

    /**
     * Returns early if is_first_control is already false, and firstControlShowing stops a second
     * chain within this instance. The stored flag turns false only when the remove listener fires,
     * so a guide interrupted before that shows again on a later run. Four GuideParams are built,
     * linked through next, and started from headerGuide.
     */
    fun initControlGuide() {
        requireView().findViewById<TextView>(R.id.iv_header_avatar).post {
            if (!MMKVManager.getBoolean("is_first_control", true)) {
                return@post
            }
            if (firstControlShowing) return@post
            firstControlShowing = true
            // Header height is the sum of the dimension resources dp_72, dp_16, dp_44 and dp_5.
            val headerGuideHeight =
                resources.getDimension(R.dimen.dp_72) + resources.getDimension(R.dimen.dp_16) + resources.getDimension(
                    R.dimen.dp_44
                ) + resources.getDimension(R.dimen.dp_5)
            val headerGuide = GuideUtils.GuideParams()
                .apply {
                    x = 0f
                    y = 0f
                    width = ScreenUtils.getScreenWidth(requireContext()).toFloat()
                    height = headerGuideHeight
                    params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    resId = R.drawable.yindaoyeshuoming1
                    layoutGravity = Gravity.CENTER_HORIZONTAL
                    imageY = -(height.toInt() + resources.getDimensionPixelSize(R.dimen.dp_12))
                }
            // Reads the live top and height of cl_today_use, which are valid only after layout;
            // the post guarantees that. Like the other steps, it adds dp_44 to the top.
            val todayUseGuide = GuideUtils.GuideParams()
                .apply {
                    x = 0f
                    y = requireView().findViewById<ConstraintLayout>(R.id.cl_today_use).top + resources.getDimension(R.dimen.dp_44)
                    width = ScreenUtils.getScreenWidth(requireContext()).toFloat()
                    height =
                        requireView().findViewById<ConstraintLayout>(R.id.cl_today_use).height.toFloat()
                    params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // The image depends on whether usedApps has any entries when the guide is
                    // built.
                    resId = if (usedApps.isNotEmpty()) R.drawable.yindaoyeshuoming3 else R.drawable.yindaoyeshuoming3kong
                    layoutGravity = Gravity.CENTER_HORIZONTAL
                    imageY = -(height.toInt() + resources.getDimensionPixelSize(R.dimen.dp_12))
                }

            val functionGridGuide = GuideUtils.GuideParams()
                .apply {
                    x = 0f
                    y =
                        requireView().findViewById<RecyclerView>(R.id.ctl_module).top + resources.getDimension(
                            R.dimen.dp_44
                        ) + resources.getDimension(R.dimen.dp_13)
                    width = ScreenUtils.getScreenWidth(requireContext()).toFloat()
                    height =
                        requireView().findViewById<RecyclerView>(R.id.ctl_module).height.toFloat()
                    params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    resId = R.drawable.yindaoyeshuoming2
                    layoutGravity = Gravity.CENTER_HORIZONTAL
                    imageY = -(height.toInt() + resources.getDimensionPixelSize(R.dimen.dp_12))
                }
            val scrollAreaGuide = GuideUtils.GuideParams()
                .apply {
                    x = 0f
                    y =
                        requireView().findViewById<androidx.core.widget.NestedScrollView>(R.id.scroll_view).top + resources.getDimension(
                            R.dimen.dp_44
                        )
                    width = ScreenUtils.getScreenWidth(requireContext()).toFloat()
                    height =
                        requireView().findViewById<androidx.core.widget.NestedScrollView>(R.id.scroll_view).height.toFloat()
                    params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    resId = R.drawable.yindaoyeshuoming4
                    layoutGravity = Gravity.CENTER_HORIZONTAL
                    // The only step with a positive imageY; the other steps use minus their own
                    // height minus dp_12.
                    imageY = resources.getDimensionPixelSize(R.dimen.dp_120)
                }
            // Display order is header, function grid, today use, then scroll area, which differs
            // from the order of declaration.
            headerGuide.next = functionGridGuide
            functionGridGuide.next = todayUseGuide
            todayUseGuide.next = scrollAreaGuide
            GuideUtils.addGuidePage(
                requireView().findViewById(R.id.fl_root),
                headerGuide,
                object : GuideUtils.RemoveListener {
                    override fun remove() {
                        // Marks the guide as seen only when GuideUtils reports its removal.
                        MMKVManager.put("is_first_control", false)
                    }
                })
        }
    }

    /**
     * @param stopGap         值为-1，无倒计时
     * @param countDownSeconds 手机开始倒计时时长，0代表没有开始倒计时
     */
    fun startPadTmpControlCountdown(stopGap: Long, countDownSeconds: Int) {
        // A gap of zero or less, such as the documented -1, stops any running timer and returns.
        if (stopGap <= 0) {
            stopPadTmpControlCountdown()
            return
        }
        // Cancels the previous timer first so two timers never update the same views.
        disableCountDownTime?.cancel()
        requireView().findViewById<ConstraintLayout>(R.id.group_tmp_control_on).visibility = View.VISIBLE

        // Shows the remaining gap right away, before the first tick.
        startPadTmpControlCountdownShowCountDownAndTip(this, stopGap)
        // 当为0代表无开始倒计时，直接进入静默
        if (countDownSeconds != 0) {
            // Phase one counts countDownSeconds down once a second and shows the seconds left in
            // the tip. When it finishes, phase two starts with the full stopGap. For example,
            // countDownSeconds 10 with stopGap 3600 shows 10s down to 1s, then a 3600-second
            // silence countdown.
            disableCountDownTime = CustomDownTimer(
                countDownSeconds * 1000L, 1000, activity, object : CustomDownTimer.Callback {
                    override fun onProgress(millisUntil: Long?) {
                        millisUntil?.let {
                            requireView().findViewById<TextView>(R.id.tv_tmp_control_on_tip).text =
                            "${it / 1000}s后静默"
                        }
                    }

                    override fun onFinish() {
                        requireView().findViewById<TextView>(R.id.tv_tmp_control_on_tip).text = "静默中"
                        startPadTmpControlCountdownForceDisableCountdown(
                            this@ControlMainFragment,
                            stopGap
                        )
                    }
                }).apply { start() }
        } else {
            if (stopGap != 0L) {
                requireView().findViewById<TextView>(R.id.tv_tmp_control_on_tip).text = "静默中"
                startPadTmpControlCountdownForceDisableCountdown(this@ControlMainFragment, stopGap)
            }
        }
    }

    /**
     * Picks a display unit for a gap given in seconds. The gap is divided by 86400 through
     * DecimalFormatUtil.divide with 1 as its last argument, and only a result above 1 takes the
     * days branch, so 172800 seconds shows two days while exactly 86400 falls through. Below that,
     * any whole hour shows just the hour count. Under an hour it shows minutes and zero-padded
     * seconds, so 3 minutes 7 seconds reads 3:07 with an empty unit.
     */
    private fun startPadTmpControlCountdownShowCountDownAndTip(
        fragment: ControlMainFragment,
        stopGap: Long
    ) {

            val days =
                DecimalFormatUtil.divide(stopGap.toInt(), 60 * 60 * 24, 1).toFloat()

            if (days>1){
                fragment.requireView().findViewById<TextView>(R.id.tv_tmp_control_count_down).text = "$days"
                fragment.requireView().findViewById<TextView>(R.id.tv_tmp_control_count_down_unit).text = "天"
            }else {
                val info = TimeUtilExt.getDayTimeInfo(stopGap, DayTimeInfo.Unit.SECOND)
                if (info.hours > 0) {
                    fragment.requireView().findViewById<TextView>(R.id.tv_tmp_control_count_down)
                        .text = "${info.hours}"
                    fragment.requireView()
                        .findViewById<TextView>(R.id.tv_tmp_control_count_down_unit).text = "小时"
                } else {
                    fragment.requireView().findViewById<TextView>(R.id.tv_tmp_control_count_down)
                        .text = "${info.minutes}:${if (info.seconds <= 9) "0${info.seconds}" else info.seconds}"
                    fragment.requireView()
                        .findViewById<TextView>(R.id.tv_tmp_control_count_down_unit).text = ""
                }
            }

    }

    /**
     * Phase two counts stopGap seconds down in one-second steps, redraws the remaining time on
     * every tick from the milliseconds left, and stops and hides the silence group when it
     * finishes.
     */
    private fun startPadTmpControlCountdownForceDisableCountdown(
        fragment: ControlMainFragment,
        stopGap: Long
    ) {
        disableCountDownTime = CustomDownTimer(
            stopGap * 1000,
            1000, fragment.activity,
            object : CustomDownTimer.Callback {
                override fun onProgress(millisUntil: Long?) {
                    millisUntil?.let {
                        startPadTmpControlCountdownShowCountDownAndTip(fragment, it / 1000)
                    }
                }

                override fun onFinish() {
                    fragment.stopPadTmpControlCountdown()
                }
            }
        )
        disableCountDownTime?.apply { start() }
    }

    /**
     * Hides the silence group only when a timer reference exists; the reference is kept after
     * cancel.
     */
    fun stopPadTmpControlCountdown() {
        disableCountDownTime?.apply {
            cancel()
            requireView().findViewById<ConstraintLayout>(R.id.group_tmp_control_on).visibility = View.GONE
        }
    }

    /**
     * Reloads on every resume, so returning from any screen launched here refreshes the data.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    /**
     * Showing the fragment again reloads data and may reopen the child menu; hiding it closes the
     * menu.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            onRefresh()
            initChildrenGuide(false)
        }else{
            commonMenuDialog?.dismiss()
        }
    }

    /**
     * Looking up root_view returns null before the view exists or after it is gone, which turns
     * the call into a no-op. The spinner is cleared before the student check, so a pull with no
     * student still stops it. An id of 0 means no student is loaded, and nothing is requested.
     */
    override fun onRefresh() {
        if (view?.findViewById<CoordinatorLayout>(R.id.root_view) != null) {
            val studentId = mViewModel.currentStudent.value?.id ?: 0L
            hideRefresh()
            if (studentId == 0L) return
            loadData(studentId)
            EventBusUtil.send(TaskRewardCardRefreshEvent)
        }
    }

    /**
     * Fires four independent requests; their results come back through the habit, control, browser
     * count and main control LiveData observed in initObserver.
     */
    private fun loadData(studentId: Long) {
        goodHabitViewModel.requestRecentList(studentId)
        mViewModel.loadData(studentId)
        mViewModel.getBrowserCountByStatus()
        mViewModel.getMainControlAggregation()
    }

    private fun hideRefresh() {
        val refreshView = view?.findViewById<SwipeRefreshLayout>(R.id.refresh_view)
        if (refreshView?.isRefreshing == true) {
            refreshView.isRefreshing = false
        }
    }

    /**
     * firstControlShowing guards initControlGuide within this instance, commonMenuDialog is
     * created on first need and dropped in onDestroy, and taskFragment is built once and reused.
     */
    private var firstControlShowing: Boolean = false
    private var commonMenuDialog: CommonMenuDialog? = null
    private var taskFragment: Fragment? = null

    /**
     * Sets the child user id before attaching the card. The card is created through ARouter only
     * once and re-attached with replace on each call; commitAllowingStateLoss lets this run from a
     * LiveData callback even after state has been saved.
     */
    private fun showTaskFragment(childrenId: Long) {
        LibUserManager.get().setChildUserId(childrenId, true)
        val beginTransaction = childFragmentManager.beginTransaction()
        if (null == taskFragment) {
            taskFragment = ARouter.getInstance().build("/taskRewardPar/task/matters/card")
                .navigation() as Fragment
        }
        taskFragment?.let {
            beginTransaction.replace(R.id.fl_task_content, it)
            beginTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * Delivered on the main thread by EventBus; it shows or hides the floating menu and does
     * nothing once the view is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMenuViewEvent(event: TaskRewardMenuViewEvent) {
        view?.findViewById<DragFloatActionButton>(R.id.iv_menu)?.show(event.show)
    }

    /**
     * Cancels the timer so its callbacks stop touching views, and dismisses and releases the menu
     * dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        disableCountDownTime?.cancel()
        commonMenuDialog?.dismiss()
        commonMenuDialog = null

        XhBaseApplication.mMainHandler.removeCallbacks(mViewModel)
    }

    // 受管控时先弹出提示，不执行点击回调
    fun <T : View> T.onControlClick(control: Boolean, block: (T) -> Unit) {
        // Wraps the lambda in a dynamic proxy over the lambda's own interfaces, which for a Kotlin
        // lambda include Function1. Every call then runs controlHint(control) first: true swallows
        // the call and returns Unit, otherwise the original lambda runs with the same arguments.
        // The cast below holds because the proxy implements those same interfaces.
        val checkView = Proxy.newProxyInstance(
            block.javaClass.classLoader,
            block.javaClass.interfaces
        ) { _, method, args ->
            if (controlHint(control)) return@newProxyInstance kotlin.Unit
            method.invoke(block, *(args ?: arrayOf()))
            kotlin.Unit
        }
        onClick(checkView as (T) -> Unit)
    }

    /**
     * Returns true after showing a dialog when an action must be blocked, and false otherwise,
     * including when no activity is attached. With modeType 3, a campus_version student is always
     * blocked with FAMILY_HINT, and a family_version student only when locked and control are both
     * true. With modeType 1, only control true is blocked. So modeType 1 with control false
     * returns false, and the app market opens.
     */
    private fun controlHint(control:Boolean): Boolean {
        activity?.let {
            if (mViewModel.modeType == 3) {
                if (mViewModel.currentStudent.value?.serviceVersionCode == "campus_version") {
                    ControlHintDialogFragment().show(
                        it.supportFragmentManager,
                        ControlHintDialogFragment.FAMILY_HINT
                    )
                    return true
                } else if (mViewModel.currentStudent.value?.serviceVersionCode == "family_version"
                    && mViewModel.locked && control) {
                    ControlHintDialogFragment().show(
                        it.supportFragmentManager,
                        ControlHintDialogFragment.SCHOOL_CONTROL
                    )
                    return true
                }
            }
            if (mViewModel.modeType == 1&&control) {
                ControlHintDialogFragment().show(
                    it.supportFragmentManager,
                    ControlHintDialogFragment.INSTITUTION_CONTROL
                )
                return true
            }
        }
        return false
    }

}
