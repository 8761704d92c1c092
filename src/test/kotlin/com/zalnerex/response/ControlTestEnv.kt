package com.zalnerex.response

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sydalor.lib.EnvironmentManager
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.browser.guard.BrowseCore
import com.zalnerex.response.business.control.ControlMainFragment
import com.zalnerex.response.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ControlEndpoints
import java.time.LocalDate

/** A child with two apps used today (词典 20 minutes, 画板 40), and the control tab opened as a parent would. */
internal object ControlTestEnv {

    fun start() {
        ServicesTestEnv.start()
        // as the start screen does
        BrowseCore.init(EnvironmentManager.Environment.PRODUCTION.platform)
        for ((i, app) in listOf("词典" to "com.dict", "画板" to "com.paint").withIndex()) {
            ControlEndpoints.apps(store, childId).add(mutableMapOf("appId" to "a$i", "appName" to app.first,
                "packageName" to app.second, "icon" to "", "categoryName" to "学习"))
            ControlEndpoints.usage(store, childId).add(mutableMapOf("date" to LocalDate.now().toString(), "hour" to 9 + i,
                "packageName" to app.second, "appName" to app.first, "icon" to "", "categoryName" to "学习", "duration" to 1200 * (i + 1)))
        }
    }

    /** The home screen with the control tab tapped, once the dashboard shows [text]. */
    fun dashboard(text: String = "词典"): Pair<MainActivity, ControlMainFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rl_control).performClick()
        ServicesTestEnv.waitOn(main, "the dashboard to show $text") { shown(main, text) }
        return main to main.navFragment as ControlMainFragment
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The view showing [text] under [root], if any. */
    fun text(root: View, text: String) = views(root).firstOrNull { it is TextView && it.text.toString() == text }

    /** [text] is on the laid-out screen of [activity]: shown, with a size. */
    fun shown(activity: Activity, text: String) = shown(activity.window.decorView, text)

    fun shown(root: View, text: String) = text(root, text)?.let { it.isShown && it.width > 0 && it.height > 0 } == true

    /** Taps [text] as a user would: the nearest view that takes the click. */
    fun tap(root: View, text: String) {
        var view = text(root, text) ?: throw AssertionError("no \"$text\" on the screen")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    /** The content of the popup window shown last, once it shows. */
    fun popup(): View {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        HomeTestEnv.waitUntil("a popup") { app.latestPopupWindow?.isShowing == true }
        return app.latestPopupWindow.contentView
    }
}
