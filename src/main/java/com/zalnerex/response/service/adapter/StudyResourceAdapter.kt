/*
 * Binds study resource rows into a load-more list, each showing a cover, title, a grade, subject,
 * class and term line, a remark and the author. The first row can also carry a key hint banner
 * driven by keyCount and showHint. The two update methods change those fields and rebind only
 * position 0. Tapping the banner opens the key tip page under the learning H5 base URL.
 */
package com.zalnerex.response.service.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sydalor.lib.EnvironmentManager
import com.zalnerex.response.R
import com.zalnerex.response.control.util.GlideUtils
import com.zalnerex.response.service.bean.ResourceRow
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.onClick

class StudyResourceAdapter() :
    BaseQuickAdapter<ResourceRow, BaseViewHolder>(R.layout.item_study_resource), LoadMoreModule {
    /**
     * key 的个数
     */
    var keyCount = 0

    /**
     * 是否显示 提示
     */
    var showHint = false

    override fun convert(holder: BaseViewHolder, item: ResourceRow) {
        val layoutHint: View =
            holder.itemView.findViewById(R.id.layout_hint)

        val ivPic = holder.itemView.findViewById<ImageView>(R.id.iv_pic)
        val tvTitle = holder.itemView.findViewById<TextView>(R.id.tv_title)
        val tvGrade = holder.itemView.findViewById<TextView>(R.id.tv_grade_etc)
        val tvHint = holder.itemView.findViewById<TextView>(R.id.tv_hint)
        val tvAuthor = holder.itemView.findViewById<TextView>(R.id.tv_author)

        // The banner follows whichever row is bound at position 0, and its click listener is set
        // again on every bind.
        if (showHint && holder.adapterPosition == 0) {
            layoutHint.visibility = View.VISIBLE
            holder.setText(R.id.tv_key_hint, "你有$keyCount")
            layoutHint.onClick {
                val url =
                    EnvironmentManager.getLeaningH5Url() + "#/key-tip"
                RouteManager.toWebAct("", url, false)
            }
        } else {
            layoutHint.visibility = View.GONE
        }

        tvTitle.text = item.title
        // Joins four fields with " | ", in the order grade, subject, class type, term.
        tvGrade.text = item.grade + " | " + item.subject + " | " + item.classMold + " | " + item.term
        tvHint.text = item.remark
        tvAuthor.text = "编著：${item.author}"

        GlideUtils.loadImg(holder.itemView.context, item.img, ivPic)
    }

    /**
     * 更新 key 的个数
     */
    fun updateKeyCount(keyCount: Int = 0) {
        // Skips the rebind when the count is unchanged; notifyItemChanged(0) refreshes only the
        // banner row.
        if (keyCount != this.keyCount) {
            this.keyCount = keyCount
            notifyItemChanged(0)
        }
    }

    /**
     * 更新 是否显示 key 的提示
     */
    fun updateKeyHint(showHint: Boolean) {
        // Skips the rebind when the flag is unchanged; the banner shows only while this is true.
        if (showHint != this.showHint) {
            this.showHint = showHint
            notifyItemChanged(0)
        }
    }
}
