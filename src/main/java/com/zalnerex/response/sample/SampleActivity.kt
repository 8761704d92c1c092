/*
 * Shows a screen whose button asks SampleViewModel for data and whose observer turns each
 * ResultState in sampleResponse into a toast, split by parseState into success, error and
 * empty-success branches.
 */
package com.zalnerex.response.sample

import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.sample.viewmodel.SampleViewModel
import com.zalnerex.response.util.ToastUtil
import kotlinx.android.synthetic.main.activity_sample.*

class SampleActivity : BaseVmActivity<SampleViewModel>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_sample
    }

    override fun initView() {
        tv_request.setOnClickListener {
            mViewModel.sampleRequest()
        }

        // Using this activity as the lifecycle owner means toasts appear only while it is at least
        // started.
        mViewModel.sampleResponse.observe(this, {
            parseState(it, { res ->
                showToast(res.toString())
            }, { ex ->
                showToast(ex.toString())
                ex.errCode
            }, {
                ToastUtil.showToastMessage("onAppSuccessEmpty")

            })
        })

    }
}
