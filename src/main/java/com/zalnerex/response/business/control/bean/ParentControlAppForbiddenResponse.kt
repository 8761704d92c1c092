/*
 * Mutable holder whose four nullable fields stay null until set; it is compared by identity.
 */
package com.zalnerex.response.business.control.bean

class ParentControlAppForbiddenResponse {
    var packageName: String? = null
    var committedDuration: Int? = null
    var maxDuration: Int? = null
    var forceDisableUntil: Long? = null
}
