/*
 * Shows the detail of one focus session for a child and lets a parent post a comment on it.
 * initView reads the focus id and child id from the launching Intent, registers observers on
 * AbsorbedViewModel and then asks it for the detail. showUI hides every section and then shows
 * either the in-progress layout (eventStatus 1, with a countdown ripple) or the finished layout. A
 * finished session also shows either its first existing parent comment or an editor for writing
 * one. Submitting builds a ParentDetailComment from the chosen option, the text, the user id and a
 * relation label from ServerContactGroupRelationHelper, and the commitResult observer reports the
 * outcome as a toast.
 */
package com.zalnerex.response.business.good_habit

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import androidx.lifecycle.Observer
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.good_habit.bean.AbsorbedDetailBean
import com.zalnerex.response.business.good_habit.bean.ParentDetailComment
import com.zalnerex.response.business.good_habit.viewmodel.AbsorbedViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.dao.ServerContactGroupRelationHelper
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.TimeUtil
import com.zalnerex.response.util.TimeUtilExt
import com.zalnerex.response.util.showView
import kotlinx.android.synthetic.main.activity_absorbed_detail.*
import java.util.Date

class AbsorbedDetailActivity : BaseVmActivity<AbsorbedViewModel>() {
    companion object {
        const val FOCUS_ID = "focus_id"
        const val CHILDREN_ID: String = "children_id"

        /**
         * Does nothing when context is null; the two extras are read back in initView under the
         * same keys.
         */
        fun launch(context: Context?, focusId: String, childrenId: Long) {
            if (context != null) {
                val intent = Intent(context, AbsorbedDetailActivity::class.java)
                intent.putExtra(FOCUS_ID, focusId)
                intent.putExtra(CHILDREN_ID, childrenId)
                context.startActivity(intent)
            }
        }
    }
    /**
     * Both ids fall back to "" and 0 when the extras are missing, and those values are still sent
     * to the view model.
     */
    private var focusId: String = ""
    private var childrenId: Long = 0L

    /**
     * Used only when a comment is submitted, to find the relation label for this child.
     */
    private val helper = ServerContactGroupRelationHelper()
    override fun initView() {
        focusId = intent.getStringExtra(FOCUS_ID) ?: ""
        childrenId = intent.getLongExtra(CHILDREN_ID, 0L)

        initObserve()

        mViewModel.getAbsorbedDetailData(focusId, childrenId)
    }

    @SuppressLint("SetTextI18n")
    private fun initObserve() {
        // The three parseState callbacks map to content, error and empty: success shows the
        // content view and fills it, failure toasts the message and shows the error view, and the
        // third shows the empty view.
        mViewModel.absorbedDetail.observe(this, Observer {
            parseState(it, {
                state_layout.showContentView()
                showUI(it)
            }, {
                showToastShort(it.errorMsg)
                state_layout.showErrorView()
            },{
                state_layout.showEmptyView()
            })
        })
        // A successful comment only shows a toast; the detail is not reloaded, so the editor stays
        // on screen.
        mViewModel.commitResult.observe(this, Observer {
            parseState(it, {
                showToastShort("评论成功")
            }, {
                showToastShort(it.errorMsg)
            })
        })
    }

    @SuppressLint("SetTextI18n")
    private fun showUI(detailBean: AbsorbedDetailBean) {
        tv_task_name.setText(detailBean.focusName)

        // 显示滚动区域，隐藏其余模块
        scroll_view.showView(true)
        fl_count_time.showView(false)
        ll_finish.showView(false)
        ll_parent_not_comment.showView(false)
        ll_parent_finish_comment.showView(false)

        // A null eventStatus, or any value other than 1, is treated as a finished session.
        if (null != detailBean.eventStatus && detailBean.eventStatus == 1) {
            showFocusIngUI(detailBean)
        } else {
            showCommonUI(detailBean)
            // A null or empty comment list opens the editor; otherwise the first stored comment is
            // displayed.
            if (detailBean.parentCommentList.isNullOrEmpty()) {
                showParentUnFinishComment(detailBean)
            } else {
                showParentFinishComment(detailBean)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showCommonUI(detailBean: AbsorbedDetailBean) {
        ll_finish.showView(true)

        //时间
        val startDate: Date = Date(detailBean.focusStartTime ?: 0L)
        // Missing start or end times fall back to 0 epoch milliseconds rather than failing.
        val endDate: Date = Date(detailBean.focusEndTime ?: 0L)

        val yea2DayCHNFromDate = TimeUtil.getYea2DayCHNFromDate(startDate)
        // Renders the day followed by "start~end" clock times, both taken from the same
        // epoch-millisecond fields.
        tv_task_des.setText("$yea2DayCHNFromDate ${
            TimeUtil.getHour2MinuFromDate(
                startDate
            )
        }~${TimeUtil.getHour2MinuFromDate(endDate)}")

        // The real duration is formatted as minutes and seconds and placed into a string resource
        // that is parsed as HTML.
        tv_focus_finish_time.setText(
            Html.fromHtml(
                getString(
                    R.string.absorbed_detail_really_time,
                    TimeUtilExt.millisToMinutesSeconds(detailBean.realDuration ?: 0)
                )
            )
        )

        // An exact -1.0f rate is a marker value: fixed text replaces the formatted estimated
        // duration.
        if (detailBean.estimateCorrectRate == -1.0f) {
            tv_focus_estimate_time.text = "超2倍预估时长"
        } else {
            tv_focus_estimate_time.text = "预估${
                TimeUtilExt.millisToMinutesSeconds(
                    detailBean.estimateDuration ?: 0
                )
            }"
        }

        //成就感
        var drawId = 0
        // Only selfComment values 1, 2 and 3 have their own icon; null or any other value falls to
        // the not-rated text and the default drawable.
        when (detailBean.selfComment) {
            1 -> {
                drawId = R.drawable.ic_good_habit_focus_un_finished
                tv_children_feel.text = "未达成"
            }
            2 -> {
                drawId = R.drawable.ic_good_habit_focus_finished
                tv_children_feel.text = "达成"
            }
            3 -> {
                drawId = R.drawable.ic_good_habit_focus_perfect
                tv_children_feel.text = "完美达成"
            }
            else -> {
                tv_children_feel.text = "尚未评价"
                drawId = R.drawable.ic_good_habit_focus_default
            }
        }
        // The default drawable hides the feeling icon, yet it is still assigned to iv_task_icon
        // below.
        if (drawId == R.drawable.ic_good_habit_focus_default) {
            iv_children_feel.setImageDrawable(null)
            iv_children_feel.showView(false)
        } else {
            iv_children_feel.showView(true)
            iv_children_feel.setImageResource(drawId)
        }

        //图标
        iv_task_icon.setImageResource(drawId)
    }


    @SuppressLint("SetTextI18n")
    private fun showFocusIngUI(detailBean: AbsorbedDetailBean) {
        // The countdown container is shown only for a session that is still running.
        fl_count_time.showView(true)

        iv_task_icon.setImageResource(R.mipmap.ic_good_habit_focus_doing)

        val startDate: Date = Date(detailBean.focusStartTime ?: 0L)
        tv_task_des.setText("${TimeUtil.getYea2DayCHNFromDate(startDate)} ${
            TimeUtil.getHour2MinuFromDate(
                startDate
            )
        }~正在做")

        //倒计时
        val current: Long = System.currentTimeMillis() - (detailBean.focusStartTime ?: 0)
        // Both values are converted to whole seconds by integer division, e.g. a start 90,500 ms
        // ago and an estimate of 1,800,000 ms give current 90 and timing 1800.
        val timing: Long = detailBean.estimateDuration ?: 0
        ripple.current = current / 1000
        ripple.timing = timing / 1000
        ripple.start()

        // A null online count is shown as 0.
        tv_focusing_num.setText("${detailBean.onlineStudent ?: 0}位同学一同专注中")
    }

    private fun showParentFinishComment(detailBean: AbsorbedDetailBean) {
        ll_parent_finish_comment.showView(true)

        // showUI reaches this only with a non-empty list, so index 0 exists; later comments are
        // not shown.
        val parentComment = detailBean.parentCommentList?.get(0)

        tv_parent_identity.text = "${parentComment?.parentIdentity}点评"

        // commentType 1 and 2 choose an icon; any other value leaves whatever image the view
        // already had.
        when (parentComment?.commentType) {
            1 -> iv_parent_finish_icon.setImageResource(R.drawable.yihuodaicon)
            2 -> iv_parent_finish_icon.setImageResource(R.drawable.kendingdaicon)
            else -> {}
        }

        tv_parent_remark.text = parentComment?.remark
    }

    private fun showParentUnFinishComment(detailBean: AbsorbedDetailBean) {
        ll_parent_not_comment.showView(true)

        // Starts with neither option selected, both check marks hidden and submit disabled, so a
        // comment always has an option chosen.
        ctl_yihuo.setBackgroundResource(R.drawable.bg_absorbed_parent_unselect)
        ctl_kending.setBackgroundResource(R.drawable.bg_absorbed_parent_unselect)

        ctl_yihuo.isSelected = false
        ctl_kending.isSelected = false

        //0 未选择
        iv_select_1.showView(false)
        iv_select_2.showView(false)

        tv_parent_comment.isEnabled = false

        // Picking this option swaps the selection state and enables submit; the text is replaced
        // only when it is empty or still the other option's preset, so text the parent typed
        // survives switching.
        ctl_yihuo.setOnClickListener {
            ctl_yihuo.setBackgroundResource(R.drawable.bg_absorbed_parent_select)
            ctl_kending.setBackgroundResource(R.drawable.bg_absorbed_parent_unselect)
            ctl_yihuo.isSelected = true
            ctl_kending.isSelected = false
            iv_select_1.showView(true)
            iv_select_2.showView(false)

            tv_parent_comment.isEnabled = true

            // 如果当前评论没有内容或者只有“很棒”切换，就默认评论“你再想想，真的专心在做这件事吗？”
            // 否则保留之前的评论
            if (et_paren_comment.text?.toString()
                    .isNullOrEmpty() || et_paren_comment.text?.toString() == "很棒"
            ) {
                et_paren_comment.setText("你再想想，真的专心在做这件事吗？")
                et_paren_comment.setSelection(et_paren_comment.text.toString().length)
            }
        }

        // Mirror of the handler above, with the preset texts swapped.
        ctl_kending.setOnClickListener {
            ctl_yihuo.setBackgroundResource(R.drawable.bg_absorbed_parent_unselect)
            ctl_kending.setBackgroundResource(R.drawable.bg_absorbed_parent_select)

            ctl_yihuo.isSelected = false
            ctl_kending.isSelected = true

            iv_select_1.showView(false)

            iv_select_2.showView(true)

            tv_parent_comment.isEnabled = true
            if (et_paren_comment.text?.toString()
                    .isNullOrEmpty() || et_paren_comment.text?.toString() == "你再想想，真的专心在做这件事吗？"
            ) {
                et_paren_comment.setText("很棒")
                et_paren_comment.setSelection(et_paren_comment.text.toString().length)
            }
        }

        // The counter shows the current length over 60; this code only displays the limit and does
        // not enforce it.
        tv_txt_range.setText("0/60")

        et_paren_comment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Updates the counter after every edit, including edits made by the preset-text
            // handlers.
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    tv_txt_range.setText("0/60")
                } else {
                    tv_txt_range.setText("${s.toString().length}/60")
                }
            }
        })

        tv_parent_comment.setOnClickListener {
            // Empty text blocks submission with a toast, even when an option is selected.
            if (et_paren_comment.text.isNullOrEmpty()) {
                showToastShort("请添加评论")
                return@setOnClickListener
            }
            // Type 1 when ctl_yihuo is selected, otherwise 2; submit is enabled only after one
            // option was clicked.
            val type = if (ctl_yihuo.isSelected) 1 else 2
            val remark = et_paren_comment.text.toString()
            val teacherId = LoginManagerUtils.getUserId()
            // Looks up relations by the user id as a string and "9"; if the lookup returns null or
            // no entry matches childrenId the default label is kept, and if several entries match
            // the last one wins.
            val relation = helper.getContactGroupRelation(teacherId.toString(), "9")
            var relationString = "其他"
            relation?.relations?.forEach {
                if (it.relativeUserId == childrenId) {
                    relationString = it.relation
                }
            }
            val comment = ParentDetailComment(
                type,
                teacherId,
                relationString,
                remark
            )
            // The comment is sent with the same focusId and childrenId used to load the detail.
            mViewModel.commitParentComment(focusId, comment, childrenId)
        }
    }

    /**
     * Supplies the layout whose views the synthetic imports above refer to.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_absorbed_detail
    }
}
