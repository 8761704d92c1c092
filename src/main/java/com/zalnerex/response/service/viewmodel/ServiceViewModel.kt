/*
 * Loads filter options for the selected student and restores that student's saved choices.
 * getCategory and getPlanCategory each run one request in viewModelScope and put placeholder
 * entries at the head of the returned lists. Each then looks up saved selections in MMKV under
 * keys ending in the student id, and publishes a filter bean before the matching category
 * LiveData. Failures go to a separate error LiveData per request. Both read currentStudent, which
 * changeStudent updates, and do nothing unless that student's customer flag is true.
 */
package com.zalnerex.response.service.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.service.bean.CategoryBean
import com.zalnerex.response.service.bean.FilterBean
import com.zalnerex.response.service.bean.GradeEnum
import com.zalnerex.response.service.bean.MoldEnum
import com.zalnerex.response.service.bean.PlanCategoryBean
import com.zalnerex.response.service.bean.PlanEnumBean
import com.zalnerex.response.service.bean.PlanFilterBean
import com.zalnerex.response.service.bean.StageEnum
import com.zalnerex.response.service.bean.SubjectEnum
import com.zalnerex.response.service.bean.TermEnum
import com.zalnerex.response.util.MMKVManager
import kotlinx.coroutines.launch

class ServiceViewModel : BaseViewModel() {
    /**
     * Holds the repository's own current-student holder, so posting to it here changes what other
     * users of that repository observe too.
     */
    var currentStudent =
        BindChildrenRepository.sInstance().currentToC

    var category = MutableLiveData<CategoryBean>()
    var planCategory = MutableLiveData<PlanCategoryBean>()

    var filterBean = MutableLiveData<FilterBean>()
    var planFilterBean = MutableLiveData<PlanFilterBean>()


    var requestError = MutableLiveData<String>()
    var planRequestError = MutableLiveData<String>()

    /**
     * postValue applies the change later on the main thread, so a getCategory call made right
     * after, in the same main-thread task, still reads the previous student.
     */
    fun changeStudent(student: ChildrenInfoEntity) {
        currentStudent.postValue(student)
    }

    fun getCategory() {
        viewModelScope.launch {
            // A null student, or a customer flag that is null or false, ends the call silently: no
            // LiveData is updated, not even requestError.
            if (currentStudent.value?.customer != true) return@launch
            val id = currentStudent.value!!.id
            when (val response = NetRequest.getCategory(currentStudent.value!!.id)) {
                is ResultState.Success -> {
                    // apply changes the response object in place, inserting a blank entry at index
                    // 0 of each list so that index 0 serves as the fallback choice below; a null
                    // termEnum is left alone.
                    val change = response.data!!.apply {
                        gradeEnum.add(0, GradeEnum())
                        moldEnum.add(0, MoldEnum())
                        subjectEnum.add(0, SubjectEnum())
                        termEnum?.add(0, TermEnum())
                    }
                    // The default stage comes from the student's grade, or 11 when it is absent:
                    // grade 21 gives key 2, 31 gives 3, and 11 or any other grade gives 1. The
                    // matched key is written back, or 1 when no stage matches, so later calls read
                    // it from MMKV.
                    val stage = MMKVManager.getInt(
                        "STAGE${id}",
                        getStage(currentStudent.value?.grade ?: 11)
                    ).let {
                        change.stageEnum.find { p -> p.key == it }
                    }
                    MMKVManager.put("STAGE${id}", stage?.key ?: 1)
                    // Grade, mold, subject and term are only read here, each keyed by its prefix
                    // plus the student id with -1 as the default; a saved key missing from the new
                    // lists gives null.
                    val grade =
                        MMKVManager.getInt("GRADE${id}", -1).let {
                            change.gradeEnum.find { p -> p.key == it }
                        }
                    val mol =
                        MMKVManager.getInt("MOL${id}", -1).let {
                            change.moldEnum.find { p -> p.key == it }
                        }
                    val subject =
                        MMKVManager.getInt("SUBJECT${id}", -1).let {
                            change.subjectEnum.find { p -> p.key == it }
                        }
                    val term =
                        MMKVManager.getInt("TERM${id}", -1).let {
                            change.termEnum?.find { p -> p.key == it }
                        }
                    // Each null lookup falls back to its list's first entry; a null term list
                    // falls back to a new TermEnum.
                    filterBean.value =
                        FilterBean(
                            grade ?: change.gradeEnum[0],
                            mol ?: change.moldEnum[0],
                            stage ?: change.stageEnum[0],
                            subject ?: change.subjectEnum[0],
                            term ?: change.termEnum?.get(0) ?: TermEnum()
                        )
                    // Set after filterBean, so an observer of category that reads filterBean.value
                    // already finds the matching selection.
                    category.value = change
                }

                is ResultState.Error -> {
                    requestError.value = response.error.errorMsg
                }
                else -> {}
            }
        }
    }

    fun getPlanCategory() {
        viewModelScope.launch {
            if (currentStudent.value?.customer != true) return@launch
            val id = currentStudent.value!!.id
            when (val response = NetRequest.getPlanCategory()) {
                is ResultState.Success -> {
                    val change = response.data!!.apply {
                        // A single placeholder instance with code and id -1 is inserted at the
                        // head of both grades and subjects.
                        val all = PlanEnumBean().apply {
                            code = -1
                            this.id = -1
                            name = "全部"
                        }
                        grades.add(0, all)
                        subjects.add(0, all)
                    }
                    // Plan selections use separate PLAN-prefixed keys holding Long ids, with stage
                    // defaulting to 0 and the others to -1; unlike getCategory, nothing is written
                    // back.
                    val stage = MMKVManager.getLong("PLANSTAGE${id}", 0L).let {
                        change.stages?.find { p -> p.id == it }
                    }
                    val grade =
                        MMKVManager.getLong("PLANGRADE${id}", -1).let {
                            change.grades?.find { p -> p.id == it }
                        }
                    val subject =
                        MMKVManager.getLong("PLANSUBJECT${id}", -1).let {
                            change.subjects?.find { p -> p.id == it }
                        }

                    // Each field falls back in order: the saved match, then its list's first
                    // entry, then a new PlanEnumBean when the list is null.
                    planFilterBean.value =
                        PlanFilterBean(
                            stage ?: change.stages?.get(0) ?: PlanEnumBean(),
                            grade ?: change.grades?.get(0) ?: PlanEnumBean(),
                            subject ?: change.subjects?.get(0) ?: PlanEnumBean(),
                        )
                    planCategory.value = change
                }

                is ResultState.Error -> {
                    // The log line below also records the error code, which planRequestError does
                    // not carry.
                    planRequestError.value = response.error.errorMsg
                    OLog.d(
                        "xhhyj",
                        "获取学习计划筛选条件失败code:${response.error.errCode},msg:${response.error.errorMsg}"
                    )
                }
                else -> {}
            }
        }
    }

    // Maps a grade code to the default stage key.
    private fun getStage(grade: Int): Int {
        return when (grade) {
            21 -> {
                2
            }

            31 -> {
                3
            }

            else -> {
                1
            }
        }
    }
}
