/*
 * Wires the home screen. initView links tab selection to showTab, selects the chat tab, registers
 * LiveData observers, then starts the view model calls whose results those observers handle. Tab
 * fragments stay in the fragment manager under per-index tags and are hidden or shown rather than
 * replaced, except the control tab, which is swapped when the fragment class it needs changes.
 * Both the launch intent and intents arriving through onNewIntent are checked for push call
 * parameters and shared files. The chat badge is recounted from the database whenever certain
 * message events arrive.
 */
package com.zalnerex.response.main

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.xh.response.libcommon.event.OpenLetterDetail
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.control.ControlMainFragment
import com.zalnerex.response.business.session.SessionListFragment
import com.zalnerex.response.common.Constants
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.common.PrivacyPolicyDialog
import com.zalnerex.response.common.viewmodel.RequestPushViewModel
import com.zalnerex.response.common.viewmodel.RequestVersionViewModel
import com.zalnerex.response.contact.ContactFragment
import com.zalnerex.response.contact.InstructorContactFragment
import com.zalnerex.response.databinding.ActivityMainBinding
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.event.PushOfflineNotificationEvent
import com.zalnerex.response.event.UpdatePushIdEvent
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.LogService
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.main.fragment.MineFragment
import com.zalnerex.response.main.fragment.NoBindingStuFragment
import com.zalnerex.response.main.fragment.SchoolPermissionLockFragment
import com.zalnerex.response.main.fragment.TaskFragment
import com.zalnerex.response.report.UploadReportService
import com.zalnerex.response.share.MsgForwardConfirmActivity
import com.zalnerex.response.util.DB
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.UpdateAppUtils
import com.zalnerex.response.viewmodel.MainViewModel
import com.zalnerex.response.widget.BottomNavigateView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页：底部五个标签（消息、通讯录、管控、任务、我的）。Also runs the home jobs of MainViewModel:
 * analytics start (after consent), unanswered calls, diagnose commands, agreement and version
 * checks, the letter page address (a letter's detail page opens there); binds the log upload.
 */
class MainActivity : BaseVmActivity<MainViewModel>() {

    private lateinit var binding: ActivityMainBinding

    /** The fragment of the selected tab. */
    var navFragment: Fragment? = null
        /**
         * Only showTab assigns it, so it always holds the fragment shown last.
         */
        private set

    private val requestPushViewModel by viewModels<RequestPushViewModel>()
    private val requestVersionViewModel by viewModels<RequestVersionViewModel>()
    private val sessionDaoHelper = SessionDaoHelper()

    /** Binding runs log.LogService (its watchers and timer) while the signed-in home is open. */
    private val logConnection = object : ServiceConnection {
        // Both callbacks are empty; the connection only holds the bind until onDestroy releases
        // it.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    override fun getLayoutResId() = R.layout.activity_main

    override fun userEventBus(): Boolean = true

    override fun initView() {
        // mRootView must already be inflated from getLayoutResId when initView runs; the !! throws
        // otherwise.
        binding = ActivityMainBinding.bind(mRootView!!)
        // Set before the first select call, so that selection can reach showTab.
        binding.bnv.onTabSelected = { showTab(it) }
        binding.bnv.select(BottomNavigateView.TAB_CHAT)
        // Observers are registered before the calls below that feed them.
        initObserver()
        mViewModel.initSensorsDataAPI()
        mViewModel.handleAgoraException()
        // The launch intent's push parameters, possibly null, go to the unanswered-call lookup.
        mViewModel.searchRecentCall(intent.getStringExtra(Constants.PUSH_MSG_PARAMS))
        mViewModel.checkReportLog()
        mViewModel.checkProtocolUpdate()
        mViewModel.getLetterDetailH5Url()
        mViewModel.getStudentListInfo()
        mViewModel.dealVersionContent()
        requestVersionViewModel.version()
        requestPushViewModel.updatePushId()
        refreshUnreadCount()
        handleShare(intent)
        // BIND_AUTO_CREATE creates LogService if it is not already running.
        bindService(Intent(this, LogService::class.java), logConnection, BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        // Releases the bind made at the end of initView.
        unbindService(logConnection)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored; otherwise setIntent makes later getIntent calls see the new
        // one.
        intent ?: return
        setIntent(intent)
        // Unlike initView, the lookup here runs only when the push extra is present.
        intent.getStringExtra(Constants.PUSH_MSG_PARAMS)?.let { mViewModel.searchRecentCall(it) }
        handleShare(intent)
    }

    private fun initObserver() {
        // For a successful result, each item starts UploadReportService once with its action,
        // method and id; other states are ignored.
        mViewModel.reportData.observe(this) { state ->
            if (state is ResultState.Success) {
                state.data?.forEach {
                    startService(Intent(this, UploadReportService::class.java)
                        .putExtra(UploadReportService.ACTION, it.action)
                        .putExtra(UploadReportService.METHOD, it.method)
                        .putExtra(UploadReportService.MESSAGE_ID, it.id))
                }
            }
        }
        // The dialog appears if either flag is true; only a tap on the agree button stores consent
        // and passes false, false to updateProtocolData.
        mViewModel.checkProtocolState.observe(this) { (userUpdate, privateUpdate) ->
            if (userUpdate || privateUpdate) {
                PrivacyPolicyDialog { _, _, view ->
                    if (view.id == R.id.tv_agree) {
                        MMKVManager.put("AGREE_PROTOCOL", true)
                        mViewModel.updateProtocolData(false, false)
                    }
                }.show(supportFragmentManager, "privacyPolicyUpdate")
            }
        }
        BindChildrenRepository.sInstance().activationToCStudentData.observe(this) {
            mViewModel.createResponseTeamProductVersion(it)
        }
        // The control tab depends on the children, so it is rebuilt when they change.
        BindChildrenRepository.sInstance().allStudentResult.observe(this) {
            // Rebuilt only while the control tab is selected; otherwise showTab checks the class
            // again the next time control is chosen.
            if (binding.bnv.selectedIndex == BottomNavigateView.TAB_CONTROL) {
                showTab(BottomNavigateView.TAB_CONTROL)
            }
        }
        requestVersionViewModel.versionData.observe(this) {
            // dealVersionContent runs again here after the version is parsed, besides its first
            // call in initView.
            parseState(it, { version ->
                UpdateAppUtils.parseVersion(this, version)
                mViewModel.dealVersionContent()
            })
        }
    }

    /** Shows the tab's fragment, creating it on first use. */
    private fun showTab(index: Int) {
        val tag = fragmentTag(index)
        val transaction = supportFragmentManager.beginTransaction()
        // The previous fragment is hidden, not removed, so its state survives tab switches.
        navFragment?.let { transaction.hide(it) }
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        // For example, a NoBindingStuFragment cached while no child was bound is removed once a
        // child appears, because controlFragmentClass now returns another class; a new fragment is
        // then created under the same tag.
        if (fragment != null && index == BottomNavigateView.TAB_CONTROL && fragment.javaClass != controlFragmentClass()) {
            transaction.remove(fragment)
            fragment = null
        }
        if (fragment == null) {
            fragment = createFragment(index)
            transaction.add(R.id.fragment_container, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        // commitNow applies the change at once, so navFragment matches what the manager holds;
        // AllowingStateLoss lets it run even after state has been saved.
        transaction.commitNowAllowingStateLoss()
        navFragment = fragment
    }

    /**
     * The tag depends only on the index, so findFragmentByTag always finds each tab's own
     * fragment.
     */
    private fun fragmentTag(index: Int) = "main_tab_$index"

    private fun hasChild(): Boolean {
        val state = BindChildrenRepository.sInstance().allStudentResult.value
        // A loading or failed state, or an empty list, counts as having no child.
        return state is ResultState.Success && !state.data.isNullOrEmpty()
    }

    /** Control: the control page, or a note when no child is bound or family control is off. */
    private fun controlFragmentClass(): Class<out Fragment> = when {
        !hasChild() -> NoBindingStuFragment::class.java
        // A null user info or a null schoolPermission counts as off.
        LoginManagerUtils.getUserInfo()?.schoolPermission != true -> SchoolPermissionLockFragment::class.java
        else -> ControlMainFragment::class.java
    }

    private fun createFragment(index: Int): Fragment = when (index) {
        BottomNavigateView.TAB_CHAT -> SessionListFragment()
        BottomNavigateView.TAB_CONTACT ->
            if (LoginManagerUtils.isInstructor()) InstructorContactFragment.newInstance() else ContactFragment.newInstance()
        // Uses the same class check as showTab, so the new fragment matches the class showTab
        // compares against.
        BottomNavigateView.TAB_CONTROL -> when (controlFragmentClass()) {
            NoBindingStuFragment::class.java -> NoBindingStuFragment.newInstance("管控")
            SchoolPermissionLockFragment::class.java -> SchoolPermissionLockFragment.newInstance("管控")
            else -> ControlMainFragment()
        }
        BottomNavigateView.TAB_TASK -> TaskFragment()
        else -> MineFragment()
    }

    /** A file shared into the app goes on to the forward screen. */
    private fun handleShare(intent: Intent) {
        // Only intents that have data and the action FILE_SHARE or SEND are passed on; the copy
        // keeps the original extras and action, with only the target class changed.
        if (intent.data != null && (intent.action == "FILE_SHARE" || intent.action == Intent.ACTION_SEND)) {
            startActivity(Intent(intent).setClass(this, MsgForwardConfirmActivity::class.java)
                .putExtra(MsgForwardConfirmActivity.APP_NAME, intent.getStringExtra("SHARE_ACTION_APP_NAME")))
            // Clearing data means a later handleShare call with this same Intent object does
            // nothing.
            intent.data = null
        }
    }

    /** The chat tab's counter: unread messages of all sessions. */
    private fun refreshUnreadCount() {
        lifecycleScope.launch {
            // Sessions are summed on the DB dispatcher and the badge is set back on the main
            // thread; for example, sessions with 2, 0 and 5 unread show 7.
            val count = withContext(Dispatchers.DB) {
                sessionDaoHelper.loadAllOrderByTime().sumOf { it.unreadMsgCount }
            }
            binding.bnv.setMsgCount(BottomNavigateView.TAB_CHAT, count)
        }
    }

    override fun onMsgEvent(event: String, data: Any?) {
        super.onMsgEvent(event, data)
        // Each of these three events triggers a full recount from the database; other events only
        // reach the base class.
        when (event) {
            "updateBadge", "messageRevoke", "deleteSession" -> refreshUnreadCount()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePushIdEvent(event: UpdatePushIdEvent) {
        requestPushViewModel.updatePushId()
    }

    /** A letter tapped in the letters module opens its detail page (address from MainViewModel). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleOpenLetterDetail(event: OpenLetterDetail) {
        // The letter id is appended to the letterDetailH5 base; for example, letterId 42 adds
        // detail?letterId=42.
        RouteManager.toWebAct(this, "家书详情", "${RequestUrl.letterDetailH5}detail?letterId=${event.letterId}")
    }

    /** A call invitation that opened the app while it ran in the background. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleOfflinePush(event: PushOfflineNotificationEvent) {
        // Runs the same unanswered-call lookup as a push at launch, using the message from the
        // event.
        mViewModel.searchRecentCall(event.pushMsg)
    }
}
