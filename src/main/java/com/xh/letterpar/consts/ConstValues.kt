/*
 * Holds shared constants for list paging in this module.
 */
package com.xh.letterpar.consts

object ConstValues {
    /**
     * 刷新数据的页容量
     */
    const val PAGE_SIZE = 20
}
