/*
 * Immutable value that carries a plan id, a child plan id and a plan type.
 */
package com.xh.module.taskrewardpar.event

data class TaskRewardPlanDetailEvent(
    val planId: String,
    val childPlanId: String,
    val planType: Int
)
