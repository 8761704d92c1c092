/*
 * Checks that the receiver-list model fetches the signed-in parent's children from the local
 * server that the environment was pointed at. setUp starts the server, sets the server property
 * before initEnv, gives XhBaseApplication its context, initialises MMKV and saves user 7. The test
 * then seeds child 8 under user 7 and runs ComponentInit.init() before loading, as the app does at
 * start. tearDown logs out and clears the property before stopping the server.
 */
package com.xh.letterpar.model

import android.app.Application
import com.sydalor.lib.EnvironmentManager
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.response.app.ComponentInit
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.login.entity.UserInfoEntity
import com.zalnerex.response.util.MMKVUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.PlatformEndpoints
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LetterParReceiverModelTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        System.setProperty(EnvironmentManager.SERVER_PROPERTY, server.baseUrl())
        EnvironmentManager.initEnv(EnvironmentManager.Environment.PRODUCTION)
        val context = RuntimeEnvironment.getApplication()
        XhBaseApplication.mContext = context
        MMKVUtil.initMMKV(context)
        LoginManagerUtils.saveUserInfo(UserInfoEntity().apply {
            userId = 7L
            userName = "parent"
        })
    }

    @After
    fun tearDown() {
        LoginManagerUtils.logout()
        System.clearProperty(EnvironmentManager.SERVER_PROPERTY)
        server.stop()
    }

    /** The letters module asks the server under the base url the app registers at start, as the signed-in user. */
    @Test
    fun receiverListComesFromTheRegisteredLettersBaseUrl() {
        PlatformEndpoints.children(server.store(), 7L).add(mapOf("id" to 8L, "name" to "小明"))
        // Runs after setUp has pointed the environment at the server and after the child is
        // seeded.
        ComponentInit.init()

        // first() takes the flow's first value, and runBlocking waits for it.
        val res = runBlocking { LetterParReceiverModel().loadReceiverList().first() }

        assertEquals(listOf(8L to "小明"), res?.receiverInfoList?.map { it.userId to it.name })
        // One request reached the list path of user 7, which shows the model used the saved user
        // id.
        assertEquals(1, server.store().receivedAt("/api/v1/message/users/7/receiver/list").size)
    }
}
