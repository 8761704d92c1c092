package com.zalnerex.response.appservice.bean

/**
 * 应用详情图片数据类
 */
data class  AppDetailImageBean (
        val img : String,
        var isLast : Boolean = false
     )
