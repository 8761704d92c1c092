package com.zalnerex.response.control

import android.content.Intent
import android.widget.TextView
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.result
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.app.ResponseApplication
import com.zalnerex.response.control.bean.ControlStatus
import com.zalnerex.response.control.bean.TimeAreaBean
import com.zalnerex.response.control.view.ControlTipsAct
import com.zalnerex.response.control.viewmodel.AppDetailInfoModel
import com.zalnerex.response.control.viewmodel.AppListModel
import com.zalnerex.response.control.viewmodel.ControlMainModel
import com.zalnerex.response.control.viewmodel.ControlRuleModel
import com.zalnerex.response.control.viewmodel.NightForbidViewModel
import com.zalnerex.response.control.viewmodel.UseTimeListModel
import com.zalnerex.response.http.ResultState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ControlEndpoints

/** The old control page: summary, forbidden apps, app rules, night curfew, tips, usage list (jobs 66 to 72). */
@RunWith(RobolectricTestRunner::class)
class OldControlJobsTest {

    @Before
    fun setUp() {
        ServicesTestEnv.start()
        ControlEndpoints.apps(store, childId).add(mutableMapOf("appId" to "a1", "appName" to "词典",
            "packageName" to "com.dict", "icon" to "", "categoryName" to "学习"))
        ResponseApplication.operatorUserId = childId
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    private fun summary() = ControlMainModel().run {
        getSummaryData()
        (result(ctlSummaryData) as ResultState.Success).data.single().controlSummary
    }

    private fun addRule(): ResultState<String> = ControlRuleModel().run {
        saveEditRule(null, true, mutableListOf(TimeAreaBean(1200, 1320, "20:00", "22:00")), mutableSetOf(1, 2), "com.dict")
        result(editRuleResult)
    }

    @Test
    fun job66_theSummaryListsEachChildWithItsApps() {
        val child = summary()
        assertEquals("小明", child.userName)
        assertEquals(listOf("词典"), child.displayAppDetails.map { it.dataAppName })
    }

    @Test
    fun job67_anAppWithARuleIsListedAsForbidden() {
        addRule()
        val model = AppListModel()
        model.getAppListData()
        assertEquals(listOf("com.dict"), (result(model.appListData) as ResultState.Success).data.map { it.dataPackName })
    }

    @Test
    fun job68_anAppsRulesReadAsWeekDaysAndPeriods() {
        addRule()
        val model = AppDetailInfoModel()
        model.getDetail("com.dict")
        val configs = (result(model.appDetailData) as ResultState.Success).data.detail.configs
        model.dealConfigData(configs)
        assertEquals("周一、周二" to "每日禁用时段: 20:00-22:00", configs.single().weekText to configs.single().forbidText)
    }

    @Test
    fun job69_anEditedRuleIsKept() {
        addRule()
        val configId = store.get<List<Map<String, Any>>>("control.rules.$childId.com.dict").single()["configId"] as String
        val model = ControlRuleModel()
        model.saveEditRule(configId, false, mutableListOf(TimeAreaBean(60, 120, "01:00", "02:00")), null, "com.dict")
        assertEquals(true, result(model.editRuleResult) is ResultState.Success)
        val rule = store.get<List<Map<String, Any>>>("control.rules.$childId.com.dict").single()
        assertEquals(listOf(1.0, 2.0, 3.0, 4.0, 5.0, 6.0, 7.0), rule["days"])
    }

    @Test
    fun job70_aNightCurfewShowsOnTheSummary() {
        val model = NightForbidViewModel()
        model.updateNightForbidTime(1320, 420)
        result(model.updateForbidTime)
        model.updateNightForbidStatus(ControlStatus.PAUSE_CONTROL.value)
        result(model.updateStatus)
        val curfew = summary().curfew
        assertEquals(listOf(1320, 420, ControlStatus.PAUSE_CONTROL.value), listOf(curfew.start, curfew.end, curfew.status))
    }

    @Test
    fun job71_theTipsNameWhoControlsTheDevice() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ControlTipsAct::class.java).putExtra("key_control_role", "parents")
        val tips = Robolectric.buildActivity(ControlTipsAct::class.java, intent).setup().get()
        assertEquals("家长正在管控该设备", tips.findViewById<TextView>(R.id.tv_control_tip).text.toString())
    }

    @Test
    fun job72_theUsageListMergesAndSortsByTime() {
        val model = UseTimeListModel()
        model.mergeUseTimeData("""[{"appId":"a1","appName":"词典","useTimeInMin":5},{"appId":"a2","appName":"画板","useTimeInMin":30}]""",
            """[{"appId":"a1","appName":"词典"},{"appId":"a3","appName":"计算器"}]""")
        HomeTestEnv.waitUntil("the list") { model.dataList.value != null }
        assertEquals(listOf("画板", "词典", "计算器"), model.dataList.value!!.map { it.dataAppName })
    }
}
