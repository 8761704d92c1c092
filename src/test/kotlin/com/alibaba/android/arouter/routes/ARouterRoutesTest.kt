/*
 * A Robolectric test that checks ARouter resolves paths across the app and its modules. A call
 * from the letters part opens an image preview. Then the listed paths, in a fixed order, each
 * start one activity, which is read back from the application's shadow. A fragment route, a
 * service found by its interface and the autowired service are checked by the objects that
 * navigation returns.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.core.AutowiredServiceImpl
import com.alibaba.android.arouter.launcher.ARouter
import com.xh.letterpar.modules.RouterManager
import com.xh.letterpar.modules.letters.ui.FamilyLetterAct
import com.xh.module.taskrewardpar.modules.matter.ui.TaskMattersCardFragment
import com.xh.module.taskrewardpar.modules.quality.IQualityTaskAddItemService
import com.xh.module.taskrewardpar.modules.quality.QualityTaskAddItemServiceImpl
import com.xh.module.taskrewardpar.modules.usertask.ui.UserTaskActivity
import com.zalnerex.response.appservice.AppMarketActivity
import com.zalnerex.response.business.chat.ImagePreviewActivity
import com.zalnerex.response.pattern.PatternListActivity
import com.zalnerex.response.usagehistory.UsageDetailActivity
import com.zalnerex.response.usagehistory.UsageHistoryActivity
import com.zalnerex.response.usehistory.UseHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ARouterRoutesTest {

    /** The app's start registers the route indexes and inits ARouter; a path of each group resolves. */
    @Test
    fun appStartRegistrationResolvesAPathOfEachGroup() {
        // The application whose started intents the shadow records.
        val app = RuntimeEnvironment.getApplication()
        // the letters part's own call: its list goes through the SerializationService of group "common"
        RouterManager.openImagePreview(arrayListOf("a.png"), 0)
        // nextStartedActivity removes the intent it returns, so each read pairs with the
        // navigation just before it.
        val preview = shadowOf(app).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, preview.component?.className)
        // The list reaches the preview as JSON text, not as a string-list extra.
        assertEquals("[\"a.png\"]", preview.getStringExtra("imageList"))
        mapOf(
            "/app/market" to AppMarketActivity::class.java,
            "/pattern/list" to PatternListActivity::class.java,
            "/usagedetail/home" to UsageDetailActivity::class.java,
            "/usagehistory/home" to UsageHistoryActivity::class.java,
            "/usehistory/home" to UseHistoryActivity::class.java,
            "/letterPar/family" to FamilyLetterAct::class.java,
            "/taskRewardPar/user/task/list" to UserTaskActivity::class.java
        ).forEach { (path, target) ->
            ARouter.getInstance().build(path).navigation()
            // The path is the failure message, so a wrong route names itself.
            assertEquals(path, target.name, shadowOf(app).nextStartedActivity.component?.className)
        }
        // A fragment route returns the fragment object from navigation instead of starting an
        // activity.
        assertTrue(ARouter.getInstance().build("/taskRewardPar/task/matters/card").navigation() is TaskMattersCardFragment)
        // A lookup by interface class yields the registered implementation.
        assertTrue(ARouter.getInstance().navigation(IQualityTaskAddItemService::class.java) is QualityTaskAddItemServiceImpl)
        assertTrue(ARouter.getInstance().build("/arouter/service/autowired").navigation() is AutowiredServiceImpl)
    }
}
