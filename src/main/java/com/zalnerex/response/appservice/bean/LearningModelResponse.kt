/*
 * Wrapper for a nullable list of learning modes, unset by default.
 */
package com.zalnerex.response.appservice.bean

class LearningModelResponse {
    var modes: List<LearningModelBean>? = null
}
