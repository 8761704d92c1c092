/*
 * Product bean whose logo and detail images fall back to entries in customProperties, matched by
 * the key constants. Each getter caches a fallback it finds into its backing field, so later reads
 * skip the search. The bean and its nested types are Serializable.
 */
package com.zalnerex.response.purchase.bean

import com.zalnerex.response.util.GsonUtil
import java.io.Serializable
import java.util.ArrayList

class PublishProductBean : Serializable {
    var logoImg: String? = null
    var name: String? = null
    var appId: String? = null
    var customProperties: List<CustomBean>? = null
    var imageDetail: List<String>? = null

    var price: Int? = null
    var redirectUrl: String? = null

    var intro: String? = null
    var productId: Long? = null
    var thumbnail: Thumbnail? = null

    companion object {
        /**
         * Keys compared against CustomBean.key; only LOGO_KEY and DETAILL_KEY are read within this
         * class.
         */
        val PRICE_KEY: String = "maxPrice"
        val LOGO_KEY: String = "logo"
        val SUBSCRIPT_KEY: String = "subscription"
        val DETAILL_KEY: String = "detailDesc"
        val USAGE_KEY: String = "usageDetail"
        val MIN_PRICE_KEY: String = "minPrice"
    }

    /**
     * When imageDetail is null or empty, parses the first DETAILL_KEY value into ImageDetailBean
     * objects and maps each url, with null becoming "". For example, urls "a" and null give ["a",
     * ""]. When no such key exists, a new empty list is returned and nothing is cached.
     */
    val imageDetails: List<String>?
        get() {
            if (this.imageDetail == null || imageDetail!!.isEmpty()) {
                val results = ArrayList<String>()
                if (customProperties != null) {
                    for (customBean in customProperties!!) {
                        if (customBean.key == DETAILL_KEY) {
                            val imageDetailBeens = GsonUtil.toObjectList<ImageDetailBean>(customBean.value, ImageDetailBean::class.java)

                            if (imageDetailBeens != null) {
                                for (imageDetailBean in imageDetailBeens) {
                                    val url = imageDetailBean.url ?: ""
                                    results.add(url)
                                }
                            }
                            // An empty result is cached as well, but the isEmpty check above makes
                            // the next read search again.
                            imageDetail = results
                            return imageDetail
                        }
                    }
                }
                return results
            } else {
                return imageDetail
            }
        }

    /**
     * When logoImg is null or empty, returns and caches the value of the first LOGO_KEY entry,
     * which may itself be null. With no match it returns "" and caches nothing.
     */
    val logoImgUrl: String?
        get() {
            if (logoImg == null || logoImg!!.isEmpty()) {
                if (customProperties != null) {
                    for (customBean in customProperties!!) {
                        if (customBean.key == LOGO_KEY) {
                            logoImg = customBean.value
                            return customBean.value
                        }
                    }
                }
                return ""
            } else {
                return logoImg
            }
        }


    class CustomBean : Serializable {
        var key: String? = null
        var value: String? = null


    }

    class Thumbnail : Serializable {

        var big: String? = null
        var medium: String? = null
        var small: String? = null


    }

    class ImageDetailBean : Serializable {

        val url: String? = null


    }

}
