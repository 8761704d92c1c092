/*
 * Immutable value holding a user's id, name, mobile and remaining times; equality compares all
 * four.
 */
package com.zalnerex.response.main.bean

data class CountAndPhone(val mobile:String,val name:String,val remainingTimes:Int,val userId:Int)
