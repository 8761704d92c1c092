package com.zalnerex.response.business.control

import android.view.View
import android.widget.TextView
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.parentId
import com.zalnerex.response.ServicesTestEnv.result
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.business.control.bean.ControlDuration
import com.zalnerex.response.business.control.bean.Period
import com.zalnerex.response.business.control.bean.SignAppControlReq
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ControlEndpoints

/** The control dashboard, the pad's time agreement and an app's agreement (jobs 62 to 65), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ControlJobsTest {

    @Before
    fun setUp() {
        ServicesTestEnv.start()
        ControlEndpoints.apps(store, childId).add(mutableMapOf("appId" to "a1", "appName" to "词典",
            "packageName" to "com.dict", "icon" to "", "categoryName" to "学习"))
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    private fun sign(packageName: String, durations: List<ControlDuration>, period: Period?): ResultState<Unit> {
        val model = SetupPadControlViewModel()
        model.setupAppControlDuration(SignAppControlReq(childId, parentId, "1234", packageName, 7, durations, period), false)
        return result(model.signResult)
    }

    @Test
    fun job62_theControlTabShowsTheModeSwitchedOn() {
        ControlEndpoints.modes(store, childId).add(mutableMapOf("modeId" to "7", "modeName" to "学习模式",
            "enabled" to true, "modeType" to 4, "apps" to mutableListOf<Any>()))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rl_control).performClick()
        val dashboard = main.navFragment as ControlMainFragment
        waitUntil("the mode") { dashboard.view?.findViewById<TextView>(R.id.tv_mode_name)?.text?.toString() == "学习模式" }
    }

    @Test
    fun job63_aSignedTimeAgreementShowsAsThePadsDuration() {
        val state = sign("xh_device", listOf(ControlDuration(listOf(1, 2, 3, 4, 5, 6, 7), 7200)), Period(480, 1260))
        assertTrue(state is ResultState.Success)
        val model = SetupPadControlViewModel()
        model.getPadControlDurationInfo(childId)
        val info = (result(model.padControlDurationInfo) as ResultState.Success).data
        assertEquals(listOf<Any>(7200L, 480, 1260, 1), listOf(info.duration, info.beginTime, info.endTime, info.contractSigned))
    }

    @Test
    fun job64_anAppsDetailShowsItsAgreementAndDisabling() {
        sign("com.dict", listOf(ControlDuration(listOf(1, 2, 3, 4, 5), 3600), ControlDuration(listOf(6, 7), 7200)), null)
        val model = ControlAppDetailViewModel()
        model.getAppConfigDetail(childId, "com.dict")
        assertEquals(listOf(3600, 7200), (result(model.configBean) as ResultState.Success).data.configs!!.map { it.duration })
        model.changeControlDisableStatus(1800L, "com.dict", childId)
        HomeTestEnv.waitUntil("the change") { model.changeDisableStatus.value is ResultState.Success }
        assertEquals(1800L, store.get<Map<String, Any>>("control.config.$childId.com.dict")["forceDisableLeft"])
    }

    @Test
    fun job65_theSettingPageLoadsTheAppsSuggestionAndSignedHistory() {
        sign("com.dict", listOf(ControlDuration(listOf(1, 2, 3, 4, 5), 3600)), null)
        val model = ControlAppSettingViewModel().apply { packageName = "com.dict"; childrenId = childId }
        model.requestSuggest()
        assertEquals(3600, (result(model.suggestions) as ResultState.Success).data.single().suggestDuration)
        model.getAppControlHistory(childId, "com.dict")
        val history = (result(model.signAgreementHistoryInfoList) as ResultState.Success).data.single()
        assertEquals(SignAgreementDialogFragment.STATUS_SIGN_WAITING, history.signed)
    }
}
