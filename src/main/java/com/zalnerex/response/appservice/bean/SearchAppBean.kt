/*
 * Immutable search result whose equality compares name, icon and package.
 */
package com.zalnerex.response.appservice.bean

data class SearchAppBean(val appName:String,val icon: String,val packageName: String)
