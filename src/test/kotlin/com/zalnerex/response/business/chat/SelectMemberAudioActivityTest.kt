package com.zalnerex.response.business.chat

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.R
import com.zalnerex.response.business.session.bean.Member
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Picking the members of a group voice call: the group's members are listed with the current user
 * first.
 */
@RunWith(RobolectricTestRunner::class)
class SelectMemberAudioActivityTest {

    private var parent = 0L

    @Before
    fun setUp() {
        HomeTestEnv.start()
        parent = HomeTestEnv.signIn()
    }

    @After
    fun tearDown() {
        HomeTestEnv.stop()
    }

    @Test
    fun theGroupMembersAreListedWithTheUserFirst() {
        val members = arrayListOf(Member(50001L, "小明"), Member(parent, "家长"), Member(50002L, "小红"))
        val activity = Robolectric.buildActivity(SelectMemberAudioActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SelectMemberAudioActivity::class.java)
                .putExtra("sessionId", "40001")
                .putExtra("sessionName", "三年级群")
                .putParcelableArrayListExtra("members", members)
        ).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.rv_member).adapter as BaseQuickAdapter<*, *>

        HomeTestEnv.waitUntil("the listed members") { adapter.data.size == 3 }
        assertEquals(parent, (adapter.data[0] as Member).userId)
    }
}
