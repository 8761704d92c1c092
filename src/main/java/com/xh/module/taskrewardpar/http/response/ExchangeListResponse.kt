/*
 * Response wrapper for a nullable list of PrizesConfirmBean entries, null by default.
 */
package com.xh.module.taskrewardpar.http.response

import com.xh.module.taskrewardpar.modules.matter.bean.PrizesConfirmBean

data class ExchangeListResponse(
    val list: List<PrizesConfirmBean>? = null
)
