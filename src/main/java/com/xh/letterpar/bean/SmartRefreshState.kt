/*
 * Carries a single refresh flag, false unless set at construction.
 */
package com.xh.letterpar.bean

data class SmartRefreshState(
    val isRefresh: Boolean = false
)
