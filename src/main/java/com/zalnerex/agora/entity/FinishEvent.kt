package com.zalnerex.agora.entity

/**
 * 悬浮服务结束，通话界面随之关闭
 */
class FinishEvent
