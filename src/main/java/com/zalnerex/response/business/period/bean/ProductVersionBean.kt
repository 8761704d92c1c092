/*
 * Holds one product version: its code, its display name and its activation flag.
 */
package com.zalnerex.response.business.period.bean

class ProductVersionBean {
    /**
     * 产品-版本-code
     */
    var versionCode: String? = null

    /**
     * 产品-版本-名称
     */
    var name: String? = null

    //0：未激活 1:激活
    var activationStatus:Int?  = null
}
