package com.zalnerex.response

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zalnerex.response.welcome.WelComeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as the manifest declares it (ResponseApplication, then the launcher screen) with
 * the stand-in server running, and prints what the first screen shows.
 *
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = HomeTestEnv.start()
        try {
            println("stand-in server: ${server.baseUrl()}")
            val activity = Robolectric.buildActivity(WelComeActivity::class.java).setup().get()
            println("application: ${activity.application.javaClass.name}")
            println("first screen: ${activity.javaClass.simpleName}")
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { dialog ->
                println("dialog: ${dialog.javaClass.simpleName}")
                dialog.view?.let { printTexts(it) }
            }
        } finally {
            HomeTestEnv.stop()
        }
    }

    private fun printTexts(view: View) {
        if (view is TextView && view.visibility == View.VISIBLE && view.text.isNotBlank()) {
            println("  ${view.text}")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}
