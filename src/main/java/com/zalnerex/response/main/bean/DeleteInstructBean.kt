/*
 * Immutable value with nine fields; the generated equality compares every field.
 */
package com.zalnerex.response.main.bean

data class DeleteInstructBean(val avatar:String,val createAt:Long,val creator:Int,val id:Int,
val memberCnt:Int,val name:String,val status:String,val type:String,val version:Int)
