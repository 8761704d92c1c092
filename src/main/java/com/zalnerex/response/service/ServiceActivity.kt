/*
 * Hosts a two-tab pager whose pages come from ServiceViewPagerAdapter, keyed by a student id taken
 * from the launching intent. Both page callbacks close this activity and then broadcast a message
 * string through ContextMessage, so some other receiver does the navigation. The activity also
 * broadcasts a message whenever it is restarted.
 */
package com.zalnerex.response.service

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.service.adapter.ServiceViewPagerAdapter
import com.zalnerex.response.service.viewmodel.ServiceActivityViewModel
import com.zalnerex.response.util.ContextMessage

class ServiceActivity : BaseVmActivity<ServiceActivityViewModel>() {

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null

    override fun initView() {
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        // When the "stuId" extra is missing, uid is 0 and the adapter gets that value.
        val uid = intent.getLongExtra("stuId", 0)
        // The !! throws if the layout has no viewPager.
        viewPager!!.adapter = ServiceViewPagerAdapter(this, object : StudyingFragment.IStudyingCallback {
            override fun goStudyResource() {
                finish()
                ContextMessage.sendMsg("goStudyResource")
            }
        }, uid, {
            finish()
            ContextMessage.sendMsg("goStudyPlan")
        })
        viewPager?.let {
            tabLayout?.let { tabs ->
                TabLayoutMediator(tabs, it) { tab, position ->
                    if (position == 0) {
                        tab.text = "已加计划"
                    } else {
                        tab.text = "已购资料"
                    }
                }.attach()
            }
        }
        // Posting queues changeStatus until after the tab layout has been attached and laid out.
        tabLayout?.post {
            changeStatus(ContextCompat.getColor(this, R.color.color_F5F5F5))
        }
    }

    override fun onRestart() {
        super.onRestart()
        ContextMessage.sendMsg("SERVICE_ACTIVITY_ONRESTART")
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_service
    }
}
