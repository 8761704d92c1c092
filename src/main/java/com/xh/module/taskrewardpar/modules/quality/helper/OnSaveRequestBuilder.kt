/*
 * Sets up a save request's callbacks on a ViewModelReqBuilder, routing success to
 * OnSaveSuccessCallback, business code 1001 to OnSaveBusinessErrorCallback and the progress code
 * to OnSaveProgressCallback. The constructor values are only handed on to those callbacks.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

import androidx.fragment.app.FragmentManager
import com.xh.response.libcommon.base.core.ViewModelReqBuilder

/**
 * 配置保存请求的成功及业务码回调
 */
internal class OnSaveRequestBuilder(
    private val startDateTime: Long,
    private val successBlock: () -> Unit,
    private val fragmentManager: FragmentManager,
    private val errorBlock: () -> Unit,
    private val progressBlock: (String) -> Unit,
) : (ViewModelReqBuilder<String>) -> Unit {
    override fun invoke(builder: ViewModelReqBuilder<String>) {
        // startDateTime and successBlock reach only the success path.
        builder.success(
            OnSaveSuccessCallback(
                startDateTime = startDateTime,
                successBlock = successBlock,
            )
        )
        // Code 1001 is the case that opens the repeat dialog through errorBlock's callback.
        builder.onBusinessCode(
            businessCode = 1001L,
            block = OnSaveBusinessErrorCallback(
                fragmentManager = fragmentManager,
                errorBlock = errorBlock,
            )
        )
        // Unlike the literal 1001 above, the progress code is taken from ViewModelReqBuilder.
        builder.onBusinessCode(
            businessCode = ViewModelReqBuilder.PROGRESS_CODE,
            block = OnSaveProgressCallback(
                progressBlock = progressBlock,
            )
        )
    }
}
