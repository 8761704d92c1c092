/*
 * Immutable profile of one manager, holding contact phones, school id, role names and flags; as a
 * data class it gets generated equals, hashCode and copy.
 */
package com.zalnerex.response.login.entity

data class ManagerBean(val avatar: String, val campusCodeScanned: Boolean, val customer: Boolean, val departed: Boolean,
                       val enableTalk: Boolean, val fatherPhone: String, val id: Int, val mobile: String, val motherPhone: String, val name: String,
                       val otherPhone: String, val roles: List<String>, val schoolId: Int, val sex: Int, val tags: String)
