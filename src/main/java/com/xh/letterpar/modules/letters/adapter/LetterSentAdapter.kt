/*
 * Binds FamilyLetterBean items into list rows that show either sent or received letters, chosen by
 * the enum fixed at construction. The full convert resets the row's reusable content views first.
 * It then fills the icon, red dot, title, date, and either a text preview or an image strip. The
 * payload convert only re-applies the unread icon and red dot for received lists, so a partial
 * refresh can change read state without rebinding the whole row. The delete button's tag carries
 * the row's swipe layout for whatever handles its clicks.
 */
package com.xh.letterpar.modules.letters.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.letterpar.R
import com.xh.letterpar.consts.LetterListTypeEnum
import com.xh.letterpar.ext.isWord
import com.xh.letterpar.modules.create.text.helper.LetterTextDataHelper
import com.xh.letterpar.modules.letters.bean.FamilyLetterBean
import com.xh.letterpar.widget.FamilyLetterListImageView
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.visible
import com.xh.response.libcommon.widget.SwipeMenuLayout
import com.xh.utils.DateUtil

/**
 * @Description: 家书发送列表Adapter
 */
class LetterSentAdapter(private val letterListTypeEnum: LetterListTypeEnum) : BaseQuickAdapter<FamilyLetterBean, BaseViewHolder>(R.layout.letterpar_letter_sent_item) {

    /**
     * Partial-update path: it touches only the type icon and red dot, leaving title, date and
     * content as last bound.
     */
    override fun convert(holder: BaseViewHolder, item: FamilyLetterBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val ivType = holder.getView<ImageView>(R.id.ivLetterTypeIcon)
        val redDotView = holder.getView<View>(R.id.redDotView)
        // Sent rows have no unread state, so a partial update leaves them unchanged.
        if (letterListTypeEnum === LetterListTypeEnum.LETTER_RECEIVE) {
            if (item.isUnread) {
                redDotView.visible()
                ivType.setImageResource(R.mipmap.letterpar_ic_receive_unread)
            } else {
                redDotView.gone()
                ivType.setImageResource(R.mipmap.letterpar_ic_receive)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: FamilyLetterBean) {
        val ivType = holder.getView<ImageView>(R.id.ivLetterTypeIcon)
        val redDotView = holder.getView<View>(R.id.redDotView)
        val tvTitle = holder.getView<TextView>(R.id.tvLetterTitle)
        val tvDate = holder.getView<TextView>(R.id.tvPublishDate)
        val tvContent = holder.getView<TextView>(R.id.tvLetterContent)
        val fImage = holder.getView<FamilyLetterListImageView>(R.id.flImage)

        // Holders are recycled, so clear the previous row's text and images before deciding what
        // this letter shows; otherwise old content could leak into this row.
        tvContent.gone()
        tvContent.text = ""
        fImage.removeAllViews()
        fImage.gone()

        var title: String
        if (letterListTypeEnum === LetterListTypeEnum.LETTER_SENT) {
            redDotView.gone()
            ivType.setImageResource(R.mipmap.letterpar_ic_send)
            title = "致" + item.receiverDto?.userName
        } else {
            title = item.userDto?.userName + "来信"
            if (item.isUnread) {
                redDotView.visible()
                ivType.setImageResource(R.mipmap.letterpar_ic_receive_unread)
            } else {
                redDotView.gone()
                ivType.setImageResource(R.mipmap.letterpar_ic_receive)
            }
        }
        tvTitle.text = title
        // The publish time is preferred, and the creation time is used only when publishTime is
        // null.
        tvDate.text = DateUtil.getLetterDateText(item.publishTime ?: item.createTime)

        // Word letters show a text preview parsed from wordUrl; if that yields no content or only
        // blank text, the text view stays hidden from the reset above.
        if (item.isWord()) {
            val textBean = LetterTextDataHelper.wordUrlToTextBean(item.wordUrl)
            val letterText = textBean?.content
            if (!letterText.isNullOrBlank()) {
                tvContent.visible()
                tvContent.text = letterText
            }
        } else {
            // Non-word letters show the image list from content instead, and never a text preview.
            fImage.setLetterImages(item.content?.imgList)
        }

        //侧滑菜单
        val swipLayout = holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout)
        val tvDelete = holder.getView<TextView>(R.id.tvDelete)
        // Storing the swipe layout on the delete view lets a click handler reach the row's menu
        // from the clicked view alone.
        tvDelete.tag = swipLayout
    }
}
