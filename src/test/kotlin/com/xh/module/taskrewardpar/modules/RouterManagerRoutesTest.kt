/*
 * Drives ARouter through every path of the taskRewardPar group with no activity at hand, then
 * checks which screen the Robolectric application records as started. Navigation without a context
 * falls back to the Application that TaskRewardTestEnv.start hands to ARouter. Each activity route
 * therefore lands as a started intent on the shadow application, where nextStartedActivity takes
 * the intents out one at a time, in order. Fragment routes start nothing: navigation returns a new
 * instance instead, so the old card is checked by its type alone.
 */
package com.xh.module.taskrewardpar.modules

import com.alibaba.android.arouter.launcher.ARouter
import com.xh.module.taskrewardpar.TaskRewardTestEnv
import com.xh.module.taskrewardpar.modules.addtask.ui.AddTaskActivity
import com.xh.module.taskrewardpar.modules.addtask.ui.EditTaskRewardAct
import com.xh.module.taskrewardpar.modules.matter.ui.DailyRecommendDetailAct
import com.xh.module.taskrewardpar.modules.matter.ui.DailyRecommendLinkDetailAct
import com.xh.module.taskrewardpar.modules.matter.ui.MattersWaitHandleAct
import com.xh.module.taskrewardpar.modules.matter.ui.TaskDetailAct
import com.xh.module.taskrewardpar.modules.matter.ui.TaskMattersCardFragmentOld
import com.xh.module.taskrewardpar.modules.matter.ui.TaskMattersListAct
import com.xh.module.taskrewardpar.modules.matter.ui.TranscriptsActivity
import com.xh.module.taskrewardpar.modules.matter.ui.TreasureAct
import com.xh.module.taskrewardpar.modules.matter.ui.WebViewActivity
import com.xh.module.taskrewardpar.modules.message.CreateMessageActivity
import com.xh.module.taskrewardpar.modules.message.ReplyMessageActivity
import com.xh.module.taskrewardpar.modules.quality.ui.AddGuShiTongTaskAct
import com.xh.module.taskrewardpar.modules.quality.ui.AddGuWenTongTaskAct
import com.xh.module.taskrewardpar.modules.quality.ui.AddHanZiTingXieTaskAct
import com.xh.module.taskrewardpar.modules.quality.ui.QualityTaskAddAct
import com.xh.module.taskrewardpar.modules.quality.ui.QualityTaskEditIAct
import com.xh.module.taskrewardpar.modules.quality.ui.QualityTaskSelectRangeAct
import com.xh.module.taskrewardpar.modules.usertask.ui.ChoiceUserTaskAct
import com.xh.module.taskrewardpar.modules.usertask.ui.EditUserTaskActivity
import com.xh.xhcore.common.base.XhBaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Every page of the task rewards (group taskRewardPar) is reached by its path once the module's
 * routes are registered, the old card fragment
 * too (the card itself, the list and the provider: ARouterRoutesTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = XhBaseApplication::class)
class RouterManagerRoutesTest {

    @Before
    fun setUp() {
        // Registers the module's route indexes once per JVM and points ARouter's context at this
        // test's application; every navigation below relies on both.
        TaskRewardTestEnv.start()
    }

    @After
    fun tearDown() {
        TaskRewardTestEnv.stop()
    }

    @Test
    fun everyPathOfTheGroupResolves() {
        // The shadow keeps a queue of started intents, and each path below must leave its page's
        // intent as the next one in that queue.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Path suffixes under /taskRewardPar, each mapped to the activity it should start; for
        // example "task/add" opens /taskRewardPar/task/add and must start AddTaskActivity.
        mapOf(
            "app/webView" to WebViewActivity::class.java, "app/treasure" to TreasureAct::class.java,
            "app/dailyRecommend" to DailyRecommendDetailAct::class.java,
            "app/dailyRecommendLink" to DailyRecommendLinkDetailAct::class.java,
            "task/matters" to TaskMattersListAct::class.java, "task/waitHandle" to MattersWaitHandleAct::class.java,
            "task/transcripts" to TranscriptsActivity::class.java, "task/detail" to TaskDetailAct::class.java,
            "task/add" to AddTaskActivity::class.java, "task/edit" to EditTaskRewardAct::class.java,
            "message/create" to CreateMessageActivity::class.java, "message/reply" to ReplyMessageActivity::class.java,
            "quality/add" to QualityTaskAddAct::class.java, "quality/add/guShiTong" to AddGuShiTongTaskAct::class.java,
            "quality/add/guWenTong" to AddGuWenTongTaskAct::class.java,
            "quality/add/hanZiTingXie" to AddHanZiTingXieTaskAct::class.java,
            "quality/edit/task" to QualityTaskEditIAct::class.java, "quality/selectRange" to QualityTaskSelectRangeAct::class.java,
            "user/task/edit" to EditUserTaskActivity::class.java,
            "user/task/choice" to ChoiceUserTaskAct::class.java
        ).forEach { (path, page) ->
            ARouter.getInstance().build("/taskRewardPar/$path").navigation()
            // The path is the failure message. A route that starts nothing yields null here, and a
            // route that starts two screens leaves an extra intent that shifts every later check
            // by one.
            assertEquals(path, page.name, app.nextStartedActivity?.component?.className)
        }
        // The card's old fragment route returns the fragment itself instead of starting a screen,
        // so the check is on the type of what navigation returns.
        assertTrue(ARouter.getInstance().build("/taskRewardPar/task/matters/cardOld").navigation() is TaskMattersCardFragmentOld)
    }
}
