/*
 * Base type for list entries that report their own view type to a multi-type adapter.
 */
package com.xh.module.taskrewardpar.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class QuickMultipleEntity : MultiItemEntity
