/*
 * Callback for a clicked item, given its view and bound data.
 */
package com.zalnerex.response.common

import android.view.View

// item 点击事件
interface ItemClickCallback<T>{
    fun onItemClick(view:View,data:T)
}
