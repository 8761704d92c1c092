/*
 * Holds one subscription's fields as received, plus three display fields (an expiry text, an
 * in-term flag and a styled validity span) that this class never sets.
 */
package com.zalnerex.response.purchase.bean

import android.text.SpannableString

class PublishAppInfo {
    var description: String? = null
    var logoImage: String? = null
    var name: String? = null
    var period: Long? = null
    var status: Int? = null
    var subscribeDate: Long? = null
    var subscriptionId: String? = null
    var now: Long? = null

    var overTimeDateStr: String? = null //用户订阅 时间判断结果
    var totalBevoerDue: Boolean = false //订阅总体时间：期内、已过期
    var termOfValiditySpannable: SpannableString? = null //用户订阅API有效时间
}
