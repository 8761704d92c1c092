/*
 * Hosts a single contacts fragment in fl_content, picking InstructorContactFragment when
 * LoginManagerUtils reports an instructor-only login and ContactFragment otherwise, and passes
 * activity restarts on to the general fragment.
 */
package com.zalnerex.response.contact

import androidx.fragment.app.Fragment
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.contact.viewmodel.ContactViewModel

/**
 *
 *@description : 通讯录页面
 *
 */
class ContactActivity : BaseVmActivity<ContactViewModel>() {

    override fun getLayoutResId(): Int = R.layout.activity_contact

    var contactFragment: Fragment? = null

    override fun initView() {
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // instead of adding a second one on top.
        contactFragment = supportFragmentManager.findFragmentById(R.id.fl_content)
        if (contactFragment != null) return
        supportFragmentManager.beginTransaction().run {
            contactFragment = if (LoginManagerUtils.isOnlyInstructor()) {
                InstructorContactFragment()
            } else {
                ContactFragment()
            }
            add(R.id.fl_content, contactFragment!!)
            show(contactFragment!!)
        }.commitAllowingStateLoss()
    }

    override fun onRestart() {
        super.onRestart()
        // Only ContactFragment gets the restart call; the instructor fragment reloads itself in
        // onResume.
        if (contactFragment is ContactFragment) {
            (contactFragment as ContactFragment).onRestart()
        }
    }

}
