/*
 * Mutable message holder whose version defaults to -1. Link and Content are inner classes, so
 * creating either one needs a CompoundMsgBean instance.
 */
package com.zalnerex.response.business.session.bean

class CompoundMsgBean {
    companion object {
        const val TEXT_LINK = "TEXT_LINK"
        const val RELATION_BIND = "RELATION_BIND"
    }

    var msgType: String = ""
    var content: String = ""
    var versionCode: Int = -1

    inner class Link(val displayText: String, val url: String)
    inner class Content(val mainContent: String, val links: List<Link>)
}
