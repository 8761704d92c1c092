/*
 * Immutable outcome of installing one package for one student, with a message.
 */
package com.zalnerex.response.appservice.bean

data class InstallRequestResultBean (
    val studentId:Long,
    val packageName:String,
    val isSuccess:Boolean,
    val message:String
)
