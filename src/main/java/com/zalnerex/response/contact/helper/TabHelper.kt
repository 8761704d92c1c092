/*
 * Builds a TabLayout's tabs from a list of contact category codes, labels each from the companion
 * map, and keeps the selected category in curType. Selecting a tab bolds its label, records its
 * code and asks ContactViewModel to rebuild data for that category. Unselecting a tab sets its
 * label back to normal weight. The first code in the list becomes the starting category.
 */
package com.zalnerex.response.contact.helper

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.google.android.material.tabs.TabLayout
import com.zalnerex.response.contact.viewmodel.ContactViewModel
import com.zalnerex.response.log.OLog

public class TabHelper {
    companion object {
        //家人朋友
        const val FAMILY: Int = 1000001

        //学生
        const val STUDENT: Int = 1000002

        //部门
        const val SECTION: Int = 1000003

        //学业指导学生
        const val INSTRUCTOR_STUDENT: Int = 1000004

        //学业指导家长
        const val INSTRUCTOR_PARENT: Int = 1000005

        //群聊
        const val GROUP_CHAT: Int = 1000006

        /**
         * Labels keyed by the category codes above; a code missing here gives a tab with null
         * text, and both listener callbacks skip such tabs.
         */
        val map: Map<Int, String> =
            mapOf(
                FAMILY to "家人及好友",
                STUDENT to "学生",
                SECTION to "部门",
                INSTRUCTOR_STUDENT to "学业指导-学生",
                INSTRUCTOR_PARENT to "学业指导-家长",
                GROUP_CHAT to "群聊"
            )
    }

    var curType: Int = FAMILY

    /**
     * 动态加载tab
     */
    fun initTab(
        tabLayout: TabLayout,
        mViewModel: ContactViewModel,
        tabTypes: List<Int>
    ) {
        var i = 0
        tabTypes.forEach {
            val tab = tabLayout.newTab()
            tab.id = it
            tab.text = map[it]
            // The first code becomes the starting category and is bolded here, because the
            // selection listener is attached only after this loop.
            if (i == 0) {
                curType = it
                setSelectStyle(tab, true)
            }
            tabLayout.addTab(tab)
            i++
        }
        tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                OLog.d("xhhyj", "onTabSelected:" + tab?.id)
                tab?.run {
                    if (text != null) {
                        setSelectStyle(tab, true)
                        // The tab id holds the category code set in the loop, so curType follows
                        // the chosen tab.
                        curType = tab.id
                        mViewModel.dataCombineNew(curType)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null && tab.text != null) {
                    setSelectStyle(tab, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    fun setSelectStyle(tab: TabLayout.Tab, isSelect: Boolean) {
        val tabText = tab.text.toString().trim()
        val tabSpaStr = SpannableString(tabText)
        // One span over the whole trimmed label sets its weight; for example, a two-character
        // label gets a span from 0 to 2.
        tabSpaStr.setSpan(
            StyleSpan(if (isSelect) Typeface.BOLD else Typeface.NORMAL),
            0,
            tabText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tab.text = tabSpaStr
    }
}
