/*
 * Hosts AppServiceMainFragment in the fl_content container of act_app_market. initView adds the
 * fragment only when the container is empty, so a fragment restored after recreation is not added
 * twice.
 */
package com.zalnerex.response.appservice

import com.zalnerex.response.R
import com.zalnerex.response.appservice.model.AppMarketVM
import com.zalnerex.response.base.BaseVmActivity

class AppMarketActivity : BaseVmActivity<AppMarketVM>() {


    override fun initView() {
        if (supportFragmentManager.findFragmentById(R.id.fl_content) != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = AppServiceMainFragment()
        transaction.add(R.id.fl_content, fragment)
        transaction.show(fragment)
        // Commits even if the activity state has already been saved.
        transaction.commitAllowingStateLoss()
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_app_market
    }
}
