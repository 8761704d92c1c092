/*
 * Wraps the list of banners returned together in one response.
 */
package com.zalnerex.response.service.bean

data class BannerResBean(
  var bannerList: List<BannerBean>
)
