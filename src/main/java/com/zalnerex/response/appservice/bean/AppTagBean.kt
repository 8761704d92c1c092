/*
 * App store category tag, with a string id and a display name.
 */
package com.zalnerex.response.appservice.bean

/**
 * 应用商店分类（标签）
 */
class AppTagBean {
    var id: String? = null
    var name: String? = null
}
