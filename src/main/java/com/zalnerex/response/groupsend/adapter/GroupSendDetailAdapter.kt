/*
 * Shows group-send members as avatar tiles and can collapse the grid to three rows of COLUMN_COUNT
 * tiles. allList holds the full member set, and setList rebuilds partList from it. setList then
 * hands either allList or partList to the base adapter, depending on isExpand. When collapsed,
 * addData and remove edit allList and call setList. When expanded, they edit the shown data and
 * copy it back into allList. Clicking an add or remove tile opens the selection screen with the
 * current member ids.
 */
package com.zalnerex.response.groupsend.adapter

import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sydalor.lib.utils.avatar.AvatarUtil
import com.zalnerex.response.R
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.groupsend.GroupSendMoreDetailActivity
import com.zalnerex.response.groupsend.GroupSendSelectActivity
import com.zalnerex.response.groupsend.bean.StuBean

class GroupSendDetailAdapter :
    BaseQuickAdapter<StuBean, BaseViewHolder>(R.layout.item_group_send) {
    var allList: ArrayList<StuBean> = ArrayList()//全部成员数据
    var partList: ArrayList<StuBean> = ArrayList()//粗略成员数据
    private var isExpand: Boolean = false//是否全部展开

    init {
        // Tiles whose isAdd() is 1 or 0 open GroupSendSelectActivity. Clicks on other members do
        // nothing.
        setOnItemClickListener { adapter, view, position ->
            val bean = data[position]
            if (bean.isAdd() == 1) {
                context.startActivity(Intent(context, GroupSendSelectActivity::class.java).apply {
                    putExtra(GroupSendMoreDetailActivity.OPERATE_TYPE, GroupSendMoreDetailActivity.ADD_TYPE)
                    putIntegerArrayListExtra(
                        GroupSendSelectActivity.STUDENT_ID_LIST,
                        ArrayList(allList.filter { !TextUtils.isEmpty(it.userId) }
                            .map {
                                // toInt() requires every non-empty userId to be numeric, or it
                                // throws NumberFormatException.
                                it.userId.toInt()
                            })
                    )
                })
            }
            if (bean.isAdd() == 0) {
                context.startActivity(Intent(context, GroupSendSelectActivity::class.java).apply {
                    putExtra(GroupSendMoreDetailActivity.OPERATE_TYPE, GroupSendMoreDetailActivity.DELETE_TYPE)
                    // For removal the ids also leave out the logged-in user's id, compared as a
                    // string.
                    putIntegerArrayListExtra(
                        GroupSendSelectActivity.STUDENT_ID_LIST,
                        ArrayList(allList.filter { !TextUtils.isEmpty(it.userId) && it.userId != LoginManagerUtils.getUserId().toString() }
                            .map {
                                it.userId.toInt()
                            })
                    )
                })
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: StuBean) {
        // The avatar is first set from userId and content. Add and remove tiles then overwrite it
        // with their fixed icons, so this order matters.
        AvatarUtil.setAvatarDrawable(item.userId, item.content, holder.getView(R.id.avatar))
        if (item.isAdd() == 1)
            holder.getView<ImageView>(R.id.avatar).setImageResource(R.drawable.tianjiaxuesheng)
        else if (item.isAdd() == 0)
            holder.getView<ImageView>(R.id.avatar).setImageResource(R.drawable.yichuxuesheng)
    }

    fun setExpand(isExpand: Boolean) {
        this.isExpand = isExpand
        // Passes allList back through setList so the shown data switches between the full list and
        // the partial list.
        this.setList(this.allList)
    }

    fun isExpand(): Boolean {
        return this.isExpand
    }

    override fun setList(list: Collection<StuBean>?) {
        // Copies the incoming list, so later changes to the caller's collection do not reach
        // allList.
        allList = ArrayList(list)
        setPart(allList)
        super.setList(if (isExpand) allList else partList)
    }

    // 收起时只显示前三行：前面的成员加上末尾两项
    private fun setPart(list: MutableList<StuBean>) {
        if (list.size > COLUMN_COUNT * 3) {
            partList.clear()
            // With COLUMN_COUNT 8 and 30 members, items 0..21 (22 items) plus items 28 and 29 make
            // 24, which is exactly three rows.
            for (i in 0..(COLUMN_COUNT * 3) - 3) {
                partList.add(list[i])
            }
            partList.add(list[list.size - 2])
            partList.add(list[list.size - 1])
        } else {
            // Lists of 24 or fewer are shown whole, and partList then refers to the same list
            // object as allList.
            partList = allList
        }
    }

    override fun addData(position: Int, newData: Collection<StuBean>) {
        if (isExpand) {
            super.addData(position, newData)
            allList = ArrayList(data)
        } else {
            // When collapsed, position is used as an index into allList, not into the shown
            // partList.
            allList.addAll(position, newData)
            setList(allList)
        }
    }

    override fun remove(bean: StuBean) {
        if (isExpand) {
            super.remove(bean)
            allList = ArrayList(data)
        } else {
            // Matches on userId, so every entry sharing the removed bean's userId is dropped.
            allList = ArrayList(allList.filter { it.userId != bean.userId })
            setList(allList)
        }

    }

    companion object {
        const val COLUMN_COUNT = 8
        /**
         * Returns the same value as COLUMN_COUNT.
         */
        fun getCOLUMN_COUNT(): Int {
            return COLUMN_COUNT
        }
    }


}
