/*
 * Fetches the children bound to the logged-in user through one shared LoginRepository.
 * loadAssociationsStudents builds XHRequestParams on the IO dispatcher, copies them onto a
 * non-async XHRequestProxy and sends it. It then returns the ResultState that the callback stored,
 * either success or a handled AppException.
 */
package com.zalnerex.response.login.repository

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The private constructor and the nested Holder object mean every sInstance call returns the same
 * instance, created when Holder is first accessed.
 */
class LoginRepository private constructor() {

    companion object {
        fun sInstance(): LoginRepository {
            return Holder.instance;
        }
    }

    private object Holder {
        val instance = LoginRepository()
    }

    /**
     * 请求网络方法--协程
     * @return ResultState<T>
     */
    suspend fun loadAssociationsStudents(parentId: Long)
            : ResultState<List<ChildrenInfoEntity>> {
        // The proxy call blocks, so it runs on the IO dispatcher rather than on the caller's
        // thread.
        return withContext(Dispatchers.IO) {
            val params = XHRequestParams();
            // The bind-student URL template is filled with the logged-in user's id from
            // LoginManagerUtils.
            params.url = String.format(RequestUrl.bindStudentUrl,LoginManagerUtils.getUserId());
            params.method = "GET";
            OLog.d("syncRequest", " request params：" + params);
            var proxy = XHRequestProxy.createOkHttp().setServerType(params.serviceType)
                .setUrl(params.url)
                .setMethod(params.method).setIsAsync(false);
            if (!params.headers.isEmpty()) {
                for (entry in params.headers.entries) {
                    proxy.addHeader(entry.key, entry.value)
                }
            }
            // A body goes out here only for POST, PUT or PATCH with a non-null postBody; for this
            // GET the else branch sends the query map instead.
            if (null != params.postBody && ("POST" == params.method
                        || "PUT" == params.method || "PATCH" == params.method)
            ) {
                proxy.setRequestBody(params.postBody)
            } else {
                //                  可以直接参数放在url后面---GET模式下做详细实现
                proxy.setQueryParams(params.queryMap)
            }
            //                 可以直接参数放在请求体重---通常用于PUT、POST提交
            if (params.isNeedPostBody) {
                // This flag attaches the body whatever the method, after the branch above.
                proxy.setRequestBody(params.postBody)
            }
            if (params.needGzip) {
                proxy.gzipRequestBody()
            }
            proxy.tag(AllowUploadNetworkError::class.java,
                AllowUploadNetworkError(params.allowLog));
            // Whichever callback method fires sets this; it stays null if neither does.
            var result :ResultState<List<ChildrenInfoEntity>>?=null;
            proxy.setCallback(object :ExceptionHandle.BusinessCallBack<List<ChildrenInfoEntity>>(){
                override fun success(any: List<ChildrenInfoEntity>?) {
                    result = ResultState.onAppSuccess(any) as ResultState<List<ChildrenInfoEntity>>?
                }

                override fun onError(code: Int, msg: String) {
                    OLog.e("syncRequest", "" + " 失败 code:" + code + " msg:" + msg)
                    result = ResultState.onAppError(
                        ExceptionHandle.handleException(
                            AppException(
                                code,
                                msg
                            )
                        )
                    )
                }
            }).request()
            // This assumes the non-async request has already run the callback; a null here makes
            // !! throw NullPointerException out of the coroutine.
            result!!;
        }
    }




}
