/*
 * Adds a suspend view-model call that loads a student's control app list, passing the numeric id
 * as a string.
 */
package com.zalnerex.response.business.control

import com.zalnerex.response.business.control.bean.ControlAppBean
import com.zalnerex.response.http.ResultState

suspend fun ControlMainViewModel.fetchControlAppList(studentId: Long): ResultState<List<ControlAppBean>>{
    return loadControlAppList(studentId.toString())
}
