package com.zalnerex.response.http

/**
 * 请求结果 sealed class 类
 */
sealed class ResultState<out T>{

    /**
     * 请求进行中
     */
    data class Loading(
        val loadingMessage: String? = "获取中..."
    ) : ResultState<Nothing>()

    /**
     * 请求成功
     */
    data class Success<T>(
        val data: T
    ) : ResultState<T>()
    /**
     * 请求成功，无数据
     */
    class SuccessEmpty<T>():ResultState<T>()
    /**
     * 请求失败
     */
    data class Error(
        val error: AppException
    ) : ResultState<Nothing>()

    /**
     * Loading and Error are ResultState<Nothing>. Because T is declared out, they fit every
     * ResultState<T>, which lets these factories return them for any T.
     */
    companion object{
        /**
         * 请求成功
         * @param data 泛型
         * @return
         */
        fun <T> onAppSuccess(data: T): ResultState<T>{
            return Success(data)
        }

        /**
         * 请求成功，无数据
         * @return
         */
        fun <T> onAppSuccessEmpty(): ResultState<T>{
            // SuccessEmpty is not a data class, so separate instances never compare equal.
            return SuccessEmpty<T>()
        }

        /**
         * 请求中
         * @param loadingMessage msg为我们要显示的文字
         * @return
         */
        fun <T> onAppLoading(loadingMessage: String? = "获取中..."): ResultState<T> {
            return Loading(loadingMessage)
        }

        /**
         * 请求失败
         * @param error 错误信息
         * @return
         */
        fun <T> onAppError(error: AppException): ResultState<T> {
            return Error(error)
        }
    }
}
