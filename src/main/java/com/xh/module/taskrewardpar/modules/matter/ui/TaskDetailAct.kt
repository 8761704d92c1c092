/*
 * Shows one task's details on a single screen. initView reads mTaskDetailResponse, which the
 * injector fills from the intent, and writes the task's name, streak days, finish time, reward
 * stars, self-evaluation badge and parent message into the layout. initPhoto then fills a
 * three-column grid of pictures. Each value falls back to a default when the response or the field
 * is null, so a missing response still renders the page. Tapping a picture opens a preview of the
 * whole list, starting at the tapped one.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseActivity
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.ext.formatMillisecondToMonthDay
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.matter.bean.TaskDetailResponse
import com.xh.response.libcommon.extension.dp2px
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.isEmpty
import com.xh.response.libcommon.extension.shakeClickNoMsg

/**
 * @Package:        com.xh.module.taskrewardpar.modules.matter.ui
 * @ClassName:      TaskDetailAct
 * @Description:     任务详情
 */
class TaskDetailAct : BaseActivity<BaseViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.task_reward_par_act_task_detail
    }

    @JvmField
    @Autowired(name = "taskDetailResponse")
    var mTaskDetailResponse: TaskDetailResponse? = null

    override fun initView() {
        findViewById<TextView>(R.id.titleText)?.text = "任务详情"
        findViewById<ImageView>(R.id.ivLeftImage)?.shakeClickNoMsg {
            finish()
        }

        findViewById<TextView>(R.id.tv_name)?.text = mTaskDetailResponse?.name.orEmpty()
        findViewById<TextView>(R.id.tv_tip)?.text = "已累计坚持${mTaskDetailResponse?.grandTotal ?: 0}天"
        // runCatching turns a formatting exception into an empty string. A null time gives null
        // text, which a TextView shows as empty.
        findViewById<TextView>(R.id.tv_down_time)?.text = runCatching {
            mTaskDetailResponse?.studentFinishTaskTime?.formatMillisecondToMonthDay()
        }.getOrDefault("")

        findViewById<TextView>(R.id.tv_star_count)?.text = "X${mTaskDetailResponse?.actualRewardStar ?: 0}"
        // A null evaluation defaults to 1, the first badge. Any value other than 1, 2 or 3 leaves
        // the image as laid out.
        when (mTaskDetailResponse?.evaluationSelf ?: 1) {
            1 -> findViewById<ImageView>(R.id.ivSelfComment).setImageResource(R.mipmap.task_reward_par_next_youxiubiaoqian)
            2 -> findViewById<ImageView>(R.id.ivSelfComment).setImageResource(R.mipmap.task_reward_par_next_lianghaobiaoqian)
            3 -> findViewById<ImageView>(R.id.ivSelfComment).setImageResource(R.mipmap.task_reward_par_next_jixunulibiaoqian)

        }

        val remarkString = mTaskDetailResponse?.parentsMessage.orEmpty()
        // An absent or empty message hides both the remark row and its divider line.
        if (remarkString.isEmpty()) {
            findViewById<LinearLayout>(R.id.ll_remake).gone()
            findViewById<View>(R.id.line_remake).gone()
        } else {
            findViewById<TextView>(R.id.tv_remake)?.text = remarkString
        }
        initPhoto(mTaskDetailResponse?.pictureUrlList)
    }

    /**
     * 图列表
     */
    private fun initPhoto(photo: List<String>?) {
        findViewById<RecyclerView>(R.id.rcv_photo)?.let {
            // toMutableList gives the adapter its own copy of the URLs. A null list passes null as
            // the initial data.
            it.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.task_reward_par_task_award_card, photo?.toMutableList()) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    val img = holder.getView<ImageView>(R.id.iv_photo)
                    // A Glide failure here is swallowed, so one bad item does not stop the rest of
                    // the grid from binding.
                    runCatching {
                        Glide.with(img.context).load(item)
                            .placeholder(R.drawable.task_reward_par_pic_loading).into(img)
                    }

                    //预览图片
                    holder.itemView.shakeClickNoMsg {
                        // The position is read at click time, not at bind time, so it matches the
                        // item's current place. data is the adapter's whole list, so the preview
                        // can page through every picture.
                        val position = holder.layoutPosition
                        RouterManager.openImagePreview(data, position)
                    }
                }
            }
            it.layoutManager = GridLayoutManager(it.context, 3)
            // This declares that adapter changes do not resize the RecyclerView itself.
            it.setHasFixedSize(true)
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Every cell gets 8dp on each side, so neighbouring pictures sit 16dp apart
                    // and the outer columns sit 8dp from the edges.
                    outRect.left = 8f.dp2px()
                    outRect.right = 8f.dp2px()
                }
            })
        }

    }
}
