/*
 * Abstract serializable base for daily task beans. setRepeat stores 1 for repeating and 2 for not
 * repeating, so 0 remains only when it was never set.
 */
package com.xh.module.taskrewardpar.modules.matter.bean

import com.xh.module.taskrewardpar.bean.QuickMultipleEntity
import java.io.Serializable

/**
 * @desc 基础日常任务信息
 */
abstract class BaseDailyTaskBean : QuickMultipleEntity(), Serializable {

    var editType:String?=null

    var quality: Int = 0

    /* 是否重复 */
    var repeatSwitch = 0//1传  重复2传不重复

    fun setRepeat(repeat: Boolean) {
        repeatSwitch = if (repeat) 1 else 2
    }

    companion object {
        private const val serialVersionUID = -74L
    }

}
