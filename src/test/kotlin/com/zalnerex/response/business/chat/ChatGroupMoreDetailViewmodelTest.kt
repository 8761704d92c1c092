package com.zalnerex.response.business.chat

import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.business.chat.viewmodel.ChatGroupMoreDetailViewmodel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Group settings: silencing a group and lifting it are sent to the server, and the switch state
 * follows what the server accepted.
 */
@RunWith(RobolectricTestRunner::class)
class ChatGroupMoreDetailViewmodelTest {

    @Before
    fun setUp() {
        HomeTestEnv.start()
        HomeTestEnv.signIn()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun silencingAGroupIsSentAndLifted() {
        val viewModel = ChatGroupMoreDetailViewmodel()
        val store = HomeTestEnv.server.store()

        viewModel.setGroupSlience(40001L, true)
        HomeTestEnv.waitUntil("the silenced group") { store.get<Boolean>("chat.silence.40001") == true }
        HomeTestEnv.waitUntil("the switch on") { viewModel.slienceState.value == true }

        viewModel.setGroupSlience(40001L, false)
        HomeTestEnv.waitUntil("the silence lifted") { store.get<Boolean>("chat.silence.40001") == false }
        assertEquals(1, store.receivedAt("/groups/40001/silence/cancel").size)
    }
}
