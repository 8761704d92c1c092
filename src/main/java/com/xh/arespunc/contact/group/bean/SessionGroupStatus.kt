package com.xh.arespunc.contact.group.bean

/**
 * State of a chat group: [code] is kept in the database (SessionGroup.state, 0 for a new row),
 * [status] is what the server sends.
 */
enum class SessionGroupStatus(val code: Int, val status: String) {
    OK(0, "OK"),
    DELETE(1, "DELETE");

    companion object {
        /** The state the server's [status] stands for; a group it lists without "DELETE" is OK. */
        @JvmStatic
        fun getEnumByStatus(status: String?): SessionGroupStatus =
            values().firstOrNull { it.status == status } ?: OK
    }
}
