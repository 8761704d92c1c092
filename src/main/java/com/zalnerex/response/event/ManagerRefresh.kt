/*
 * Data class holding one mutable ChildrenRelationBean; equality compares that bean.
 */
package com.zalnerex.response.event

import com.zalnerex.response.main.bean.ChildrenRelationBean

data class ManagerRefresh(var parentBean: ChildrenRelationBean)
