/*
 * Holds three nullable lists of typed H5 URLs; each getter returns the first URL whose type
 * matches, default 1, or null when the list is null or has no match.
 */
package com.xh.module.taskrewardpar.http.response

import com.tencent.matrix.trace.core.AppMethodBeat

data class TakeH5UrlResponse(
    val h5UrlList: List<H5Url>? = null,
    val recommendH5Url: List<H5Url>? = null,
    val qualityDetailH5Url: List<H5Url>? = null
) {

    fun getTreasureUrl(type: Int = 1): String? {
        AppMethodBeat.i(51747)
        // With duplicate types, the earliest matching entry wins.
        val treasureUrl = h5UrlList?.firstOrNull { it.type == type }?.h5Url
        AppMethodBeat.o(51747)
        return treasureUrl
    }

    fun getRecommendUrl(type: Int = 1): String? {
        AppMethodBeat.i(51757)
        val recommendUrl = recommendH5Url?.firstOrNull { it.type == type }?.h5Url
        AppMethodBeat.o(51757)
        return recommendUrl
    }

    fun getQualityDetailUrl(type: Int = 1): String? {
        AppMethodBeat.i(51765)
        val qualityDetailUrl = qualityDetailH5Url?.firstOrNull { it.type == type }?.h5Url
        AppMethodBeat.o(51765)
        return qualityDetailUrl
    }

    /**
     * Pairs a URL with the integer type that the getters match on.
     */
    data class H5Url(val h5Url: String, val type: Int)
}
