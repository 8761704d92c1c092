/*
 * Gives the contact-selection screen its teacher and student list by passing the call to a
 * ContactViewModel it creates and holds.
 */
package com.zalnerex.response.academic_guidance.viewmodel

import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.contact.viewmodel.ContactViewModel

class SelectContactViewModel : BaseViewModel() {

    /**
     * 通讯录的逻辑，用来处理部分数据
     */
    val contactViewModel = ContactViewModel()

    /**
     * 加载老师、学生数据
     */
    fun getData(): List<Any> {
        return contactViewModel.loadInstructorStudentData()
    }
}
