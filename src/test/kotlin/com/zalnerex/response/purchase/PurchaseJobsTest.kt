/*
 * Covers purchasing for a child bound to a signed-in parent: the product list, the product detail
 * and the subscription data PurchaseViewModel builds. productList opens the list with the child's
 * id and waits for both rows, and two tests reuse it. The server's store records requests, so
 * tests check the studentId sent and that no /wx/credential request was made. Paying goes no
 * further than receiving the mini-program parameters.
 */
package com.zalnerex.response.purchase

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.next
import com.zalnerex.response.HomeTestEnv.onScreen
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.purchase.bean.PublishProductBean
import com.zalnerex.response.purchase.viewmodel.PurchaseViewModel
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

/** Products (42, 43) and a child's subscriptions (44): listed from the stand-in, paid only in WeChat. */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobsTest {

    /**
     * Id from bindChild. It is sent as the STUDENT_ID extra and compared with the view model's
     * current child.
     */
    private var child = 0L

    @Before
    fun setUp() {
        HomeTestEnv.start()
        child = HomeTestEnv.bindChild(HomeTestEnv.signIn())
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    private val store get() = HomeTestEnv.server.store()

    private fun productList(): Pair<ProductListActivity, RecyclerView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductListActivity::class.java)
            .putExtra(ProductListActivity.STUDENT_ID, child)
        val screen = Robolectric.buildActivity(ProductListActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_product)
        // The wait ends when both rows are laid out. Row 1's name must also be on screen before
        // callers tap into the rows.
        waitUntil("the products on the screen") { list.childCount == 2 }
        assertTrue(onScreen(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.tv_app_name)))
        return screen to list
    }

    @Test
    fun theProductsListFromTheStandInAndBuyingNeedsWeChat() {
        val (screen, list) = productList()
        assertEquals(listOf("小学同步学习", "初中同步学习"), screen.adapter.items.map { (it as PublishProductBean).name })
        // The last /trade/products request must carry the child's id as studentId.
        assertEquals(child.toString(), store.receivedAt("/trade/products").last().query("studentId"))
        // No WeChat package is installed yet, so tapping publish only shows a toast and sends no
        // credential request.
        HomeTestEnv.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.tv_publish))
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        assertTrue(store.receivedAt("/wx/credential").isEmpty())
    }

    @Test
    fun theDetailAsksForTheMiniProgramThatTakesThePayment() {
        val (screen, list) = productList()
        HomeTestEnv.tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.iv_app_banner))
        val detail = next(screen, ProductDetailActivity::class.java).get()
        assertEquals("初中同步学习", detail.findViewById<TextView>(R.id.tv_name).text)
        assertTrue(onScreen(detail.findViewById(R.id.tv_name)))

        // WeChat present (not the real one: the SDK refuses to send to it, nothing is paid here)
        shadowOf(detail.packageManager).installPackage(PackageInfo().apply {
            // Installing a package under this name lets the subscribe tap go on to request the
            // mini-program parameters.
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature("00"))
        })
        HomeTestEnv.tap(detail.findViewById(R.id.tv_subscribed))
        val params = detail.mViewModel.miniParams
        // miniParams is filled asynchronously, and selfAppId is read from its Success value.
        waitUntil("the mini-program parameters") { params.value is ResultState.Success }
        assertEquals("stand-in", (params.value as ResultState.Success).data.selfAppId)
    }

    @Test
    fun aChildWithoutSubscriptionsGetsTheSubscribableProducts() {
        val model = PurchaseViewModel()
        // loadStuData fills uiData. Once it reaches Success, the current child is the bound one,
        // with no subscriptions and two subscribable products.
        model.loadStuData()
        waitUntil("the child's data") { model.uiData.value is ResultState.Success }
        assertEquals(child, model.getCurrentChildInfo()!!.id)
        assertTrue(model.getCurrentSubscribedData().isEmpty())
        assertEquals(2, model.getCurrentSubscribableData()!!.size)
    }

    @Test
    fun aSubscriptionEndingWithinSevenDaysIsFlagged() {
        val now = System.currentTimeMillis()
        // The period ends 3 * 24 * 3600 * 1000 = 259200000 ms after now, three days, inside the
        // seven-day window. So totalBevoerDue is set and the warning text shows.
        store.list<Map<String, Any>>("account.subscriptions.$child").add(mapOf("name" to "小学同步学习", "status" to 1,
            "now" to now, "period" to now + 3 * 24 * 3600 * 1000L))
        val model = PurchaseViewModel()
        model.loadStuData()
        waitUntil("the child's data") { model.uiData.value is ResultState.Success }
        val subscribed = model.getCurrentSubscribedData().single()
        assertTrue(subscribed.totalBevoerDue)
        assertEquals("您的订阅有效期不足 7天", subscribed.termOfValiditySpannable.toString())
    }
}
