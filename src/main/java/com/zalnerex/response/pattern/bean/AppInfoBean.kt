package com.zalnerex.response.pattern.bean

import java.io.Serializable

data class AppInfoBean(
        val patternId: String,
        val pkg: String,
        val icon: String,
        val name: String,
        /**
         * Duration in seconds; null or out of range means unlimited.
         */
        var duration: Int?,
        var enabled: Boolean,
        /**
         * Whether the item can be edit.
         */
        var isEdit: Boolean = true,
        var isLock: Boolean = false,
        /**
         * Whether added or unadd
         */
        var added: Boolean = true,
        var isMechanism: Boolean = false,
        var isZjy: Boolean = false,
        /**
         *  解放模式类型
         */
        var modeType:Int = 0,
        /**
         *  一日三查解放提示信息
         */
        var accesses:ResponsePatternBean.Accesses? = null,
        /**
         *  一日三查解放已过期
         */
        var isExpire:Boolean? = false

) : Serializable {
    /**
     * Reads the current duration, so later changes to the var show up in the label.
     */
    fun getDurationStr(): String = duration.let {
        return getDurationStr(it)
    }
}
