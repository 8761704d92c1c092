/*
 * Guide screen offering to bind a student by scanning, with a link to an explanation page.
 * Closing, skipping and pressing back all route to the main screen. Teacher accounts are sent on
 * to the main screen as soon as the view is set up, after the listeners are attached.
 */
package com.zalnerex.response.login

import android.content.Context
import android.content.Intent
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.onClick
import kotlinx.android.synthetic.main.activity_guide_bind.*

class GuideBindActivity : BaseVmActivity<BaseViewModel>() {
    override fun initView() {
        iv_finish.onClick {
            RouteManager.gotoMain(this@GuideBindActivity)
        }

        tv_goto_scanner.onClick {
            ScanBindActivity.launch(this@GuideBindActivity)
        }

        tv_skip.onClick {
            RouteManager.gotoMain(this@GuideBindActivity)
        }

        tv_about_bind.onClick {
            startActivity(Intent(this@GuideBindActivity, AboutBindActivity::class.java))
        }

        // This check runs after all click listeners are set, so it only adds a navigation. It does
        // not stop the rest of initView.
        if (LoginManagerUtils.isTeacher()) {
            RouteManager.gotoMain(this)
        }
    }

    override fun onBackPressed() {
        // The default back handling runs first, and the main screen is opened afterwards. Back
        // therefore lands on the main screen rather than the previous one.
        super.onBackPressed()
        RouteManager.gotoMain(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_guide_bind
    }

    companion object {
        /**
         * Builds a plain intent with no extras or flags.
         */
        fun launch(context: Context) {
            val intent = Intent(context, GuideBindActivity::class.java)
            context.startActivity(intent)
        }
    }
}
