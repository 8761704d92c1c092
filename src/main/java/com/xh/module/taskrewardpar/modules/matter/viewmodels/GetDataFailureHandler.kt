/*
 * Failure callback that only publishes a refresh state built with true and leaves the list data as
 * it was.
 */
package com.xh.module.taskrewardpar.modules.matter.viewmodels

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.bean.SmartRefreshState

internal class GetDataFailureHandler(private val viewModel: TaskMattersViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        AppMethodBeat.i(86203)
        viewModel.smartStateData.value = SmartRefreshState(true)
        AppMethodBeat.o(86203)
    }
}
