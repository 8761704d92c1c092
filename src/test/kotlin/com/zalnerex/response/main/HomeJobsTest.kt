/*
 * Exercises MainActivity's tabs and the screens reached from the Mine tab against HomeTestEnv's
 * server. Each screen is driven through its UI where possible, and through a view model, EventBus
 * or the Flutter engine where the screen hands off to other code. home builds MainActivity and
 * waits for BindChildrenRepository's student list to succeed, so tests carry on after the home's
 * first fetch. Tests arrange data with HomeTestEnv.signIn and bindChild, or by writing into the
 * server's store directly. They then wait on views, LiveData or the requests the store received.
 */
package com.zalnerex.response.main

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import com.sydalor.lib.EnvironmentManager
import com.xh.letterpar.modules.RouterManager
import com.xh.letterpar.modules.letters.bean.FamilyLetterBean
import com.zalnerex.response.ContactsTestEnv
import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.next
import com.zalnerex.response.HomeTestEnv.onScreen
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.sydalor.lib.bean.SelectIdentityEntity
import com.zalnerex.response.academic_guidance.SelectContactActivity
import com.zalnerex.response.business.session.SessionListFragment
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.common.WebViewActivity
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.dialog.CommonDoubleDialog
import com.zalnerex.response.event.SelectIdentityEvent
import com.zalnerex.response.flutter.FlutterEngineManager
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.ScanBindActivity
import com.zalnerex.response.login.SelectIdentityActivity
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.main.bean.ChildrenRelationBean
import com.zalnerex.response.main.dialog.GetVertifyCodeDialogFragment
import com.zalnerex.response.main.dialog.SwitchStageDialogFragment
import com.zalnerex.response.main.fragment.MineFragment
import com.zalnerex.response.other.AboutUsActivity
import com.zalnerex.response.main.fragment.NoBindingStuFragment
import com.zalnerex.response.main.fragment.SchoolPermissionLockFragment
import com.zalnerex.response.main.fragment.TaskFragment
import com.zalnerex.response.main.viewmodel.AdminManagerViewModel
import com.zalnerex.response.main.viewmodel.ChildrenRelationViewModel
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import com.kyleduo.switchbutton.SwitchButton
import com.tencent.mm.opensdk.modelmsg.SendAuth
import androidx.lifecycle.ViewModelProvider
import com.zalnerex.response.dialog.CommonTipDialog
import com.zalnerex.response.login.viewmodel.LoginViewModel
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.welcome.WelComeActivity
import com.zalnerex.response.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.HomeEndpoints
import server.PlatformEndpoints

/** The home screen and the Mine tab's screens, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @Before
    fun setUp() {
        HomeTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    /**
     * This is a getter, so it always reads the server of the current test.
     */
    private val store get() = HomeTestEnv.server.store()

    /**
     * Waits past null and any other state until Success or Error arrives; success builds on this.
     */
    private fun <T> result(data: MutableLiveData<ResultState<T>>): ResultState<T> {
        waitUntil("a result") { data.value is ResultState.Success || data.value is ResultState.Error }
        return data.value!!
    }

    /** The data of a successful result; a failure fails the test with the server's message. */
    private fun <T> success(data: MutableLiveData<ResultState<T>>): T = when (val state = result(data)) {
        is ResultState.Success -> state.data
        is ResultState.Error -> throw AssertionError("request failed: ${state.error.errCode} ${state.error.errorMsg}")
        else -> throw AssertionError("unexpected $state")
    }

    private fun home(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The repository is a shared instance. An Error from its first student fetch fails home()
        // itself, before any tab is touched.
        success(BindChildrenRepository.sInstance().allStudentResult)
        return main
    }

    @Test
    fun theHomeTabsAndControlWithoutAChildAsksToBindOne() {
        HomeTestEnv.signIn()
        val main = home()
        // SessionListFragment is the tab shown first.
        assertTrue(main.navFragment is SessionListFragment)
        main.findViewById<View>(R.id.rl_task).performClick()
        assertTrue(main.navFragment is TaskFragment)
        main.findViewById<View>(R.id.rl_control).performClick()
        // With no bound child the control tab holds NoBindingStuFragment; the cast fails the test
        // if it holds anything else.
        val noChild = main.navFragment as NoBindingStuFragment
        noChild.requireView().findViewById<View>(R.id.tv_goto_bind).performClick()
        next(main, ScanBindActivity::class.java)
    }

    @Test
    fun aLetterTappedInTheLettersOpensItsDetailPage() {
        HomeTestEnv.signIn()
        ContactsTestEnv.routeFromThisApp()
        home()
        // letterDetailH5 changes after the home starts, so the test waits until it points at the
        // server before opening a letter.
        waitUntil("the letter page address") { RequestUrl.letterDetailH5.startsWith(HomeTestEnv.server.baseUrl()) }
        // What the letters list does when a sent letter is tapped.
        RouterManager.openLetterDetail(FamilyLetterBean().apply { letterId = "L7" }) {}
        val app = RuntimeEnvironment.getApplication()
        // openLetterDetail starts an activity; that intent is read back and built as
        // WebViewActivity.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val web = page.findViewById<WebView>(R.id.web_view)
        assertTrue(web.isShown)
        // The letter id is appended to the letter page address inside its hash route.
        assertEquals(HomeTestEnv.server.baseUrl() + "/h5/letter/index.html#/detail?letterId=L7", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun withoutTheFamilyFeatureTheControlTabIsLocked() {
        val parentId = HomeTestEnv.signIn()
        HomeTestEnv.bindChild(parentId)
        // Set on the object getUserInfo returns before home() is built, so the home reads
        // schoolPermission as false.
        LoginManagerUtils.getUserInfo().schoolPermission = false
        val main = home()
        main.findViewById<View>(R.id.rl_control).performClick()
        val lock = main.navFragment as SchoolPermissionLockFragment
        // On the lock screen, the right toolbar button leads to scanning a child's code.
        lock.requireView().findViewById<View>(R.id.tb_iv_right).performClick()
        next(main, ScanBindActivity::class.java)
    }

    @Test
    fun theMineTabsChildCardOpensTheFamilyAndUnbinds() {
        val parentId = HomeTestEnv.signIn()
        val childId = HomeTestEnv.bindChild(parentId)
        val main = home()
        main.findViewById<View>(R.id.rl_more).performClick()
        val mine = main.navFragment as MineFragment
        // Opening the Mine tab also starts MineGuideActivity; next takes that start before the
        // card's own screens are checked.
        next(main, MineGuideActivity::class.java)
        val card = mine.requireView().findViewById<ViewPager2>(R.id.view_pager2)
        // The card is filled after the tab's own fetch, so the test waits for the child's name to
        // appear.
        waitUntil("the child's card") { card.findViewById<TextView>(R.id.tv_children_name)?.text == "小明" }
        val family = card.findViewById<View>(R.id.cl_bottom)
        assertTrue(onScreen(family) && onScreen(card.findViewById(R.id.tv_children_name)))
        family.performClick()
        next(main, ChildrenRelationActivity::class.java)
        // the rows below the cards
        mapOf(R.id.ll_relation_apply to RelationApplyActivity::class.java, R.id.ll_feedback to FeedbackActivity::class.java,
            R.id.ll_about to AboutUsActivity::class.java, R.id.ll_setting to UserSettingActivity::class.java).forEach { (row, screen) ->
            HomeTestEnv.tap(mine.requireView().findViewById(row))
            // next takes one started activity per row, so the rows are tapped and checked in the
            // map's order.
            next(main, screen)
        }

        // The unbind confirmation is a CommonDoubleDialog in the Mine fragment's child fragment
        // manager; waiting for its view avoids clicking before it exists.
        card.findViewById<View>(R.id.unbind).performClick()
        waitUntil("the unbind confirmation") { mine.childFragmentManager.fragments.any { it is CommonDoubleDialog && it.view != null } }
        mine.childFragmentManager.fragments.filterIsInstance<CommonDoubleDialog>().single()
            .requireView().findViewById<View>(R.id.tv_dialog_sure).performClick()
        // The unbind has reached the server once the child has no member left.
        waitUntil("the unbinding") { HomeEndpoints.members(store, childId).isEmpty() }
    }

    @Test
    fun theMineTabsChildrenCountGoesWhenNoChildIsLeft() {
        val parentId = HomeTestEnv.signIn()
        HomeTestEnv.bindChild(parentId)
        val main = home()
        // bound after the home screen's fetch, so the count of 2 comes from the tab's own fetch
        HomeTestEnv.bindChild(parentId, "小红")
        main.findViewById<View>(R.id.rl_more).performClick()
        val mine = main.navFragment as MineFragment
        val count = mine.requireView().findViewById<TextView>(R.id.tv_my_children)
        waitUntil("the children count") { count.text == "我的孩子 2" && count.visibility == View.VISIBLE }
        // Clears the parent's children in the store directly, then reloads through the view model.
        PlatformEndpoints.children(store, parentId).clear()
        mine.mViewModel.initData()
        // The count is hidden only after the shared repository holds an empty Success, so GONE is
        // checked after that.
        waitUntil("no child") { (BindChildrenRepository.sInstance().allStudentResult.value as? ResultState.Success)?.data?.isEmpty() == true }
        assertEquals(View.GONE, count.visibility)
    }

    @Test
    fun theSettingsKeepTheNameTheNotificationSwitchAndTheWeChatBinding() {
        val parentId = HomeTestEnv.signIn()
        // Both flags are set before restart, whose wait expects WelComeActivity to finish by
        // itself.
        MMKVManager.put("is_first_agree", true)
        MMKVManager.put("is_first_in", false)
        /** The app started again (its start reads the features back), then its settings. */
        fun restart(): UserSettingActivity {
            HomeTestEnv.closeScreens()
            HomeTestEnv.trackScreens()
            val welcome = Robolectric.buildActivity(WelComeActivity::class.java).setup().get()
            waitUntil("the start") { welcome.isFinishing }
            return Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
        }
        var settings = restart()
        // Sets the screen's name and sends the change; the wait then watches the stored user name
        // follow it.
        settings.name = "李四"
        settings.mViewModel.changeName("李四")
        waitUntil("the new name") { LoginManagerUtils.getUserName() == "李四" }
        // The server received the new name as the userName query parameter.
        assertEquals("李四", store.receivedAt("/nameChanged")[0].query("userName"))

        val notify = settings.findViewById<SwitchButton>(R.id.switch_newmsg_notification)
        // The notification switch is expected to start checked.
        assertTrue(notify.isChecked)
        HomeTestEnv.tap(notify)
        waitUntil("the switch off") { LoginManagerUtils.getUserInfo().newMsgNotificationPermission == false }
        settings = restart()
        // After the restart the switch must be off, read back from the server rather than kept by
        // the old screen.
        assertFalse(settings.findViewById<SwitchButton>(R.id.switch_newmsg_notification).isChecked)

        // A WeChat bound to another account opens the bind dialog; another one is bound to this account.
        store.get<MutableMap<String, MutableMap<String, Any>>>("platform.users")!!["13900002222"] =
            mutableMapOf("userId" to store.nextId(), "mobilePhone" to "13900002222", "unionId" to "union-taken")
        val wx = settings.findViewById<TextView>(R.id.tv_wx_binding)
        fun bindWeChat(code: String) {
            HomeTestEnv.tap(wx)
            // Waits for one more credential request than /bind/wechat requests, so on the second
            // round the wait still matches this round's own tap.
            waitUntil("the WeChat credential") { store.receivedAt("/wx/credential").size > store.receivedAt("/bind/wechat").size }
            Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
                .onResp(SendAuth.Resp().apply { this.code = code; state = "state"; errCode = 0 })
        }
        // Following the wx-auth to union-wx-auth pattern, this code gives union-taken, the union
        // id seeded above on another phone. So the bind dialog opens and the row keeps its unbound
        // text.
        bindWeChat("taken")
        waitUntil("the bind dialog") { settings.supportFragmentManager.fragments.any { it is CommonTipDialog && it.view != null } }
        assertEquals("去绑定", wx.text)
        Thread.sleep(1000) // a second tap on the same view within a second is dropped as a double tap
        bindWeChat("wx-code")
        waitUntil("the binding") { wx.text == "已绑定" }
        val login = ViewModelProvider(settings)[LoginViewModel::class.java]
        // Signing in with the newly bound code must return this parent's id, which shows the
        // binding reached the server.
        login.wxLogin("wx-code", "state")
        assertEquals(parentId, success(login.wxUserData).userId)
    }

    @Test
    fun theRelationMembersListTheParentAsAdmin() {
        val parentId = HomeTestEnv.signIn()
        val childId = HomeTestEnv.bindChild(parentId)
        val model = ChildrenRelationViewModel()
        model.setChildrenId(childId)
        model.initData()
        // The rvData wait only marks the end of the fetch; the assertion reads selfData, the
        // signed-in parent's own entry.
        result(model.rvData)
        assertEquals(2, model.selfData.value!!.associationType)
    }

    @Test
    fun editingOwnRelationIsSent() {
        val parentId = HomeTestEnv.signIn()
        val childId = HomeTestEnv.bindChild(parentId)
        val self = ChildrenRelationBean().apply { id = parentId; name = "家长"; relationTitle = "爸爸"; associationType = 2 }
        val intent = Intent(RuntimeEnvironment.getApplication(), EditSelfActivity::class.java)
            .putExtra(EditSelfActivity.DATA, self).putExtra(EditSelfActivity.IS_SELF, true)
            .putExtra(EditSelfActivity.CHILDREN_ID, childId)
        val edit = Robolectric.buildActivity(EditSelfActivity::class.java, intent).setup().get()
        // Taps the view with this text, which must open SelectIdentityActivity.
        ControlTestEnv.tap(edit, "身份")
        next(edit, SelectIdentityActivity::class.java)
        // The identity chosen on SelectIdentityActivity comes back as this event.
        EventBus.getDefault().post(SelectIdentityEvent(true, childId, SelectIdentityEntity.MOTHER))
        // Only a PATCH to the associations path counts as the change being sent.
        waitUntil("the change") { store.receivedAt("/api/v2/pub/users/associations").any { it.method == "PATCH" } }
    }

    @Test
    fun theAdminRoleMovesToAnotherParent() {
        val parentId = HomeTestEnv.signIn()
        val childId = HomeTestEnv.bindChild(parentId)
        // Adds a second parent, id 777, to the child, so the admin role has another member to move
        // to.
        HomeEndpoints.bindParent(store, childId, 777L, "妈妈", "13900003333")
        val model = AdminManagerViewModel()
        model.changeAdmin(777L, childId, false)
        result(model.changeResult)
        // single fails unless exactly one member has associationType 2, so the old admin must have
        // given up that value.
        val admin = HomeEndpoints.members(store, childId).single { it["associationType"] == 2 }
        assertEquals(777L, (admin["id"] as Number).toLong())
    }

    @Test
    fun theInboxAgreesToOneBindingRequestAndRefusesAnother() {
        val parentId = HomeTestEnv.signIn()
        val childId = HomeTestEnv.bindChild(parentId)
        val requests = store.list<MutableMap<String, Any>>("home.requests")
        // Two pending requests with status 0. sourceId is id + 880, so agreeing to request 5 must
        // bind member 885.
        for ((id, who) in listOf(5L to "GRANDMOTHER", 6L to "GRANDFATHER")) {
            requests.add(mutableMapOf("id" to id, "status" to 0, "sourceId" to id + 880, "sourceName" to who,
                "targetId" to childId, "targetName" to "小明", "relation" to who, "relationTitle" to who))
        }
        val inbox = Robolectric.buildActivity(RelationApplyActivity::class.java).setup().get()
        val list = inbox.findViewById<RecyclerView>(R.id.rv_apply)
        // Searches only the RecyclerView's laid-out children by their relation text, and returns
        // null while that row is not laid out.
        fun row(who: String) = list.children.firstOrNull { it.findViewById<TextView>(R.id.tv_relation_name)?.text == who }
        waitUntil("the requests on the screen") { row("GRANDMOTHER")?.let { onScreen(it) } == true && row("GRANDFATHER") != null }
        row("GRANDMOTHER")!!.findViewById<View>(R.id.tv_agree).performClick()
        waitUntil("the agreement") { HomeEndpoints.members(store, childId).any { (it["id"] as Number).toLong() == 885L } }
        // The second row is looked up again after the agreement instead of reusing an earlier
        // view.
        waitUntil("the other request on the screen") { row("GRANDFATHER")?.let { onScreen(it) } == true }
        row("GRANDFATHER")!!.findViewById<View>(R.id.tv_refuse).performClick()
        // The refusal shows in the store as request 6 set to status 2.
        waitUntil("the refusal") { requests.single { it["id"] == 6L }["status"] == 2 }
    }

    @Test
    fun feedbackOpensTheFeedbackPage() {
        HomeTestEnv.signIn()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val loaded = shadowOf(feedback.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // Only the prefix is checked, so the loaded address may carry more after
        // getFeedBackH5Url().
        assertTrue(loaded.startsWith(EnvironmentManager.getFeedBackH5Url()))
    }

    @Test
    fun aStageSwitchShowsOnTheMineCard() {
        val parentId = HomeTestEnv.signIn()
        HomeTestEnv.bindChild(parentId)
        val main = home()
        main.findViewById<View>(R.id.rl_more).performClick()
        val mine = main.navFragment as MineFragment
        val card = mine.requireView().findViewById<ViewPager2>(R.id.view_pager2)
        fun stage() = card.findViewById<TextView>(R.id.tv_class_stage)?.text?.toString()
        // The stage text appears once the child's data has reached the card.
        waitUntil("the child's card") { stage() == "学段版本：小学版" }
        assertEquals("实验小学  小学", card.findViewById<TextView>(R.id.tv_children_school).text.toString())
        // What the card's 切换 does (the card keeps that row hidden): the switches left, then the two dialogs.
        mine.mViewModel.getCountAndPhone(mine.adapter.items[0] as ChildrenInfoEntity)
        // Returns the dialog of that type whose view exists. It is null while there is none, or
        // while more than one such dialog has a view.
        fun <T : Fragment> dialog(type: Class<T>) = main.supportFragmentManager.fragments.filterIsInstance(type).singleOrNull { it.view != null }
        waitUntil("the switch dialog") { dialog(SwitchStageDialogFragment::class.java) != null }
        dialog(SwitchStageDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.tv_next).performClick()
        waitUntil("the code dialog") { dialog(GetVertifyCodeDialogFragment::class.java) != null }
        val code = dialog(GetVertifyCodeDialogFragment::class.java)!!.requireView()
        code.findViewById<View>(R.id.tv_get_identity).performClick()
        waitUntil("the SMS code") { code.findViewById<EditText>(R.id.et_input_identity).text.isNotEmpty() }
        // Confirming with the SMS code switches the stage, and the card must then show the new
        // one.
        code.findViewById<View>(R.id.tv_confirm_switch).performClick()
        waitUntil("the switched stage on the card") { stage() == "学段版本：中学版" }
    }

    @Test
    fun theTaskTabsAssignTaskOpensContactSelection() {
        HomeTestEnv.signIn()
        val main = home()
        main.findViewById<View>(R.id.rl_task).performClick()
        // The task tab is expected to have put its engine in FlutterEngineCache under
        // FRAGMENT_ENGINE_ID; !! fails the test if it is absent.
        val engine = FlutterEngineCache.getInstance().get(FlutterEngineManager.FRAGMENT_ENGINE_ID)!!
        var answered = false
        // Delivers an assignTask call on the com.xh.flutter/plan channel through the engine's
        // messenger, so the app's handler runs as if Dart had called it.
        engine.dartExecutor.binaryMessenger.receive("com.xh.flutter/plan", MethodCall("assignTask", null), object : MethodChannel.Result {
            override fun success(result: Any?) { answered = true }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
            override fun notImplemented() {}
        })
        next(main, SelectContactActivity::class.java)
        // The handler must both open contact selection and answer the call with success.
        assertTrue("the Dart call is answered", answered)
    }
}
