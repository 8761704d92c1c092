package com.zalnerex.response.forward

/**
 * 转发结束（成功或失败）后发出的事件
 */
class MsgForWardEvent
