/*
 * Binds SessionItem rows for picking one forward target, and keeps the pick in
 * selectedListLiveData. onBindViewHolder fills the name, avatar, tags and check icon. It also
 * masks a row whose contact has a cached group relation but is not enabled to talk. A click on an
 * unselected row goes through handleItemClick to addItem, which replaces the earlier pick and
 * redraws the whole adapter. contactBeans is queried once, when the binder is built, and stays as
 * it is unless it is reassigned.
 */
package com.zalnerex.response.forward.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.R
import com.zalnerex.response.common.EnableTalkRepository
import com.zalnerex.response.db.bean.ServerContactGroupRelation
import com.zalnerex.response.db.dao.ServerContactGroupRelationHelper
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.forward.bean.SessionItem
import com.zalnerex.response.util.SessionAvatarUtil
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import me.next.tagview.TagCloudView

class SessionViewBinder(private val callback: CommonItemClickCallBack<SessionItem>? = null,
private val isShowSwipe:Boolean = false) : ItemViewBinder<SessionItem, SessionViewBinder.ChildViewHolder>() {
    companion object {
        const val TAG = "ChildViewBinder"
    }

    var MAX_SELECTED_SIZE = 10
    /**
     * Holds the current pick. addItem keeps it to one element at most, and each add or remove sets
     * the value again, so observers are notified.
     */
    var selectedListLiveData = MutableLiveData<MutableList<SessionItem>>()

    /**
     * Relations for group types "9", "10" and "13". Binding only checks whether one of them has a
     * serverContactId equal to the session id.
     */
    var contactBeans: List<ServerContactGroupRelation> =
        ServerContactGroupRelationHelper.Instance.instance.getServerGroupRelationsByGroupType(mutableListOf("9", "10", "13"))

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChildViewHolder {
        AppMethodBeat.i(121)
        val holder = ChildViewHolder(inflater.inflate(R.layout.item_contact_session, parent, false))
        AppMethodBeat.o(121)
        return holder
    }

    override fun onBindViewHolder(holder: ChildViewHolder, sessionItem: SessionItem) {
        AppMethodBeat.i(132)
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_contact_name).text = sessionItem.session.name
        SessionAvatarUtil.setAvatarUtil(sessionItem.session, holder.itemView.findViewById(R.id.iv_image), holder.itemView.findViewById(R.id.group_head_portrait_layout), holder.itemView.context)
        // Tags show only for SINGLE sessions. Other types get an empty list, so a recycled row
        // drops the tags it showed before.
        if (sessionItem.session.sessionType == "SINGLE") {
            holder.itemView.findViewById<TagCloudView>(R.id.tagView).setTags(sessionItem.tagList)
        } else {
            holder.itemView.findViewById<TagCloudView>(R.id.tagView).setTags(emptyList())
        }
        setSelectState(holder, sessionItem)

        // A linear search keeps the first relation whose serverContactId equals the session id as
        // a Long. It stays null when none matches.
        var providerBean: ServerContactGroupRelation? = null
        for (serverContactBean in contactBeans) {
            if (serverContactBean.serverContactId == sessionItem.session.id.toLong()) {
                providerBean = serverContactBean
                break
            }
        }
        // Mask contacts that are known but not allowed to chat; parents are never masked
        if(sessionItem.isParent()){
            holder.itemView.findViewById<View>(R.id.view_mask).showView(false)
        }else {
            // With no matching relation the elvis gives false, so the row is not masked.
            val isTalkDisabled = providerBean?.let {
                !EnableTalkRepository.sInstance().isEnableTalkById(sessionItem.session.id.toLong())
            }
                ?: false
            holder.itemView.findViewById<View>(R.id.view_mask).showView(isTalkDisabled)
        }
        // Listeners are set again on each bind, which replaces those of the item this holder
        // showed before.
        holder.itemView.setOnClickListener {
            handleItemClick(sessionItem, this@SessionViewBinder, holder, it)
        }
        holder.itemView.findViewById<View>(R.id.view_mask).onClick {
            showToastShort("暂无聊天权限，请联系学校运营")
        }

        AppMethodBeat.o(132)
    }

    /**
     * Only redraws the check icon from isSelected; it does not change any selection state.
     */
    private fun setSelectState(holder: ChildViewHolder, item: SessionItem) {
        AppMethodBeat.i(136)
        holder.itemView.findViewById<AppCompatImageView>(R.id.iv_choice).setImageResource(
            when (item.isSelected) {
                true -> R.drawable.ic_choice_selected
                else -> R.drawable.ic_choice_normal
            }
        )
        AppMethodBeat.o(136)
    }

    /**
     * Removes the first equal SessionItem. Data class equality compares all four fields,
     * isSelected included.
     */
    private fun removeItem(item: SessionItem) {
        AppMethodBeat.i(142)
        val list = selectedListLiveData.value ?: mutableListOf()
        list.remove(item)
        selectedListLiveData.value = list
        AppMethodBeat.o(142)
    }

    private fun addItem(item: SessionItem) {
        AppMethodBeat.i(143)
        // Single selection: the previously selected item is dropped and deselected
        val list = selectedListLiveData.value ?: mutableListOf()
        // Example: with A picked, clicking B removes A and sets A.isSelected to false. The list
        // then becomes [B].
        if (list.isNotEmpty()) {
            list.removeAt(0).isSelected = false
        }
        list.add(item)

        selectedListLiveData.value = list
        // A's row is not the clicked holder, so only a full rebind redraws its unchecked icon.
        adapter.notifyDataSetChanged()
        AppMethodBeat.o(143)
    }

    class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Clicking an already selected row changes nothing, so a pick can be replaced but not cleared.
     * The click is still reported to SensorsDataAutoTrackHelper.
     */
    private fun handleItemClick(item: SessionItem, binder: SessionViewBinder, holder: ChildViewHolder, view: View) {
        AppMethodBeat.i(146)
        if (!item.isSelected) {
            item.isSelected = !item.isSelected
            setSelectState(holder, item)
            LogUtils.d(TAG, item.isSelected.toString())
            binder.setSelectState(holder, item)

            if (item.isSelected) {
                binder.addItem(item)
            } else {
                binder.removeItem(item)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(146)
    }
}
