package com.zalnerex.response.business.chat

import android.os.Looper
import com.sydalor.lib.EnvironmentManager
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.login.entity.UserInfoEntity
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * A signed-in parent whose app talks to the stand-in server, for the chat and call tests.
 */
internal object ChatTestEnv {
    const val PARENT = 20001L

    /** A teacher the parent chats with (no local contact, so messages go out at once). */
    const val TEACHER = "30001"

    lateinit var server: StandInServer

    fun start(): StandInServer {
        server = StandInServer.start(0)
        System.setProperty(EnvironmentManager.SERVER_PROPERTY, server.baseUrl())
        EnvironmentManager.initEnv(EnvironmentManager.Environment.PRODUCTION)
        LoginManagerUtils.saveUserInfo(UserInfoEntity().apply {
            userId = PARENT
            userName = "家长"
            accessToken = "token"
        })
        DataBaseManager.getInstance().initDB(PARENT.toString())
        return server
    }

    fun stop() {
        server.stop()
        System.clearProperty(EnvironmentManager.SERVER_PROPERTY)
    }

    /** Runs the main looper until [done] holds; the app's requests and database work run on other threads. */
    fun waitUntil(what: String, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) {
                return
            }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }
}
