/*
 * Holds one pattern's data together with mutable UI flags for expansion, editing, locking and
 * selection, alongside the ResponsePatternBean it carries, and can turn its duration into text.
 */
package com.zalnerex.response.pattern.bean

/**
 * Pattern实体类
 */

data class PatternBean(
    val id: String,
    var name: String,
    var duration: Int?,
    //{自定义规则}/分组
    val appInfoList: List<AppInfoBean>?,
    var enabled: Boolean,
    var isOpen: Boolean, //是否展开
    var isEdit: Boolean, //是否处于编辑状态
    var isFirst: Boolean = false, //是否首个 pattern
    var isLock: Boolean = false, //是否处于锁定状态
    var lockUnit: Long? = null, //锁定结束到某个具体时间（系统时间戳）
    var isMechanism: Boolean = false, //是否免打扰
    var isZjy: Boolean = false, //是否证件原
    var modeType: Int = 0,//模式类型
    var isSelectMode: Boolean = false,//是否选择模式
    var isCheck: Boolean = false,//是否被选中
    var responsePatternBean: ResponsePatternBean,
    var isExpireHint: Boolean = false, //是否 展示过期提示
    var accesses: ResponsePatternBean.Accesses? = null, //控制列表
) {
    fun getDurationStr(): String? {
        // Passes the nullable duration to the one-argument getDurationStr, so both formatting and
        // the null case are handled there.
        return getDurationStr(duration)
    }
}
