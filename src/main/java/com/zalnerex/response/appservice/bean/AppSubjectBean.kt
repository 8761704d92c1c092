/*
 * Subject entry from the app store, with a numeric id and a display name.
 */
package com.zalnerex.response.appservice.bean

/**
 * 应用商店学科
 */
class AppSubjectBean {
    var subjectId: Long = 0
    var name: String? = null
}
