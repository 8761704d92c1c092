/*
 * Fetches the children bound to the logged-in user and publishes them through shared LiveData,
 * either from a coroutine or on a debounced timer. A single process-wide instance is reached
 * through sInstance(). getChildrenListInfo and run build the same bound-student request, and on
 * success both pass the list to EnableTalkRepository and then to handleTOCData. handleTOCData
 * splits the children into customer and non-customer groups, keeps a copy in childrenInfoEntities
 * and decides which child currentToC points to. clear() resets the selection, the result and the
 * customer lists so observers see no children.
 */
package com.zalnerex.response.login.repository

import androidx.lifecycle.MutableLiveData

import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.common.EnableTalkRepository
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.util.MMKVManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BindChildrenRepository private constructor() : Runnable {

    /**
     * 延迟请求的间隔
     */
    private val delayTime: Long = 3000

    /**
     * Handler that queues this object as a Runnable; getChildrenListInfoDelay cancels and reposts
     * on it.
     */
    private var mHandler = XhBaseApplication.mMainHandler
    /**
     * Latest fetch outcome; the coroutine path posts successes and errors, while run posts only
     * successes.
     */
    val allStudentResult: MutableLiveData<ResultState<List<ChildrenInfoEntity>>> = MutableLiveData()

    /**
     * The child chosen for display; handleTOCData sets it and clear() resets it to null.
     */
    val currentToC: MutableLiveData<ChildrenInfoEntity> = MutableLiveData()
    /**
     * All children ordered as ongoing customers, then not-started customers, then non-customers.
     */
    val childrenAllData = MutableLiveData<List<ChildrenInfoEntity>>().apply { postValue(ArrayList()) }
    /**
     * Customer children in the order the server returned them.
     */
    val toCStudentData: MutableLiveData<List<ChildrenInfoEntity>> = MutableLiveData<List<ChildrenInfoEntity>>().apply { postValue(ArrayList()) }
    /**
     * Customer children whose serviceVersionCode is non-empty.
     */
    val activationToCStudentData: MutableLiveData<List<ChildrenInfoEntity>> = MutableLiveData<List<ChildrenInfoEntity>>().apply { postValue(ArrayList()) }

    /**
     * The instance is created when Holder is first touched, that is on the first sInstance() call.
     */
    private object Holder {
        val instance = BindChildrenRepository()
    }

    companion object {
        fun sInstance(): BindChildrenRepository {
            return Holder.instance
        }
    }

    /**
     * 同步请求接口
     */
     suspend fun getChildrenListInfo(): ResultState<List<ChildrenInfoEntity>> {
        // The callback must have set state by the time request() returns, because state is read
        // right after; setIsAsync(false) is set for that.
        return withContext(Dispatchers.IO) {

            val params = XHRequestParams()
            // The bound-student URL is a format template that takes the user id.
            params.url = String.format(RequestUrl.getBindStudentUrl(), LoginManagerUtils.getUserId())
            OLog.d("syncRequest", " request params\uff1a$params")
            val proxy = XHRequestProxy.createOkHttp()
                    .setServerType(params.serviceType)
                    .setUrl(params.url)
                    .setMethod(params.method)
                    .setIsAsync(false)
            if (params.headers.isNotEmpty()) {
                for ((key, value) in params.headers) {
                    proxy.addHeader(key, value)
                }
            }
            // A body is sent only for POST, PUT or PATCH with a non-null body; otherwise the query
            // map is sent.
            if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                proxy.setRequestBody(params.postBody)
            } else {
                proxy.setQueryParams(params.queryMap)
            }
            // When isNeedPostBody is set, the body is attached whatever the method.
            if (params.isNeedPostBody) {
                proxy.setRequestBody(params.postBody)
            }
            if (params.needGzip) {
                proxy.gzipRequestBody()
            }
            // Tags the request with the params' allowLog flag under the AllowUploadNetworkError
            // key.
            proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))

            // Set inside the callback; it stays null until success or onError runs.
            var state: ResultState<List<ChildrenInfoEntity>>? = null
            proxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<ChildrenInfoEntity>>() {
                        override fun success(datas: List<ChildrenInfoEntity>) {
                            state = ResultState.onAppSuccess(datas)
                        }

                        // Failures become an error state through ExceptionHandle.handleException
                        // instead of being thrown.
                        override fun onError(code: Int, errorMsg: String) {
                                    OLog.e("syncRequest", " \u5931\u8d25 code:$code msg:$errorMsg")
                                    state = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, errorMsg)))
                        }
                    })
                    .request()

            // Posted before returning, so observers of allStudentResult see the same state the
            // caller gets.
            val result = state!!
            allStudentResult.postValue(result)
            // Only a success updates the talk repository and the grouped lists; an error leaves
            // them unchanged.
            if (result is ResultState.Success) {
                EnableTalkRepository.sInstance().update(result.data)
                handleTOCData(result.data)
            }
            result
        }

    }


    /**
     * 定时器
     */
    fun getChildrenListInfoDelay(time: Long = delayTime) {
        // Removing the pending post first debounces calls: calls at 0 ms and 1000 ms with the
        // default delay give one run at 4000 ms.
        mHandler.removeCallbacks(this)
        mHandler.postDelayed(this, time)
    }

    /**
     * Builds the same request as getChildrenListInfo, but without setIsAsync, gzip or the logging
     * tag, and chooses body or query through params.isPost().
     */
    override fun run() {
        val params = XHRequestParams()
        params.url = String.format(RequestUrl.getBindStudentUrl(), LoginManagerUtils.getUserId())
        val request = XHRequestProxy.createOkHttp()
                .setServerType(params.serviceType)
                .setUrl(params.url)
                .setMethod(params.method)
        if (params.headers.isNotEmpty()) {
            for ((key, value) in params.headers) {
                request.addHeader(key, value)
            }
        }
        if (params.isPost()) {
            request.setRequestBody(params.postBody)
        } else {
            request.setQueryParams(params.queryMap)
        }
        request.setCallback(object : ExceptionHandle.BusinessCallBack<List<ChildrenInfoEntity>>() {
            override fun success(data: List<ChildrenInfoEntity>) {
                // Same order as the coroutine path: talk repository, then the result, then the
                // grouped lists.
                EnableTalkRepository.sInstance().update(data)
                allStudentResult.postValue(ResultState.onAppSuccess(data))
                handleTOCData(data)
            }

            // Errors here leave every published value unchanged.
            override fun onError(code: Int, msg: String) {
                val exception = AppException(code, msg)
            }
        }).request()
    }

    /**
     * Copy of the last fetched list in server order; customChildrenList returns this same object,
     * so later refreshes show through it.
     */
    var childrenInfoEntities: MutableList<ChildrenInfoEntity> = ArrayList()

    fun customChildrenList() = childrenInfoEntities

    /**
     * A customer == true child with a null or empty serviceVersionCode counts as not started, and
     * one with a version as ongoing; false or null customer counts as non-customer. Example: [B1,
     * C1 without version, C2 with v1] gives ordered [C2, C1, B1], toC [C1, C2] and activation
     * [C2].
     */
    private fun handleTOCData(allData: List<ChildrenInfoEntity>) {
        childrenInfoEntities.clear()

        childrenInfoEntities.addAll(allData)
        val tocChildrenInfo = ArrayList<ChildrenInfoEntity>()
        val ongoingChildrenInfo = ArrayList<ChildrenInfoEntity>()
        val noStartChildrenInfo = ArrayList<ChildrenInfoEntity>()
        val toBChildrenInfo = ArrayList<ChildrenInfoEntity>()
        val orderedChildren: MutableList<ChildrenInfoEntity> = arrayListOf()
        //数据进行轮询解析B端和C端的数据
        for (childrenInfoEntity in allData) {
            if (childrenInfoEntity.customer == true) {
                tocChildrenInfo.add(childrenInfoEntity)
                if (childrenInfoEntity.serviceVersionCode.isNullOrEmpty()) {
                    noStartChildrenInfo.add(childrenInfoEntity)
                } else {
                    ongoingChildrenInfo.add(childrenInfoEntity)
                }
            } else {
                toBChildrenInfo.add(childrenInfoEntity)
            }
        }

        orderedChildren.addAll(ongoingChildrenInfo)
        orderedChildren.addAll(noStartChildrenInfo)
        orderedChildren.addAll(toBChildrenInfo)

        // Read once up front; posts made later in this call are queued and do not change this
        // value.
        val currentStudentInfo = currentToC.value
        // 对当前选中的C端学生信息进行判断，如果改变就要第一时间通知界面UI进行切换操作，否则界面不作任何处理
        // 默认学生信息
        if (currentStudentInfo == null) { //当前为选中的view，默认选择ongoingchildrenIndo
            // With nothing selected, a stored id is tried first, and 0 means no stored id.
            val storedStudentId = MMKVManager.getLong("current_student_id", 0L)

            if (storedStudentId != 0L) {
                MMKVManager.put("current_student_id", storedStudentId)
                var storedStudent: ChildrenInfoEntity? = null
                // Scans the whole list, so if an id repeats, the last match wins.
                for (child in orderedChildren) {
                    if (storedStudentId == child.id) {
                        storedStudent = child
                    }
                }
                // If the stored child is absent, the first ordered child is chosen, so ongoing
                // customers come first; an empty list posts nothing.
                if (storedStudent == null) {
                    orderedChildren.getOrNull(0)?.run {
                        currentToC.postValue(this)
                    }
                } else {
                    currentToC.postValue(storedStudent)
                }
            } else {
                orderedChildren.getOrNull(0)?.run {
                    currentToC.postValue(this)

                }
            }

        }
        //临时变量判断当前选择的是否存在于集合中，如果都不存在，就替换掉学生端的数据
        var isFind = false
        // A change in productVersion, serviceVersionCode or instructed reposts the fresh entry so
        // observers get the new fields; an unchanged entry posts nothing.
        if (currentStudentInfo != null) {
            for (childrenInfoEntity in orderedChildren) {
                if (childrenInfoEntity.id == currentStudentInfo.id) {
                    isFind = true
                    //判断当前数据变化没有
                    if (childrenInfoEntity.productVersion != currentStudentInfo.productVersion) {
                        currentToC.postValue(childrenInfoEntity)
                    }
                    if (childrenInfoEntity.serviceVersionCode != currentStudentInfo.serviceVersionCode) {
                        currentToC.postValue(childrenInfoEntity)
                    }
                    if (childrenInfoEntity.instructed != currentStudentInfo.instructed) {
                        currentToC.postValue(childrenInfoEntity)
                    }
                }
            }
            // The selected child is no longer in the list, so selection falls back to the first
            // ordered child.
            if (!isFind) {
                //没有找到，选择另外的数据作为中心显示数据
                orderedChildren.getOrNull(0)?.run {
                    currentToC.postValue(this)
                }
            }
        }


        // The grouped lists are published on every successful fetch, even when the selection is
        // unchanged.
        toCStudentData.postValue(tocChildrenInfo)
        activationToCStudentData.postValue(ongoingChildrenInfo)
        childrenAllData.postValue(orderedChildren)
    }

    /**
     * The result becomes an empty success rather than an error; childrenAllData is not reset here.
     */
    fun clear() {
        currentToC.postValue(null)
        toCStudentData.postValue(ArrayList())
        allStudentResult.postValue(ResultState.onAppSuccess(ArrayList()))
        activationToCStudentData.postValue(ArrayList())
        childrenInfoEntities.clear()
    }
}
