/*
 * Holds one banner entry: image, link or jump target, order, plan ids and timestamps.
 */
package com.zalnerex.response.service.bean

data class BannerBean(
    var bannerImg: String,
    var childStudyPlanId: String,
    var createdDate: Long,
    var id: String,
    var jumpType: Int,
    var lastModifiedDate: Long,
    var linkUrl: String,
    var order: Int,
    var studyPlanId: String,
    var type: Int
)
