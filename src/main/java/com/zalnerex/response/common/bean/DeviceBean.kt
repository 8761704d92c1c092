package com.zalnerex.response.common.bean

/**
 * Device
 *
 * @param device 设备类型
 * @param appVersion app版本
 * @param logUrl log日志地址
 */
data class DeviceBean(val logUrl: String, val device: String, val appVersion: String)
