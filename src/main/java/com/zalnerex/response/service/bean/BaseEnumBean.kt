package com.zalnerex.response.service.bean

/**
 * 学习资源筛选项（年级、类型、学段、学科、学期）的公共部分：key 是接口传的值，value 是显示的文字。
 * 新建的空对象（key 0、value ""）表示"全部"。
 */
open class BaseEnumBean {
    var key: Int = 0
    var value: String = ""
}
