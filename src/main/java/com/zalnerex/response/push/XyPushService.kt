/*
 * Subclasses the igexin SDK's PushService without adding any behaviour.
 */
package com.zalnerex.response.push

import com.igexin.sdk.PushService

class XyPushService : PushService() {
}
