package com.xh.module.taskrewardpar

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.sydalor.lib.EnvironmentManager
import com.tencent.mmkv.MMKV
import com.xh.module.taskrewardpar.modules.matter.ui.TaskMattersCardFragment
import com.xh.module.taskrewardpar.modules.matter.ui.TaskMattersListAct
import com.xh.response.libcommon.config.LibNetConfig
import com.xh.response.libcommon.manager.LibUserManager
import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.HomeTestEnv
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.PlatformEndpoints
import server.StandInServer
import server.TaskRewardEndpoints

/**
 * A signed-in parent whose current child is [CHILD], with the module's base url
 * ("task-reward-par") on the stand-in server, as the app's start and the control tab leave it
 * before the task card shows. Tests run on xhcore's application: what the app's start does for
 * the module is done here.
 */
internal object TaskRewardTestEnv {
    const val PARENT = 8001L
    const val CHILD = 8002L

    lateinit var server: StandInServer

    val store get() = server.store()

    fun start() {
        server = StandInServer.start(0)
        HomeTestEnv.trackScreens()
        System.setProperty(EnvironmentManager.SERVER_PROPERTY, server.baseUrl())
        EnvironmentManager.initEnv(EnvironmentManager.Environment.PRODUCTION)
        PlatformEndpoints.children(store, PARENT).add(mapOf("id" to CHILD, "name" to "小明", "sex" to 1))
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        // as ComponentInit.init does at the app's start
        LibUserManager.get().setUserId(PARENT)
        LibNetConfig.addBaseUrl("task-reward-par", "${EnvironmentManager.PLATFORM_BASE_URL}/taskreward")
        // as the control tab does before it shows the card
        LibUserManager.get().setChildUserId(CHILD, false)
        initRoutes(app)
    }

    /**
     * The route indexes the app's start registers for the module (its group and provider, ARouter's
     * own services, libcommon's JSON service), once; ARouter keeps the Application it was first
     * started with, so routes opened without an activity are pointed at this test's.
     */
    private fun initRoutes(app: Application) {
        if (!routed) {
            val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
            register.isAccessible = true
            listOf("Root\$\$module_rewardpar", "Providers\$\$module_rewardpar", "Root\$\$arouterapi",
                "Providers\$\$arouterapi", "Root\$\$libcommon", "Providers\$\$libcommon")
                .forEach { register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$it") }
            ARouter.init(app)
            routed = true
        }
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
    }

    private var routed = false

    fun stop() {
        HomeTestEnv.closeScreens()
        server.stop()
        System.clearProperty(EnvironmentManager.SERVER_PROPERTY)
    }

    /** A task of the child for today, as the server keeps it (its id). */
    fun addTask(name: String, stars: Int, day: Long = today()): String {
        store.list<MutableMap<String, Any?>>(TaskRewardEndpoints.TASKS).add(mutableMapOf(
            "id" to "t" + store.nextId(), "name" to name, "studentId" to CHILD.toDouble(), "rewardStar" to stars.toDouble(),
            "type" to 0.0, "doneStatus" to 0.0, "taskStatus" to 0.0, "important" to 2.0,
            "startDateTime" to day.toDouble(), "actualDayList" to listOf(day.toDouble())
        ))
        return TaskRewardEndpoints.taskNamed(store, name)!!["id"] as String
    }

    fun task(name: String): Map<String, Any?>? = TaskRewardEndpoints.taskNamed(store, name)

    fun today(): Long = org.joda.time.LocalDate.now().toDate().time

    /** The task card, as the control tab gets it through ARouter, shown in a screen. */
    fun showTaskCard(): Pair<FragmentActivity, TaskMattersCardFragment> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = ARouter.getInstance().build("/taskRewardPar/task/matters/card").navigation() as TaskMattersCardFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        return host to card
    }

    /** The task list, opened from the task card as the control tab shows it. */
    fun openTaskList(): TaskMattersListAct {
        val (_, card) = showTaskCard()
        tap(card.requireView(), "查看全部任务")
        return started(TaskMattersListAct::class.java).get()
    }

    /** Taps [text] once the laid-out screen under [root] shows it: the nearest view that takes the click. */
    fun tap(root: View, text: String) {
        waitUntil("\"$text\" on the screen") { ControlTestEnv.shown(root, text) }
        ControlTestEnv.tap(root, text)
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

    /** The shown dialog of [type] in [manager]. */
    fun <D : DialogFragment> dialog(manager: FragmentManager, type: Class<D>): D {
        waitUntil("the ${type.simpleName}") { (manager.findFragmentByTag(type.name) as? DialogFragment)?.view != null }
        return type.cast(manager.findFragmentByTag(type.name))!!
    }

    /** The first fragment of [type] among [manager]'s, once it has its view. */
    fun <F : Fragment> fragment(manager: FragmentManager, type: Class<F>): F {
        waitUntil("the ${type.simpleName}") { manager.fragments.any { type.isInstance(it) && it.view != null } }
        return type.cast(manager.fragments.first { type.isInstance(it) })!!
    }

    /** The list's row showing [text], once the laid-out screen shows it. */
    fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        waitUntil("a row with $text") {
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

    /** The screen of [type] the app started last, built. */
    fun <T : Activity> started(type: Class<T>): ActivityController<T> {
        var found: Intent? = null
        waitUntil("${type.simpleName} to start") {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            var intent = app.nextStartedActivity
            while (intent != null && found == null) {
                if (intent.component?.className == type.name) found = intent else intent = app.nextStartedActivity
            }
            found != null
        }
        return Robolectric.buildActivity(type, found).setup()
    }

    /** The last toast shown, waited for (toasts are posted to the main looper, some once the server has answered). */
    fun toast(): String? {
        waitUntil("a toast") { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }
}
