/*
 * Shows the app's about screen: the installed version, a row that opens the app market, a version
 * check, two web introduction pages and a contact screen. On start it asks the view model for
 * update info with the flag false, and a tap on the update row asks again with true. Results come
 * back through two observed LiveData streams, each split by parseState into success, error and a
 * third callback. The introduction rows and their dividers follow the student list held by the
 * shared BindChildrenRepository instance.
 */
package com.zalnerex.response.other

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xh.xhcore.common.util.XHAppUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.contactus.ContactUsActivity
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.other.viewmodel.AboutUsViewModel
import com.zalnerex.response.util.OpenAppMarketUtils
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.UpdateAppUtils
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView

class AboutUsActivity : BaseVmActivity<AboutUsViewModel>() {
    override fun getLayoutResId() = R.layout.activity_about_us

    override fun initView() {
        // The string template turns the version name into a String, so a null value would show as
        // the text "null".
        findViewById<TextView>(R.id.tv_current_version).text = "${XHAppUtil.getVersionName()}"
        mViewModel.requestUpdateInfo(false)
        findViewById<LinearLayout>(R.id.ll_score)?.onClick {
            OpenAppMarketUtils.byIntentOpen(this)
        }
        findViewById<LinearLayout>(R.id.ll_update)?.onClick {
            mViewModel.requestUpdateInfo(true)
        }
        findViewById<LinearLayout>(R.id.ll_primary)?.onClick {
            RouteManager.toWebAct(
                this,
                "产品介绍",
                "https://files.example/HTML/response-family/introduce/primary.html"
            )
        }
        findViewById<LinearLayout>(R.id.ll_middle)?.onClick {
            RouteManager.toWebAct(
                this,
                "产品介绍",
                "https://files.example/HTML/response-family/introduce/middle.html"
            )
        }
        findViewById<LinearLayout>(R.id.ll_contact).onClick {
            startActivity(Intent(this, ContactUsActivity::class.java))
        }
        // Observers are tied to this activity's lifecycle, so updates stop once it is destroyed.
        mViewModel.versionData.observe(this) {
            parseState(it, {
                // Mark the entry when a newer version is available
                if (it.updateLevel != "NO_NEED") {
                    // The marker is only ever made visible here and never hidden again, so once
                    // shown it stays for the life of the screen.
                    findViewById<ImageView>(R.id.iv_mark).visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tv_version).text = it.versionName
            }, {
                it.errorMsg.showToastShort()
            }, {
                // The third callback falls back to the installed version name, so the row still
                // shows a value.
                findViewById<TextView>(R.id.tv_version).text = "${XHAppUtil.getVersionName()}"
            })
        }
        mViewModel.updateData.observe(this) {
            parseState(it, {
                // On success the update info and this activity are handed to
                // UpdateAppUtils.parseVersion.
                UpdateAppUtils.parseVersion(this, it)
            }, {
                it.errorMsg.showToastShort()
            }, {
                "当前已是最新版本，无需更新".showToastShort()
            })
        }
        // Product introduction entries are shown only when students are bound
        BindChildrenRepository.sInstance().toCStudentData.observe(this) { students ->
            if (students.isEmpty()) {
                // Both rows and both split views are toggled together, so no divider is left
                // showing next to a hidden row.
                findViewById<LinearLayout>(R.id.ll_primary).showView(false)
                findViewById<LinearLayout>(R.id.ll_middle).showView(false)
                findViewById<View>(R.id.v_primary_split).showView(false)
                findViewById<View>(R.id.v_middle_split).showView(false)
            } else {
                findViewById<LinearLayout>(R.id.ll_primary).showView(true)
                findViewById<LinearLayout>(R.id.ll_middle).showView(true)
                findViewById<View>(R.id.v_primary_split).showView(true)
                findViewById<View>(R.id.v_middle_split).showView(true)
            }
        }
    }
}
