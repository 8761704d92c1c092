/*
 * Adds a visibility flag, false by default, to SessionGroup.
 */
package com.zalnerex.response.contact.bean

import com.zalnerex.response.db.bean.SessionGroup

class SessionGroupBean(var isShow: Boolean = false): SessionGroup() { }
