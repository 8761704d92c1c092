/*
 * Wraps a list of UserTask entries; the list itself is nullable and defaults to null.
 */
package com.xh.module.taskrewardpar.http.response

data class UserTaskResponse(val userTaskList: List<UserTask>? = null)
