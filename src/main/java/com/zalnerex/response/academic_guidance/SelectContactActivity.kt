/*
 * Shows a searchable list of ChildBean rows that the user can select, then passes the selected
 * users' ids to RouterManager's arrangement dialog. The view model supplies the full list once as
 * the adapter's rawData. Search text filters that list into the adapter's displayed data.
 * Selection lives on each ChildBean's isSelected flag, so it survives filtering. Row taps and the
 * select-all box change those flags, and then the checkbox state and the count label are
 * recomputed.
 */
package com.zalnerex.response.academic_guidance

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.utils.KeyBoardUtils
import com.zalnerex.response.R
import com.zalnerex.response.academic_guidance.adapter.SelectStudentAdapter
import com.zalnerex.response.academic_guidance.viewmodel.SelectContactViewModel
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.contact.bean.ChildBean
import com.zalnerex.response.widget.RegularTitleBar

class SelectContactActivity : BaseVmActivity<SelectContactViewModel>() {

    val etSearch by lazy { findViewById<EditText>(R.id.et_search)}
    val groupSearchHint by lazy { findViewById<Group>(R.id.group_search_hint) }
    val rvStudent by lazy { findViewById<RecyclerView>(R.id.rv_student) }
    val cbAll by lazy { findViewById<CheckBox>(R.id.cb_all) }
    val titleBar by lazy { findViewById<RegularTitleBar>(R.id.title_bar) }
    val selectStudentAdapter by lazy { SelectStudentAdapter()}
    val tvSelectCount by lazy { findViewById<TextView>(R.id.tv_select_count) }

    override fun initView() {
        setListener()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only a new press is checked. Closing the keyboard clears focus, which fires the focus
        // listener and shows the search hint group again.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (isShouldHideInput(v, ev)) {
                KeyBoardUtils.close(etSearch)
                etSearch.clearFocus()
            }
            return super.dispatchTouchEvent(ev)
        }
        // Other actions skip super and go to the window and then to onTouchEvent directly.
        return window.superDispatchTouchEvent(ev) || onTouchEvent(ev)
    }

    // True when the touch falls outside the focused EditText
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom: Int = top + v.height
            val right: Int = left + v.width
            // The comparisons are strict, so the border counts as outside. For example, with left
            // 100 and width 200, right is 300, and a touch at x = 300 hides the keyboard.
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    private fun setListener() {
        etSearch.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                groupSearchHint.visibility = View.GONE
            }else {
                groupSearchHint.visibility = View.VISIBLE
            }
            etSearch.isCursorVisible = hasFocus
        }

        rvStudent.adapter = selectStudentAdapter
        // The view model's list is cast unchecked. Every search filters from this rawData, not
        // from the list currently shown.
        selectStudentAdapter.rawData = mViewModel.getData() as MutableList<ChildBean>
        selectStudentAdapter.setOnItemClickListener { adapter, view, position ->
            val childBean = adapter.data[position] as ChildBean
            childBean.isSelected = !childBean.isSelected
            adapter.notifyItemChanged(position)
            // Selecting or deselecting one row can complete or break "select all", so the checkbox
            // and the count are recomputed after each tap.
            checkSelectAll()
            checkSelectCount()
        }
        cbAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView?.isPressed == true) {
                selectStudentAdapter.setSelectAll(isChecked)
                checkSelectCount()
            }
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val data: MutableList<ChildBean> = mutableListOf();
                selectStudentAdapter.rawData!!.forEach {
                    // A match is a case-sensitive substring of content. An empty query keeps every
                    // row.
                    if (it.content?.contains(s.toString()) == true || s.isNullOrEmpty()) {
                        data.add(it)
                    }
                }
                // The filtered rows are the same ChildBean objects, so their isSelected flags
                // carry over.
                selectStudentAdapter.setNewInstance(data)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        titleBar.setRightClickListener {
            arrangeXueYeZhiDao()
        }
    }

    private fun arrangeXueYeZhiDao() {
        val select = mutableListOf<Long>()
        // Only the rows currently displayed are read, so selected rows hidden by the active filter
        // are not sent.
        selectStudentAdapter.data.forEach {
            if (it.isSelected) {
                select.add(it.userId.toLong())
            }
        }
        // The activity closes when the dialog is dismissed. Success does nothing here.
        RouterManager.arrangeXueYeZhiDaoWithGuWenTong(supportFragmentManager, select, onSuccessAction = {

        }, onDismissAction = {
            finish()
        })
    }

    private fun checkSelectCount() {
        var count: Int = 0;
        // Counts selected rows in the displayed list only, not in rawData.
        selectStudentAdapter.data.forEach {
            if (it.isSelected) {
                count++
            }
        }
        tvSelectCount.text = "已选 $count 人"
    }

    private fun checkSelectAll() {
        cbAll.isChecked = selectStudentAdapter.isSelectAll()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_select_contact
    }
}
