/*
 * Fetches a count through the view model without a loading indicator and posts each successful
 * result to the default EventBus as a ResultEvent.
 */
package com.xh.module.taskrewardpar.helper

import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.http.response.ExchangeCountResponse
import com.xh.module.taskrewardpar.modules.matter.model.MattersWaitHandleModel
import com.xh.response.libcommon.base.core.requestNoLoading
import org.greenrobot.eventbus.EventBus

object MattersWaitHandleHelper {
    private val model = MattersWaitHandleModel()

    fun refreshCount(viewModel: BaseViewModel) {
        viewModel.requestNoLoading(model.getCount()){
            success {
                EventBus.getDefault().post(ResultEvent(it))
            }
        }
    }

    /**
     * count defaults to req.count, so subscribers can read it directly; passing count explicitly
     * overrides that value.
     */
    data class ResultEvent(val req: ExchangeCountResponse, val count: Int = req.count)
}
