/*
 * Rule payload: only days is a constructor property, so data-class equality, hashCode and copy
 * ignore every field assigned later.
 */
package com.zalnerex.response.control.bean

data class AddOrEditRuleData(
    var days: Set<Int>? = null
) {
    var packageName:String?=null
    var userId:Long?=null
    var operator:Long?=null
    var configId:String?=null
    var periods: List<AppDetailBean.Periods>?=null
}
