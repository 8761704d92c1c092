package com.zalnerex.response.appservice.bean

/**
 * 学生端安装结果回调
 */
data class PadInstallResultBean(
    val requestId :String,
    val status:Int, //0 安装完成  ，1 安装失败,3 ，安装中
    val message:String? =  null
)
