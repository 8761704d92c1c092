package com.zalnerex.response.flutter

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.ServicesTestEnv
import com.zalnerex.response.ServicesTestEnv.childId
import com.zalnerex.response.ServicesTestEnv.parentId
import com.zalnerex.response.ServicesTestEnv.started
import com.zalnerex.response.academic_guidance.SelectContactActivity
import com.zalnerex.response.db.bean.ServerContact
import com.zalnerex.response.db.bean.ServerContactGroupRelation
import com.zalnerex.response.db.dao.ServerContactGroupRelationHelper
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.main.MainActivity
import com.zalnerex.response.service.StudyPlanDetailActivity
import com.xh.module.taskrewardpar.modules.quality.dialog.QualityTaskAddItemDialog
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.TaskRewardEndpoints
import unnamed.FlutterHelper

/** The Flutter pages and their method channels: no Dart runs, calls are handed to the app's handlers. */
@RunWith(RobolectricTestRunner::class)
class FlutterJobsTest {

    @Before
    fun setUp() {
        ServicesTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    /** Hands [method] to the handler the app set on [channel] of [engine], as a call from Dart; returns the answer. */
    private fun call(engine: FlutterEngine, channel: String, method: String, arguments: Any? = null): Any? {
        var answer: Any? = "no answer"
        engine.dartExecutor.binaryMessenger.receive(channel, MethodCall(method, arguments), object : MethodChannel.Result {
            override fun success(result: Any?) {
                answer = result
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                answer = "error $errorCode"
            }

            override fun notImplemented() {
                answer = "not implemented"
            }
        })
        return answer
    }

    /** The task page (as FlutterEngineManager builds it) on a screen, with the engine its channels are set on. */
    private fun taskPage(): Pair<AppCompatActivity, FlutterEngine> {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = FlutterEngineManager.genTeacherTaskFrag(host) as BridgingFlutterFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val engine = fragment.provideFlutterEngine(host)!!
        fragment.configureFlutterEngine(engine)
        assertTrue(engine.dartExecutor.toString().contains("teacherTaskList"))
        return host to engine
    }

    /** The instructor's 布置任务 on the task page: the student chosen, 确定, and 保存 on the task sheet. */
    private fun arrange(engine: FlutterEngine): SelectContactActivity {
        call(engine, "com.xh.flutter/plan", "assignTask")
        val choice = started(SelectContactActivity::class.java).get()
        waitUntil("the students") { choice.selectStudentAdapter.data.isNotEmpty() }
        assertEquals("小明", choice.selectStudentAdapter.data.single().content)
        // the student's row, laid out, is chosen and the task for the chosen students is arranged
        ServicesTestEnv.waitOn(choice, "the student shown") { choice.rvStudent.getChildAt(0)?.let { it.isShown && it.height > 0 } == true }
        choice.rvStudent.getChildAt(0).performClick()
        assertEquals("已选 1 人", choice.tvSelectCount.text.toString())
        ServicesTestEnv.waitOn(choice, "the arrange action") { ControlTestEnv.shown(choice, "确定") }
        ControlTestEnv.tap(choice, "确定")
        waitUntil("the task dialog") { choice.supportFragmentManager.fragments.any { it is QualityTaskAddItemDialog } }
        val dialog = choice.supportFragmentManager.fragments.filterIsInstance<QualityTaskAddItemDialog>().single()
        ControlTestEnv.tap(dialog.requireView(), "保存")
        return choice
    }

    @Test
    fun assignTaskOpensTheStudentChoiceWithTheInstructorsStudents() {
        ServerContactHelper().insertOrReplace(ServerContact().apply {
            id = childId
            name = "小明"
            schoolName = "实验小学"
        })
        ServerContactGroupRelationHelper.instance.insertOrReplaceInTx(listOf(ServerContactGroupRelation().apply {
            serverContactId = childId
            serverGroupId = 1L
            groupType = 15
        }))
        val (host, engine) = taskPage()
        arrange(engine)
        // the instructor's task for the chosen student reaches the stand-in
        waitUntil("the guide at the stand-in") { ServicesTestEnv.store.list<Any>(TaskRewardEndpoints.GUIDES).isNotEmpty() }
        val guide = ServicesTestEnv.store.list<Map<String, Any>>(TaskRewardEndpoints.GUIDES).single()
        assertEquals(listOf(childId), (guide["studentIds"] as List<*>).map { (it as Number).toLong() })
        assertEquals(parentId, (guide["teacherId"] as Number).toLong())
        // a second task for the same student on the same day, the first still unfinished, is refused
        val again = arrange(engine)
        waitUntil("the refusal") { ShadowToast.showedToast("已选学生中尚有未完成任务") }
        assertEquals(1, ServicesTestEnv.store.list<Any>(TaskRewardEndpoints.GUIDES).size)
        assertTrue(again.supportFragmentManager.fragments.any { it is QualityTaskAddItemDialog })
        host.finish()
    }

    @Test
    fun thePlanChannelOpensAWebPageAndTheSignChannelAnswers() {
        val (_, engine) = taskPage()
        // each call is answered, an unknown one as not implemented, so Dart's await ends
        assertEquals(null, call(engine, "com.xh.flutter/plan", "openWebPage", mapOf("url" to "http://127.0.0.1/h5/plan/read")))
        assertEquals("http://127.0.0.1/h5/plan/read", started(StudyPlanDetailActivity::class.java).intent.getStringExtra("url"))
        assertEquals("not implemented", call(engine, "com.xh.flutter/plan", "closePage"))
        assertEquals(parentId.toString(), call(engine, "com.xh.flutter/sign", "getUserId"))
        // the signing key stays in the native library, which hands out none here
        assertEquals("", call(engine, "com.xh.flutter/sign", "getEncryptKey"))
        assertEquals("not implemented", call(engine, "com.xh.flutter/sign", "closePage"))
        assertEquals("not implemented", call(engine, "com.xh.flutter/other", "getUserId"))
    }

    @Test
    fun aPlanPageRunsItsEntryWithTheChildAndParent() {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        FlutterHelper.get().openAcademicGuidance(host, childId)
        val page = started(PlanFlutterActivity::class.java).get()
        val engine = page.provideFlutterEngine(page)
        val started = engine.dartExecutor.toString()
        assertTrue(started, started.contains(":academicGuidance, route=/academic_guidance/detail"))
        assertTrue(started, started.contains("\"studentId\":\"$childId\"") && started.contains("\"parentId\":\"$parentId\""))
        page.configureFlutterEngine(engine)
        assertEquals(parentId.toString(), call(engine, "com.xh.flutter/sign", "getUserId"))
    }
}
