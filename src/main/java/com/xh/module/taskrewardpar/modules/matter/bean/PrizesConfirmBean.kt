/*
 * Immutable values for one prize entry: four nullable strings, an Int stars and a Long
 * createdDate.
 */
package com.xh.module.taskrewardpar.modules.matter.bean

data class PrizesConfirmBean(
        val id: String?,
        val dataType: String?,
        val exchangeType: String?,
        val name: String?,
        val stars: Int,
        val createdDate: Long
)
