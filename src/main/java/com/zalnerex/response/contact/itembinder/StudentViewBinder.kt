/*
 * Binds a student or parent contact row with a name, avatar, tags, a choice icon, a mask and a
 * swipe menu with a delete button. Outside choice mode, a tap on another user's row launches
 * ChatDetailActivity for a single chat. In choice mode the tap selects the row instead, publishing
 * it through selectedListLiveData and replacing the previous pick. Whether the mask shows depends
 * on relation rows loaded once in init and on EnableTalkRepository, and delete taps are forwarded
 * to the optional callback.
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
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.common.EnableTalkRepository
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.contact.bean.StudentBean
import com.zalnerex.response.db.bean.ServerContactGroupRelation
import com.zalnerex.response.db.dao.ServerContactGroupRelationHelper
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import com.zalnerex.response.widget.SwipeMenuView

import me.next.tagview.TagCloudView

/**
 * Description : 学生/家长列表
 */
class StudentViewBinder(val callback: CommonItemClickCallBack<StudentBean>? = null,
                        val isShowSwipe: Boolean = false) : ItemViewBinder<StudentBean, StudentViewBinder.StudentViewHolder>() {

    var isChoiceType = false //是否是选择成员类型//默认false
    var MAX_SELECTED_SIZE = 10 //最多能够选择的数量,默认为10
    /**
     * Holds the picked rows, and observers get a new value each time addItem or removeItem sets
     * it.
     */
    var selectedListLiveData = MutableLiveData<MutableList<StudentBean>?>()

    /**
     * Read once when the binder is built, for group types "9", "10" and "13". Rows use this
     * snapshot unless the field is reassigned.
     */
    var contactBeans: List<ServerContactGroupRelation> //获取通讯录关系表格
    init {
        contactBeans = ServerContactGroupRelationHelper.Instance.instance
                .getServerGroupRelationsByGroupType(mutableListOf("9", "10", "13"))
    }

    class StudentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: StudentViewHolder, item: StudentBean) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_contact_name).text = item.content
        AvatarUtil.setAvatarDrawable(
                item.userId, item.content,
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_contact_avatar)
        )


        /** 标签设置 */
        holder.itemView.findViewById<TagCloudView>(R.id.tagView).setTags(item.tagList)

        /** 选择类型时显示选择图标 */
        holder.itemView.findViewById<AppCompatImageView>(R.id.iv_choice).visibility = if (isChoiceType) View.VISIBLE else View.GONE
        /**
         * Runs on every bind because views are recycled, so the icon matches the bean's current
         * isSelected.
         */
        setSelectState(holder, item)

        //只有不是自己才能聊天
        if (item.userId != LoginManagerUtils.getUserId().toString()) {
            //是否拥有联系人关系
            val hasRelation =
                    contactBeans.firstOrNull {
                        (it.serverContactId == item.userId.toLong()) //收信人id是否存在通讯录用户关系中
                    }
            // Parent rows are never masked. Other rows are masked only when a relation exists and
            // talking is not enabled for that id.
            if(item.isParent()){
                holder.itemView.findViewById<View>(R.id.view_mask).showView(false)
            }else {
                //有联系人关系但无聊天权限时显示遮罩
                holder.itemView.findViewById<View>(R.id.view_mask)
                        .showView(hasRelation != null && !EnableTalkRepository.sInstance().isEnableTalkById(
                                item.userId.toLong(), true))
            }

            holder.itemView.setOnClickListener {
                if (isChoiceType) { //选择类型
                    // Only an unselected row reacts, so tapping an already selected row leaves the
                    // selection unchanged.
                    if (!item.isSelected) {
                        item.isSelected = !item.isSelected
                        setSelectState(holder, item)
                        LogUtils.d("ChildViewBinder", "${item.isSelected}")
                        setSelectState(holder, item)
                        if (item.isSelected) {
                            addItem(item)
                        } else {
                            removeItem(item)
                        }
                    }
                    return@setOnClickListener
                }
                ChatDetailActivity.launch(it.context, item.userId, "SINGLE", item.content ?: "")
            }
        } else {
            // A recycled view may still carry a chat listener from another user's row, so it is
            // cleared here.
            holder.itemView.setOnClickListener(null)
            holder.itemView.findViewById<View>(R.id.view_mask).showView(false)
        }

        /**
         * This listener is set on every row, whether or not the mask is visible, and it only shows
         * a toast.
         */
        holder.itemView.findViewById<View>(R.id.view_mask).onClick {
            showToastShort("暂无聊天权限，请联系学校运营")
        }

        /**
         * Swiping is enabled only when isFriend is exactly true and the binder was built with
         * isShowSwipe, so a null isFriend counts as false.
         */
        holder.itemView.findViewById<SwipeMenuView>(R.id.sv_top).setSwipeMenuViewEnable(item.isFriend == true && isShowSwipe)

        val deleteOnclickListener = View.OnClickListener {
            if (it.id == R.id.text_delete) {
                callback?.onItemClick(item, holder.bindingAdapterPosition, it)
            }
        }
        holder.itemView.findViewById<TextView>(R.id.text_delete).setOnClickListener(deleteOnclickListener)
    }

    //设置选择状态
    private fun setSelectState(holder: StudentViewHolder, item: StudentBean) {
        holder.itemView.findViewById<AppCompatImageView>(R.id.iv_choice).setImageResource(if (item.isSelected) {
            R.drawable.ic_choice_selected
        } else {
            R.drawable.ic_choice_normal
        })
    }

    //移除元素
    private fun removeItem(item: StudentBean) {
        val selectedList: MutableList<StudentBean> = selectedListLiveData.value ?: mutableListOf()
        selectedList.remove(item)
        selectedListLiveData.value = selectedList
    }

    //添加元素
    private fun addItem(item: StudentBean) {
        // Keeps a single pick: with the list [A], tapping B removes A, clears A.isSelected and
        // leaves [B].
        val selectedList: MutableList<StudentBean> = selectedListLiveData.value ?: mutableListOf()
        if (selectedList.isNullOrEmpty().not()) { //如果有选择
            val previous = selectedList.removeAt(0)
            previous.isSelected = false //设置选择状态
        }
        selectedList.add(item)
        selectedListLiveData.value = selectedList
        // Rebinds every row so the previously picked row redraws its normal icon.
        adapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): StudentViewHolder {
        val itemView = inflater.inflate(R.layout.item_contact_stu, parent, false);
        return StudentViewHolder(itemView);
    }

    companion object {
        const val TAG = "StudentViewBinder"
    }
}
