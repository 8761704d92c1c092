package com.zalnerex.response.business.chat.entity

/**
 * 消息长按菜单的一项：标题和图标
 */
data class MenuItem(val title: String, val drawableRes: Int)
