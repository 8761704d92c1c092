/*
 * Shows the student list in a RecyclerView, filled from the view model's studentInfoList and
 * refreshed on RefreshBindListEvent. Tapping an item opens identity selection for that student
 * with the bind-list flag set. The result comes back as a SelectIdentityEvent, which calls
 * changeRelation, and changeRelationState then updates that single row through changeItemByEntity.
 * Every load or change failure is shown as a short toast.
 */
package com.zalnerex.response.login

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.ItemClickCallback
import com.zalnerex.response.event.RefreshBindListEvent
import com.zalnerex.response.event.SelectIdentityEvent
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.login.adapter.BindStudentAdapter
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.viewmodel.BindStudentListViewModel
import com.zalnerex.response.util.RouteManager
import kotlinx.android.synthetic.main.activity_bind_student_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindStudentListActivity : BaseVmActivity<BindStudentListViewModel>() {
    var adapter: BindStudentAdapter? = null
    override fun initView() {
        rv_list.layoutManager = LinearLayoutManager(this)
        adapter = BindStudentAdapter()
        rv_list.adapter = adapter

        // A successful load replaces the adapter's whole data set rather than merging rows.
        mViewModel.studentInfoList.observe(this) {
            parseState(it, { data ->
                adapter?.data = data
            }, { error ->
                error.errorMsg.showToastShort()
            })
        }
        mViewModel.changeRelationState.observe(this) {
            parseState(it, { data ->
                adapter?.changeItemByEntity(data)
            }, { error ->
                error.errorMsg.showToastShort()
            })
        }

        // The first load is requested only after both observers are attached.
        mViewModel.getStudentListInfo()

        // A null entity still navigates, with id 0 and a null relation title.
        adapter?.callback = (object : ItemClickCallback<ChildrenInfoEntity?> {
            override fun onItemClick(view: View, data: ChildrenInfoEntity?) {
                RouteManager.gotoSelectIdentity(this@BindStudentListActivity, true, data?.id ?: 0, data?.relationTitle)
            }
        })

        // Passing false marks this bind flow as not started from the list, unlike the true passed
        // to identity selection above.
        btn_add.setOnClickListener {
            RouteManager.gotoBindStuInfo(this, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSelectIdEvent(event: SelectIdentityEvent) {
        // isBindList is nullable, so only an explicit true acts. Events with false or null are
        // ignored here. A missing student id becomes 0 and missing names become empty strings
        // before the request is sent.
        if (event.isBindList == true) {
            mViewModel.changeRelation(event.studentId
                    ?: 0, event.identityEntity?.relationName
                    ?: "", event.identityEntity?.identityName ?: "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleRefreshBindListEvent(event: RefreshBindListEvent) {
        mViewModel.getStudentListInfo()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_bind_student_list
    }

    override fun userEventBus(): Boolean = true
}
