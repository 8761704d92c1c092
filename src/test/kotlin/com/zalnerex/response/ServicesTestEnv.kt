package com.zalnerex.response

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.repository.BindChildrenRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A parent signed in at the stand-in with a bound child, the app's children loaded and the child current. */
internal object ServicesTestEnv {
    var parentId = 0L
    var childId = 0L

    fun start() {
        // ARouter keeps the context of its first init (the first test's application) in a static
        // field: routes started in later tests of the same JVM would go to that stale application.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        HomeTestEnv.start()
        parentId = HomeTestEnv.signIn()
        childId = HomeTestEnv.bindChild(parentId)
        runBlocking { BindChildrenRepository.sInstance().getChildrenListInfo() }
        HomeTestEnv.waitUntil("the child") { BindChildrenRepository.sInstance().currentToC.value?.id == childId }
    }

    val store get() = HomeTestEnv.server.store()

    /** Lays [activity]'s screen out at a phone's size, as a frame would (lists and pagers fill their pages then). */
    fun layout(activity: Activity) = layout(activity.window.decorView)

    /** Lays a window's [decor] out at a phone's size. */
    fun layout(decor: View) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 2340)
    }

    /** Waits for [done], laying [activity] out between the looper's rounds. */
    fun waitOn(activity: Activity, what: String, done: () -> Boolean) = waitOn(activity.window.decorView, what, done)

    /** Waits for [done], laying the window of [decor] out between the looper's rounds. */
    fun waitOn(decor: View, what: String, done: () -> Boolean) {
        HomeTestEnv.waitUntil(what) {
            layout(decor)
            done()
        }
    }

    /** A screen to start others from. */
    fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    fun <T> result(data: LiveData<ResultState<T>>): ResultState<T> {
        HomeTestEnv.waitUntil("a result") { data.value is ResultState.Success || data.value is ResultState.Error }
        return data.value!!
    }

    /** The screen of [type] started through the application (ARouter, helpers), built. */
    fun <T : Activity> started(type: Class<T>): ActivityController<T> {
        var found: Intent? = null
        HomeTestEnv.waitUntil("${type.simpleName} to start") {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            var intent = app.nextStartedActivity
            while (intent != null && found == null) {
                if (intent.component?.className == type.name) found = intent else intent = app.nextStartedActivity
            }
            found != null
        }
        return Robolectric.buildActivity(type, found).setup()
    }
}
