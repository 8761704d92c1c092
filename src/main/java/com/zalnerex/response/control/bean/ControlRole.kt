package com.zalnerex.response.control.bean

/**
 * Who controls the child's device: the role text the control summary carries.
 */
enum class ControlRole(val role: String) {
    TEACHER("teacher"),
    PARENTS("parents");

    companion object {
        /** The role for [role], or null for any other text. */
        @JvmStatic
        fun getRole(role: String?): ControlRole? = values().firstOrNull { it.role == role }
    }
}
