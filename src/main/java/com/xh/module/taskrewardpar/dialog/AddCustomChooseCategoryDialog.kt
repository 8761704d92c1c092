/*
 * Shows a full-width bottom dialog listing task label categories and reports the one the user
 * taps. The caller sets userTaskCategory and callBack before the dialog builds its view; initView
 * then fills the list once from userTaskCategory. Tapping a row passes that row's TaskLabelInfo to
 * callBack and then closes the dialog.
 */
package com.xh.module.taskrewardpar.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.usertask.bean.TaskLabelInfo
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.shakeClickNoMsg
import kotlinx.android.synthetic.main.task_reward_par_dialog_add_custom_task_choose_category.*

class AddCustomChooseCategoryDialog : BaseDialog() {

    // Each row shows the label's name and loads its image from imgUrl.
    class CategoryAdapter : BaseQuickAdapter<TaskLabelInfo, BaseViewHolder>(R.layout.task_reward_par_item_choose_category) {
        override fun convert(holder: BaseViewHolder, item: TaskLabelInfo) {
            holder.setText(R.id.item_tv_name, item.labelName)
            // Any exception from the image load is caught here, so the row still binds with its
            // name set.
            runCatching {
                Glide.with(context).load(item.imgUrl).into(holder.getView<ImageView>(R.id.item_iv_pic))
            }
        }
    }

    /**
     * 关联的任务列表类目
     */
    var userTaskCategory: List<TaskLabelInfo>? = null
    /**
     * 选择的结果回调
     */
    var callBack: ((TaskLabelInfo) -> Unit)? = null

    override fun getLayoutId() = R.layout.task_reward_par_dialog_add_custom_task_choose_category

    override fun initConfiguration(configuration: Configuration) {
        super.initConfiguration(configuration)
        // The dialog spans the screen width, sits at the bottom and animates in from the bottom.
        configuration.fullWidth().setGravity(Gravity.BOTTOM).animFromBottom()
    }

    override fun initView(view: View) {
        initRcv()
    }

    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.tv_input_confirm)?.shakeClickNoMsg { }
    }

    private fun initRcv() {
        val adapter = CategoryAdapter()
        // userTaskCategory is read only here, so changing it after the view is built does not
        // update the list.
        adapter.setList(userTaskCategory)
        adapter.setOnItemClickListener { _, _, position ->
            callBack?.invoke(adapter.getItem(position))
            // Dismissal comes after the callback, so the selection is delivered before the dialog
            // closes.
            dismissDialog()
        }
        rcv_task?.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
