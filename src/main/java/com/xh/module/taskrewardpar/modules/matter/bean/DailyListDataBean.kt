/*
 * Wraps a nullable list of QuickMultipleEntity items, each reporting its own itemType.
 */
package com.xh.module.taskrewardpar.modules.matter.bean

import com.xh.module.taskrewardpar.bean.QuickMultipleEntity

data class DailyListDataBean(val item: List<QuickMultipleEntity>?)
