/*
 * Loads a paged lesson list for the selected student and publishes each page or an error message
 * through LiveData. loadMoreLesson and refreshLesson set currentPage and then call getLessonList,
 * which sends the page with the student id (0L if none) and steps the page back on failure.
 */
package com.zalnerex.response.service.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.service.bean.LessonBean
import kotlinx.coroutines.launch

class StudyingViewModel : BaseViewModel() {

    var currentStudent : MutableLiveData<ChildrenInfoEntity> = BindChildrenRepository.sInstance().currentToC
    var currentPage : Int = 1
    var lessonData : MutableLiveData<LessonBean> = MutableLiveData()
    var requestError :MutableLiveData<String> = MutableLiveData()

    fun getLessonList(){
        viewModelScope.launch {

            when(val result = NetRequest.getLessonList(currentPage, currentStudent.value?.id ?: 0L)){
                is ResultState.Success ->{
                    lessonData.value = result.data
                }
                is ResultState.Error ->{
                    // A failed page 2 drops back to 1, so the next load-more retries page 2
                    // instead of skipping it.
                    if (currentPage > 1) currentPage--
                    requestError.value = result.error.errorMsg
                }
                else -> {}
            }

        }

    }

    fun loadMoreLesson(){
        currentPage++
        getLessonList()
    }

    fun refreshLesson(){
        // Restarting at page 1 makes the next request fetch the first page again.
        currentPage = 1
        getLessonList()
    }

}
