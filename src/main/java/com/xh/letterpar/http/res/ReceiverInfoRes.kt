/*
 * Response wrapper holding a nullable receiver list that defaults to null.
 */
package com.xh.letterpar.http.res

import com.xh.letterpar.bean.ReceiverInfoBean

data class ReceiverInfoRes(
    val receiverInfoList: MutableList<ReceiverInfoBean>? = null,
)
