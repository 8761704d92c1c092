package com.zalnerex.response.control.bean

/**
 * The kind of program an app detail describes (programType; 0 is an app of the pad).
 */
enum class ProgramType(val value: Int, val des: String) {
    APP(0, "应用"),
    PLUGIN(1, "插件"),
    EXTERNAL(2, "外部应用"),
}
