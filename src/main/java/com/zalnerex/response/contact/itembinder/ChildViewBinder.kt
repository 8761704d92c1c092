/*
 * Binds contact rows for ChildBean items: name, avatar, tags, a choice icon, and, on the
 * instructor-student tab only, the school name and a history button. For any row other than the
 * logged-in user's, the binder looks up the contact's relation in contactBeans. It covers the row
 * with a mask when a relation exists but talking is not enabled for that id. A row click either
 * selects the item, when isChoiceType is on, or opens the chat screen. Selections are kept in
 * selectedListLiveData, where each new pick replaces the previous one, and the whole adapter is
 * refreshed after every pick. Friend rows can be swiped to reveal a delete button, which forwards
 * the item and its position to callback.
 */
package com.zalnerex.response.contact.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.sydalor.lib.utils.avatar.AvatarUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.common.EnableTalkRepository
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.contact.bean.ChildBean
import com.zalnerex.response.contact.helper.TabHelper
import com.zalnerex.response.db.bean.ServerContactGroupRelation
import com.zalnerex.response.db.dao.ServerContactGroupRelationHelper
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import com.zalnerex.response.widget.SwipeMenuView

import me.next.tagview.TagCloudView

import unnamed.FlutterHelper

class ChildViewBinder(
    val callback: CommonItemClickCallBack<ChildBean>? = null,
    val isShowSwipe: Boolean = false
) : ItemViewBinder<ChildBean, ChildViewBinder.ChildViewHolder>() {

    /**
     * When true, the choice icon is visible and a row click selects the item instead of opening a
     * chat.
     */
    var isChoiceType = false
    /**
     * If this is null, every curType comparison is false, so the school and history views stay
     * hidden and the chat opens as SINGLE with item.userId.
     */
    var tab: TabHelper? = null
    var MAX_SELECTED_SIZE = 10
    /**
     * addItem removes the first entry before appending, so picks made through this binder replace
     * each other rather than accumulating.
     */
    var selectedListLiveData: MutableLiveData<List<ChildBean>> = MutableLiveData()

    /**
     * The relations are loaded once, when the binder is built, for group types "9", "10" and "13".
     * The setter only stores the new list and does not rebind any rows.
     */
    var contactBeans: List<ServerContactGroupRelation> =
        ServerContactGroupRelationHelper.instance
            .getServerGroupRelationsByGroupType(mutableListOf("9", "10", "13"))
        set(value) {
            AppMethodBeat.i(10091)
            field = value
            AppMethodBeat.o(10091)
        }

    companion object {
        const val TAG = "ChildViewBinder"
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChildViewHolder {
        AppMethodBeat.i(10086)
        val holder = ChildViewHolder(inflater.inflate(R.layout.item_contact_child, parent, false))
        AppMethodBeat.o(10086)
        return holder
    }

    override fun onBindViewHolder(holder: ChildViewHolder, item: ChildBean) {
        AppMethodBeat.i(10115)
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_contact_name).text = item.content
        AvatarUtil.setAvatarDrawable(
            item.userId,
            item.content,
            holder.itemView.findViewById(R.id.iv_contact_avatar)
        )
        //设置标签
        holder.itemView.findViewById<TagCloudView>(R.id.tagView).setTags(item.tagList)
        holder.itemView.findViewById<AppCompatImageView>(R.id.iv_choice).visibility =
            if (isChoiceType) View.VISIBLE else View.GONE
        //该分类才显示学校名和历史消息按钮
        if (tab?.curType == TabHelper.INSTRUCTOR_STUDENT) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_contact_school).visibility =
                View.VISIBLE
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_contact_school).text =
                item.schoolName
            holder.itemView.findViewById<TextView>(R.id.tv_history).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_history).onClick {
                FlutterHelper.get().openAcademicGuidanceHistoryTask(holder.itemView.context,
                    item.userId);
            }
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_contact_school).visibility =
                View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_history).visibility = View.GONE
        }

        //设置状态
        setSelectState(holder, item)
        //登录用户id
        val loginId = LoginManagerUtils.getUserId().toString()
        //点击事件
        if (item.userId != loginId) {
            var findServerFriend: ServerContactGroupRelation? = null
            //找到这个联系人的关系
            for (relation in contactBeans) {
                // toLong() throws NumberFormatException if userId is not numeric. The first
                // matching serverContactId wins.
                if (relation.serverContactId == item.userId.toLong()) {
                    findServerFriend = relation
                    break
                }
            }
            // Parent items are never masked. Any other contact is masked only when a relation was
            // found and EnableTalkRepository reports talking disabled for that id.
            if (item.isParent()) {
                holder.itemView.findViewById<View>(R.id.view_mask).showView(false)
            } else {
                holder.itemView.findViewById<View>(R.id.view_mask)
                    .showView(findServerFriend != null && !EnableTalkRepository.sInstance()
                        .isEnableTalkById(item.userId.toLong()))
            }
            holder.itemView.setOnClickListener {
                //选择模式下点击处理成勾选
                if (isChoiceType) {
                    // Only an unselected row reacts. It becomes selected, its icon updates, and it
                    // is added to the selection. Clicking a row that is already selected changes
                    // nothing.
                    if (!item.isSelected) {
                        item.isSelected = !item.isSelected
                        setSelectState(holder, item)
                        LogUtils.d(TAG, item.isSelected.toString())
                        //添加到集合
                        setSelectState(holder, item)
                        if (item.isSelected) {
                            addItem(item)
                        } else {
                            removeItem(item)
                        }
                    }
                } else {//跳转聊天详情
                    // Tab mapping: INSTRUCTOR_STUDENT gives isGroup=1 and groupType=1, so the chat
                    // opens with instructorSessionId as GROUP. INSTRUCTOR_PARENT gives isGroup=0
                    // and groupType=2, so it opens with instructorSessionId as GROUP. Any other
                    // tab gives 0 and 0, so it opens with userId as SINGLE and isGroup false.
                    val isGroup = if (tab?.curType == TabHelper.INSTRUCTOR_STUDENT) {
                        1
                    } else {
                        0
                    }
                    val groupType = if (tab?.curType == TabHelper.INSTRUCTOR_PARENT) {
                        2
                    } else {
                        isGroup
                    }
                    ChatDetailActivity.launch(
                        holder.itemView.context,
                        if (groupType == 0) {
                            item.userId
                        } else {
                            item.instructorSessionId.toString()
                        },
                        if (isGroup != 0 || tab?.curType == TabHelper.INSTRUCTOR_PARENT) {
                            "GROUP"
                        } else {
                            "SINGLE"
                        },
                        item.content ?: "", isGroup = groupType != 0
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            // Clearing the listener and hiding the mask keeps a recycled view from carrying over
            // the previous row's click handler or mask.
            holder.itemView.setOnClickListener(null)
            holder.itemView.findViewById<View>(R.id.view_mask).showView(false)
        }
        // When the mask is shown, clicking it only shows the no-chat-permission toast.
        holder.itemView.findViewById<View>(R.id.view_mask).onClick {
            showToastShort("暂无聊天权限，请联系学校运营")
        }
        //设置个人联系人滑动删除功能
        holder.itemView.findViewById<SwipeMenuView>(R.id.sv_top)
            .setSwipeMenuViewEnable(item.isFriend == true && isShowSwipe)
        holder.itemView.findViewById<TextView>(R.id.text_delete).setOnClickListener {
            if (it.id == R.id.text_delete) {
                // bindingAdapterPosition is read at click time, so it reflects the current adapter
                // state and can be RecyclerView.NO_POSITION (-1) if the row has already been
                // removed.
                callback?.onItemClick(item, holder.bindingAdapterPosition, it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        AppMethodBeat.o(10115)
    }

    /**
     * Draws the selected or the normal icon from item.isSelected. It does not change visibility,
     * which onBindViewHolder sets from isChoiceType.
     */
    private fun setSelectState(holder: ChildViewHolder, item: ChildBean) {
        AppMethodBeat.i(10123)
        holder.itemView.findViewById<AppCompatImageView>(R.id.iv_choice)
            .setImageResource(if (item.isSelected) R.drawable.ic_choice_selected else R.drawable.ic_choice_normal)
        AppMethodBeat.o(10123)
    }

    //移除
    private fun removeItem(item: ChildBean) {
        AppMethodBeat.i(10126)
        // The stored list is changed in place and then assigned back, so observers are notified
        // again even though the reference is the same. An empty value starts a new list.
        var removeList = selectedListLiveData.value as MutableList<ChildBean>?
        if (removeList == null) {
            removeList = ArrayList()
        }
        removeList.remove(item)
        selectedListLiveData.value = removeList
        AppMethodBeat.o(10126)
    }

    //增加
    private fun addItem(item: ChildBean) {
        AppMethodBeat.i(10129)
        var addList = selectedListLiveData.value as MutableList<ChildBean>?
        if (addList == null) {
            addList = ArrayList()
        }
        if (addList.isNotEmpty()) {
            // The previous pick is dropped and unselected. For example, with [A] selected, picking
            // B gives A.isSelected=false and the list becomes [B].
            addList.removeAt(0).isSelected = false
        }
        addList.add(item)
        selectedListLiveData.value = addList
        // A full refresh is needed so that the row of the dropped item is rebound and its icon
        // goes back to the normal state.
        adapter.notifyDataSetChanged()
        AppMethodBeat.o(10129)
    }


    class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
