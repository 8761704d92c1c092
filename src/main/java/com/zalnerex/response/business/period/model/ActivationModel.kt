/*
 * Holds the state of the activation screen for the current student. It polls that student's client
 * status every five seconds and looks up the student's family admin. The model is itself the
 * Runnable posted to the app's main handler. startPollClientStatus first removes any pending run
 * and then runs once, and each run schedules the next. Results reach observers through
 * clientStatus and adminInfo. stopPoll, which is also called from onCleared, ends the loop.
 * currentStudent is the repository's own currentToC object, so changeStudent changes the student
 * there as well.
 */
package com.zalnerex.response.business.period.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.control.bean.ClientStatus
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.http.paresException
import com.zalnerex.response.http.paresResult
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.main.bean.ChildrenRelationBean

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ActivationModel : BaseViewModel(), Runnable {


    /**
     * Keeps the latest admin lookup so a new call can cancel an older one that has not finished.
     */
    var familyJob: Job? = null


    val currentStudent = BindChildrenRepository.sInstance().currentToC

    val clientStatus = MutableLiveData<ResultState<ClientStatus>>()

    // <当前学生、当前学生的管理员>
    val adminInfo = MutableLiveData<Pair<ChildrenInfoEntity, ChildrenRelationBean?>>()

    //监听持续获取当前设备状态
    fun startPollClientStatus() {
        stopPoll()
        run()
    }

    fun getFamilyAdminById() {
        val currentToC = currentStudent.value

        // When no student is selected, nothing is looked up and adminInfo is left unchanged.
        if (currentToC != null) {
            if (familyJob != null) {
                familyJob?.cancel()
            }
            familyJob = viewModelScope.launch {
                val familyData = NetRequest.getRelationInfo(currentToC.id, 1)
                when (familyData) {
                    is ResultState.Success -> {
                        // If several relations have associationType 2, the last one wins. If there
                        // is none, admin stays null.
                        var admin: ChildrenRelationBean? = null
                        familyData.data.forEach {
                            if (it.associationType == 2) {
                                admin = it
                            }
                        }
                        adminInfo.value = Pair(currentToC, admin)
                    }

                    else -> {
                        // A failed lookup still posts the student, paired with a null admin, so
                        // observers get an answer on failure too.
                        adminInfo.value = Pair(currentToC, null)
                    }

                }

            }
        }

    }

    //查询当前学生的设备状态，每5秒轮询一次
    override fun run() {
        val studentInfo = currentStudent.value
        // With no current student no request is sent, but the next run is still scheduled below.
        if (studentInfo != null) {
            val params = XHRequestParams()
            params.url = RequestUrl.getClientStatus(studentInfo.id)

            val proxy = XHRequestProxy.createOkHttp()
                .setServerType(params.serviceType)
                .setUrl(params.url)
                .setMethod(params.method)
            if (params.headers.isNotEmpty()) {
                for ((key, value) in params.headers) {
                    proxy.addHeader(key, value)
                }
            }
            // A POST sends postBody. Any other method sends queryMap as query parameters.
            if (params.isPost()) {
                proxy.setRequestBody(params.postBody)
            } else {
                proxy.setQueryParams(params.queryMap)
            }
            proxy.setCallback(object : ExceptionHandle.BusinessCallBack<ClientStatus>() {
                override fun success(t: ClientStatus) {
                    clientStatus.paresResult(t)
                }

                override fun onError(code: Int, msg: String) {
                    clientStatus.paresException(AppException(code, msg))
                }
            }).request()

        }
        // The next run is scheduled whether or not this request has answered, five seconds after
        // this run.
        XhBaseApplication.mMainHandler.postDelayed(this, 5000)
    }

    //切换学生
    fun changeStudent(student: ChildrenInfoEntity) {
        // Later polls and admin lookups read the new student.
        currentStudent.value = student
    }


    fun stopPoll() {
        // This removes only runs that are still pending. A request already sent still posts its
        // result.
        XhBaseApplication.mMainHandler.removeCallbacks(this)
    }

    /**
     * Stopping here means the main handler no longer holds this model after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        stopPoll()
    }
}
