package com.zalnerex.response.browser.guard

import android.app.Dialog
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.parentId
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.browser.guard.bookmarks.BookmarksViewModel
import com.zalnerex.response.browser.guard.browse_info.BrowseInfoViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ControlEndpoints

/** The browser guard: the pending count, the child's bookmarks, approving websites (jobs 81 to 83). */
@RunWith(RobolectricTestRunner::class)
class BrowserGuardJobsTest {

    @Before
    fun setUp() {
        ServicesTestEnv.start()
        BrowseCore.init(HomeTestEnv.server.baseUrl())
        ControlEndpoints.websites(store, parentId).add(mutableMapOf("id" to 31L, "websiteName" to "百科", "websiteUrl" to "https://baike.example",
            "applicantId" to childId, "applicantName" to "小明", "status" to 0))
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun websites(model: BrowseInfoViewModel, type: BrowseInfoItemType): List<BrowseInfoBean> {
        model.listModel.value = null
        model.requestData(type)
        waitUntil("the list") { model.listModel.value != null }
        return model.listModel.value!!
    }

    @Test
    fun job81_theHomeShowsHowManyWebsitesWait() {
        val model = HomeViewModel(app)
        model.requestData()
        waitUntil("the count") { model.listModel.value?.first()?.num == "1" }
    }

    @Test
    fun job82_aBookmarkAddedByTheParentIsListedAndDeleted() {
        val model = BookmarksViewModel(app)
        model.requestTab()
        waitUntil("the child's tab") { model.tabModel.value == listOf("$childId" to "小明") }
        model.requestData("$childId")
        waitUntil("the empty list") { model.listModel.value?.isEmpty() == true }
        model.addBookmarks(Dialog(app), "百科", "https://baike.example")
        waitUntil("the bookmark") { model.listModel.value?.map { it.title } == listOf("百科") }
        var deleted: String? = null
        model.deleteBookmarks(Dialog(app), model.listModel.value!!.single().id, "$childId") { deleted = it }
        waitUntil("the delete") { deleted != null }
        assertEquals(emptyList<Any>(), ControlEndpoints.bookmarks(store, parentId))
    }

    @Test
    fun job83_anApprovedWebsiteMovesToTheAgreedList() {
        val model = BrowseInfoViewModel(app)
        val waiting = websites(model, BrowseInfoItemType.WAITING_AUDIT).single()
        assertEquals("百科" to "申请人：小明", waiting.title to waiting.info)
        model.update(Dialog(app), waiting.id, waiting.childId, HandleType.ALLOW)
        waitUntil("the approval") { model.updateModel.value == waiting.id to HandleType.ALLOW }
        assertEquals(listOf("百科"), websites(model, BrowseInfoItemType.AGREED).map { it.title })
        assertEquals(emptyList<Any>(), websites(model, BrowseInfoItemType.WAITING_AUDIT))
    }
}
