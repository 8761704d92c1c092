/*
 * Drives screens a signed-in parent reaches from settings: the about screen's version check, the
 * security centre's privacy link, account deletion and the complaint entry. setUp starts
 * HomeTestEnv and signs in, and tearDown stops it, so each test begins with a fresh server store
 * and session.
 */
package com.zalnerex.response.other

import android.view.View
import android.widget.TextView
import com.zalnerex.response.ContactsTestEnv
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.PHONE
import com.zalnerex.response.HomeTestEnv.next
import com.zalnerex.response.HomeTestEnv.onScreen
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.common.WebViewActivity
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.login.LoginActivity
import com.zalnerex.response.main.UserSettingActivity
import com.zalnerex.response.other.dialog.DestroyAccountHintDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** About (35), security centre (37), deleting the account (38) and the complaint page (39). */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private var parent = 0L

    @Before
    fun setUp() {
        HomeTestEnv.start()
        parent = HomeTestEnv.signIn()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    /**
     * A getter rather than a stored value, so it always reads the store of the server started for
     * the current test.
     */
    private val store get() = HomeTestEnv.server.store()

    @Test
    fun aboutShowsTheLatestVersionAndMarksOnlyANewerOne() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val version = about.findViewById<TextView>(R.id.tv_version)
        // The version shown comes from the server's /version/latest answer. The single recorded
        // request must carry the app's package name and currentVersion 2650.
        waitUntil("the version") { version.text == "v2.65.6.20250609" }
        assertTrue(onScreen(version))
        // With the server's default answer the mark stays GONE.
        assertEquals(View.GONE, about.findViewById<View>(R.id.iv_mark).visibility)
        val asked = store.receivedAt("/version/latest").single()
        assertEquals(about.packageName, asked.query("packageName"))
        assertEquals("2650", asked.query("currentVersion"))

        // Replacing the stored answer with versionCode 9999 makes the server report a newer
        // version. A second activity is built so the check runs again against the new answer and
        // the mark shows.
        store.put("home.version", mapOf("updateLevel" to "RECOMMEND", "versionCode" to 9999, "versionName" to "v9.9.9",
            "url" to "", "desc" to "新版本"))
        val again = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        waitUntil("the newer version") { again.findViewById<TextView>(R.id.tv_version).text == "v9.9.9" }
        assertTrue(onScreen(again.findViewById(R.id.iv_mark)))

        // 版本更新 offers it in a dialog whose title and buttons have words.
        HomeTestEnv.tap(again.findViewById(R.id.ll_update))
        // The dialog appears asynchronously, so the test waits for ShadowDialog's latest dialog
        // before checking that its title and both buttons carry text.
        waitUntil("the update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        for (id in listOf(R.id.tv_title, R.id.versionchecklib_version_dialog_cancel, R.id.versionchecklib_version_dialog_commit_tv)) {
            val words = ShadowDialog.getLatestDialog().findViewById<TextView>(id)
            assertTrue(onScreen(words) && words.text.isNotBlank())
        }
    }

    @Test
    fun theSecurityCentreOpensThePrivacyPolicyPage() {
        ContactsTestEnv.routeFromThisApp()
        val centre = Robolectric.buildActivity(SecurityCenterActivity::class.java).setup().get()
        HomeTestEnv.tap(centre.findViewById(R.id.tv_privacy_policy))
        val app = RuntimeEnvironment.getApplication()
        // The started intent is read from the application's shadow. It must name WebViewActivity
        // and carry RequestUrl.privacyPolicy in its url extra.
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals(RequestUrl.privacyPolicy, page.getStringExtra("url"))
    }

    @Test
    fun deletingTheAccountLogsOut() {
        val screen = Robolectric.buildActivity(ApplyDestroyAcountActivity::class.java).setup().get()
        HomeTestEnv.tap(screen.findViewById(R.id.btn_apply_destroy))
        // The confirmation is a DialogFragment. Waiting until its view exists keeps requireView
        // below from throwing.
        waitUntil("the confirmation") { screen.supportFragmentManager.fragments.any { it is DestroyAccountHintDialog && it.view != null } }
        screen.supportFragmentManager.fragments.filterIsInstance<DestroyAccountHintDialog>().single()
            .requireView().findViewById<View>(R.id.tv_destroy_account).let { HomeTestEnv.tap(it) }
        waitUntil("the applied state") { screen.findViewById<View>(R.id.ll_destroy_account).visibility == View.VISIBLE }
        // Confirming removes the parent's phone from the server's platform.users map, so the
        // deletion reaches the server before the logout step.
        assertNull(store.get<Map<String, Any>>("platform.users")!![PHONE])

        HomeTestEnv.tap(screen.findViewById(R.id.btn_confirm))
        // isLogin is already false right after the confirm tap returns, and the next started
        // screen must be LoginActivity.
        assertFalse(LoginManagerUtils.isLogin())
        next(screen, LoginActivity::class.java)
    }

    @Test
    fun theSettingsOpenTheComplaintPage() {
        val settings = Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
        // Tapping the complaint row must start ComplaintActivity.
        HomeTestEnv.tap(settings.findViewById(R.id.ll_handleComplaint))
        next(settings, ComplaintActivity::class.java)
    }
}
