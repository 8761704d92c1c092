package com.zalnerex.response.http;

public abstract class DataCallback<T> {

    /**
     * response请求成功
     * @param data 请求结果数据
     */
    public abstract void onSuccess(T data);

    /**
     * response请求失败
     * @param msg 错误信息
     */
    public void onError(String msg) {
    }

    /**
     * response失败
     * @param code 错误码
     * @param msg 错误信息
     */
    public void onError(int code, String msg) {
        // Forwards to onError(String), so subclasses overriding only that overload still receive
        // failures that carry a code.
        onError(msg);
    }
}
