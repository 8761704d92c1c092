/*
 * Plain request bean carrying nullable miniAppId, path and selfAppId values.
 */
package com.zalnerex.response.purchase.bean

class MiniParamsRequestBean {
    var miniAppId: String? = null
    var path: String? = null
    var selfAppId: String? = null
}
