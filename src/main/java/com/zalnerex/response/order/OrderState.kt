package com.zalnerex.response.order

/**
 * An order's status as the server names it, with the text the order list shows.
 */
enum class OrderState(val dec: String) {
    TO_BE_PAID("待支付"),
    PAID("已支付"),
    REFUNDED("已退款"),
    CLOSE("已关闭")
}
