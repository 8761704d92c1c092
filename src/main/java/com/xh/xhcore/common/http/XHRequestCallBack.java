package com.xh.xhcore.common.http;

import com.xh.xhcore.common.http.strategy.LogUtils;
import com.xh.xhcore.common.http.strategy.xh.callback.BaseNetworkFailedHandlerCallback;

/**
 * The callbacks of the request, upload and download proxies.
 */
public final class XHRequestCallBack {

    private XHRequestCallBack() {
    }

    /** A request's callback: the answer parsed into T, or a failure code and message. */
    public abstract static class HttpCallBack<T> extends BaseNetworkFailedHandlerCallback<T> {
        @Override
        public abstract void success(T t);
    }

    /** An upload's callback: the stored path of the file(s), or a failure. */
    public abstract static class XHUploadCallBack {
        public abstract void success(int reqId, String filePath);

        public abstract void failed(int code, String msg);

        public void onProgress(int id, double total, double now, String jsonParam) {
            LogUtils.v("XHUpload", id + " " + now + "/" + total);
        }
    }

    /** A download's callback: where the file(s) were saved, or a failure. */
    public abstract static class XHDownloadCallBack {
        public abstract void success(String savePath);

        public abstract void failed(int code, String msg);

        public void onProgress(int id, double total, double now, String jsonParam) {
            LogUtils.v("XHDownload", id + " " + now + "/" + total);
        }
    }
}
