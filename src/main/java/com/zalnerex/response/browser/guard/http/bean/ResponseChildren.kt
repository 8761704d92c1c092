package com.zalnerex.response.browser.guard.http.bean

import com.google.gson.annotations.SerializedName

/**
 * A child of the parent (associations/children); only customers get a bookmarks tab.
 */
class ResponseChildren(
    val id: Long = 0,
    val name: String = "",
    @SerializedName("customer")
    val isCustomer: Boolean = false,
)
