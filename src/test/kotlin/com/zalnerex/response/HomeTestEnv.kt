package com.zalnerex.response

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.sydalor.lib.EnvironmentManager
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.login.entity.UserInfoEntity
import org.junit.Assert.fail
import org.robolectric.Robolectric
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

    fun start(): StandInServer {
        server = StandInServer.start(0)
        System.setProperty(EnvironmentManager.SERVER_PROPERTY, server.baseUrl())
        EnvironmentManager.initEnv(EnvironmentManager.Environment.PRODUCTION)
        return server
    }

    fun stop() {
        server.stop()
        System.clearProperty(EnvironmentManager.SERVER_PROPERTY)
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
        DataBaseManager.getInstance().initDB(userId.toString())
        return userId
    }

    /** A child account bound to the parent (the parent as admin); returns the child's id. */
    fun bindChild(parentId: Long, name: String = "小明"): Long {
        val childId = HomeEndpoints.addStudent(server.store(), "stu$parentId", "123456", name)
        HomeEndpoints.bindParent(server.store(), childId, parentId, "家长", PHONE)
        return childId
    }

    /** Runs the main looper until [done] holds; requests and database work run on other threads. */
    fun waitUntil(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) {
                return
            }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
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
