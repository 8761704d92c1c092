/*
 * Drives the version-choice screen for a child who has no product version yet. It checks that a
 * confirmed choice reaches the server store and that confirming with nothing chosen leaves the
 * store as it was. Each test starts with ServicesTestEnv.start and ends with HomeTestEnv.stop.
 * notActivated nulls the child's version fields in the store and reloads BindChildrenRepository so
 * the client sees the reset. choicePeriod then opens ChoicePeriodActivity for the repository's
 * current child and waits for two versions in its list. The third test reaches the same screen
 * from the activation card on MainActivity.
 */
package com.zalnerex.response.business.period

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.parentId
import com.zalnerex.response.ServicesTestEnv.started
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.business.period.bean.ProductVersionBean
import com.zalnerex.response.dialog.CommonNewDoubleDialog
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.main.MainActivity
import com.zalnerex.response.pattern.PatternListActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.PlatformEndpoints

/** Activating a child's product version, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PeriodJobsTest {

    @Before
    fun setUp() {
        ServicesTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    /** The child as a new customer: no version activated yet. */
    private fun notActivated() {
        // The version fields are nulled both on the home.students entry for childId and on every
        // child PlatformEndpoints reports for the parent, so the two records agree. A missing
        // childId entry throws on the !!.
        val students = store.get<Map<Long, MutableMap<String, Any?>>>("home.students")
        (listOf(students[childId]!!) + PlatformEndpoints.children(store, parentId)).forEach {
            it["productVersion"] = null
            it["serviceVersionCode"] = null
        }
        // Reloading the children list is what carries the nulled version into currentToC. Without
        // it, the next step would wait on a stale value.
        runBlocking { BindChildrenRepository.sInstance().getChildrenListInfo() }
        waitUntil("the child") { BindChildrenRepository.sInstance().currentToC.value?.serviceVersionCode == null }
    }

    private fun choicePeriod(): ChoicePeriodActivity {
        // currentToC must be non-null here, which the wait at the end of notActivated has made
        // sure of.
        ChoicePeriodActivity.launch(ServicesTestEnv.host(), BindChildrenRepository.sInstance().currentToC.value!!)
        val activity = started(ChoicePeriodActivity::class.java).get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_period)
        // Two items is the count the tests rely on. The activation test looks one of them up by
        // its versionCode.
        waitUntil("the versions") { (list.adapter as MultiTypeAdapter).items.size == 2 }
        return activity
    }

    @Test
    fun activatingAVersionIsKeptAndOpensTheModes() {
        notActivated()
        val activity = choicePeriod()
        val list = activity.findViewById<RecyclerView>(R.id.rv_period)
        val middle = (list.adapter as MultiTypeAdapter).items.indexOfFirst { (it as ProductVersionBean).versionCode == "middle_version" }
        // Adapter items can exist before RecyclerView has laid out any rows. getChildAt(middle)
        // needs both rows attached, and uses the adapter index as the child index, which holds
        // while every row is laid out from the top.
        ServicesTestEnv.waitOn(activity, "the rows") { list.childCount == 2 }
        list.getChildAt(middle).performClick()
        assertTrue(activity.findViewById<View>(R.id.tv_sure).isEnabled)
        activity.findViewById<View>(R.id.tv_sure).performClick()
        lateinit var dialog: CommonNewDoubleDialog
        // The block is true once a CommonNewDoubleDialog is among the activity's fragments. The
        // assignment inside let keeps that dialog for the tap below.
        waitUntil("the confirmation") {
            activity.supportFragmentManager.fragments.filterIsInstance<CommonNewDoubleDialog>().firstOrNull()?.let { dialog = it } != null
        }
        dialog.requireView().findViewById<View>(R.id.tv_dialog_sure).performClick()
        started(PatternListActivity::class.java)
        // single() also requires the parent to have exactly one child on the server, with
        // middle_version stored on it.
        assertEquals("middle_version", PlatformEndpoints.children(store, parentId).single()["serviceVersionCode"])
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withNoVersionChosenNothingIsActivated() {
        notActivated()
        val activity = choicePeriod()
        activity.findViewById<View>(R.id.tv_sure).performClick()
        // With no row selected, tv_sure only shows this toast and activates nothing, so the stored
        // version stays null.
        assertEquals("请选择一个学段后进行激活", ShadowToast.getTextOfLatestToast())
        assertEquals(null, PlatformEndpoints.children(store, parentId).single()["serviceVersionCode"])
    }

    @Test
    fun theActivationCardOpensVersionChoiceForTheChild() {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = ActivationFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // adminInfo arrives asynchronously. The activation layout is checked only after it is set.
        waitUntil("the admin") { fragment.mViewModel.adminInfo.value != null }
        assertTrue(fragment.requireView().findViewById<View>(R.id.ll_activation).isShown)
        fragment.requireView().findViewById<View>(R.id.tl_activation).performClick()
        val choice = started(ChoicePeriodActivity::class.java)
        // The started screen's childrenId must be the signed-in child, so the card passes the
        // child it was shown for.
        assertEquals(childId, choice.get().childrenId)
    }
}
