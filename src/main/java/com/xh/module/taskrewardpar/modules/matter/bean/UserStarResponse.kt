package com.xh.module.taskrewardpar.modules.matter.bean

/**
 * 用户小树星数量
 */
data class UserStarResponse(var parentStar: ParentStarResponse)
