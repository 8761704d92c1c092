/*
 * Loads a child's family relations and separates the current user's entry from the others.
 * initData first builds a default self entry from login data, then requests relations for
 * childrenId, so setChildrenId must run before initData. It posts the others to rvData and the
 * user's entry to selfData.
 */
package com.zalnerex.response.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sydalor.lib.bean.SelectIdentityEntity
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.main.bean.ChildrenRelationBean
import kotlinx.coroutines.launch

/**
 * Title: ChildrenRelationViewModel
 * Description: 家人关系viewModel
 *
 */
class ChildrenRelationViewModel : BaseViewModel() {

    /**
     * Holds the relations without the current user's entry, or the request's Error state
     * unchanged.
     */
    val rvData = MutableLiveData<ResultState<List<ChildrenRelationBean>>>()

    /**
     * Set on both Error and Success; other result states post nothing to either LiveData.
     */
    val selfData = MutableLiveData<ChildrenRelationBean>()

    var childrenInfo: ChildrenInfoEntity? = null


    private var childrenId: Long? = null

    fun getChildrenId(): Long? {
        return childrenId
    }

    fun setChildrenId(childrenId: Long?) {
        this.childrenId = childrenId
    }


    fun initData(){
        viewModelScope.launch {
            var selfRelation = ChildrenRelationBean()
            selfRelation.id = LoginManagerUtils.getUserId()
            selfRelation.name = LoginManagerUtils.getUserName()
            selfRelation.headerRes = SelectIdentityEntity.OTHER.resId
            selfRelation.relationTitle = "未知"
            selfRelation.mobile = LoginManagerUtils.getMobile()
            // A null childrenId is sent as 0.
            when(val respResultState =   NetRequest.getRelationInfo(childrenId ?: 0L,1)){
                is ResultState.Error -> {
                    rvData.value = respResultState
                    selfData.value = selfRelation
                }
                is ResultState.Success -> {
                    /*如果返回的关系里面有自己的信息，就需要替换*/
                    var listData = ArrayList<ChildrenRelationBean>()
                    respResultState.data?.forEach {
                        // A null relationTitle is looked up as an empty string.
                        it.headerRes = SelectIdentityEntity.getHeaderResByIdentityName(it.relationTitle?:"")
                        // If several entries match the user id, the last one becomes selfRelation;
                        // with no match the default entry is kept.
                        if(it.id == LoginManagerUtils.getUserId()){
                            selfRelation = it
                        } else {
                            listData.add(it)
                        }
                    }
                    rvData.value = ResultState.onAppSuccess(listData)
                    selfData.value = selfRelation
                }
                else -> {}
            }
        }
    }

}
