/*
 * Holds request fields for a student lookup; type defaults to 1, and both codes default to fixed
 * strings.
 */
package com.zalnerex.response.login.entity.req

class StuInfoReqEntity {
    var account: String? = null
    var logonName: String? = null
    var pwd: String? = null
    var type: Int? = 1
    var appCode: String = "YOUR_APP_CODE" // developer params
    var tenantCode: String = "YOUR_TENANT_CODE" // env params
}
