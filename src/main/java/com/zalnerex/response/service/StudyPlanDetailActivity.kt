/*
 * Shows a WebViewFragment for the "url" extra and finishes when that fragment broadcasts its back
 * event.
 */
package com.zalnerex.response.service

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.WebViewFragment
import com.zalnerex.response.log.OLog
import com.zalnerex.response.service.viewmodel.StudyPlanDetailViewModel

class StudyPlanDetailActivity : BaseVmActivity<StudyPlanDetailViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_studyplan_detail
    }

    override fun initView() {
        val url = intent.getStringExtra("url")
        OLog.d("xhhyj", "学习计划详情url:$url")
        // With no url extra, nothing is added and the container stays empty.
        if (url != null) {
            val webViewFragment = WebViewFragment.newInstance(url)
            // The transaction is committed allowing state loss, so it does not throw if state was
            // already saved.
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container, webViewFragment)
            }.commitAllowingStateLoss()
        }
    }

    override fun onMsgEvent(action: String, data: Any?) {
        super.onMsgEvent(action, data)
        // Any other action is left to the base class handling above.
        if (action == "WebViewFragment_back") {
            finish()
        }
    }
}
