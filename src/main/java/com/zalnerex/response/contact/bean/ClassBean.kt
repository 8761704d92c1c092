/*
 * Holds one class in the class list: its name, grade, students, a stored student count and whether
 * the group is expanded.
 */
package com.zalnerex.response.contact.bean

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 班级列表数据
 */
data class ClassBean(
    var name: String = "",
    var isExpand: Boolean = false,
    var stuList: List<StudentBean> = ArrayList(),
    var stuCount: Int = 0,
    var grade: String = ""
) {
    init {
        AppMethodBeat.i(9803);
        AppMethodBeat.o(9803);
    }
}
