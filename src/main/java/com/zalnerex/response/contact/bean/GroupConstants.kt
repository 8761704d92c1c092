/*
 * Defines the group and friend-list type codes as decimal strings. Because they are strings,
 * compare them with string equality rather than as numbers, and note that declaration order does
 * not follow numeric order.
 */
package com.zalnerex.response.contact.bean

/**
 * The codes sit in the companion object and are const, so reads such as GroupConstants.TYPE_CLASS
 * are inlined at compile time and need no instance.
 */
class GroupConstants {
    companion object {
        /** 班级群  */
        const val TYPE_SECTION = "0"

        /** 同学群  */
        const val TYPE_CLASS = "1"

        /** 班级学生群  */
        const val TYPE_STUDENT = "2"

        /** 班级老师群  */
        const val TYPE_TEACHER = "4"

        /** 班级学生扩展的特殊群  */
        const val TYPE_STUDENT_SPECIAL_GROUP = "5"

        /** 我的老师  */
        const val TYPE_GROUP_FRIEND_TEACHER = "7"

        /** 我的同学  */
        const val TYPE_GROUP_FRIEND_STUDENT = "8"

        /** 我的同事  */
        const val TYPE_GROUP_FRIEND_COMMON = "6"

        /** 好友群  */
        const val TYPE_GROUP_FRIEND = "3"

        /** 老师的家庭群  */
        const val TYPE_GROUP_TEACHER_FOR_FAMILY = "11"

        /** 学生的家庭群  */
        const val TYPE_GROUP_STUDENT_FOR_FAMILY = "10"

        /** 家庭群  */
        const val TYPE_GROUP_FAMILY = "9"

        /** 列表->老师->点击老师好友后弹框(家长或者亲属)  */
        const val TYPE_GROUP_FRIEND_FOR_FAMILY = "13"

        /** 指导老师  */
        const val TYPE_GROUP_FRIEND_FOR_INSTRUCT_TEACHER = "14"

        /** 指导学生  */
        const val TYPE_GROUP_FRIEND_FOR_INSTRUCT_STUDENT = "15"

        /** 指导家长  */
        const val TYPE_GROUP_FRIEND_FOR_INSTRUCT_PARENT = "16"

        /** 指导同事  */
        const val TYPE_GROUP_FRIEND_FOR_INSTRUCT_RELATIVE_TEACHER = "17"
    }
}
