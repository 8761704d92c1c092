/*
 * Mutable, Java-serializable profile of a person, with identity, contact, school, grade, relation,
 * tag and device fields, all read and written directly through properties. Address, TeacherAbility
 * and UserJoinedGroupDto are nested value holders that are serialized as part of the outer object.
 * The companion object holds the version keys and the numeric grade codes that the grade field
 * uses.
 */
package com.zalnerex.response.login.entity

import java.io.Serializable

class ChildrenInfoEntity : Serializable {

    var id: Long = 0L

    // 角色
    var roles: List<String>? = null
    /**
     * Each element is a nested TeacherAbility, so it is serialized together with this object.
     */
    var teacherAbilities: List<TeacherAbility>? = null
    //当前的所选中的
    var isCurrentSelect: Boolean = false
    var nick: String? = null
    var name: String? = null
    var mobile: String? = null
    var sex: Int? = null

    // 生日
    var birthday: String? = null

    // 入学年份
    var enrollYear: String? = null
    var studentNo: String? = null
    var idCardNo: String? = null

    /**
     * 是否有管理员
     */
    var notHaveAdmin = false

    var associationType = 0


    var address: Address? = null
    var qq: String? = null
    var email: String? = null

    // 年级
    var grade: Int = 11
    /**
     * The text grade name is stored separately from the numeric grade, and nothing here keeps the
     * two in step.
     */
    var gradeName: String? = null

    // 班级
    var className: String? = null
    var leasesNum: Int? = null

    // 学校
    var schoolName: String? = null

    var logonName: String? = null

    var avatar: String? = null

    // 找人列表的二维码
    var qrCode: String? = null

    var fatherPhone: String? = null
    var otherPhone: String? = null

    // 关系
    var relation: String? = null

    var relationTitle: String? = null
    var schoolId: Long? = null
    var firstPhone: String? = null

    // 是否亲友  true 亲友
    var friend = false

    var campusCodeScanned: Boolean? = null

    var instructed: Boolean? = null
    var friendShipDeparted: Boolean? = null

    var departed: String? = null
    /**
     * Unlike the other nullable Boolean fields, this one starts at false rather than null.
     */
    var zjyStudent: Boolean? = false
    var tags: String? = null
    /**
     * The list form sits beside the single tags string, and neither is derived from the other.
     */
    var systemTags:List<String>?=null
    var customer: Boolean? = null

    /**
     * 是否可以文字交流
     */
    var enableTalk = false


    /**
     * This class is Serializable so that serializing the outer object does not fail with
     * NotSerializableException when an address is set.
     */
    class Address : Serializable {
        //市编码
        var sCityCode: String? = null
        //市
        var sCityName: String? = null
        //区县编码
        var sCountyCode: String? = null
        //区县
        var sCountyName: String? = null
        //详细地址
        var sDetailedAddress: String? = null
        //省编码
        var sProvinceCode: String? = null
        //省
        var sProvinceName: String? = null

    }

    class TeacherAbility : Serializable {
        var stage: String? = null
        var subject: String? = null
    }
    /**
     * 加入的群组：班级，学校Id，学校名
     */
    var joinedGroupDto: UserJoinedGroupDto? = null

    /**
     * The school and class ids here are Int, while the outer schoolId is Long.
     */
    class UserJoinedGroupDto : Serializable {
        var className: String? = null
        var departmentId: String? = null
        var classId: Int? = null
        var departmentName: String? = null
        var schoolId: Int? = null
        var schoolIdName: String? = null
    }
    var serviceVersionCode: String? = null
    var serviceVersionName: String? = null
    var deviceName: String?= null
    var deviceIcon : String?= null
    var productVersion: String? = null
    companion object {
        /**
         * These two string keys are kept apart from the numeric grade codes below.
         */
        const val middle_version = "middle_version"
        const val primary_version = "primary_version"

        //1幼儿园，11小学，21初中，31高中
        const val PRE_SCHOOL = 1
        /**
         * The grade field defaults to 11, which is this elementary-school code.
         */
        const val ELEMENTARY_SCHOOL = 11
        const val JUNIOR_HIGH_SCHOOL = 21
        const val HIGH_SCHOOL = 31
    }
}
