/*
 * Feeds a four-column grid of function entries that can collapse to a single row. setAdapterList
 * copies the input into rawList. setList keeps only the visible beans in openList. When they fill
 * more than one row, it builds retractList from the first three plus a "more" entry, pads openList
 * and ends it with a "retracted" entry, then shows retractList. retractedOrOpen swaps between the
 * two cached lists. The update methods change beans in rawList and either rebuild through setList
 * or refresh only the shown rows.
 */
package com.zalnerex.response.business.control.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.app.ResponseApplication
import com.zalnerex.response.business.control.bean.MainFunctonBean

class MainFunctionAdapter : BaseQuickAdapter<MainFunctonBean, BaseViewHolder>(R.layout.item_main_function, null) {
    /**
     * Source for every rebuild; setList alone never assigns it, so the update methods only reach
     * beans from a list given to setAdapterList.
     */
    var rawList: List<MainFunctonBean>? = null
    var retractList: ArrayList<MainFunctonBean> = ArrayList<MainFunctonBean>()
    var openList: ArrayList<MainFunctonBean> = ArrayList<MainFunctonBean>()
    var isRetracted: Boolean = true

    override fun convert(helper: BaseViewHolder, item: MainFunctonBean) {
        // The retracted entry, matched by its display name, gets a 16dp icon, while every other
        // entry gets 28dp.
        var lp = helper.getView<ImageView>(R.id.iv_function).layoutParams
        if (item.name == context.getString(R.string.retracted)) {
            lp.width = DensityUtil.dp2px(16f)
            lp.height = DensityUtil.dp2px(16f)
        } else {
            lp.width = DensityUtil.dp2px(28f)
            lp.height = DensityUtil.dp2px(28f)
        }
        helper.setText(R.id.tv_function, item.name)
        helper.setImageResource(R.id.iv_function, item.icon)
        helper.setVisible(R.id.red_point, item.showRedPoint)
        helper.getView<ImageView>(R.id.iv_function).setAlpha(item.alpha)
        helper.getView<TextView>(R.id.tv_function).setAlpha(item.alpha)
    }

    /**
     * Calls super.setList so the cached lists are shown unchanged, because the override would
     * rebuild them and reset isRetracted.
     */
    fun retractedOrOpen() {
        if (isRetracted) {
            super.setList(openList)
        } else {
            super.setList(retractList)
        }
        isRetracted = !isRetracted
    }

    fun setShowAcademicGuidance(isShow: Boolean) {
        rawList?.forEach {
            if (it.name == context.getString(R.string.academic_guidance)) {
                it.isVisible = isShow
            }
        }
        setList(rawList)
    }

    fun setAdapterList(list: Collection<MainFunctonBean>) {
        // Copies the collection so later changes to the caller's list do not alter rawList.
        rawList = ArrayList(list)
        setList(rawList)
    }

    /**
     * Every call clears and rebuilds both lists and returns the grid to its collapsed state, so an
     * expanded grid folds again.
     */
    override fun setList(list: Collection<MainFunctonBean>?) {
        retractList.clear()
        openList.clear()
        list?.forEach { bean ->
            if (bean.isVisible) {
                openList.add(bean)
            }
        }
        // With four or fewer visible beans there is no "more" entry, and both lists hold the same
        // items.
        if (openList.size > SPAN_COUNT) {
            for (i in 0 until SPAN_COUNT - 1) {
                retractList.add(openList[i])
            }
            retractList.add(
                MainFunctonBean(
                    ResponseApplication.sInstance?.getString(R.string.function_more),
                    R.drawable.home_icon_gd
                )
            )
            // Pad with empty items so the retract button ends up at the end of the last row
            for (i in openList.size % SPAN_COUNT  until SPAN_COUNT - 1) {
                openList.add(MainFunctonBean("", 0))
            }
            openList.add(MainFunctonBean(ResponseApplication.sInstance?.getString(R.string.retracted), R.drawable.up))
        } else {
            retractList.addAll(openList)
        }
        super.setList(retractList)
        isRetracted = true
    }

    fun updateVisible(name: String, visible: Boolean) {
        var isUpdate = false
        rawList?.forEach {
            if (name == it.name) {
                if (it.isVisible != visible) {
                    it.isVisible = visible
                    isUpdate = true
                }
            }
        }
        // Rebuilds only on a real change, since every rebuild collapses the grid.
        if (isUpdate) {
            setList(rawList)
        }
    }

    fun updateRedCount(name: String, redCount: Boolean) {
        // data is the list on screen, so only shown rows are notified; rawList is changed too so
        // the flag survives the next rebuild.
        data.forEachIndexed { index, bean ->
            if (name == bean.name) {
                if (bean.showRedPoint != redCount) {
                    bean.showRedPoint = redCount
                    notifyItemChanged(index);
                }
            }
        }
        rawList?.forEach { bean ->
            if (name == bean.name) {
                bean.showRedPoint = redCount
            }
        }
    }

    fun updateAlpha(name: String, alpha: Float) {
        data.forEachIndexed { index, bean ->
            if (name == bean.name) {
                if (bean.alpha != alpha) {
                    bean.alpha = alpha
                    notifyItemChanged(index);
                }
            }
        }
        rawList?.forEach { bean ->
            if (name == bean.name) {
                bean.alpha = alpha
            }
        }
    }

    companion object {
        /**
         * Column count that the truncation and padding in setList depend on.
         */
        private const val SPAN_COUNT = 4
        fun getSpanCount(): Int {
            return SPAN_COUNT
        }
    }
}
