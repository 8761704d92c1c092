/*
 * Shows a full-width dialog at the bottom of the screen that lists the caller's options and
 * reports the position of the tapped row. The caller sets listData, selectIndex and callBack
 * before the view is built. initView fills the adapter and attaches the list. A tap calls back and
 * closes the dialog, and the cancel button just closes it.
 */
package com.xh.module.taskrewardpar.dialog

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.shakeClickNoMsg

class TaskAddChoiceRepeatModelDialog : BaseDialog() {
    /**
     * Position of the row to mark as chosen, where null marks no row. It is read only when the
     * adapter is first built in initRcv, so changing it later has no effect on a dialog already
     * shown.
     */
    var selectIndex: Int? = null
    var callBack: ((Int) -> Unit)? = null
    var listData: List<Item>? = null
    data class Item(val name: String, val hint: String? = null)

    /**
     * Built lazily on first use in initRcv, so it captures selectIndex as it stands at that
     * moment.
     */
    private val mAdapter by lazy { Adapter(selectIndex) }
    private val rcv by lazy { findViewById<RecyclerView>(R.id.rcv_repeat) }

    class Adapter(val selectIndex: Int?=null) :
        BaseQuickAdapter<Item, BaseViewHolder>(R.layout.task_reward_par_rcv_item_task_add_choice_repeat_model) {

        override fun convert(holder: BaseViewHolder, item: Item) {
            holder.setText(R.id.tv_name, item.name)
            holder.setText(R.id.tv_tip, item.hint)
            // A null or empty hint removes the tip view from the layout instead of leaving a blank
            // line.
            holder.setGone(R.id.tv_tip, item.hint.isNullOrEmpty())
            // Compared against layoutPosition, so with selectIndex 2 only the third row shows its
            // tick.
            holder.setVisible(R.id.tv_select, if (selectIndex == null) false else selectIndex==holder.layoutPosition)
        }
    }

    override fun getLayoutId(): Int = R.layout.task_reward_par_dialog_task_add_choice_repeat_model

    override fun initConfiguration(configuration: Configuration) {
        super.initConfiguration(configuration)
        configuration.fullWidth().setGravity(Gravity.BOTTOM).animFromBottom()
    }

    override fun initView(view: View) {
        initRcv()
    }

    private fun initRcv(){
        mAdapter.setList(listData)
        // Passes the row position rather than the Item. The dialog closes even when callBack is
        // null.
        mAdapter.setOnItemClickListener{

            _,_,i->
            callBack?.invoke(i)
            dismissDialog()
        }
        rcv?.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = mAdapter
        }
    }
    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.tv_dialog_cancel)?.shakeClickNoMsg{
            dismissDialog()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
