package com.zalnerex.response.share.helper

/**
 * Resource types (the numbers of WebViewJsBean.type) that chat shows as document messages.
 */
enum class ResourceType(val resourceType: Int) {
    PPT(5),
    WORD(6),
    IMAGE(7),
    PDF(8),
    EXCEL(12)
}
