/*
 * Read-only contract of three Int and four String properties that each implementer must supply.
 */
package com.zalnerex.response.control.bean

interface IData {
    val userTime: Int
    val dataType: Int
    val dataAppIcon: String
    val dataAppName: String
    val dataPackName:String
    val contentType:Int
    val content: String
}
