/*
 * Backs an install-settings flow for one child and one app. requestAllModelById loads the child's
 * learning modes and publishes loading, then either the mode list or the failed response.
 * saveSettingOption turns a list of modes and a package name into an InstallSettingRequestBean and
 * publishes it through modes.
 */
package com.zalnerex.response.appservice.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.response.appservice.bean.InstallSettingAppDetailRequestBean
import com.zalnerex.response.appservice.bean.InstallSettingDetailRequestBean
import com.zalnerex.response.appservice.bean.InstallSettingRequestBean
import com.zalnerex.response.appservice.bean.LearningModelBean
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState
import kotlinx.coroutines.launch

class InstallSettingModel : BaseViewModel() {
    val learningModel = MutableLiveData<ResultState<List<LearningModelBean>>>()
    val saveStatus = MutableLiveData<ResultState<Any>>()
    val modes = MutableLiveData<InstallSettingRequestBean>()


    fun requestAllModelById(childrenId: Long) {
        viewModelScope.launch {
            learningModel.value = ResultState.onAppLoading("加载中")
            val response = NetRequest.getAllLeaningModelsById(childrenId)
            if (response is ResultState.Success) {
                // Every loaded mode has its appUseTime set to 86400 (24 * 3600), replacing
                // whatever the server sent, before it is published.
                response.data.forEach { it.appUseTime = 24 * 3600L }
                learningModel.value = ResultState.onAppSuccess(response.data)
            } else {
                // Any result other than Success is republished unchanged.
                learningModel.value = response
            }
        }

    }


    /**
     * confirmed picks between two shapes of the app entry in each mode detail. The finished bean
     * is only published to the modes LiveData for an observer to act on.
     */
    fun saveSettingOption(
        childrenId: Long,
        packageName: String, learningModels: List<LearningModelBean>,
        confirmed: Boolean
    ) {
        viewModelScope.launch {
            val userId = LoginManagerUtils.getUserId()
            val modes = InstallSettingRequestBean()
            // parentId is the logged-in user's id and studentId is the child the settings apply
            // to.
            modes.parentId = LoginManagerUtils.getUserId()
            modes.studentId = childrenId
            val modeDetails = ArrayList<InstallSettingDetailRequestBean>()
            learningModels.forEach {
                val model = InstallSettingDetailRequestBean()
                // The mode's own duration, enabled and modeId are copied unchanged; only the app
                // entry depends on confirmed.
                model.duration = it.duration
                model.enabled = it.enabled
                model.modeId = it.modeId
                model.modelName = it.modeName
                // Each mode detail carries a one-element apps list holding only this packageName,
                // so one save covers one app across the listed modes.
                val appDetails = ArrayList<InstallSettingAppDetailRequestBean>()
                val appDetail = InstallSettingAppDetailRequestBean()
                appDetail.packageName = packageName
                // When confirmed, the mode keeps its own app enable and time. Otherwise the app is
                // enabled in every mode with a null duration.
                if (confirmed) {
                    // Example: modes A (appEnable true, appUseTime 3600) and B (appEnable false).
                    // Confirmed sends only A, with app enabled true and duration 3600. Unconfirmed
                    // sends A and B, each with app enabled true and duration null.
                    appDetail.enabled = it.appEnable
                    appDetail.duration = it.appUseTime
                    // modes whose app is disabled are left out
                    if (!it.appEnable) return@forEach
                } else {
                    appDetail.enabled = true
                    appDetail.duration = null
                }
                appDetails.add(appDetail)
                model.apps = appDetails

                modeDetails.add(model)

            }
            // Empty learningModels, or every app disabled when confirmed, still publishes an empty
            // modes list.
            modes.modes = modeDetails
            // The qualified name is needed because the local val modes shadows the property;
            // viewModelScope runs on the main dispatcher, so value is set directly rather than
            // posted.
            this@InstallSettingModel.modes.value = modes
        }

    }

}
