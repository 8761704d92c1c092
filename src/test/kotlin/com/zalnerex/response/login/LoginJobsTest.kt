/*
 * Drives the sign-in and child-binding screens and view models against HomeTestEnv's server,
 * checking both what the screens show and what the server's store recorded. setUp starts
 * HomeTestEnv and tearDown stops it. Tests that need a user call HomeTestEnv.signIn first, and
 * some seed students or bindings through HomeEndpoints. Asynchronous work is awaited with
 * waitUntil, on a view, on LiveData through result, or on requests the store received. Screen
 * changes are followed with next, whose get() gives the activity that was started.
 */
package com.zalnerex.response.login

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.sydalor.lib.EnvironmentManager
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.PHONE
import com.zalnerex.response.HomeTestEnv.next
import com.zalnerex.response.HomeTestEnv.onScreen
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.event.SelectIdentityEvent
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.viewmodel.BindResultViewModel
import com.zalnerex.response.login.viewmodel.BindStudentListViewModel
import com.zalnerex.response.login.viewmodel.ScanBindViewModel
import com.zalnerex.response.main.MainActivity
import com.zalnerex.response.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.HomeEndpoints

/** Sign-in and binding a child, each from its screen or view model, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    @Before
    fun setUp() {
        HomeTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    /**
     * This is a getter, so each read follows the server that HomeTestEnv.start set up for the
     * current test.
     */
    private val store get() = HomeTestEnv.server.store()

    /**
     * Any value other than Success or Error, null included, keeps the wait going, so the !! below
     * only runs once a final state is in.
     */
    private fun <T> result(data: MutableLiveData<ResultState<T>>): ResultState<T> {
        waitUntil("a result") { data.value is ResultState.Success || data.value is ResultState.Error }
        return data.value!!
    }

    @Test
    fun aNewWeChatUserBindsAPhoneAndThenSignsInWithWeChat() {
        val app = RuntimeEnvironment.getApplication()
        // Registers a package named com.tencent.mm, so the app finds a WeChat package installed
        // when the WeChat button is tapped.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        HomeTestEnv.tap(login.findViewById(R.id.iv_agree))
        HomeTestEnv.tap(login.findViewById(R.id.iv_wechat_login))
        // Waits for the credential request, so the answer handed over below arrives after the app
        // has begun WeChat sign-in.
        waitUntil("the WeChat credential") { store.receivedAt("/platform/wx/credential").isNotEmpty() }
        // The server maps this code to the unionId union-wx-auth, which is checked on the PHONE
        // user further down.
        weChatAnswers("wx-auth")

        // A WeChat account without a phone goes to BindLoginActivity, and its title must actually
        // be visible.
        val bind = next(login, BindLoginActivity::class.java).get()
        assertTrue(onScreen(bind.findViewById<TextView>(R.id.tv_title)))
        assertEquals("绑定手机", bind.findViewById<TextView>(R.id.tv_title).text.toString())
        bind.findViewById<EditText>(R.id.et_input_phone).setText(PHONE)
        bind.findViewById<View>(R.id.tv_get_identity).performClick()
        // The app fills the code field once the server answers, so a non-empty field ends the
        // wait.
        waitUntil("the SMS code") { bind.findViewById<EditText>(R.id.et_input_identity).text.isNotEmpty() }
        bind.findViewById<View>(R.id.iv_agree).performClick()
        bind.findViewById<View>(R.id.btn_login).performClick()
        next(bind, GuideBindActivity::class.java)
        // The store keeps users keyed by phone; the bind must have written the WeChat union id
        // onto the PHONE user.
        val user = store.get<Map<String, Map<String, Any>>>("platform.users")!![PHONE]!!
        assertEquals("union-wx-auth", user["unionId"])

        // The same WeChat account now signs in as that user, bound to the phone.
        weChatAnswers("wx-auth")
        // The second answer goes to the same LoginActivity. It now leads to the bind guide, signed
        // in as the user found above.
        next(login, GuideBindActivity::class.java)
        assertEquals((user["userId"] as Number).toLong(), LoginManagerUtils.getUserId())
        // Both WeChat sign-ins reached /platform/login with loginType 2, so the count is 2.
        assertEquals(2, store.receivedAt("/platform/login").count { it.json().get("loginType").asInt == 2 })
    }

    /** WeChat hands its sign-in answer to the app's entry screen. */
    private fun weChatAnswers(code: String) {
        // WXEntryActivity is built the way WeChat would open it, then handed an authorization
        // response with errCode 0 and the given code.
        Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
            .onResp(SendAuth.Resp().apply { this.code = code; state = "state"; errCode = 0 })
    }

    @Test
    fun bindingAPhoneTakesItsCodeAndKeepsThePhone() {
        HomeTestEnv.signIn()
        // With a signed-in user and IS_MY_BIND set, a successful bind finishes the screen and the
        // stored mobile becomes the new phone.
        val intent = Intent(RuntimeEnvironment.getApplication(), BindLoginActivity::class.java)
            .putExtra(BindLoginActivity.UNION_ID, "union").putExtra(BindLoginActivity.IS_MY_BIND, true)
        val bind = Robolectric.buildActivity(BindLoginActivity::class.java, intent).setup().get()
        bind.findViewById<EditText>(R.id.et_input_phone).setText("13900002222")
        bind.findViewById<View>(R.id.tv_get_identity).performClick()
        waitUntil("the SMS code") { bind.findViewById<EditText>(R.id.et_input_identity).text.isNotEmpty() }
        bind.findViewById<View>(R.id.iv_agree).performClick()
        bind.findViewById<View>(R.id.btn_login).performClick()
        waitUntil("the bound phone") { bind.isFinishing }
        assertEquals("13900002222", LoginManagerUtils.getMobile())
    }

    @Test
    fun productionHidesTheEnvironmentSwitchAndUsesTheSetting() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Per the test name this run is production, where the environment switch and the scan row
        // are both GONE.
        assertEquals(View.GONE, login.findViewById<View>(R.id.tv_env).visibility)
        assertEquals(View.GONE, login.findViewById<View>(R.id.ll_scan).visibility)
        // The base URL comes from the setting, so it equals the server's address.
        assertEquals(HomeTestEnv.server.baseUrl(), EnvironmentManager.PLATFORM_BASE_URL)
    }

    @Test
    fun signInWithoutAChildGoesToTheBindGuideWhoseSkipOpensHome() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_input_phone).setText(PHONE)
        login.findViewById<View>(R.id.tv_get_identity).performClick()
        waitUntil("the SMS code") { login.findViewById<EditText>(R.id.et_input_identity).text.isNotEmpty() }
        login.findViewById<View>(R.id.iv_agree).performClick()
        login.findViewById<View>(R.id.btn_login).performClick()
        // The SMS sign-in for PHONE has no child bound, so the app shows GuideBindActivity instead
        // of the home.
        val guide = next(login, GuideBindActivity::class.java).get()
        guide.findViewById<View>(R.id.tv_skip).performClick()
        next(guide, MainActivity::class.java)
    }

    @Test
    fun aChildsQrCodeGivesTheChildAndAnyOtherCodeIsRefused() {
        HomeTestEnv.signIn()
        // addStudent returns the new student's id; the account name and password are the ones the
        // child-account form would take.
        val childId = HomeEndpoints.addStudent(store, "stu1", "123456", "小红", "实验小学")
        val model = ScanBindViewModel()
        // The scanned text is the server's base URL followed by the path HomeEndpoints.qrCode
        // gives for this child.
        model.handleResult(HomeTestEnv.server.baseUrl() + HomeEndpoints.qrCode(store, childId))
        val child = (result(model.resultData) as ResultState.Success).data
        assertEquals(childId, child.id)
        // A student added with no bindings reports that it has no admin yet.
        assertTrue(child.notHaveAdmin)

        val other = ScanBindViewModel()
        // Text that is not a child's code must end as Error with errCode 101.
        other.handleResult("https://example.com/not-a-child")
        assertEquals(101, (result(other.resultData) as ResultState.Error).error.errCode)
    }

    @Test
    fun bindingByTheChildsAccountMakesTheFirstParentItsAdmin() {
        val parentId = HomeTestEnv.signIn()
        val childId = HomeEndpoints.addStudent(store, "stu2", "123456", "小刚", "实验小学")
        val intent = Intent(RuntimeEnvironment.getApplication(), BindStudentInfoActivity::class.java)
            .putExtra(BindStudentInfoActivity.IS_GOTO_MAIN, false)
        val form = Robolectric.buildActivity(BindStudentInfoActivity::class.java, intent).setup().get()
        form.findViewById<EditText>(R.id.et_stu_phone).setText("stu2")
        // With no password entered, next only shows a toast naming the missing password.
        HomeTestEnv.tap(form.findViewById(R.id.btn_next))
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.et_stu_password).setText("123456")
        HomeTestEnv.tap(form.findViewById(R.id.btn_next))
        val bind = next(form, BindResultActivity::class.java).get()
        assertEquals("实验小学", bind.findViewById<TextView>(R.id.tv_school_name).text.toString())
        val identities = bind.findViewById<RecyclerView>(R.id.rv_content)
        // A tap before the first row is laid out on screen would miss it, so the wait requires the
        // row to pass onScreen.
        waitUntil("the identities on the screen") { identities.findViewHolderForAdapterPosition(0)?.itemView?.let { onScreen(it) } == true }
        HomeTestEnv.tap(identities.findViewHolderForAdapterPosition(0)!!.itemView)
        HomeTestEnv.tap(bind.findViewById(R.id.tv_bind))
        waitUntil("the binding") { HomeEndpoints.members(store, childId).isNotEmpty() }
        // single() also checks that exactly one member, this parent, was bound.
        val admin = HomeEndpoints.members(store, childId).single()
        assertEquals(parentId, (admin["id"] as Number).toLong())
        // associationType 2 is the value this test name calls admin.
        assertEquals(2, admin["associationType"])
    }

    @Test
    fun theInviteScreenShowsTheQrCodeDrawnFromTheServersCode() {
        val parentId = HomeTestEnv.signIn()
        val childId = HomeTestEnv.bindChild(parentId)
        val child = ChildrenInfoEntity().apply { id = childId; name = "小明"; grade = 11 }
        val intent = Intent(RuntimeEnvironment.getApplication(), InviteBindChildrenInfoActivity::class.java)
            .putExtra(InviteBindChildrenInfoActivity.CHILDREN_INFO, child)
        val invite = Robolectric.buildActivity(InviteBindChildrenInfoActivity::class.java, intent).setup().get()
        val qr = invite.findViewById<ImageView>(R.id.iv_invite_qrcode)
        waitUntil("the QR code") { qr.drawable != null }
        assertTrue(onScreen(qr) && onScreen(invite.findViewById(R.id.tv_children_name)))
        // The QR image comes from a /qrCodes/permanent request, and that request's targetId must
        // be the child.
        assertEquals(childId, store.receivedAt("/qrCodes/permanent")[0].json().get("targetId").asLong)
    }

    @Test
    fun theBindResultShowsTheChildsAdmin() {
        val parentId = HomeTestEnv.signIn()
        val childId = HomeTestEnv.bindChild(parentId)
        val model = BindResultViewModel()
        // getManager loads the child's admin into result; bindChild made the signed-in PHONE user
        // that admin.
        model.getManager(childId)
        assertEquals(PHONE, (result(model.result) as ResultState.Success).data.mobile)
    }

    @Test
    fun pickingARelationIdentityPostsIt() {
        // Registered on the default EventBus and unregistered in finally, so a failed assertion
        // leaves no subscriber behind for later tests.
        val events = Events()
        EventBus.getDefault().register(events)
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), SelectIdentityActivity::class.java)
                .putExtra("is_bind_list", true).putExtra("student_id", 7L)
            val activity = Robolectric.buildActivity(SelectIdentityActivity::class.java, intent).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.rv_select)
            waitUntil("the identities on the screen") { list.findViewHolderForAdapterPosition(0)?.itemView?.let { onScreen(it) } == true }
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // Tapping the first identity posts exactly one SelectIdentityEvent, and that event
            // carries the student id from the intent.
            assertEquals(7L, events.identities.single().studentId)
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }

    @Test
    fun changingARelationIsKeptOnTheServer() {
        val parentId = HomeTestEnv.signIn()
        val childId = HomeTestEnv.bindChild(parentId)
        val model = BindStudentListViewModel()
        // The title given here must end up on the child's single member in the store.
        model.changeRelation(childId, "MOTHER", "妈妈")
        assertTrue(result(model.changeRelationState) is ResultState.Success)
        assertEquals("妈妈", HomeEndpoints.members(store, childId).single()["relationTitle"])
    }

    class Events {
        val identities = mutableListOf<SelectIdentityEvent>()

        @Subscribe
        fun on(event: SelectIdentityEvent) {
            identities.add(event)
        }
    }
}
