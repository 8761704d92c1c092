package com.xh.xhcore.common.http.strategy.xh.callback;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.xh.xhcore.common.http.strategy.LogUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import kotlin.Unit;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the outcome of one request. A 2xx answer's body is the data itself: it is parsed into the
 * callback's type argument (a String argument gets the raw body) and passed to {@link #success}.
 * Any other status keeps the body as {@link #getBusinessErrorMsg()} (the server's
 * {"traceId","code","msg"}) and calls {@link #failed} with the HTTP status. A request that never got an
 * answer calls {@link #failed} with {@link #CODE_NETWORK_ERROR}.
 */
public abstract class BaseNetworkFailedHandlerCallback<T> {

    /** No answer from the server (connection refused, timeout, bad URL). */
    public static final int CODE_NETWORK_ERROR = -1;
    /** The server answered 2xx but the body does not fit the callback's type. */
    public static final int CODE_PARSE_ERROR = -2;

    private static final Gson GSON = new Gson();

    public String responseData;
    public String exceptionMsg;
    private String businessErrorMsg;

    public BaseNetworkFailedHandlerCallback() {
    }

    public BaseNetworkFailedHandlerCallback(String responseData, String exceptionMsg) {
        this.responseData = responseData;
        this.exceptionMsg = exceptionMsg;
    }

    public void onFailure(Call call, IOException e) {
        exceptionMsg = e == null ? "网络异常" : String.valueOf(e.getMessage());
        failed(CODE_NETWORK_ERROR, exceptionMsg);
    }

    public void onResponse(String responseData, Call call, Response response) {
        this.responseData = responseData;
        if (!response.isSuccessful()) {
            businessErrorMsg = responseData;
            failed(response.code(), response.message());
            return;
        }
        T data;
        try {
            data = parseBody(responseData);
        } catch (JsonSyntaxException e) {
            exceptionMsg = String.valueOf(e.getMessage());
            failed(CODE_PARSE_ERROR, "数据解析失败");
            return;
        }
        success(data);
    }

    public void success(T t) {
        LogUtils.d("XHRequest", "success " + t);
    }

    public void failed(int code, String msg) {
        LogUtils.w("XHRequest", "failed code:" + code + " msg:" + msg);
    }

    /** The body of the last non-2xx answer, or null. */
    public String getBusinessErrorMsg() {
        return businessErrorMsg;
    }

    @SuppressWarnings("unchecked")
    protected T parseBody(String body) {
        Type type = getDataType();
        if (type == String.class || type == CharSequence.class) {
            return (T) (body == null ? "" : body);
        }
        if (type == Unit.class) {
            return (T) Unit.INSTANCE;
        }
        if (type == Object.class) {
            if (body == null || body.trim().isEmpty()) {
                return (T) "";
            }
            try {
                return (T) GSON.fromJson(body, Object.class);
            } catch (JsonSyntaxException e) {
                return (T) body;
            }
        }
        if (body == null || body.trim().isEmpty()) {
            return null;
        }
        return GSON.fromJson(body, type);
    }

    /** The first concrete type argument met walking up from this callback's class. */
    protected Type getDataType() {
        Class<?> c = getClass();
        while (c != null && c != BaseNetworkFailedHandlerCallback.class) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) s).getActualTypeArguments()[0];
                if (!(arg instanceof TypeVariable)) {
                    return arg;
                }
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }
}
