/*
 * Holds a single integer count in rewardingStars.
 */
package com.xh.module.taskrewardpar.modules.matter.bean

data class ParentStarResponse(var rewardingStars: Int)
