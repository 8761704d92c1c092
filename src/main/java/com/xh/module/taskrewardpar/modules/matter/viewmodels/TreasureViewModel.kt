/*
 * Hands this view model to TaskRewardComHelper.Treasure.loadUrl, passing the success and error
 * callbacks through unchanged.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.helper.TaskRewardComHelper

class TreasureViewModel : BaseViewModel() {

    fun loadUrl(action: ((String) -> Unit), errorCall: () -> Unit) {
        TaskRewardComHelper.Treasure.loadUrl(this, action, errorCall)
    }
}
