/*
 * Holds the state behind the screens for device usage limits, eye-protection timing and sign
 * agreements. Each request method launches a coroutine in viewModelScope and runs the call, mostly
 * on Dispatchers.IO. It then publishes a ResultState to the LiveData field that the view observes
 * for that action. historyInfo and beOverdue are shared selection state.
 * startModifyParentChildrenSign sets historyInfo, handleBeOverdue raises the overdue flag and
 * clears historyInfo, and deleteParentChildrenSign resets both once the delete returns, whatever
 * its outcome.
 */
package com.zalnerex.response.business.control

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.app.SingleLiveEvent
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.control.bean.PadControlDurationInfo
import com.zalnerex.response.business.control.bean.PadControlParam
import com.zalnerex.response.business.control.bean.ProtectEyeResBean
import com.zalnerex.response.business.control.bean.SignAppControlReq
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetupPadControlViewModel : BaseViewModel() {


    /**
     * 设置Pad控制
     */
    val setupPadControlResultState = MutableLiveData<ResultState<Unit>>()

    /**
     * 设置Pad临时失能
     */
    val setupPadTmpControlResultState = MutableLiveData<ResultState<PadControlParam.SetupPadTmpControlParam>>()

    //签约历史列表
    val signAgreementHistoryInfoList = SingleLiveEvent<ResultState<List<SignAgreementDialogFragment.SignAgreementHistoryInfo>>>()

    /**
     * Fed only by getDeviceControlHistory2, so the two history lists can be loaded and observed
     * separately.
     */
    val signAgreementHistoryInfoList2 = SingleLiveEvent<ResultState<List<SignAgreementDialogFragment.SignAgreementHistoryInfo>>>()

    //pad时长详情列表
    val padControlDurationInfo = MutableLiveData<ResultState<PadControlDurationInfo>>()

    //删除结果
    val deleteResultState = MutableLiveData<ResultState<Any>>()

    /**
     * Holds the agreement record picked for modification; null means nothing is selected.
     */
    val historyInfo = MutableLiveData<SignAgreementDialogFragment.SignAgreementHistoryInfo>()
    /**
     * Set to true by handleBeOverdue and reset to null after a delete.
     */
    val beOverdue = MutableLiveData<Boolean>()

    //跳转至控制管理页
    val gotoPadControlPage = SingleLiveEvent<Boolean>()

    /*签约*/
    val signResult = SingleLiveEvent<ResultState<Unit>>()

    /**
     * Receives only successful results; getProtectEyeDuration turns errors into a toast and never
     * posts them here.
     */
    val protectEyeResult = MutableLiveData<ResultState<ProtectEyeResBean>>()

    //修改结果
    val modifyResult = SingleLiveEvent<ResultState<SignAgreementDialogFragment.SignAgreementInfo.DeviceAgreement>>()

    /**
     * The IO work is started with async and awaited at once, so the full ResultState, including an
     * error, is posted on the main thread.
     */
    fun setupPadControlDuration(setupPadControlParam: PadControlParam.SetupPadControlParam) {
        viewModelScope.launch {
            val setupPadControlResp = async(Dispatchers.IO) {
                setupPadControlDurationResult(setupPadControlParam)
            }
            setupPadControlResultState.value = setupPadControlResp.await()
        }
    }

    /**
     * 设置Pad临时失能工控
     */
    fun setupPadTmpControlDuration(setupPadTmpControlParam: PadControlParam.SetupPadTmpControlParam) {
        viewModelScope.launch {
            val setupPadTmpControlResp = withContext(Dispatchers.IO) {
                setupPadTmpControlDurationResult(setupPadTmpControlParam)
            }
            // On success the view gets back the parameters it sent, not the response body; any
            // state other than Success or Error is dropped and nothing is posted.
            if (setupPadTmpControlResp is ResultState.Success) {
                setupPadTmpControlResultState.value = ResultState.onAppSuccess(setupPadTmpControlParam)
            } else if (setupPadTmpControlResp is ResultState.Error) {
                setupPadTmpControlResultState.value = ResultState.onAppError(setupPadTmpControlResp.error)
            }
        }
    }

    /**
     * 设置护眼时长
     */
    fun setupProtectEyeDuration(useMinute: Int, restMinute: Int, userId: Long) {
        viewModelScope.launch {
            // Calls a (Long, Int, Int) overload with the user id first; no result is published
            // from this method.
            setupProtectEyeDuration(userId, useMinute, restMinute)
        }
    }

    /**
     * 获取护眼时长
     */
    fun getProtectEyeDuration(userId: Long) {
        viewModelScope.launch {
            val res = withContext(Dispatchers.IO) {
                protectEyeDurationResult(userId)
            }
            // Only Success reaches protectEyeResult; other states that are not Error are ignored.
            if (res is ResultState.Success) {
                protectEyeResult.value = res
            } else if (res is ResultState.Error) {
                showToastShort(res.error.errorMsg)
            }
        }
    }

    /**
     * 获取控制历史
     */
    fun getDeviceControlHistory(studentId: Long) {
        viewModelScope.launch {
            val res = withContext(Dispatchers.IO) {
                deviceControlHistoryResult(studentId)
            }
            // The whole result, success or error, goes to the first history list.
            signAgreementHistoryInfoList.value = res
        }
    }

    /**
     * 获取控制历史
     */
    fun getDeviceControlHistory2(studentId: Long) {
        viewModelScope.launch {
            val res = withContext(Dispatchers.IO) {
                deviceControlHistory2Result(studentId)
            }
            signAgreementHistoryInfoList2.value = res
        }
    }

    fun getPadControlDurationInfo(studentId: Long) {
        viewModelScope.launch {
            val padControlDurationInfoResp = async(Dispatchers.IO) {
                padControlDurationInfoAsync(studentId)
            }
            // Same async-then-await pattern as setupPadControlDuration; errors are posted
            // unchanged.
            padControlDurationInfo.value = padControlDurationInfoResp.await()
        }
    }

    /**
     * 跳转至pad控制协议页
     */
    fun gotoPadControlAgreementPage() {
        gotoPadControlPage.value = true
    }

    fun deleteParentChildrenSign(childrenId: Long) {
        viewModelScope.launch {
            // The loading state comes first so the view can show progress before the request
            // returns.
            deleteResultState.value = ResultState.onAppLoading("删除中")
            val res = NetRequest.deleteParentChildrenSign(childrenId)
            if (res is ResultState.Success) {
                // A success is rewrapped with an empty string payload, while any other state is
                // published unchanged.
                deleteResultState.value = ResultState.onAppSuccess("")
            } else {
                deleteResultState.value = res
            }
            // The selection and the overdue flag are cleared after success and after failure
            // alike.
            historyInfo.value = null
            beOverdue.value = null
        }
    }

    fun startModifyParentChildrenSign(info: SignAgreementDialogFragment.SignAgreementHistoryInfo) {
        historyInfo.value = info
    }

    fun handleBeOverdue() {
        beOverdue.value = true
        // Clearing the selection means an overdue agreement can no longer be treated as being
        // modified.
        historyInfo.value = null
    }

    fun setupAppControlDuration(signAppControlReq: SignAppControlReq, isModify: Boolean) {
        viewModelScope.launch {
            val setupAppControlResp = async(Dispatchers.IO) {
                setupAppControlResult(isModify, signAppControlReq)
            }
            val res = setupAppControlResp.await()
            // The result is published before logging, so observers get both outcomes; isModify is
            // passed through to choose between creating and modifying.
            signResult.value = res
            if (res is ResultState.Success) {
                LogUtils.w("SetupAppControlViewModel", "setupAppControlDuration设置成功")
            } else {
                LogUtils.w("SetupAppControlViewModel", "setupAppControlDuration设置失败")
            }
        }
    }

    fun modifyParentChildrenSign(childrenId: Long, bean: SignAgreementDialogFragment.SignAgreementInfo.DeviceAgreement) {
        viewModelScope.launch {
            // Success is posted straight away with the given bean; no request is made in this
            // method.
            modifyResult.value = ResultState.onAppSuccess(bean)
        }
    }

    companion object {
        const val TAG = "SetupPadControlViewModel"
    }

}
