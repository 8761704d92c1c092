package com.zalnerex.response.pattern

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.result
import com.zalnerex.response.ServicesTestEnv.store
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.pattern.adapter.holder.PatternHeadHolder
import com.zalnerex.response.pattern.bean.PatternBean
import com.zalnerex.response.pattern.dialog.AddModeDialogFragment
import com.zalnerex.response.pattern.viewmodel.AddModeViewModel
import com.zalnerex.response.widget.RegularTitleBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ControlEndpoints
import server.ControlEndpoints.CODE_MODE_EXPIRED

/** Scene modes: the list, adding a mode, its apps, the description (jobs 73 to 76). */
@RunWith(RobolectricTestRunner::class)
class PatternJobsTest {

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

    private fun listModel() = PatternListViewModel().apply { stuId = childId }

    private fun modes(model: PatternListViewModel = listModel()): List<PatternBean> {
        model.listData.value = null
        model.requestData()
        return (result(model.listData) as ResultState.Success).data
    }

    private fun addMode(name: String): PatternBean {
        val model = AddModeViewModel()
        model.addMode(name)
        return (result(model.addModeState) as ResultState.Success).data.single()
    }

    private fun trialMode(id: String, name: String, until: Long) = mutableMapOf("modeId" to id, "modeName" to name,
        "enabled" to false, "modeType" to 0, "apps" to mutableListOf<Any>(), "rule" to mutableMapOf("evaluateUntil" to until))

    @Test
    fun job73_expiredTrialModesComeLastAndCannotBeSwitchedOn() {
        ControlEndpoints.modes(store, childId).add(trialMode("1", "体验模式", System.currentTimeMillis() - 1000))
        addMode("学习")
        val list = modes()
        assertEquals(listOf("学习", "体验模式"), list.map { it.name })
        val expired = PatternHeadHolder(FrameLayout(RuntimeEnvironment.getApplication()), null).apply { bindData(list.last()) }
        assertEquals(0.2f to false, expired.etName.alpha to expired.itemView.findViewById<View>(R.id.iv_enable).isEnabled)
        val model = listModel()
        model.updatePatternInfo(listOf(list.last().copy(enabled = true)))
        assertEquals(CODE_MODE_EXPIRED.toInt(), (result(model.patternInfoChange) as ResultState.Error).error.errCode)
        assertEquals(false, ControlEndpoints.modes(store, childId).first()["enabled"])
    }

    @Test
    fun job74_anEmptyModeNameIsRefusedAndANamedModeIsAdded() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AddModeDialogFragment().show(host.supportFragmentManager)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<AddModeDialogFragment>().single()
        dialog.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        assertEquals("请输入模式名称", ShadowToast.getTextOfLatestToast())
        assertEquals("学习", addMode("学习").name)
        assertEquals(listOf("学习"), modes().map { it.name })
    }

    @Test
    fun job75_anAppAddedToAModeIsKeptAndTheModeSwitchesOn() {
        val mode = addMode("学习")
        val model = listModel()
        model.updatePatternAppInfo(mode.appInfoList!!.single().copy(added = true, duration = 1800))
        assertTrue(result(model.appInfoChange) is ResultState.Success)
        model.updatePatternInfo(listOf(mode.copy(enabled = true)))
        assertTrue(result(model.patternInfoChange) is ResultState.Success)
        val kept = modes().single()
        assertEquals(listOf(true, true, 1800), listOf(kept.enabled, kept.appInfoList!!.single().added, kept.appInfoList!!.single().duration))
    }

    @Test
    fun job76_theModeListsTitleOpensTheDescription() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PatternListActivity::class.java).putExtra("STU_ID", childId)
        val list = Robolectric.buildActivity(PatternListActivity::class.java, intent).setup().get()
        list.findViewById<RegularTitleBar>(R.id.session_list_title_bar).getTitleText().performClick()
        HomeTestEnv.next(list, PatternDescriptionActivity::class.java)
    }
}
