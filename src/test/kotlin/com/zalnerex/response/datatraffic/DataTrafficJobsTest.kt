/*
 * Opens DataTrafficActivity from the control dashboard and edits the data limit through its
 * dialog. open walks dashboard, 更多, 流量监控 and returns the controller, so tests can pause, stop and
 * resume the page. limitDialog lays the screen out, taps the limit row and takes the single
 * DialogFragment. The tests check three things: a new limit is saved when the page stops and shows
 * on a fresh page; a save that fails while the server is down is reported on resume; and a stored
 * limit shown rounded is not rewritten when left as it is.
 */
package com.zalnerex.response.datatraffic

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.ControlTestEnv.dashboard
import com.zalnerex.response.ControlTestEnv.shown
import com.zalnerex.response.ControlTestEnv.tap
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.layout
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.ServicesTestEnv.waitOn
import com.zalnerex.response.http.ResultState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The mobile data limit from the control tab: the limit the parent enters is kept and shown again. */
@RunWith(RobolectricTestRunner::class)
class DataTrafficJobsTest {

    @Before
    fun setUp() {
        ControlTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    /**
     * Each call starts from a fresh dashboard, so two calls give two separate pages.
     */
    private fun open(): ActivityController<DataTrafficActivity> {
        val (main, _) = dashboard()
        tap(main, "更多")
        tap(main, "流量监控")
        return HomeTestEnv.next(main, DataTrafficActivity::class.java)
    }

    /** The limit dialog, opened from the laid-out screen as the parent opens it. */
    private fun limitDialog(traffic: DataTrafficActivity): View {
        layout(traffic)
        tap(traffic, "流量上限")
        // single() fails if the tap opened no dialog or more than one.
        return traffic.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
    }

    @Test
    fun aLimitEnteredByTheParentIsKeptAndShownAgain() {
        val page = open()
        val traffic = page.get()
        val dialog = limitDialog(traffic)
        val field = dialog.findViewById<EditText>(R.id.et_limit)
        // a digit typed before the point of a value with two decimals is kept
        field.setText("1.25")
        field.text.insert(0, "1")
        assertEquals("11.25", field.text.toString())
        field.setText("2.5")
        tap(dialog, "确定")
        waitOn(traffic, "the new limit") { shown(traffic, "2.5GB") }
        // The wait below reads the store, not the screen, after the page is paused and stopped.
        page.pause().stop()
        // The control.limit entry for the child only appears once the saved limit reaches the
        // store.
        waitUntil("the saved limit") { store.get<Map<String, Any>>("control.limit.$childId") != null }
        val again = open().get()
        waitOn(again, "the kept limit") { shown(again, "2.5GB") }
    }

    @Test
    fun aLimitThatCannotBeSavedIsReportedOnReturn() {
        val page = open()
        val traffic = page.get()
        val dialog = limitDialog(traffic)
        dialog.findViewById<EditText>(R.id.et_limit).setText("2.5")
        tap(dialog, "确定")
        // the network is gone as the parent leaves the screen
        HomeTestEnv.server.stop()
        page.pause().stop()
        waitUntil("the failed save") { traffic.mViewModel.limitState.value is ResultState.Error }
        // Counting toasts before resuming shows the failure toast comes after the page is back,
        // not before.
        val toasts = ShadowToast.shownToastCount()
        page.start().resume()
        waitUntil("the failure shown") { ShadowToast.shownToastCount() > toasts }
    }

    @Test
    fun aLimitShownRoundedIsKeptWhenLeftUnchanged() {
        // 1126400 divided by 1024 twice is about 1.074, which the page is expected to show as
        // 1.07GB.
        store.put("control.limit.$childId", mutableMapOf<String, Any>("limit" to 1126400f, "billPeriodDay" to 1, "totalUsage" to 0f))
        val page = open()
        waitOn(page.get(), "the limit") { shown(page.get(), "1.07GB") }
        page.pause().stop()
        val again = open().get()
        waitOn(again, "the limit again") { shown(again, "1.07GB") }
        // The stored value must still be exactly 1126400, not the rounded 1.07 converted back.
        assertEquals(1126400f, store.get<Map<String, Any>>("control.limit.$childId")["limit"])
    }
}
