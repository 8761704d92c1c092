/*
 * Bottom-sheet dialog where the user picks a number of reward stars, with maxCount as the limit,
 * and confirm passes the star view's starCount to callBackNum. The caller sets maxCount and
 * callBackNum before showing. initView puts maxCount into the title text and the star view, then
 * asks that view to show one star.
 */
package com.xh.module.taskrewardpar.dialog

import android.view.Gravity
import android.view.View

import com.xh.module.taskrewardpar.R
import com.xh.response.libcommon.base.BaseDialog
import kotlinx.android.synthetic.main.task_reward_par_dialog_reward_star.*

class RewardStarDialog : BaseDialog() {
    var maxCount: Int = 3
    var callBackNum: ((Int) -> Unit)? = null
    override fun getLayoutId(): Int {
        return R.layout.task_reward_par_dialog_reward_star;
    }

    override fun initView(view: View) {
        tv_title_num.text =
            "每天可额外奖励3颗星星，今日剩余${maxCount}颗"
        reward_star.maxCount = maxCount

        // Confirming without touching the stars reports whatever starCount the view holds after
        // this call.
        reward_star.updateStar(1)
    }

    override fun initConfiguration(configuration: Configuration) {
        super.initConfiguration(configuration)
        configuration.fullWidth().setGravity(Gravity.BOTTOM).animFromBottom()
    }

    override fun initListener() {
        super.initListener()
        tv_dialog_cancel.setOnClickListener {
            dismissDialog()
        }
        tv_dialog_confirm.setOnClickListener {
            // A null callBackNum skips the callback, but the dialog still closes.
            callBackNum?.invoke(reward_star.starCount)
            dismissDialog()
        }
    }


}
