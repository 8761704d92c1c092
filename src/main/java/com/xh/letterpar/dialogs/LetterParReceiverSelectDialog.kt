/*
 * Shows a list of receivers in a grid of up to three columns, lets the user pick one, and passes
 * the pick to a confirm callback. Call bindData before the view is built, because initRcv reads
 * the data once while the view is set up. The Adapter alone holds the live selection. Each item
 * tap goes through itemClickAction to checkedSelected, which turns the confirm button on only
 * while some receiver is selected. Outside taps and back presses do not close the dialog.
 */
package com.xh.letterpar.dialogs

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.letterpar.R
import com.xh.letterpar.base.BaseCustomAlertDialog
import com.xh.letterpar.base.BaseDialog
import com.xh.letterpar.bean.ReceiverInfoBean
import com.xh.letterpar.helper.UserAvatarHelper
import com.xh.response.libcommon.extension.dp2px
import com.xh.response.libcommon.extension.toast

class LetterParReceiverSelectDialog() : BaseCustomAlertDialog() {

    /**
     * This is only the starting selection, handed to the adapter in initRcv. Taps after that
     * change the adapter's selectPosition, not this field.
     */
    private var selectPosition: Int? = null
    private var data: List<ReceiverInfoBean>? = null
    private val rcv: RecyclerView? by lazy { findViewById(R.id.rcv) }
    private val mAdapter: Adapter by lazy {
        Adapter()
    }

    init {
        titleText = null
        cancelText = "取消"
        confirmText = "确认发送"
    }

    /**
     * Runs once after setup and again after every item tap, so the confirm button follows the
     * adapter's current selection.
     */
    private fun checkedSelected() {
        setConfirmEnable(mAdapter.getSelect() != null)
    }

    /**
     * If this is never called, data stays null and initRcv dismisses the dialog instead of showing
     * an empty list.
     */
    fun bindData(data: List<ReceiverInfoBean>, selectPosition: Int? = null) {
        this.data = data
        this.selectPosition = selectPosition
    }

    private var mConfirm: ((ReceiverInfoBean, LetterParReceiverSelectDialog) -> Unit)? = null

    fun bindConfirm(confirm: (ReceiverInfoBean, LetterParReceiverSelectDialog) -> Unit) {
        this.mConfirm = confirm
    }

    override fun getContentViewId(): Int = R.layout.letterpar_dialog_receiver_select
    override fun initConfiguration(configuration: BaseDialog.Configuration) {
        super.initConfiguration(configuration)

        configuration.canceledOnTouchOutside = false
        configuration.cancelable = false
    }

    override fun initView(view: View) {
        super.initView(view)
        // The content area is capped at 264dp, converted to pixels.
        setContentMaxHeight(264F.dp2px())
        initRcv()
    }

    private fun initRcv() {
        val data = this.data
        if (data == null) {
            dismiss()
            return
        }
        rcv?.let { rcv ->
            val rcvCount = data.size.coerceIn(1, 3)
            rcv.layoutManager = GridLayoutManager(rcv.context, rcvCount)
            // This is set before setList, so the first full bind already draws the chosen item as
            // selected.
            mAdapter.selectPosition = this.selectPosition
            mAdapter.itemClickAction = {
                checkedSelected()
            }
            mAdapter.setList(data)
            rcv.adapter = mAdapter
        }
        // This runs even when the RecyclerView is missing, so the confirm state always reflects
        // any preselected position.
        checkedSelected()

    }

    /**
     * If nothing is selected, a toast is shown and the callback is not invoked. Otherwise the
     * chosen receiver and this dialog are passed to the callback bound with bindConfirm.
     */
    override fun onConfirm(dialog: BaseCustomAlertDialog) {
        val select = mAdapter.getSelect()
        if (select == null) {
            "请选择发送者".toast()
            return
        }
        mConfirm?.invoke(select, this@LetterParReceiverSelectDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The constructor argument only seeds selectPosition. The dialog overwrites it in initRcv.
     */
    class Adapter(selectPosition: Int? = null) :
        BaseQuickAdapter<ReceiverInfoBean, BaseViewHolder>(R.layout.letterpar_rcv_item_receiver_select) {

        var itemClickAction: ((Int) -> Unit)? = null
        var selectPosition: Int? = selectPosition
        private val PAYLOAD_SELECT = "select"
        private val PAYLOAD_UN_SELECT = "un_select"

        init {
            // Tapping a receiver whose enableTalk is false shows a toast and leaves the selection
            // unchanged. itemClickAction still fires in both cases.
            this.setOnItemClickListener { adapter, _, position ->
                val receiverInfoBean = adapter.getItemOrNull(position) as? ReceiverInfoBean
                    ?: return@setOnItemClickListener
                if (receiverInfoBean.enableTalk) {
                    changeSelect(position)
                } else {
                    "暂无聊天权限，请联系学校运营".toast()
                }
                itemClickAction?.invoke(position)
            }
        }

        fun changeSelect(position: Int) {
            // Tapping the item that is already selected does nothing, so a selection cannot be
            // cleared by tapping. Example: with 0 selected, tapping 2 rebinds item 0 with the
            // unselect payload and item 2 with the select payload.
            if (this.selectPosition == null || this.selectPosition != position) {
                notifyItemSelectChange(selectPosition, PAYLOAD_UN_SELECT)
                this.selectPosition = position
                notifyItemSelectChange(position, PAYLOAD_SELECT)
            }
        }

        private fun notifyItemSelectChange(position: Int?, payload: String) {
            // With no previous selection only the new item is notified, since there is nothing to
            // unselect.
            position ?: return
            notifyItemChanged(position, payload)
        }

        fun getSelect(): ReceiverInfoBean? {
            // getItemOrNull returns null for an index outside the list, so a preselected position
            // past the end counts as no selection.
            val selectPosition: Int = this.selectPosition ?: return null
            return getItemOrNull(selectPosition)
        }

        /**
         * On a full bind, receivers without chat permission are drawn at half opacity. Selection
         * is decided by comparing against the holder's current adapter position.
         */
        override fun convert(holder: BaseViewHolder, item: ReceiverInfoBean) {
            holder.itemView.alpha = if (item.enableTalk) {
                1F
            } else {
                0.5F
            }
            holder.setText(R.id.tv_user_name, item.name ?: "")
            val imgView = holder.getView<ImageView>(R.id.iv_user_header)
            UserAvatarHelper.loadUserAvatar(imgView, item)
            val isSelect = this.selectPosition == holder.bindingAdapterPosition
            updateSelectView(holder, item, isSelect)

        }

        override fun convert(
            holder: BaseViewHolder,
            item: ReceiverInfoBean,
            payloads: List<Any>
        ) {
            // Only the first payload is read. A payload bind updates just the selection mark and
            // avatar background, leaving the name, avatar image and alpha as they were. Any other
            // payload changes nothing.
            when (payloads.firstOrNull()) {
                PAYLOAD_SELECT -> {
                    updateSelectView(holder, item, true)
                }

                PAYLOAD_UN_SELECT -> {
                    updateSelectView(holder, item, false)
                }
            }
        }

        private fun updateSelectView(
            holder: BaseViewHolder,
            item: ReceiverInfoBean,
            isSelect: Boolean
        ) {
            // The select icon is set to gone when the item is not selected. The avatar gets the
            // selection background drawable, which is cleared again when unselected.
            holder.setGone(R.id.iv_user_select, !isSelect)
            val imgView = holder.getView<ImageView>(R.id.iv_user_header)
            if (isSelect) {
                imgView.setBackgroundResource(R.drawable.letterpar_bg_item_receiver_select)
            } else {
                imgView.background = null
            }
        }

    }

}
