package com.xh.letterpar

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.xh.letterpar.bean.LetterWordUrlTextBean
import com.sydalor.lib.EnvironmentManager
import com.xh.letterpar.dialogs.LetterParReceiverSelectDialog
import com.xh.letterpar.helper.LetterParPaperHelper
import com.zalnerex.response.HomeTestEnv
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
        HomeTestEnv.trackScreens()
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
        HomeTestEnv.closeScreens()
        LetterParPaperHelper.clearLetters()
        server.stop()
        System.clearProperty(EnvironmentManager.SERVER_PROPERTY)
        System.clearProperty("upload.server")
    }

    /** The letters the server holds. */
    fun letters(): List<Map<String, Any?>> = server.store().list<Map<String, Any?>>(LettersEndpoints.LETTERS).toList()

    /**
     * A text letter the server holds, as the stand-in keeps them: sent by the child to the parent
     * (unread), or the parent's draft to the child ([draft]). Its id.
     */
    fun letter(text: String, draft: Boolean = false): String {
        val id = "l" + server.store().nextId()
        val (sender, receiver) = if (draft) PARENT to CHILD else CHILD to PARENT
        server.store().list<MutableMap<String, Any?>>(LettersEndpoints.LETTERS).add(mutableMapOf(
            "letterId" to id, "senderId" to sender, "receiverId" to receiver, "wordType" to 2, "read" to 1,
            "publishStatus" to if (draft) 0 else 1, "createTime" to System.currentTimeMillis(),
            "wordUrl" to LetterWordUrlTextBean("亲爱的", text, "小明", System.currentTimeMillis()).toJson(),
            "userDto" to mapOf("userId" to sender, "userName" to if (draft) "家长" else "小明"),
            "receiverDto" to mapOf("userId" to receiver, "userName" to if (draft) "小明" else "家长")
        ))
        return id
    }

    /** The row of [list] that shows [text], once the laid-out screen shows it. */
    fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        waitUntil("a row showing $text") {
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { shows(it, text) && shown(it) }
            found != null
        }
        return found!!
    }

    /** Whether [view] is visible on the laid-out screen, with a size. */
    fun shown(view: View): Boolean = view.isShown && view.width > 0 && view.height > 0

    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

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
