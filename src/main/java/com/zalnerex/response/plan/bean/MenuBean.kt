/*
 * Holds a menu entry's name and its status, both stored as strings.
 */
package com.zalnerex.response.plan.bean

data class MenuBean(var name:String,var status:String)
