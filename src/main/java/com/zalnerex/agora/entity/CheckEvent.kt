package com.zalnerex.agora.entity

/**
 * 通话界面回到前台时，请悬浮服务检查缓存的信令
 */
class CheckEvent
