package com.xh.module.taskrewardpar.modules.matter.ui

import androidx.viewpager2.widget.ViewPager2
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.module.taskrewardpar.TaskRewardTestEnv.waitUntil
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.xhcore.common.base.XhBaseApplication
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.TaskRewardEndpoints

/**
 * The transcript of a finished quality-check task (job 114): a page for each round the child did.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XhBaseApplication::class)
class TranscriptsActivityTest {

    @Before
    fun setUp() {
        TaskRewardTestEnv.start()
    }

    @After
    fun tearDown() {
        TaskRewardTestEnv.stop()
    }

    @Test
    fun eachRoundOfTheChildHasItsPage() {
        val id = TaskRewardTestEnv.addTask("古诗通-1首", 0)
        val round = listOf(mapOf("questionType" to 0, "realShowContent" to "床前明月光", "myAnswer" to "床前明月光", "isRight" to true))
        TaskRewardEndpoints.taskNamed(TaskRewardTestEnv.store, "古诗通-1首")!!["results"] = listOf(round, round)

        RouterManager.openTranscripts(QualityTaskTypeEnum.TASK_GU_SHI_TONG.value, id)
        val transcripts = TaskRewardTestEnv.started(TranscriptsActivity::class.java).get()

        waitUntil("two pages") { transcripts.findViewById<ViewPager2>(R.id.vp).adapter?.itemCount == 2 }
    }
}
