/*
 * Holds one learning mode's state, its durations and an optional pattern rule, and reports whether
 * that rule's evaluateUntil time has passed.
 */
package com.zalnerex.response.appservice.bean

import com.zalnerex.response.pattern.bean.ResponsePatternBean

/**
 * Function：索引学习模式， model：学习模式 module：应用模块
 *
 */
class LearningModelBean {
    var modeName: String = ""

    var enabled = false
    var modeId: Long? = null
    var modeType: Int? = null
    var duration: Long? = null
    var appEnable = false   //模式下是否有app
    var appUseTime: Long? = null   //剩余时长
    var rule: ResponsePatternBean.PatternRule?=null

    //是否过期
    fun isExpire():Boolean {
        // Returns false when rule or its evaluateUntil is null; otherwise returns true once
        // evaluateUntil is at or before the current epoch milliseconds, so until=1000 and now=1000
        // gives true.
        return rule?.let {
            rule!!.evaluateUntil?.let {
                return@isExpire  rule!!.evaluateUntil!!<=System.currentTimeMillis()
            }?:run { false }
        }?:run { false }
    }
}
