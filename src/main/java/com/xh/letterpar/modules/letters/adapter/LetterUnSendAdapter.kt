/*
 * Binds draft (unsent) letters into list rows. Each bind first clears the recycled text and image
 * views, then fills the receiver label, the save date and either a text preview or images. The
 * delete button's tag carries the row's swipe layout for click handling, as in the sent list.
 */
package com.xh.letterpar.modules.letters.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.letterpar.R
import com.xh.letterpar.ext.isWord
import com.xh.letterpar.modules.create.text.helper.LetterTextDataHelper
import com.xh.letterpar.modules.letters.bean.FamilyLetterBean
import com.xh.letterpar.widget.FamilyLetterListImageView
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.visible
import com.xh.response.libcommon.widget.SwipeMenuLayout
import com.xh.utils.DateUtil

/**
 * @Description: 家书 未发送
 */
class LetterUnSendAdapter : BaseQuickAdapter<FamilyLetterBean, BaseViewHolder>(R.layout.letterpar_letter_un_send_item) {

    override fun convert(holder: BaseViewHolder, item: FamilyLetterBean) {
        val swipLayout = holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout)
        val tvDelete = holder.getView<TextView>(R.id.tvDelete)
        val tvSaveDraftDate = holder.getView<TextView>(R.id.tvSaveDraftDate)

        val tvReceiveUser = holder.getView<TextView>(R.id.tvDraftReceiveUser)
        val tvDraftLetterContent = holder.getView<TextView>(R.id.tvDraftLetterContent)
        val flImage = holder.getView<FamilyLetterListImageView>(R.id.flImage)

        // Reset first so a recycled holder never keeps the previous draft's preview text or
        // images.
        tvDraftLetterContent.gone()
        tvDraftLetterContent.text = ""
        flImage.removeAllViews()
        flImage.gone()

        //侧滑菜单
        tvDelete.tag = swipLayout

        val receiveName = item.receiverDto?.userName
        // A draft with a null or blank receiver name shows a placeholder instead of an empty
        // label.
        tvReceiveUser.text = if (receiveName.isNullOrBlank()) "(无收件人)" else "收件人$receiveName"
        // The last edit time is used, falling back to the creation time when updateTime is null.
        tvSaveDraftDate.text = DateUtil.getLetterDateText(item.updateTime ?: item.createTime)
        if (item.isWord()) {
            val textBean = LetterTextDataHelper.wordUrlToTextBean(item.wordUrl)
            val letterText = textBean?.content
            // A word draft whose parsed content is null or blank keeps its preview hidden.
            if (!letterText.isNullOrBlank()) {
                tvDraftLetterContent.visible()
                tvDraftLetterContent.text = letterText
            }
        } else {
            // Non-word drafts show their image list in place of the text preview.
            flImage.setLetterImages(item.content?.imgList)
        }
    }
}
