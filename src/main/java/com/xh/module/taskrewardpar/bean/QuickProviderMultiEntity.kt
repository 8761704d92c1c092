/*
 * Generic holder that pairs an integer item type with a payload of any type.
 */
package com.xh.module.taskrewardpar.bean

open class QuickProviderMultiEntity<T>(val itemType: Int, val data: T)
