/*
 * Carries a named event with an untyped payload and reads keyed values from it when that payload
 * is a Map or a JSONObject.
 */
package com.xh.module.taskrewardpar.event

import org.json.JSONObject

/**
 * @Description: 任务奖励模块对外事件
 */
data class TaskRewardParExternalEvent(var name:String,var arguments:Any?){
    companion object EventName{
        const val OPEN_DAILY_COMMEND = "OPEN_DAILY_COMMEND"
    }
    fun <T> arguments(): T {
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        return arguments as T
    }

    fun <T> argument(key: String): T {
        val argument = when (arguments) {
            is Map<*, *> -> (arguments as Map<*, *>)[key]
            is JSONObject -> (arguments as JSONObject).opt(key)
            else -> null
        }
        // A missing key or any other payload type yields null cast to T.
        return argument as T
    }

    fun hasArgument(key: String): Boolean {
        return when (arguments) {
            is Map<*, *> -> (arguments as Map<*, *>).containsKey(key)
            is JSONObject -> (arguments as JSONObject).has(key)
            else -> false
        }
    }
}
