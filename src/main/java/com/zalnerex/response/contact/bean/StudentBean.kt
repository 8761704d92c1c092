/*
 * Holds one contact-list entry, a student or parent, with selection and display flags; isParent
 * works out the role from the roles list.
 */
package com.zalnerex.response.contact.bean

/**
 * 通讯录学生列表等
 */
data class StudentBean(
    var icon: String? = "",
    var content: String? = "",
    var userId: String = "",
    var isFriend : Boolean? = false,
    var roles : List<String>? = ArrayList(),
    var tagList : List<String>? = ArrayList(),
    var nameLetter : String? = "",
    var isSelected: Boolean = false,
    var sessionType: String = "SINGLE",
    var isShow: Boolean = false

) {
    /**
     * 区分学生和家长
     */
    fun isParent(): Boolean {
        return roles.let{
            if(it != null && !it.isNullOrEmpty()){
                // Matches the exact string "parents"; a null or empty roles list gives false.
                it.contains("parents")
            }else
                false
        }
    }

}
