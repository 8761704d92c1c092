/*
 * Holds one clock-in habit entry for Gson to fill in. The alternate serialized names let one class
 * read payloads keyed either id, content and icon, or habitId, habitName and habitIcon.
 */
package com.zalnerex.response.business.good_habit.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and has a default, so Kotlin generates a no-argument constructor.
 * JSON keys that are absent keep these defaults.
 */
data class ClockInVo(
        @SerializedName(value = "id", alternate = ["habitId"])
        var id: String? = "",
        var type: Int? = 0,//clock_type 0单次还是1持久
        @SerializedName(value = "content", alternate = ["habitName"])
        var content: String? = "",
        var clockInStatus: Int? = 0,//0:未打卡啄   1 已打卡
        var continuedDay: Int? = 0,//0:未打卡啄   1 持久打卡天数
        var taskRemindTime: Long? = 0,
        var taskstartClockTime: Long? = 0,
        var taskstopClockTime: Long? = 0,
        var description: String? = "",//持久习惯打卡描述
        @SerializedName(value = "icon", alternate = ["habitIcon"])
        var habitIcon: String? = "",
        var habitContinuedDay: Long? = 0,//持久习惯打卡天数
        var habitStartTime: Long? = 0//持久习惯打卡开始时间
)
