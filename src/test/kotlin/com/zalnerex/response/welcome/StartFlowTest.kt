/*
 * Runs the app's start from the welcome screen through consent, the novice guide, SMS sign-in and
 * the home tabs. It also covers a returning parent's start and the login screen's empty-field
 * checks. The server store both feeds the app and records requests. Tests therefore seed users and
 * children before starting, and afterwards count through receivedAt how many calls reached a path.
 * Screens are followed with next, from one activity to the one it started.
 */
package com.zalnerex.response.welcome

import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.PHONE
import com.zalnerex.response.HomeTestEnv.next
import com.zalnerex.response.HomeTestEnv.onScreen
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.business.session.SessionListFragment
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.common.PrivacyPolicyDialog
import com.zalnerex.response.contact.ContactFragment
import com.zalnerex.response.login.LoginActivity
import com.zalnerex.response.main.MainActivity
import com.zalnerex.response.main.fragment.MineFragment
import com.zalnerex.response.util.MMKVManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The start flow: consent, the novice guide, sign-in with the stand-in's SMS
 * code, then the home screen with its tabs; and what sign-in refuses.
 */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    @Before
    fun setUp() {
        HomeTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun consentGuideAndSmsSignInOpenTheHomeTabs() {
        // The phone's parent already has a child, so sign-in goes on to the home screen.
        val parentId = HomeTestEnv.server.store().nextId()
        HomeTestEnv.server.store().getOrCreate("platform.users") { LinkedHashMap<String, MutableMap<String, Any>>() }[PHONE] =
            mutableMapOf("userId" to parentId, "userName" to "家长", "mobilePhone" to PHONE, "roles" to mutableListOf("parent"))
        HomeTestEnv.bindChild(parentId)

        // recreated, as on a rotation, while the consent shows: it shows once, and still answers
        val welcome = Robolectric.buildActivity(WelComeActivity::class.java).setup().recreate().get()
        // single requires exactly one consent dialog after the recreate.
        val consent = welcome.supportFragmentManager.fragments.filterIsInstance<PrivacyPolicyDialog>().single()
        consent.requireView().findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(MMKVManager.getBoolean("is_first_agree", false))

        val guide = next(welcome, NoviceGuidePageActivity::class.java).get()
        // The pager is set straight to the last index; ViewPager2's fragment adapter tags pages
        // "f" plus their item id, which here is f2.
        guide.findViewById<ViewPager2>(R.id.view_pager).currentItem = 2
        waitUntil("the last guide page") { guide.supportFragmentManager.findFragmentByTag("f2")?.view != null }
        val open = guide.supportFragmentManager.findFragmentByTag("f2")!!.requireView().findViewById<View>(R.id.iv_xianyin_open)
        // The open button must be on screen, not merely present, before it is clicked.
        assertTrue(onScreen(open))
        open.performClick()

        val login = next(guide, LoginActivity::class.java).get()
        assertTrue(ControlTestEnv.shown(login, "《用户注册及服务协议》") && ControlTestEnv.shown(login, "《隐私政策》"))
        login.findViewById<EditText>(R.id.et_input_phone).setText(PHONE)
        // The verification button is found by its label; the code field is filled after this
        // request, and the wait below polls for that.
        ControlTestEnv.tap(login, login.getString(R.string.btn_verification_text))
        val code = login.findViewById<EditText>(R.id.et_input_identity)
        waitUntil("the SMS code") { code.text.isNotEmpty() }
        HomeTestEnv.tap(login.findViewById(R.id.iv_agree))
        ControlTestEnv.tap(login, "登录")

        val main = next(login, MainActivity::class.java).get()
        // The saved user id must equal the seeded parent's, so sign-in used this phone's record.
        assertEquals(parentId, LoginManagerUtils.getUserId())
        // Home opens on the session list; clicking contact and then more switches navFragment each
        // time.
        assertTrue(main.navFragment is SessionListFragment)
        assertTrue(onScreen(main.findViewById(R.id.tab_contact)) && onScreen(main.findViewById(R.id.rl_more)))
        main.findViewById<View>(R.id.rl_contact).performClick()
        assertTrue(main.navFragment is ContactFragment)
        main.findViewById<View>(R.id.rl_more).performClick()
        assertTrue(main.navFragment is MineFragment)
    }

    @Test
    fun aSignedInParentStartsOnHomeAfterTheTokenRefresh() {
        // signIn returns the parent id, and bindChild gives that parent a child.
        HomeTestEnv.bindChild(HomeTestEnv.signIn())
        MMKVManager.put("is_first_agree", true)
        MMKVManager.put("is_first_in", false)
        val welcome = Robolectric.buildActivity(WelComeActivity::class.java).setup().get()
        next(welcome, MainActivity::class.java)
        // Exactly one token refresh and one family prepare call must reach the server on this
        // start.
        assertEquals(1, HomeTestEnv.server.store().receivedAt("/platform/token/refresh").size)
        assertEquals(1, HomeTestEnv.server.store().receivedAt("/family/prepare").size)
    }

    @Test
    fun anEmptyPhoneOrCodeIsRefusedBeforeAnyRequest() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With the phone field empty, asking for a code is refused with a toast.
        login.findViewById<View>(R.id.tv_get_identity).performClick()
        assertEquals(login.getString(R.string.input_phone), ShadowToast.getTextOfLatestToast())

        login.findViewById<EditText>(R.id.et_input_phone).setText(PHONE)
        login.findViewById<View>(R.id.iv_agree).performClick()
        login.findViewById<View>(R.id.btn_login).performClick()
        // With the phone filled and agreement ticked but the code empty, login is refused with a
        // toast, and neither the SMS path nor the login path receives a request.
        assertEquals(login.getString(R.string.input_password), ShadowToast.getTextOfLatestToast())
        assertTrue(HomeTestEnv.server.store().receivedAt("/sms/vcode").isEmpty())
        assertTrue(HomeTestEnv.server.store().receivedAt("/platform/login").isEmpty())
    }
}
