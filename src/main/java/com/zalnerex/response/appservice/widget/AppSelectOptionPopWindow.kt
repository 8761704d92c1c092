/*
 * Shows a full-width popup that slides in from the bottom and holds a four-column grid of
 * selectable options, grouped in sections that each start with a header string and an "all"
 * toggle. Earlier choices from optionSettingInfo decide which options start selected. Tapping an
 * option recomputes every group's all-selected flag, and tapping a toggle pushes its state to the
 * group's members. The confirm button collects the selected, enabled options by type into a new
 * OptionSettingInfo and hands it to the callback together with childrenId. Showing and dismissing
 * fade the host activity's window between full opacity and alpha.
 */
package com.zalnerex.response.appservice.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.AppSubjectBean
import com.zalnerex.response.appservice.bean.AppTagBean
import com.zalnerex.response.appservice.bean.OptionBean
import com.zalnerex.response.appservice.bean.OptionSettingInfo
import com.zalnerex.response.appservice.bean.OptionTitleBean
import com.zalnerex.response.appservice.bean.PeriodEnum
import com.zalnerex.response.appservice.itembinder.PopOptionAllSelectItemBinder
import com.zalnerex.response.appservice.itembinder.PopOptionItemBinder
import com.zalnerex.response.appservice.itembinder.PopTitleItemBinder
import com.zalnerex.response.util.onClick

/**
 * The whole view is built from init during construction, so callback can be assigned afterwards;
 * it is only read when the confirm button is tapped.
 */
class AppSelectOptionPopWindow(
    val context: Context,   // 上下文
    val childrenId: Long,
    val optionSettingInfo: OptionSettingInfo?,  // 之前选过的数据
    val tag: List<AppTagBean>?, // 标签列表
    val subjectList: List<AppSubjectBean>?, // 学科列表
    val mHeight: Int,
    val productVersion: String? // 产品版本
) : PopupWindow() {

    interface Callback {
        /**
         * The pair's first value is the childrenId passed to the constructor, and the second is
         * the freshly built selection.
         */
        fun optionResult(bean: Pair<Long, OptionSettingInfo>)
    }

    var callback: Callback? = null

    /**
     * Flat row list in display order: String headers, then OptionTitleBean toggles, then
     * OptionBean options; the grid's span lookup relies on header rows being Strings.
     */
    val data = mutableListOf<Any>()
    val adapter = MultiTypeAdapter()

    init {
        initView()
    }

    /**
     * Dim level reached while the popup is open; change it before showAtLocation to alter the
     * dimming.
     */
    var alpha = 0.75f

    private fun initView() {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.popwindow_app_select_option, FrameLayout(context), false)//布局强转FrameLayout
        if (contentView == null) {
            dismiss()
            return
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setContentView(contentView)
        isOutsideTouchable = false
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0x00000000))
        update()
        animationStyle = R.style.popupWindowBottom//这只动画
        // Binders are registered before initData fills adapter.items, so every row type already
        // has a binder when the list is first bound.
        initRecyclerView()
        initData()

        contentView.findViewById<TextView>(R.id.tv_pop_sure)?.onClick {
            // A new object is built rather than editing optionSettingInfo, so the earlier
            // selection stays as it was unless the caller adopts the result.
            val tempOptionInfo = OptionSettingInfo()
            val period = mutableListOf<PeriodEnum>()
            val tagList = mutableListOf<AppTagBean>()
            val subjectList = mutableListOf<AppSubjectBean>()
            //获取选中的学段、分类、学科列表
            adapter.items
                ?.filterIsInstance<OptionBean>()
                ?.filter { it.isSelect && it.isEnable }
                ?.forEach {
                    // A null period, tag or subject skips only that option, because return@forEach
                    // leaves just the current lambda call and not the click handler.
                    if (it.type == OptionBean.OPTION_PERIOD) {
                        period.add(it.period ?: return@forEach)
                    } else if (it.type == OptionBean.OPTION_LIKE) {
                        tagList.add(it.tagBean ?: return@forEach)
                    } else if (it.type == OptionBean.OPTION_SUBJECT) {
                        subjectList.add(it.subjectBean ?: return@forEach)
                    }
                }

            tempOptionInfo.periodEnum = period
            tempOptionInfo.selectTag = tagList
            tempOptionInfo.selectSubject = subjectList

            callback?.optionResult(Pair(childrenId, tempOptionInfo))
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_pop_cancel)?.onClick {
            dismiss()
        }
    }


    private fun initRecyclerView() {
        //文本
        adapter.register(String::class, PopTitleItemBinder())
        //普通数据
        adapter.register(OptionBean::class, PopOptionItemBinder { bean, position, v ->
            adapter.items?.filterIsInstance<OptionTitleBean>()?.forEach {
                // Only an enabled option that is not selected clears the flag, so a group whose
                // members are all disabled still counts as all selected.
                var allSelected = true
                it.list.forEach {
                    if (it.isEnable && !it.isSelect) allSelected = false
                }
                it.isAllSelect = allSelected
            }
            // The toggles and their options are separate rows, so the whole list is refreshed
            // instead of single positions.
            adapter.notifyDataSetChanged()
        })
        //全选
        adapter.register(OptionTitleBean::class, PopOptionAllSelectItemBinder { bean, position, v ->
            bean.list?.forEach {
                // Every member, enabled or not, takes the toggle's isAllSelect value.
                it.isSelect = bean.isAllSelect
            }
            adapter.notifyDataSetChanged()
        })
        contentView.findViewById<RecyclerView>(R.id.rv_option).run {
            layoutManager = GridLayoutManager(this@AppSelectOptionPopWindow.context, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Header strings span all four columns, so each section starts on a new
                        // row. Example: a header at position 0 fills the first row, and the toggle
                        // plus the next three options share the second row.
                        if (this@AppSelectOptionPopWindow.adapter.items[position] is String) {
                            return 4
                        }
                        return 1
                    }
                }
            }

        }
        contentView.findViewById<RecyclerView>(R.id.rv_option).adapter = adapter
    }

    /**
     * Earlier tags are matched by id and earlier subjects by subjectId; a null or empty earlier
     * list leaves every option of that kind selected.
     */
    private fun initData() {
        val periodEnum = optionSettingInfo?.periodEnum
        val selectTag = optionSettingInfo?.selectTag?.associateBy { it.id }
        val selectSubject = optionSettingInfo?.selectSubject?.associateBy { it.subjectId }
        //学段全选
        val titlePeriodBean = OptionTitleBean(
            "学段",
            mutableListOf(),
            true
        )
        //标签全选
        val titleTagBean = OptionTitleBean(
            "全部分类",
            mutableListOf(),
            true
        )
        //学科全选
        val titleSubjectBean = OptionTitleBean(
            "全部学科",
            mutableListOf(),
            true
        )
        PeriodEnum.optionList.forEach {
            val bean = OptionBean().apply {
                content = it.des
                period = it
                if (productVersion == "primary_version" && it != PeriodEnum.PERIOD_JUNIOR_HIGH_SCHOOL) {
                    val highSchool = PeriodEnum.PERIOD_HIGH_SCHOOL
                }
                if (productVersion == "middle_version" && it != PeriodEnum.PERIOD_PRESCHOOL_AGE) {
                    val primarySchool = PeriodEnum.PERIOD_PRIMARY_SCHOOL
                }
                // A null or empty earlier period list marks every period as selected.
                isSelect = if (periodEnum.isNullOrEmpty()) {
                    true
                } else {
                    it in periodEnum
                }
                if (!periodEnum.isNullOrEmpty() && it !in periodEnum && isEnable) {
                    titlePeriodBean.isAllSelect = false
                }
                type = OptionBean.OPTION_PERIOD
            }
            titlePeriodBean.list.add(bean)
        }
        data.add("分类")
        data.add(titleTagBean)
        tag?.forEach {
            val bean = OptionBean().apply {
                tagBean = it
                content = it.name ?: ""
                // Example: an earlier selection of tag ids 3 and 7 selects only those two tags,
                // and any other tag in the list switches the group toggle off.
                isSelect = if (selectTag.isNullOrEmpty()) {
                    true
                } else {
                    selectTag[it.id] != null
                }
                if (!isSelect) {
                    titleTagBean.isAllSelect = false
                }
                type = OptionBean.OPTION_LIKE
            }
            titleTagBean.list.add(bean)
        }
        // Each section is laid out in the order header, toggle, then its options.
        data.addAll(titleTagBean.list)
        data.add("学科")
        data.add(titleSubjectBean)
        subjectList?.forEach {
            val bean = OptionBean().apply {
                subjectBean = it
                content = it.name ?: ""
                isSelect = if (selectSubject.isNullOrEmpty()) {
                    true
                } else {
                    selectSubject[it.subjectId] != null
                }
                if (!isSelect) {
                    titleSubjectBean.isAllSelect = false
                }
                type = OptionBean.OPTION_SUBJECT
            }
            titleSubjectBean.list.add(bean)
        }
        data.addAll(titleSubjectBean.list)
        // The click handlers read their rows from adapter.items, so from here on that is the list
        // they inspect and change.
        adapter.items = data
        adapter.notifyDataSetChanged()
    }

    /**
     * The fade back to full opacity is started before the window closes and keeps running
     * afterwards; initView also reaches this on a missing layout.
     */
    override fun dismiss() {
        setBackgroundAlpha(alpha, 1f, 200)
        super.dismiss()
    }

    /**
     * The window fades from full opacity down to alpha over 200 ms as the popup appears.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        setBackgroundAlpha(1f, alpha, 200)
        super.showAtLocation(parent, gravity, x, y)
    }

    /**

     * 设置添加屏幕的背景透明度

     */

    @Suppress("SameParameterValue")

    private fun setBackgroundAlpha(start: Float, end: Float, time: Int) {

        // Only a live Activity window is dimmed. Each call builds its own animator, which writes
        // the same attributes object back to the window on every frame.
        if (context is Activity && !context.isFinishing) {

            val attributes = context.window.attributes

            val valueAnimator = ValueAnimator.ofFloat(start, end)

            valueAnimator.duration = time.toLong()

            valueAnimator.addUpdateListener { animation ->

                attributes.alpha = animation.animatedValue as Float

                (context).window.attributes = attributes

            }

            if (!valueAnimator.isRunning) valueAnimator.start()

        }

    }


}
