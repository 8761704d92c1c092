package com.zalnerex.response.util;

import android.text.TextUtils;

import com.xh.xhcore.common.base.XhBaseApplication;
import com.zalnerex.response.app.ResponseApplication;

/**
 * @description 吐司工具类
 */
public class ToastUtil {

    /**
     * 显示提示信息，短时间显示后消失.
     *
     * @param msg 提示消息
     */
    public static void showToastMessage(String msg) {
        // Null or empty text is dropped silently, so no blank toast is shown.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        com.xh.view.ToastUtil.showShort(XhBaseApplication.mContext, msg);
    }

    /**
     * 显示提示信息，短时间显示后消失.
     *
     * @param resId 提示id
     */
    public static void showToastMessage(int resId) {
        // Text is resolved through ResponseApplication.mContext but shown through
        // XhBaseApplication.mContext, so both must be set before any call.
        showToastMessage(ResponseApplication.mContext.getString(resId));
    }

    /**
     * 显示提示信息，短时间显示后消失，与 showToastMessage 相同.
     *
     * @param msg 提示消息
     */
    public static void showToastMessageCenter(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        showToastMessage(msg);
    }

    /**
     * 显示提示信息，短时间显示后消失，与 showToastMessage 相同.
     *
     * @param resId 提示id
     */
    public static void showToastMessageCenter(int resId) {
        showToastMessageCenter(ResponseApplication.mContext.getString(resId));
    }
}
