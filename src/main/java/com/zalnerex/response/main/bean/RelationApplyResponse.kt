/*
 * Groups relation applications into unreviewed and reviewed lists; either list may be null.
 */
package com.zalnerex.response.main.bean

class RelationApplyResponse{
    var unreviewed:List<RelationApplyBean>?=null
    var reviewed:List<RelationApplyBean>?=null
}
