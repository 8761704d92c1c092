/*
 * Holds an optional event flag, message text and order number, all null by default.
 */
package com.zalnerex.response.business.good_habit.bean

data class MessageClick(
    var event :Boolean?=null,
    var msg : String?= null,
    var order : Int? = null

)
