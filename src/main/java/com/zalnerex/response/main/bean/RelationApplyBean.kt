/*
 * Mutable holder whose fields all default to null, so each must be null-checked before use.
 */
package com.zalnerex.response.main.bean

class RelationApplyBean{
    var relation:Int?=null
    var id:Long?=null
    var status:Int?=null
    var targetName:String?=null
    var sourceId:Long?=null
    var sourceName:String?=null
    var targetId:Long?=null
    var relationTitle:String?=null
}
