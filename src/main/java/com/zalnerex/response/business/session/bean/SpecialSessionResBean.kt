/*
 * Holds a session ID, name and profile; the strings start empty and the ID starts at zero.
 */
package com.zalnerex.response.business.session.bean

class SpecialSessionResBean {

    var sessionId: Long = 0

    var name: String = ""

    var profile: String = ""
}
