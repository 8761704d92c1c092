/*
 * Copies the recent apps into the fragment's shared usedApps list and switches between the app
 * list and a text hint built from HTML, appending a trailing entry that opens the full app list
 * when there are apps.
 */
package com.zalnerex.response.business.control

import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalnerex.response.R
import com.zalnerex.response.business.control.bean.RecentlyUsedApp

/**
 * Shows the recently used apps, or an empty hint with a history link when there are none.
 */
internal class RecentAppsObserver(
    private val fragment: ControlMainFragment,
) : (List<RecentlyUsedApp>) -> Unit {

    override fun invoke(apps: List<RecentlyUsedApp>) {
        // usedApps is refilled on every call, so entries from an earlier emission do not pile up.
        fragment.usedApps.clear()
        fragment.usedApps.addAll(apps)
        // The empty branch leaves mRecentAppAdapter's items unchanged and only hides the list.
        if (apps.isEmpty()) {
            fragment.requireView().findViewById<RecyclerView>(R.id.rv_recent_app).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(R.id.tv_recent_app).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tv_recent_app).text =
                Html.fromHtml("今日暂无应用使用记录<font color='#07B343'>查看历史</font>")
            // INVISIBLE rather than GONE keeps the tag's space in the layout.
            fragment.requireView().findViewById<TextView>(R.id.tv_recent_app_tag).visibility = View.INVISIBLE
        } else {
            fragment.requireView().findViewById<RecyclerView>(R.id.rv_recent_app).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tv_recent_app).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(R.id.tv_recent_app_tag).visibility = View.VISIBLE
            // Trailing entry of user type -1 that opens the full app list
            val showMoreAppEntrance = RecentlyUsedApp()
            showMoreAppEntrance.userType = -1
            // For three apps the adapter receives four items, the last being the entry of user
            // type -1.
            fragment.usedApps.add(showMoreAppEntrance)
            fragment.mRecentAppAdapter.items = fragment.usedApps
            fragment.mRecentAppAdapter.notifyDataSetChanged()
        }
    }
}
