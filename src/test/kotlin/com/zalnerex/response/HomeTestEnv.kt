package com.zalnerex.response

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.test.platform.app.InstrumentationRegistry
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Looper
import android.view.View
import com.sydalor.lib.EnvironmentManager
import com.zalnerex.response.app.ComponentInit
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.entity.UserInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.HomeEndpoints
import server.StandInServer

/**
 * The app pointed at the stand-in server (the response.server setting), and a parent signed in
 * with a bound child when a test needs one.
 */
internal object HomeTestEnv {
    const val PHONE = "13800001111"

    lateinit var server: StandInServer

    /** The screens a test opened; destroyed after it, so none keeps observing the app's singletons. */
    private val opened = mutableListOf<Activity>()
    private val tracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { opened.add(activity) }
        override fun onActivityDestroyed(activity: Activity) { opened.remove(activity) }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    fun start(): StandInServer {
        server = StandInServer.start(0)
        trackScreens()
        createProviders()
        System.setProperty(EnvironmentManager.SERVER_PROPERTY, server.baseUrl())
        EnvironmentManager.initEnv(EnvironmentManager.Environment.PRODUCTION)
        // The children are a process-wide singleton that outlives one test in the same sandbox. A
        // value posted just before the last test's looper was reset lost its delivery, and until
        // it is delivered LiveData posts nothing more; so such a value is delivered here, once.
        val children = BindChildrenRepository.sInstance()
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        val deliver = LiveData::class.java.getDeclaredField("mPostValueRunnable").apply { isAccessible = true }
        val liveData = BindChildrenRepository::class.java.declaredFields
            .filter { LiveData::class.java.isAssignableFrom(it.type) }
            .map { it.isAccessible = true; it.get(children) as LiveData<*> }
        val before = liveData.map { pending.get(it) }
        shadowOf(Looper.getMainLooper()).idle()
        liveData.forEachIndexed { i, data ->
            val now = pending.get(data)
            if (now !== notSet && now === before[i]) (deliver.get(data) as Runnable).run()
        }
        children.clear()
        shadowOf(Looper.getMainLooper()).idle()
        // Loading until the app's own request answers (screens of earlier tests still observe it).
        BindChildrenRepository.sInstance().allStudentResult.value = ResultState.onAppLoading("")
        return server
    }

    /**
     * Android creates the content providers of the manifest (WorkManager's start-up among them)
     * when the app's process starts, each time with a new WorkManager; Robolectric creates a
     * provider on its first use only, and the sandbox keeps an earlier test's start-up and WorkManager.
     */
    private fun createProviders() {
        for ((type, fields) in mapOf("androidx.work.impl.WorkManagerImpl" to listOf("sDefaultInstance", "sDelegatedInstance"),
                "androidx.startup.AppInitializer" to listOf("sInstance"))) {
            fields.forEach { Class.forName(type).getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        }
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
    }

    fun stop() {
        closeScreens()
        server.stop()
        System.clearProperty(EnvironmentManager.SERVER_PROPERTY)
    }

    /** Keeps the screens the test opens, for [closeScreens]. */
    fun trackScreens() = RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker)

    /**
     * Closes the screens the test opened, as leaving the app does: their requests end with them, so
     * no answer of this test lands in the next one's start.
     */
    fun closeScreens() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        opened.toList().asReversed().forEach {
            runCatching { instrumentation.callActivityOnPause(it) }
            runCatching { instrumentation.callActivityOnStop(it) }
            runCatching { instrumentation.callActivityOnDestroy(it) }.onFailure { e -> System.err.println("HomeTestEnv: could not destroy $it: $e") }
        }
        opened.clear()
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(tracker)
    }

    /** A parent the stand-in knows (as its login would make it), signed in in the app. */
    fun signIn(): Long {
        val userId = server.store().nextId()
        val users = server.store().getOrCreate("platform.users") { LinkedHashMap<String, MutableMap<String, Any>>() }
        users[PHONE] = mutableMapOf("userId" to userId, "userName" to "家长", "mobilePhone" to PHONE,
            "accessToken" to "token", "refreshToken" to "refresh", "roles" to mutableListOf("parent"))
        LoginManagerUtils.saveUserInfo(UserInfoEntity().apply {
            this.userId = userId
            userName = "家长"
            mobilePhone = PHONE
            accessToken = "token"
            refreshToken = "refresh"
            schoolPermission = true
        })
        // what the app's sign-in does next (LoginActivity.initDb): the database, then the modules' user
        DataBaseManager.getInstance().initDB(userId.toString())
        ComponentInit.init()
        return userId
    }

    /** A child account bound to the parent (the parent as admin); returns the child's id. */
    fun bindChild(parentId: Long, name: String = "小明"): Long {
        val childId = HomeEndpoints.addStudent(server.store(), "stu$parentId", "123456", name, "实验小学")
        HomeEndpoints.bindParent(server.store(), childId, parentId, "家长", PHONE)
        return childId
    }

    /** Runs the main looper until [done] holds; requests and database work run on other threads. */
    fun waitUntil(what: String, done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) {
                return
            }
            Thread.sleep(20)
        }
        val received = server.store().received
        fail("timed out waiting for $what; the stand-in received ${synchronized(received) { received.map { "${it.method} ${it.path}" } }}")
    }

    /** Whether [view] shows on the laid-out screen: shown, and some of it inside the window. */
    fun onScreen(view: View): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        val visible = Rect()
        return view.isShown && view.getGlobalVisibleRect(visible) && !visible.isEmpty
    }

    /** Taps [view] as a user does: it must show on the laid-out screen. */
    fun tap(view: View) {
        if (!onScreen(view)) fail("$view is not on the screen")
        view.performClick()
    }

    /** The screen of [type] that [from] started (skipping others), waited for and then built. */
    fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
        var found: Intent? = null
        waitUntil("${type.simpleName} to start") {
            var intent = shadowOf(from).nextStartedActivity
            while (intent != null && found == null) {
                if (intent.component?.className == type.name) found = intent else intent = shadowOf(from).nextStartedActivity
            }
            found != null
        }
        return Robolectric.buildActivity(type, found).setup()
    }
}
