/*
 * Wraps a nullable list of user subscription records as PublishAppInfo items.
 */
package com.zalnerex.response.purchase.bean

class PublishResponse {
    var userSubscriptionDTOS: List<PublishAppInfo>? = null
}
