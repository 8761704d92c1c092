/*
 * Fetches key info and a paged product list for the selected student, and publishes each result or
 * error message through LiveData. getKey and getProductsList each launch a coroutine in
 * viewModelScope and branch on the ResultState that NetRequest returns. currentPage is shared
 * paging state: loadMoreProducts and refreshProducts set it before calling getProductsList, which
 * steps it back when a page cannot be loaded. loadMoreProducts needs filterBean and its value set,
 * because it dereferences both with !!.
 */
package com.zalnerex.response.service.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.service.bean.FilterBean
import com.zalnerex.response.service.bean.KeyInfoBean
import com.zalnerex.response.service.bean.StudyResourceBean
import kotlinx.coroutines.launch

class StudyResourceViewModel : BaseViewModel() {

    /**
     * Holds whatever LiveData currentToC returns; its customer flag and id decide whether products
     * are requested and for whom.
     */
    var currentStudent : MutableLiveData<ChildrenInfoEntity> = BindChildrenRepository.sInstance().currentToC
    /**
     * One-based page number, kept in step with the last page that loaded.
     */
    var currentPage : Int = 1
    var productData : MutableLiveData<StudyResourceBean> = MutableLiveData()
    var filterBean : MutableLiveData<FilterBean>? = null
    var keyInfo : MutableLiveData<KeyInfoBean>  = MutableLiveData()
    var requestError :MutableLiveData<String> = MutableLiveData()
    var productRequestError :MutableLiveData<String> = MutableLiveData()


    fun getKey(){
        viewModelScope.launch {
            when(val result = NetRequest.getKeyInfo()){
                is ResultState.Success ->{
                    keyInfo.value = result.data
                }

                is ResultState.Error ->{
                    requestError.value = result.error.errorMsg
                }
                else -> {}
            }
        }

    }

    fun getProductsList(filterBean: FilterBean){
        viewModelScope.launch {

            // Products are only requested for students who are customers
            if (currentStudent.value?.customer==true){
                // A missing term is sent as -1 and a missing student id as 0L.
                when(
                    val result = NetRequest.getProductsList(
                        currentPage,
                        filterBean.grade.key.toLong(),
                        filterBean.subject.key,
                        filterBean.stage.key,
                        filterBean.mold.key,
                        filterBean.termEnum?.key ?: -1,
                        currentStudent.value?.id ?: 0L
                    )
                ){
                    is ResultState.Success ->{
                        productData.value = result.data
                    }
                    is ResultState.Error ->{
                        // Undoes the increment from loadMoreProducts: if page 3 fails, the page
                        // returns to 2, so the next load-more asks for 3 again; page 1 is never
                        // lowered.
                        if (currentPage > 1) currentPage--
                        productRequestError.value = result.error.errorMsg
                    }
                    else -> {}
                }
            } else if (currentPage > 1) {
                // For non-customers no request is made, so the increment is undone to keep the
                // page from drifting upward.
                currentPage--
            }
        }

    }

    fun loadMoreProducts(){
        currentPage++
        getProductsList(filterBean?.value!!)
    }

    fun refreshProducts(){
        currentPage = 1
        // If no filter is set, nothing is requested and the page simply stays at 1.
        filterBean?.value?.let { getProductsList(it) }
    }


}
