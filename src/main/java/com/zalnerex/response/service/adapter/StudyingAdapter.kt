/*
 * Binds LessonRow items to course rows through BaseQuickAdapter with load-more support. convert
 * fills each row's text, status icon, colours and cover image, picking icon and colours from
 * item.status. Validity text and hint both compare item.endDate with the current time in seconds,
 * using the same expired, within-30-days and later split, so the two must change together.
 */
package com.zalnerex.response.service.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnerex.response.R
import com.zalnerex.response.control.util.GlideUtils
import com.zalnerex.response.service.bean.LessonRow

/**
 * Each row is inflated from item_studying; LoadMoreModule adds the library's load-more paging to
 * this adapter.
 */
class StudyingAdapter : BaseQuickAdapter<LessonRow, BaseViewHolder>(R.layout.item_studying), LoadMoreModule {
    override fun convert(
        holder: BaseViewHolder,
        item: LessonRow
    ) {
        val iv_pic = holder.itemView.findViewById<ImageView>(R.id.iv_pic)
        val iv_state = holder.itemView.findViewById<ImageView>(R.id.iv_state)
        val tv_validity_hint = holder.itemView.findViewById<TextView>(R.id.tv_validity_hint)
        // The title id comes from the com.yzy.http R class rather than this module's R.
        val tv_title = holder.itemView.findViewById<TextView>(com.yzy.http.R.id.tv_title)
        val tv_class_count = holder.itemView.findViewById<TextView>(R.id.tv_class_count)
        val tv_class_percent = holder.itemView.findViewById<TextView>(R.id.tv_class_percent)
        val tv_term_of_validity = holder.itemView.findViewById<TextView>(R.id.tv_term_of_validity)
        val tv_author = holder.itemView.findViewById<TextView>(R.id.tv_author)

        tv_title.text = item.name
        tv_class_count.text = "共${item.classroomCount}讲"
        iv_state.setImageResource(
            when (item.status) {
                1 -> R.drawable.ic_downloading
                2, 3 -> R.drawable.ic_studying
                4 -> R.drawable.ic_not_finish
                5 -> R.drawable.ic_finished
                else -> {
                    // Resource id 0 leaves the ImageView with no icon for any unlisted status.
                    0
                }
            }
        )
        // Multiplying by 1.0f makes the division floating-point, e.g. 3 of 8 lessons gives 37.5,
        // shown as 37% after toInt truncates.
        tv_class_percent.text = "已学${(item.classroomDoneCount * 1.0f / item.classroomCount * 100).toInt()}%"
        tv_term_of_validity.text = "有效期：${getValidateText(item)}"
        updateValidityHint(tv_validity_hint, item)
        tv_author.text = "编著：${item.author}"
        tv_class_count.setTextColor(getTitleColor(item))
        tv_title.setTextColor(getTitleColor(item))
        // Statuses 1 to 3 get green progress text, the same group that gets the darker title
        // colour.
        tv_class_percent.setTextColor(
            when (item.status) {
                1, 2, 3 -> {
                    getColor(R.color.color_0cb446)
                }
                else -> {
                    getColor(R.color.color_66000000)
                }
            }
        )
        GlideUtils.loadImg(holder.itemView.context, item.listImageUrl, iv_pic)
    }

    fun updateValidityHint(
        tv: TextView,
        item: LessonRow
    ) {
        when {
            item.endDate < getCurrentTimeSecond() -> {
                //已过期
                tv.text = "已过期"
                tv.visibility = View.VISIBLE
            }
            // 3600 * 24 * 30 is 2,592,000 seconds, so this branch covers an end date within the
            // next 30 days.
            item.endDate < getCurrentTimeSecond() + 3600 * 24 * 30 -> {
                //剩余0-30天
                tv.text = "剩" + ((item.endDate - getCurrentTimeSecond()) / (3600 * 24) + 1) + "天"
                tv.visibility = View.VISIBLE
            }
            else -> {
                //剩余大于30天
                tv.visibility = View.GONE
            }
        }
    }

    /**
     * Only the 0-30 day branch shows the end date alone; both other branches show the full
     * start~end range.
     */
    fun getValidateText(item: LessonRow): String {
        return when {
            item.endDate < getCurrentTimeSecond() -> {
                //已过期
                item.startDateShow + "~" + item.endDateShow
            }
            item.endDate < getCurrentTimeSecond() + 3600 * 24 * 30 -> { //剩余0-30天
                item.endDateShow + "截至"
            }
            else -> { //剩余大于30天
                item.startDateShow + "~" + item.endDateShow
            }
        }
    }

    //获取当前时间戳，秒
    fun getCurrentTimeSecond(): Long {
        // Each call reads the clock again, so the branches in one check may use slightly different
        // times.
        return System.currentTimeMillis() / 1000
    }

    private fun getTitleColor(item: LessonRow): Int {
        return when (item.status) {
            1, 2, 3 -> getColor(R.color.color_CC000000)
            else -> getColor(R.color.color_66000000)
        }
    }

    private fun getColor(color: Int): Int {
        // Resolves a colour resource id to an ARGB int through the adapter's context.
        return context.resources.getColor(color)
    }
}
