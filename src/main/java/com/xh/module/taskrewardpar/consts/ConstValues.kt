package com.xh.module.taskrewardpar.consts

/**
 * 宏常量定义
 */
object ConstValues {

    /**
     * 一页数据数量
     */
    const val PAGE_SIZE = 20

    /**
     * 事项列表item
     */
    const val TASK_MATTERS_ITEM_VIEW = 100

    /**
     * 事项列表加载更多view
     */
    const val TASK_MATTERS_LOAD_MORE_VIEW = 101

    /**
     * 事项列表日常评分视图
     */
    const val TASK_MATTERS_DAILY_EVALUATION_VIEW = 102

    /**
     * 默认展示事项数量
     */
    const val DEFAULT_TASK_MATTERS_SHOW_COUNT = Int.MAX_VALUE

    /**
     * 默认最大打星数
     */
    const val MAX_REWARD_STAR_COUNT = 3

    /**
     * 默认默写数量
     */
    const val HAN_ZI_TING_XIE_COUNT = 10

    /**
     * 设置目标天数最小值
     */
    const val MIN_TARGET_COUNT = 1

    /**
     * 设置目标天数最大值
     */
    const val MAX_TARGET_COUNT = 20


}
