/*
 * Shows a two-column grid of identity options taken from the view model. The relation passed in
 * the intent is marked as selected before the grid is filled. Picking an ordinary entry posts a
 * SelectIdentityEvent with the bind-list flag, the student id and that entry, then closes the
 * screen. Picking the CUSTOM entry first asks for a name, which is checked, written onto that
 * entry and only then posted.
 */
package com.zalnerex.response.login

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalor.lib.bean.SelectIdentityEntity
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.ItemClickCallback
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.dialog.CommonInputDialog
import com.zalnerex.response.event.SelectIdentityEvent
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.login.adapter.SelectIdentityAdapter
import com.zalnerex.response.login.viewmodel.SelectIdentityViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Registered as the adapter's click callback in initView, so taps in the grid reach onItemClick.
 */
class SelectIdentityActivity : BaseVmActivity<SelectIdentityViewModel>(), ItemClickCallback<SelectIdentityEntity?> {
    private var adapter: SelectIdentityAdapter? = null
    private var isBindList: Boolean = false
    private var studentId: Long? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_select_identity
    }

    override fun initView() {
        val curSelected: String? = intent.getStringExtra(STUDENT_RELATION)
        // A null or empty extra leaves the view model's selection as it was.
        if (!curSelected.isNullOrEmpty()) {
            mViewModel.changeSelected(curSelected)
        }
        isBindList = intent.getBooleanExtra(IS_BIND_LIST, false)
        // Read with a default of 0, so studentId is 0, not null, when the extra is missing.
        studentId = intent.getLongExtra(STUDENT_ID,0)
        findViewById<RecyclerView>(R.id.rv_select).layoutManager = GridLayoutManager(this, 2)
        adapter = SelectIdentityAdapter()
        findViewById<RecyclerView>(R.id.rv_select).adapter = adapter
        adapter?.setData(mViewModel.identityEntity)
        adapter?.itemClickCallback = this
    }

    override fun onItemClick(view: View, item: SelectIdentityEntity?) {
        // Compared by reference, so only the CUSTOM instance opens the naming dialog.
        if (item === SelectIdentityEntity.CUSTOM) {
            val commonInputDialog: CommonInputDialog =
                CommonInputDialog.newInstance(
                    "自定义身份",
                    "请输入身份名称,最多4个字",
                    4,
                    object : CommonDialogCallback<String> {
                        override fun onSure(param: String?): Boolean {
                            // Rejects null, empty and blank input; for example, "  " passes the
                            // first check but trims to empty and shows the empty-name toast.
                            if (!TextUtils.isEmpty(param) && !TextUtils.isEmpty(param?.trim())) {
                                // If checkName rejects the name, the toast reports a duplicate and
                                // the method falls through to return false.
                                if (mViewModel.checkName(param)) {
                                    // The untrimmed text is stored on the CUSTOM entry, so both
                                    // the selection and the posted event carry the typed name.
                                    item?.identityName = param ?: ""
                                    mViewModel.changeSelected(item?.identityName)
                                    EventBus.getDefault().post(
                                        SelectIdentityEvent(
                                            isBindList,studentId,item
                                        )
                                    )
                                    adapter?.notifyDataSetChanged()
                                    finish()
                                    return true
                                } else {
                                    showToastShort("不能与已有身份重复哦")
                                }
                            } else {
                                showToastShort("身份不能为空哦")
                            }
                            return false
                        }

                        override fun cancel() {
                        }
                    }
                )
            commonInputDialog.show(supportFragmentManager)
        } else {
            // The event goes out before the selection changes, while the custom path does it the
            // other way round; both paths finish right after.
            EventBus.getDefault().post(
                SelectIdentityEvent(
                    isBindList,studentId,item
                )
            )
            mViewModel.changeSelected(item?.identityName)
            adapter?.notifyDataSetChanged()
            finish()
        }
    }

    companion object{
        const val IS_BIND_LIST = "is_bind_list"
        const val STUDENT_ID = "student_id"
        const val STUDENT_RELATION = "student_relation"
    }
}
