/*
 * Configures a ViewModelReqBuilder so a successful String response is handled by
 * ConfirmSuccessLambda for the same fragment.
 */
package com.xh.module.taskrewardpar.modules.addtask.dialog

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.response.libcommon.base.core.ViewModelReqBuilder

internal class RequestBuilderLambda(private val fragment: TaskAwardDialogFragment) :
    (ViewModelReqBuilder<String>) -> Unit {
    override fun invoke(builder: ViewModelReqBuilder<String>) {
        AppMethodBeat.i(57706)
        builder.success(ConfirmSuccessLambda(fragment))
        AppMethodBeat.o(57706)
    }

}
