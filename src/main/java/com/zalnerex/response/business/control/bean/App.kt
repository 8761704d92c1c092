/*
 * Holds one app's display fields and flags, all fixed once constructed.
 */
package com.zalnerex.response.business.control.bean

data class App(
    val added: Boolean,
    val appName: String,
    val control: Boolean,
    val createdDate: String,
    val editable: Boolean,
    val enabled: Boolean,
    val icon: String,
    val packageName: String,
    val show: Boolean
)
