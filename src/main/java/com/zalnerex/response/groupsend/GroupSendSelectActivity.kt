/*
 * Lets the user pick students for a group send in one of three modes read from the launch intent:
 * create, add to an existing group, or delete from it. In create and add mode the view model's
 * class-grouped tree fills GroupSendSelectAdapter, and ids from STUDENT_ID_LIST come in
 * preselected. Delete mode shows a flat list from delStusLiveData in GroupSendSingleStuAdapter.
 * Typing in the search box swaps in a flat list of matches built from the same StuBean objects, so
 * a selection made there also shows in the full list. Confirm either opens
 * GroupSendMoreDetailActivity or posts the chosen ids through ContextMessage and finishes.
 */
package com.zalnerex.response.groupsend

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.xh.module.taskrewardpar.utils.KeyBoardUtils
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.groupsend.adapter.GroupSendSelectAdapter
import com.zalnerex.response.groupsend.adapter.GroupSendSingleStuAdapter
import com.zalnerex.response.groupsend.bean.ClassNodeBean
import com.zalnerex.response.groupsend.bean.StuBean
import com.zalnerex.response.groupsend.viewmodel.GroupSendSelectViewModel
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.onClick
import com.zalnerex.response.widget.RegularTitleBar

/**
 *  <p>Description : 选择人员</p>
 *
 */
class GroupSendSelectActivity : BaseVmActivity<GroupSendSelectViewModel>() {

    val titleBar by lazy { findViewById<RegularTitleBar>(R.id.title_bar) }
    val etSearch by lazy { findViewById<EditText>(R.id.et_search) }
    val ivDel by lazy { findViewById<ImageView>(R.id.iv_del) }
    val groupSearchHint by lazy { findViewById<Group>(R.id.group_search_hint) }
    val rvStudent by lazy { findViewById<RecyclerView>(R.id.rv_student) }
    val tvConfirm by lazy { findViewById<TextView>(R.id.tv_confirm) }

    val groupSendSelectAdapter by lazy { GroupSendSelectAdapter() }

    val mGroupSendSingleStuAdapter by lazy { GroupSendSingleStuAdapter() }

    val tvSelectCount by lazy { findViewById<TextView>(R.id.tv_select_count) }

    /**
     * Decides the button text, which data is loaded, which adapter is shown and what confirm does;
     * when it matches none of the three types, confirm does nothing.
     */
    val opertateType by lazy { intent.getStringExtra(GroupSendMoreDetailActivity.OPERATE_TYPE) }

    /**
     * Ids of students already in the group. This is null when the extra is absent, which the
     * observer and addConfirm handle with safe calls.
     */
    val outStuList by lazy { intent.getIntegerArrayListExtra(STUDENT_ID_LIST) }

    override fun initView() {
        if (opertateType == GroupSendMoreDetailActivity.ADD_TYPE) {
            tvConfirm.text = "添加"
        } else if (opertateType == GroupSendMoreDetailActivity.DELETE_TYPE) {
            tvConfirm.text = "删除"
            tvConfirm.background = getDrawable(R.drawable.bg_red_radius)
        }
        if (opertateType != GroupSendMoreDetailActivity.DELETE_TYPE) {
            // Observers are attached later in setListener and still get the result, because
            // LiveData hands its latest value to a newly active observer.
            mViewModel.getStudents()
        } else {
            mViewModel.getDelStus(outStuList)
        }
        setListener()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (ev?.action == MotionEvent.ACTION_DOWN) {
            // Only a tap that starts outside the focused search box closes the keyboard. Clearing
            // focus then runs the focus listener, which hides the icon and the delete button
            // again.
            if (isShouldHideInput(currentFocus, ev)) {
                KeyBoardUtils.close(etSearch)
                etSearch.clearFocus()
            }
            return super.dispatchTouchEvent(ev)
        } else {
            // Non-down events go through the same window-then-onTouchEvent path that the default
            // Activity dispatch uses.
            window.superDispatchTouchEvent(ev) || onTouchEvent(ev)
        }
    }

    /**
     * Compares the raw touch point with the focused EditText's window rectangle, and the edges
     * count as outside. Example: a box at left 40, top 200, 300 wide and 60 high keeps (100, 230)
     * inside, which returns false, while (100, 300) returns true. Any focus that is not an
     * EditText returns false.
     */
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    override fun onMsgEvent(action: String, data: Any?) {
        super.onMsgEvent(action, data)
        if (action == GroupSendSelectAdapter.SELECT_COUNT_CHANGE) {
            // The selection count is rebuilt from the adapters' data each time the adapter reports
            // a change.
            checkSelectCount()
        } else if (action == "CREATE_GROUP_SEND_SUCCESS") {
            // In create mode this screen stays open behind the detail screen and closes only when
            // that send succeeds.
            finish()
        }
    }

    private fun setListener() {
        //搜索
        etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                groupSearchHint.visibility = View.GONE
            } else {
                groupSearchHint.visibility = View.VISIBLE
            }
            if (hasFocus) {
                val drawable = getDrawable(R.drawable.search)
                drawable?.setBounds(0, 0, DensityUtil.dp2px(18f), DensityUtil.dp2px(18f))
                etSearch.setCompoundDrawables(drawable, null, null, null)
                etSearch.compoundDrawablePadding = DensityUtil.dp2px(5f)
                ivDel.visibility = View.VISIBLE
            } else {
                etSearch.setCompoundDrawables(null, null, null, null)
                ivDel.visibility = View.GONE
            }
            etSearch.isCursorVisible = hasFocus
        }
        ivDel.onClick {
            etSearch.setText("")
        }
        if (opertateType == GroupSendMoreDetailActivity.DELETE_TYPE) {
            rvStudent.adapter = mGroupSendSingleStuAdapter
        } else {
            rvStudent.adapter = groupSendSelectAdapter
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    val matchedStudents = ArrayList<StuBean>()
                    if (opertateType == GroupSendMoreDetailActivity.DELETE_TYPE) {
                        // The filtered items are the same objects as in delStusLiveData, so
                        // selections made here reach deleteConfirm, which reads the full list.
                        mGroupSendSingleStuAdapter.setList(mViewModel.delStusLiveData.value?.filter { it.content?.contains(s.toString()) == true }?.toMutableList())
                    } else {
                        // Matching is a plain substring test on content across every class, so a
                        // student listed under two classes shows up twice.
                        groupSendSelectAdapter.data.forEach {
                            if (it is ClassNodeBean) {
                                it.stuList.forEach { stu ->
                                    if (stu.content?.contains(s.toString()) == true) {
                                        matchedStudents.add(stu)
                                    }
                                }
                            }
                        }
                        // The adapter is set only when it changes, so each keystroke does not
                        // rebind the adapter.
                        if (rvStudent.adapter !is GroupSendSingleStuAdapter) {
                            rvStudent.adapter = mGroupSendSingleStuAdapter
                        }
                        mGroupSendSingleStuAdapter.setList(matchedStudents)
                    }
                } else {
                    // Clearing the text restores the full view. The tree adapter still holds its
                    // data and selections, so it only needs to be attached again.
                    if (opertateType == GroupSendMoreDetailActivity.DELETE_TYPE) {
                        rvStudent.adapter = mGroupSendSingleStuAdapter
                        mGroupSendSingleStuAdapter.setList(mViewModel.delStusLiveData.value)
                    } else {
                        rvStudent.adapter = groupSendSelectAdapter
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Preselects students already in the group. Example: outStuList [12] and a student with
        // userId 12 becomes selected. In add mode that student is also disabled, so it can't be
        // deselected and checkSelectCount leaves it out.
        mViewModel.contactsDataLiveData.observe(this) { rawList ->
            outStuList?.let { uids ->
                rawList.forEach { node ->
                    if (node is ClassNodeBean) {
                        node.stuList.forEach { stu ->
                            if (uids.contains(stu.userId.toInt())) {
                                stu.isSelect = true
                                stu.enable = opertateType != GroupSendMoreDetailActivity.ADD_TYPE
                            }
                        }
                    }
                }
            }
            groupSendSelectAdapter.setList(rawList as MutableList<BaseNode>)
            checkSelectCount()
        }
        mViewModel.delStusLiveData.observe(this) {
            // The copy gives the adapter its own list while the items stay shared with the
            // LiveData value.
            mGroupSendSingleStuAdapter.setList(ArrayList(it))
        }
        tvConfirm.onClick {
            val selectedList = arrayListOf<StuBean>()
            // Collects every selected student in the tree, including preselected disabled ones. In
            // create mode the detail screen therefore gets the whole chosen member list.
            groupSendSelectAdapter.data.forEach {
                if (it is ClassNodeBean) {
                    it.stuList.forEach { stu ->
                        if (stu.isSelect) {
                            selectedList.add(stu)
                        }
                    }
                }
            }
            if (opertateType == GroupSendMoreDetailActivity.CREATE_TYPE) {
                val intent = Intent(this, GroupSendMoreDetailActivity::class.java).apply {
                    this.putParcelableArrayListExtra(GroupSendMoreDetailActivity.GROUP_SEND_MEMBER, selectedList)
                    this.putExtra(GroupSendMoreDetailActivity.OPERATE_TYPE, opertateType)
                }
                startActivity(intent)
            } else if (opertateType == GroupSendMoreDetailActivity.ADD_TYPE) {
                // The message is keyed by the operate type, and its payload is the set of user
                // ids.
                ContextMessage.sendMsg(GroupSendMoreDetailActivity.ADD_TYPE, addConfirm(selectedList))
                finish()
            } else if (opertateType == GroupSendMoreDetailActivity.DELETE_TYPE) {
                ContextMessage.sendMsg(GroupSendMoreDetailActivity.DELETE_TYPE, deleteConfirm(selectedList))
                finish()
            }
        }
    }

    /**
     * Uses the selections in the full loaded delete list, then drops the current user's id, e.g. selected {5, 7}
     * with user 7 gives {5}.
     */
    private fun deleteConfirm(selectedList: ArrayList<StuBean>): Set<Int> {
        return mViewModel.delStusLiveData.value.orEmpty().filter {
            it.isSelect
        }.map {
            it.userId.toInt()
        }.toMutableList().apply {
            removeIf {
                it == LoginManagerUtils.getUserId().toInt()
            }
        }.toHashSet()
    }

    private fun addConfirm(selectedList: ArrayList<StuBean>): Set<Int> {
        // Only newly chosen ids are sent. Example: selected 3, 5 and 8 with existing 3 and 5 gives
        // {8}.
        return selectedList.map { it.userId.toInt() }.subtract(outStuList?: arrayListOf<Int>())
    }

    /**
     * Counts only selected students that are still enabled, so pre-existing members in add mode
     * are left out. Delete mode counts selections in the full loaded delete list instead.
     */
    private fun checkSelectCount() {
        var count = 0
        groupSendSelectAdapter.data.forEach {
            if(it is ClassNodeBean){
                it.stuList.forEach {stu ->
                    if (stu.isSelect && stu.enable){
                        count += 1
                    }
                }
            }
        }
        if (opertateType == GroupSendMoreDetailActivity.DELETE_TYPE) {
            // Delete mode replaces the tree count, because the tree adapter is never filled in
            // that mode.
            count = mViewModel.delStusLiveData.value.orEmpty().filter { it.isSelect }.size
        }
        tvSelectCount.text = "已选 $count 人"
        // Confirm stays disabled until at least one student is counted.
        tvConfirm.isEnabled = !(count <= 0)
    }

    override fun getLayoutResId(): Int = R.layout.activity_group_send_select

    companion object {
        /**
         * Intent key for the integer id list of students already in the group.
         */
        val STUDENT_ID_LIST = "STUDENT_ID_LIST"
    }

}
