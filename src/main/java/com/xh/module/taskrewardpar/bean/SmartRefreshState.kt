/*
 * Immutable holder of a single refresh flag, which is false unless set.
 */
package com.xh.module.taskrewardpar.bean

data class SmartRefreshState(
    val isRefresh: Boolean = false
)
