package com.xh.letterpar

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.sydalor.lib.EnvironmentManager
import com.xh.letterpar.dialogs.LetterParReceiverSelectDialog
import com.xh.letterpar.helper.LetterParPaperHelper
import com.zalnerex.response.app.ComponentInit
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.login.entity.UserInfoEntity
import com.zalnerex.response.permission.PermissionHintActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LettersEndpoints
import server.PlatformEndpoints
import server.StandInServer

/**
 * A signed-in parent with one child, whose app (and file server) is the stand-in server, as after
 * the app's start; for the letters tests.
 */
internal object LettersTestEnv {
    const val PARENT = 7001L
    const val CHILD = 7002L

    lateinit var server: StandInServer

    fun start() {
        server = StandInServer.start(0)
        System.setProperty(EnvironmentManager.SERVER_PROPERTY, server.baseUrl())
        System.setProperty("upload.server", server.baseUrl())
        EnvironmentManager.initEnv(EnvironmentManager.Environment.PRODUCTION)
        LoginManagerUtils.saveUserInfo(UserInfoEntity().apply {
            userId = PARENT
            userName = "家长"
            accessToken = "token"
        })
        PlatformEndpoints.children(server.store(), PARENT).add(mapOf("id" to CHILD, "name" to "小明", "sex" to 1))
        ComponentInit.init()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // ARouter keeps the Application it was first started with (a static of its own): routes
        // opened without an activity go to this test's.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
    }

    fun stop() {
        LetterParPaperHelper.clearLetters()
        server.stop()
        System.clearProperty(EnvironmentManager.SERVER_PROPERTY)
        System.clearProperty("upload.server")
    }

    /** The letters the server holds. */
    fun letters(): List<Map<String, Any?>> = server.store().list<Map<String, Any?>>(LettersEndpoints.LETTERS).toList()

    /** Runs the main looper (and its clock) until [done] holds; requests run on other threads. */
    fun waitUntil(what: String, done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) {
                return
            }
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** The activity [from] started for a result, which must be a [type], created and shown. */
    fun <A : Activity> next(from: Activity, type: Class<A>): A {
        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals(type.name, started?.intent?.component?.className)
        return Robolectric.buildActivity(type, started.intent).setup().get()
    }

    /** The parent accepts what the permission hint [from] opened says (the permissions are granted). */
    fun acceptPermissionHint(from: Activity) {
        val hint = shadowOf(from).nextStartedActivityForResult
        assertEquals(PermissionHintActivity::class.java.name, hint?.intent?.component?.className)
        val shown = Robolectric.buildActivity(PermissionHintActivity::class.java, hint.intent).setup()
        shown.get().onRationaleAccepted(hint.requestCode)
        shown.pause().stop().destroy()
    }

    /** Hands what [child] finished with back to [parent], which started it for a result. */
    fun passResult(child: Activity, parent: Activity) {
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** The shown dialog of [type] in [manager]. */
    fun <D : DialogFragment> dialog(manager: FragmentManager, type: Class<D>): D {
        waitUntil("the ${type.simpleName}") { (manager.findFragmentByTag(type.name) as? DialogFragment)?.view != null }
        return type.cast(manager.findFragmentByTag(type.name))!!
    }

    fun click(dialog: DialogFragment, id: Int) {
        dialog.requireView().findViewById<View>(id).performClick()
    }

    /** Picks the child (preselected) in the receiver dialog of [activity] and waits for the letter to go. */
    fun sendToTheChild(activity: FragmentActivity) {
        click(dialog(activity.supportFragmentManager, LetterParReceiverSelectDialog::class.java), R.id.confirm_tv)
        waitUntil("the letter to be sent") { activity.isFinishing }
    }
}
