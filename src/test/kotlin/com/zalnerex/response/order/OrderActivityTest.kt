/*
 * Signs a parent in, adds one order for them to the server's store, then opens the orders screen.
 * It checks that the first row's status and amount are laid out on screen, and that tapping the
 * row's summary area expands it to show the order number.
 */
package com.zalnerex.response.order

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.HomeTestEnv.onScreen
import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ContactsEndpoints

/** Orders: the orders list what the stand-in holds, unpaid. */
@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {

    @Before
    fun setUp() {
        HomeTestEnv.start()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun theOrdersListFromTheStandInAsToBePaid() {
        val parent = HomeTestEnv.signIn()
        // The amount 19900 is asserted below to show as ￥ 199, so the row displays the stored
        // amount divided by 100.
        ContactsEndpoints.addOrder(HomeTestEnv.server.store(), parent, "小学同步学习", 19900)
        val orders = Robolectric.buildActivity(OrderActivity::class.java).setup().get()

        val list = orders.findViewById<RecyclerView>(R.id.rv_order)
        val adapter = list.adapter as MultiTypeAdapter
        // Loading is asynchronous. The adapter must hold an OrderBean and the list must have a
        // laid-out child before position 0 has a view holder, or the !! below throws.
        waitUntil("the orders on the screen") { adapter.items.any { it is OrderBean } && list.childCount > 0 }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(onScreen(row.findViewById(R.id.tv_order_status)))
        assertEquals("待支付", row.findViewById<TextView>(R.id.tv_order_status).text)
        assertEquals("需付： ￥ 199", row.findViewById<TextView>(R.id.tv_pay_money).text)
        assertTrue(onScreen(row.findViewById(R.id.tv_pay_money)))
        // a tap on the order shows its details
        HomeTestEnv.tap(row.findViewById(R.id.cl_briefly))
        waitUntil("the order's details") {
            // The holder is looked up again on every check because the row may be rebound after
            // the tap.
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.tv_order_no)?.let { onScreen(it) } == true
        }
    }
}
