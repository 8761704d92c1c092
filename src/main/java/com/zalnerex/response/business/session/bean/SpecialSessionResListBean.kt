/*
 * Wraps a nullable list of SpecialSessionResBean entries, which stays null until it is set.
 */
package com.zalnerex.response.business.session.bean

class SpecialSessionResListBean {

    var data: List<SpecialSessionResBean>? = null
}
