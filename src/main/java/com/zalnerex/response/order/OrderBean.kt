package com.zalnerex.response.order

/**
 * One order of the user's order list. Amounts are in cents; status is an OrderState name;
 * isExpand is the list row's own state, not the server's.
 */
class OrderBean {
    var isExpand: Boolean = false
    var name: String? = null
    var title: String? = null
    var status: String = ""
    var payAmount: Int? = null
    var payableAmount: Int? = null
    var refundAmount: Int? = null
    var buyerName: String? = null
    var account: String? = null
    var schoolName: String? = null
    var orderNo: String? = null
    var payNo: String? = null
    var createTime: String? = null
}
