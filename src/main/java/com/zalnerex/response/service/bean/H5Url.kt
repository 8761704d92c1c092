/*
 * Holds one entry's integer identity, type string and URL string, all mutable.
 */
package com.zalnerex.response.service.bean

data class H5Url(
        var identity: Int,
        var type: String,
        var url: String
)
