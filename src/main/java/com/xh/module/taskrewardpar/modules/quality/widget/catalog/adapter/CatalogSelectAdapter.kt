/*
 * Binds the flat catalog rows and keeps selection state on the CatalogWarp items themselves: type
 * 0 rows are top-level entries and type 1 rows are children. Clicking a child toggles it, and
 * selecting one outside supAll mode needs the callback's consent. With supAll, clicking a
 * top-level row that has children toggles the whole group, and a child change refreshes its parent
 * via bindSelectWithChild. Changes are pushed as item payloads and reported as the count of
 * selected children.
 */
package com.xh.module.taskrewardpar.modules.quality.widget.catalog.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.quality.widget.catalog.bean.CatalogWarp

class CatalogSelectAdapter : BaseMultiItemQuickAdapter<CatalogWarp, BaseViewHolder>(null) {

    init {
        addItemType(0, R.layout.task_reward_par_rcv_item_catalog_level_0)
        addItemType(1, R.layout.task_reward_par_rcv_item_catalog_level_1)
        // The level decides the action: a top-level row reacts only in supAll mode and only when
        // it has children, and other levels are ignored.
        setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItemOrNull(position) as? CatalogWarp ?: return@setOnItemClickListener
            when (item.level) {
                0 -> if (supAll && item.hasSon()) handleLevel0Click(item, position)
                1 -> handleLevel1Click(item, position)
            }
        }
    }

    private var callBack: CallBack? = null
    /**
     * Set by bindData. It enables group selection through top-level rows and skips the
     * onCheckCanSelect check.
     */
    private var supAll: Boolean = false

    fun bindCallBack(callBack: CallBack?) {
        this.callBack = callBack
    }

    fun bindData(data: List<CatalogWarp>, supAll: Boolean) {
        this.supAll = supAll
        setList(data)
        // Reports the count for the new list at once, so children that arrive already selected are
        // counted.
        notifySelectChange()
    }

    override fun convert(holder: BaseViewHolder, item: CatalogWarp) {
        when (holder.itemViewType) {
            0 -> convertL0(holder, item)
            1 -> convertL1(holder, item)
        }
    }

    /**
     * Payload rebinds, as sent by the click and updateSelect paths, refresh only the select icon
     * and leave the texts as they are.
     */
    override fun convert(holder: BaseViewHolder, item: CatalogWarp, payloads: List<Any>) {
        when (holder.itemViewType) {
            0 -> updateSelectView(holder.getView(R.id.iv_l0_select), item)
            1 -> updateSelectView(holder.getView(R.id.iv_l1_select), item)
        }
    }

    private fun convertL0(holder: BaseViewHolder, item: CatalogWarp) {
        // Hides the top-level checkbox unless the whole group can be chosen, matching the click
        // rule in init.
        holder.setGone(R.id.iv_l0_select, !supAll || !item.hasSon())
        updateSelectView(holder.getView(R.id.iv_l0_select), item)
        holder.setText(R.id.tv_l0_name, item.catalog.catalogName ?: "")
    }

    private fun convertL1(holder: BaseViewHolder, item: CatalogWarp) {
        updateSelectView(holder.getView(R.id.iv_l1_select), item)
        holder.setText(R.id.tv_l1_name, item.catalog.catalogName ?: "")
        val successNum = item.catalog.successNum
        if (successNum > 0) {
            holder.setText(R.id.tv_success_count, "已练${successNum}次")
            holder.setVisible(R.id.tv_success_count, true)
        } else {
            holder.setText(R.id.tv_success_count, "")
            holder.setGone(R.id.tv_success_count, true)
        }
        // Forces a new layout pass on the name after the count label was shown or removed.
        holder.getView<TextView>(R.id.tv_l1_name).requestLayout()
    }

    private fun updateSelectView(view: View, item: CatalogWarp) {
        view.isSelected = item.isSelect
    }

    private fun handleLevel0Click(item: CatalogWarp, position: Int) {
        val bindSelect = !item.isSelect
        // A null child list stops here; the ids are used only for their count.
        val childId = item.child?.map { ele -> ele.catalogId } ?: return
        if (childId.isEmpty()) return
        item.child?.forEach { ele -> ele.isSelect = bindSelect }
        item.isSelect = bindSelect
        // Relies on the flat order in which children follow their parent: a parent at position 3
        // with two children redraws positions 3 to 5.
        notifyItemRangeChanged(position, childId.size + 1, bindSelect)
        notifySelectChange()
    }

    private fun checkCanSelect(item: CatalogWarp, position: Int): Boolean {
        // Without supAll, a selection needs an explicit true from the callback, so with no
        // callback bound nothing new can be selected.
        return supAll || (callBack?.onCheckCanSelect(getSelectCount(), item, position) == true)
    }

    private fun handleLevel1Click(item: CatalogWarp, position: Int) {
        val bindSelect = !item.isSelect
        // Deselecting is never blocked.
        if (bindSelect && !checkCanSelect(item, position)) return
        item.isSelect = bindSelect
        notifyItemChanged(position, bindSelect)
        notifySelectChange()
        if (supAll) {
            val pos = findTopLevel(item.parentCatalogId)
            if (pos != null) {
                pos.second.bindSelectWithChild()
                notifyItemChanged(pos.first, pos.second.isSelect)
            }
        }
    }

    /**
     * Turns the data index into an adapter position by adding the header count, and returns null
     * when no row has that id.
     */
    private fun findTopLevel(parentCatalogId: String?): Pair<Int, CatalogWarp>? = data.indexOfFirst { it.catalogId == parentCatalogId }
            .let { if (it != -1) Pair(headerLayoutCount + it, data[it]) else null }

    private fun notifySelectChange() {
        callBack?.onSelectChange(getSelectCount())
    }

    /**
     * Top-level rows never count, even when a group click has set their isSelect.
     */
    fun getSelectCount() = data.count { !it.isTopLevel() && it.isSelect == true }

    fun getSelect() = data.filter { !it.isTopLevel() && it.isSelect == true }

    /**
     * Updates each item without notifying, then sends at most one onSelectChange for the whole
     * batch.
     */
    fun updateSelect(list: List<CatalogWarp>, isSelect: Boolean, notifySelectChange: Boolean = true) = list.forEach {
        updateSelect(it, isSelect, false)
    }.run {
        if (notifySelectChange) {
            callBack?.onSelectChange(getSelectCount())
        }
    }

    fun updateSelect(catalog: CatalogWarp, isSelect: Boolean, notifySelectChange: Boolean = true) {
        val position = catalog.run {
            this.isSelect = isSelect
            // The flag is set on the object that was passed in, and its row is found by catalogId
            // so that it can be redrawn.
            data.indexOfFirst { it.catalogId == this.catalogId }
        }
        notifyItemChanged(position + headerLayoutCount, catalog.isSelect)
        if (notifySelectChange) {
            callBack?.onSelectChange(getSelectCount())
        }
    }

    interface CallBack {

        /**
         * By default every selection is allowed. count is the number of children already selected.
         */
        fun onCheckCanSelect(count: Int, item: CatalogWarp, position: Int): Boolean = true

        fun onSelectChange(count: Int)

    }
}
