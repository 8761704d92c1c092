/*
 * Exposes the current student held as live data by the BindChildrenRepository singleton. A value
 * posted by changeStudent, which may be called from any thread, reaches every observer of that
 * shared value.
 */
package com.zalnerex.response.common.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository

/**
 * 	WebView Container  ViewModel
 */
class WebViewModel : BaseViewModel() {

    /**学生信息*/
    val currentStudent: MutableLiveData<ChildrenInfoEntity> = BindChildrenRepository.sInstance().currentToC


    fun changeStudent(student: ChildrenInfoEntity){
        currentStudent.postValue(student)
    }
}
