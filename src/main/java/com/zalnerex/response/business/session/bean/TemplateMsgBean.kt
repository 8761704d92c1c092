/*
 * Holds a template message's data string, name and style, with STYLE1 and STYLE2 as the named
 * style values.
 */
package com.zalnerex.response.business.session.bean

data class TemplateMsgBean(
        var style: Int = 0,
        var data: String,
        var name: String = ""
) {
    companion object {
        const val STYLE1 = 1
        const val STYLE2 = 2
    }
}
