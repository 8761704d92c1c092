/*
 * Holds one controlled app's details, usage durations and numeric status.
 */
package com.zalnerex.response.business.control.bean

data class ControlAppBean (
    val appName: String,
    val contractSigned: Int,
    val durations: Durations,
    val icon: String? = "",
    val packageName: String,
    //0:正常使用 1:禁用
    val status: Int,
    val userId: String,
    val forceDisabled: Boolean
)
{

    /**
     * Any status other than 1 reads as not banned.
     */
    fun banned():Boolean{
        return status == 1
    }
}
