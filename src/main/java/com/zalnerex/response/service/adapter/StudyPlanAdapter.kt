/*
 * Binds study plan rows into a multi-type list adapter that supports load-more. Each item's
 * itemType selects its layout in init and its branch in convert. That branch casts the item to the
 * matching bean and fills the title, texts, cover image and a joined badge. getTimeStr turns a
 * planned day count into a month-and-day label prefixed by plan type.
 */
package com.zalnerex.response.service.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnerex.response.R
import com.zalnerex.response.control.util.GlideUtils
import com.zalnerex.response.service.bean.StudyPlanCourseBean
import com.zalnerex.response.service.bean.StudyPlanReadingBean

class StudyPlanAdapter() :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(), LoadMoreModule {
    /**
     * Item type codes; the values must match the itemType the beans report.
     */
    companion object {
        val STUDYPLAN_READING = 2
        val STUDYPLAN_COURSE = 1
        val STUDYPLAN_LITERARY = 3
    }


    init {
        addItemType(STUDYPLAN_READING, R.layout.adapter_study_plan_reading);
        addItemType(STUDYPLAN_COURSE, R.layout.adapter_study_plan_course);
        // Literary items reuse the course row layout.
        addItemType(STUDYPLAN_LITERARY, R.layout.adapter_study_plan_course);
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        if (item.itemType == STUDYPLAN_READING) {
            // The cast assumes items of this type are StudyPlanReadingBean; any other class throws
            // ClassCastException.
            val studyPlanReadingBean = item as StudyPlanReadingBean
            val tvTitle = holder.getView<TextView>(R.id.tv_name)
            val tvDesc = holder.getView<TextView>(R.id.tv_desc)
            val tvOther = holder.getView<TextView>(R.id.tv_author)
            val tvContent = holder.getView<TextView>(R.id.tv_content)
            val tvTime = holder.getView<TextView>(R.id.tv_time)
            val tvDesc2 = holder.getView<TextView>(R.id.tv_desc2)
            var ivPic = holder.getView<ImageView>(R.id.iv_pic)
            val ivJoined = holder.getView<ImageView>(R.id.iv_joined)
            tvTitle.setText(studyPlanReadingBean.planTitle)
            tvDesc.setText(studyPlanReadingBean.planTag)
            tvOther.setText(studyPlanReadingBean.bookAuthor)
            tvContent.setText(studyPlanReadingBean.description)
            tvTime.setText(getTimeStr(studyPlanReadingBean.planedDays,STUDYPLAN_READING))
            tvDesc2.setText("${studyPlanReadingBean.joinedNum}人已加入")
            GlideUtils.loadImg(context, studyPlanReadingBean.img, ivPic)
            // studentPlanState 1 shows the joined icon; any other value hides the badge.
            if (studyPlanReadingBean.studentPlanState == 1) {
                ivJoined.setVisibility(View.VISIBLE)
                ivJoined.setImageResource(R.mipmap.icon_joined)
            } else {
                ivJoined.setVisibility(View.GONE)
            }
            // Runs after the joined check so that quitPlanStatus 1 or 2 overrides it with the
            // audit icon, even when the plan is not joined.
            if (studyPlanReadingBean.quitPlanStatus == 1 || studyPlanReadingBean.quitPlanStatus == 2) {
                ivJoined.setVisibility(View.VISIBLE)
                ivJoined.setImageResource(R.mipmap.icon_audit)
            }
        }
        // A separate if rather than else-if; the type codes differ, so at most one branch runs per
        // item.
        if (item.itemType == STUDYPLAN_COURSE) {
            val studyPlanCourseBean = item as StudyPlanCourseBean
            val tvTitle = holder.getView<TextView>(R.id.tv_name)
            val tvContent = holder.getView<TextView>(R.id.tv_content)
            val tvTime = holder.getView<TextView>(R.id.tv_time)
            val tvDesc2 = holder.getView<TextView>(R.id.tv_desc2)
            var ivPic = holder.getView<ImageView>(R.id.iv_pic)
            val ivJoined = holder.getView<ImageView>(R.id.iv_joined)
            tvTitle.setText(studyPlanCourseBean.planTitle)
            tvContent.setText(studyPlanCourseBean.planSubTitle)
            tvTime.setText(getTimeStr(studyPlanCourseBean.planedDays,STUDYPLAN_COURSE))
            tvDesc2.setText("${studyPlanCourseBean.joinedNum}人已加入")
            // Course rows show the badge only for studentPlanState 1 and never show the audit
            // icon.
            ivJoined.setVisibility(if (studyPlanCourseBean.studentPlanState == 1) View.VISIBLE else View.GONE)
            GlideUtils.loadImg(context, studyPlanCourseBean.img, ivPic)
        }

    }

    /**
     * Months count as 30 days. For a reading plan, 75 days gives month 2 and day 15, so the label
     * is 预计2月15天. For a course, 30 days gives 课时1月. Zero or negative days yield an empty string.
     * Other types get no prefix.
     */
    private fun getTimeStr(planedDays: Int,type: Int):String {
        if (planedDays<=0){
            return ""
        }
        val month = planedDays / 30
        val day = planedDays % 30
        val stringbuffer = StringBuffer()
        if (type == STUDYPLAN_READING) {
            stringbuffer.append("预计")
        }
        if (type == STUDYPLAN_COURSE) {
            stringbuffer.append("课时")
        }
        if (month > 0) {
            stringbuffer.append("${month.toString()}月")
        }

        if (day > 0) {
            stringbuffer.append("${day.toString()}天")
        }
        return stringbuffer.toString()
    }

}
