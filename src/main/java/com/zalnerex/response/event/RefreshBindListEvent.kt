package com.zalnerex.response.event

/**
 * @Description 刷新绑定身份列表
 */
class RefreshBindListEvent
