/*
 * Error callback for the list request that clears the list in the view model rather than reporting
 * the error.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.response.libcommon.bean.PageData

internal class GetDataErrorHandler(private val viewModel: TaskMattersViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        AppMethodBeat.i(86192)
        // 接口报错，只需要将数据清空即可
        viewModel.addAllListData(null)
        // Publishes a page with null data so observers see the cleared list.
        viewModel.listData.value = PageData(true, null)
        AppMethodBeat.o(86192)
    }
}
