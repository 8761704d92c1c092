package com.zalnerex.response.control.bean

/**
 * The state of an app's control or the night curfew, as the server numbers it (the same numbers as
 * ControlConst.ForbidState). NONE is the dialog's cancel and is never sent.
 */
enum class ControlStatus(val value: Int, val des: String) {
    NONE(0, ""),
    OPEN_CONTROL(1, "管控已开启"),
    CLOSE_CONTROL(2, "管控已关闭"),
    PAUSE_CONTROL(3, "管控已暂停"),
}
