/*
 * Fills each plan card from a StudyPlanBean: title, a subtitle chosen by plan type, background
 * image and a goals popup for type 2 plans. The footer, status label, header background and quit
 * button follow item.status. Status 10 means not started, 20 means in progress and 30 means ended.
 * After that, type 2 plans have their footer text replaced by the number of met requirements, and
 * quitPlanStatus decides whether tv_plan_status is shown. Cards are recycled, so each branch sets
 * visibility itself. A status other than 10, 20 or 30 leaves the footer, label and button as the
 * previous item left them.
 */
package com.zalnerex.response.plan.adapter

import android.graphics.Point
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnerex.response.R
import com.zalnerex.response.control.util.GlideUtils
import com.zalnerex.response.plan.bean.MenuBean
import com.zalnerex.response.plan.widget.XhExtendMenu
import com.zalnerex.response.service.bean.KvItem
import com.zalnerex.response.service.bean.StudyPlanBean
import unnamed.FlutterHelper

class MyPlanAdapter : BaseQuickAdapter<StudyPlanBean, BaseViewHolder>(R.layout.adapter_my_plan),
    LoadMoreModule {

    /**
     * Every view is looked up again on each bind, and the casts assume the layout types: TextView
     * for the text views and ImageView for iv_bg.
     */
    override fun convert(holder: BaseViewHolder, item: StudyPlanBean) {
        val cl_title = holder.getView<View>(R.id.cl_title)
        // tv_title and tv_content are resolved through com.yzy.http.R, not the app's own R, unlike
        // the other ids.
        val tv_bottom_title = holder.getView<View>(com.yzy.http.R.id.tv_title)
        val tv_status = holder.getView<View>(R.id.tv_status)
        val tv_content = holder.getView<View>(com.yzy.http.R.id.tv_content)
        val tv_content_sub = holder.getView<View>(R.id.tv_content_sub)
        val iv_bg = holder.getView<View>(R.id.iv_bg)
        val iv_status = holder.getView<ImageView>(R.id.iv_status)
        val tv_button = holder.getView<View>(R.id.tv_button)
        val tv_plan_status = holder.getView<View>(R.id.tv_plan_status)


        (tv_content as TextView).text = item.planTitle
        (tv_content_sub as TextView).text = if (item.planType == 1) {
            item.planSubTitle
        } else {
            item.planTag
        }
        GlideUtils.loadImg(context, item.img, iv_bg as ImageView)
        // The goals icon shows only for type 2, yet its click listener is set for every item.
        iv_status.visibility = if (item.planType == 2) View.VISIBLE else View.GONE
        iv_status.setOnClickListener {
            // A new menu is built on each tap from the current item's planGoals. Null goals give
            // an empty menu.
            val xhExtendMenu = XhExtendMenu(context, iv_status)
            xhExtendMenu.items(getItems(item.planGoals))
            val position = IntArray(2)
            iv_status.getLocationInWindow(position)
            // Window coordinates: x is the icon's right edge plus 6dp, and y is one icon height
            // above its top. For example, an icon at (300, 800) of size 40×40, with dip2px
            // returning 18, gives Point(358, 760).
            xhExtendMenu.show(
                Point(
                    position[0] + iv_status.width + xhExtendMenu.dip2px(context, 6f),
                    position[1] - iv_status.height
                )
            )
        }
        when (item.status) {
            10 -> {
                //未开始
                (tv_bottom_title as TextView).text = "开始时间${item.startDate}"
                tv_bottom_title.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_CC000000
                    )
                )
                tv_bottom_title.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_unstart
                    ), null, null, null
                )
                (tv_status as TextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_CC000000
                    )
                )
                tv_status.text = "未开始"
                cl_title.setBackgroundResource(R.drawable.bg_my_plan_blue)
                // The quit button shows when quitPlanStatus is zero or below, 3 or 4. It is hidden
                // for 1, 2 and any value above 4.
                if (item.quitPlanStatus <= 0 || item.quitPlanStatus == 3 || item.quitPlanStatus == 4) {
                    tv_button.visibility = View.VISIBLE
                    // The listener is replaced on every bind, so a recycled card quits the plan it
                    // now shows.
                    tv_button.setOnClickListener {
                        //退出计划
                        FlutterHelper.get().planQuit(context, item.planId, item.subPlanId)
                    }
                } else {
                    tv_button.visibility = View.GONE
                }
            }
            20 -> {
                //进行中
                (tv_bottom_title as TextView).text = "完成进度" + (item.learnProgressRate * 100).toInt() + "%"
                tv_bottom_title.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_CC000000
                    )
                )
                tv_bottom_title.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_ing
                    ), null, null, null
                )
                (tv_status as TextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_07B343
                    )
                )
                tv_status.text = "进行中"
                cl_title.setBackgroundResource(R.drawable.bg_my_plan_blue)

                // Hidden explicitly so a recycled card from a not-started plan does not keep its
                // quit button.
                tv_button.visibility = View.GONE
            }
            30 -> {
                //已结束
                (tv_bottom_title as TextView).text = "完成进度" + (item.learnProgressRate * 100).toInt() + "%"
                tv_bottom_title.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_4D000000
                    )
                )
                tv_bottom_title.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_complete
                    ), null, null, null
                )
                (tv_status as TextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_4D000000
                    )
                )
                tv_status.text = "已结束"

                // Ended plans get a flat header colour in place of the blue drawable used by the
                // other two states.
                cl_title.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FAFAFA
                    )
                )
                tv_button.visibility = View.GONE
            }
        }
        // Runs after the status branch, so type 2 footers always show the met-requirement count.
        // The icon and colour chosen for the status are kept.
        if (item.planType == 2) {
            (tv_bottom_title as TextView).text = "已完成${item.metConditionCount}条要求"
        }
        tv_plan_status.visibility = View.GONE
        // The label is shown only for quitPlanStatus 1 or 2, the same values that hide the quit
        // button on not-started plans.
        if (item.quitPlanStatus == 1 || item.quitPlanStatus == 2) {
            tv_plan_status.visibility = View.VISIBLE
        } else {
            tv_plan_status.visibility = View.GONE
        }
    }

    /**
     * Copies each key/value pair into a MenuBean in list order. A null list gives an empty one.
     */
    private fun getItems(planGoals: List<KvItem>?): List<MenuBean> {
        val list = mutableListOf<MenuBean>()
        planGoals?.forEach {
            list.add(
                MenuBean(it.key, it.value)
            )
        }
        return list
    }

    /**
     * Produces five identical entries, since 0..4 includes both ends.
     */
    private fun getTestItems(): List<MenuBean> {
        val list = mutableListOf<MenuBean>()
        for (i in 0..4) {
            list.add(
                MenuBean("阅读所有章节", "已完成")
            )
        }
        return list
    }
}
