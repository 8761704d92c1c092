/*
 * Boots the app the way a device launcher would and prints what its first screen shows, for
 * inspection rather than for checks. The test server is started through HomeTestEnv, the package
 * manager gives the launcher intent, and that activity is built through its whole lifecycle. The
 * view tree and any open dialog fragments are then walked, printing every visible text that is not
 * blank. The finally block stops the environment even when the build or an assertion fails.
 */
package com.zalnerex.response

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app as the manifest declares it (its application class, then the launcher screen)
 * with the stand-in server running, and prints what the first screen shows.
 *
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // start() returns the server whose base URL is printed below; everything after it sits
        // inside the try so that stop() always runs.
        val server = HomeTestEnv.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            assertNotNull("the manifest names no launcher screen", launch)
            println("stand-in server: ${server.baseUrl()}")
            println("application: ${app.javaClass.name}")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(launch!!.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, launch).setup().get()
            // The condition is true at once, so this call only gives pending main-thread work a
            // chance to run before the screen is read.
            HomeTestEnv.waitUntil("the first screen") { true }
            println("first screen: ${activity.javaClass.simpleName}")
            printTexts(activity.window.decorView, "  ")
            (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.forEach { dialog ->
                println("dialog: ${dialog.javaClass.simpleName}")
                dialog.view?.let { printTexts(it, "  ") }
            }
        } finally {
            HomeTestEnv.stop()
        }
    }

    /**
     * Walks the tree depth first and prunes at any view that is not VISIBLE, so texts inside
     * hidden or gone containers are never printed. The same indent is passed down, so the output
     * is flat.
     */
    private fun printTexts(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) {
            return
        }
        if (view is TextView && view.text.isNotBlank()) {
            println("$indent${view.text}")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
        }
    }
}
