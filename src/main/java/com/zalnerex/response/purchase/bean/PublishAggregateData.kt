/*
 * Groups subscribed apps, a paged subscribable-product response and a product list.
 */
package com.zalnerex.response.purchase.bean

import com.zalnerex.response.common.PageResponse

/*---------------数据处理类 开始---------------*/
/**
 * 付费聚合数据
 */
class PublishAggregateData {
    //已订阅数据
    var publishSubedData: List<PublishAppInfo>? = null
    //可订阅数据
    var publishSubAbleData: PageResponse<PublishProductBean>? = null
    //可订阅商品列表
    var publishProductList: List<PublishProductBean>? = null

    /**
     * Returns 0 when no subscribed list is set.
     */
    fun getSubedCount(): Int = publishSubedData?.size ?: 0

    /**
     * Uses the page's reported totalElements rather than the number of items loaded, and returns 0
     * when there is no page.
     */
    fun getSubAbleCount(): Int = publishSubAbleData?.totalElements ?: 0
}
