package com.zalnerex.agora.entity

/**
 * 请悬浮服务重新打开当前通话界面
 */
class ShowUIEvent
