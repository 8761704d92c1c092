/*
 * Shows a control-status screen whose title and tip text depend on the role passed in the
 * "key_control_role" intent extra; the back icon just finishes the activity.
 */
package com.zalnerex.response.control.view

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.control.bean.ControlRole
import com.zalnerex.response.control.viewmodel.ControlTipModel
import com.zalnerex.response.util.showView
import kotlinx.android.synthetic.main.act_control_tip.*

class ControlTipsAct : BaseVmActivity<ControlTipModel>() {
    override fun initView() {
        iv_back?.setOnClickListener { finish() }
        // The extra may be absent, giving null here, which is then compared as is against each
        // role value.
        intent.getStringExtra("key_control_role").let {
            if (it == ControlRole.TEACHER.role) {
                tv_control_status.text = resources.getString(R.string.tch_control)
                // control_tip is a format string; the role's display label fills its placeholder,
                // as on the parent branch below.
                tv_control_tip.text = String.format(resources.getString(R.string.control_tip), "教师")
            } else if (it == ControlRole.PARENTS.role) {
                tv_control_status.text = resources.getString(R.string.parent_control)
                tv_control_tip.text = String.format(resources.getString(R.string.control_tip), "家长")
            } else {
                // Unknown role: hide the whole tip layout
                constrainLayout.showView(false)
            }
        }
    }


    // This layout supplies the views the synthetic import exposes to initView.
    override fun getLayoutResId() = R.layout.act_control_tip

    override fun statusBarColor() = 0
}
