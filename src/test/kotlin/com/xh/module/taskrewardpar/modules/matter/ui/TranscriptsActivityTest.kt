/*
 * Checks that the transcript screen of a finished poem quality task shows one pager page for each
 * stored round, and that a recitation row's recording goes from PLAYING back to NORMAL once it
 * ends. Each test makes a task, then overwrites that task's "results" in the endpoint store before
 * opening the screen through RouterManager, so the screen's load sees the seeded rounds. The tests
 * then poll the views until the expected state shows.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.module.taskrewardpar.TaskRewardTestEnv.waitUntil
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.matter.adapter.TranscriptsAdapter
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardstu.utils.AudioPlayerAnimHelper
import com.xh.module.taskrewardstu.widget.ptc.QuestionType
import com.xh.xhcore.common.base.XhBaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.TaskRewardEndpoints

/**
 * The transcript of a finished quality-check task: a page for each round the child did;
 * a recitation's recording plays to its end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XhBaseApplication::class)
class TranscriptsActivityTest {

    @Before
    fun setUp() {
        // Every test adds a task and opens a screen, so the environment must be started before the
        // test body runs.
        TaskRewardTestEnv.start()
    }

    @After
    fun tearDown() {
        // Paired with start in setUp so each test ends with the environment stopped.
        TaskRewardTestEnv.stop()
    }

    @Test
    fun eachRoundOfTheChildHasItsPage() {
        val id = TaskRewardTestEnv.addTask("古诗通-1首", 0)
        // A round is a list of question maps; this one has one correct answer to a question of
        // type 0.
        val round = listOf(mapOf("questionType" to 0, "realShowContent" to "床前明月光", "myAnswer" to "床前明月光", "isRight" to true))
        // The same round is stored twice, so the pager should hold two pages; `!!` throws if no
        // task named "古诗通-1首" exists.
        TaskRewardEndpoints.taskNamed(TaskRewardTestEnv.store, "古诗通-1首")!!["results"] = listOf(round, round)

        RouterManager.openTranscripts(QualityTaskTypeEnum.TASK_GU_SHI_TONG.value, id)
        val transcripts = TaskRewardTestEnv.started(TranscriptsActivity::class.java).get()

        // itemCount is null until an adapter is attached, so the check stays false until the
        // adapter exists and reports two pages.
        waitUntil("two pages") { transcripts.findViewById<ViewPager2>(R.id.vp).adapter?.itemCount == 2 }
    }

    @Test
    fun aRecitationRecordingPlaysToItsEnd() {
        val url = "http://127.0.0.1/recital.mp3"
        // ShadowMediaPlayer only plays a data source it knows; this registers the URL with a 1000
        // ms duration and no preparation delay, so playback finishes while the test polls.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1000, 0))
        val id = TaskRewardTestEnv.addTask("古诗通-1首", 0)
        // The score 90 is what the row shows, and it is the text used to find that row before
        // tapping its voice icon.
        val level = mapOf("questionType" to QuestionType.SUBJECT_COMPLETION_OBJ, "inputType" to 0, "score" to 90, "url" to url)
        TaskRewardEndpoints.taskNamed(TaskRewardTestEnv.store, "古诗通-1首")!!["results"] = listOf(listOf(level))

        RouterManager.openTranscripts(QualityTaskTypeEnum.TASK_GU_SHI_TONG.value, id)
        val transcripts = TaskRewardTestEnv.started(TranscriptsActivity::class.java).get()
        // The list is only in the layout once the page has loaded, so its absence is polled for
        // before it is read.
        waitUntil("the page") { transcripts.findViewById<RecyclerView>(R.id.rv_transcripts) != null }
        val rows = transcripts.findViewById<RecyclerView>(R.id.rv_transcripts)
        TaskRewardTestEnv.row(rows, "90").findViewById<View>(R.id.iv_voice).performClick()

        // single() also asserts that the page holds exactly one row of data.
        val played = (rows.adapter as TranscriptsAdapter).data.single()
        // playStatus holds an int, so it is compared with the enum's ordinal; straight after the
        // click it must already be PLAYING.
        assertEquals(AudioPlayerAnimHelper.PlayStatus.PLAYING.ordinal, played.playStatus)
        // After the 1000 ms recording ends, the row's status must return to NORMAL.
        waitUntil("the recording to end") { played.playStatus == AudioPlayerAnimHelper.PlayStatus.NORMAL.ordinal }
    }
}
