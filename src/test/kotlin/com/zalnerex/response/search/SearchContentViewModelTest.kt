package com.zalnerex.response.search

import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.business.session.ChatMessageModel
import com.zalnerex.response.search.viewmodel.SearchContentViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A teacher the parent chats with. */
private const val TEACHER = "30001"

/**
 * Search looks in the local database: a text sent in a conversation is found by a word of it, and
 * a word in no message finds nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SearchContentViewModelTest {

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
    fun chatRecordsAreFoundByAWordOfTheirText() {
        val model = ChatMessageModel()
        runBlocking { model.sendChatMessage(model.obtainTextMsg("周五下午开家长会", TEACHER, "SINGLE")) }
        val search = SearchContentViewModel()

        val found = search.searchChatmsg("家长会")
        assertEquals(listOf("周五下午开家长会"), found?.map { it.content })
        assertEquals(TEACHER, found?.single()?.sessionId)
        assertEquals(0, search.searchChatmsg("运动会")?.size ?: 0)
    }
}
