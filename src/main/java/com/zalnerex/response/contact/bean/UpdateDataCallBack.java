/*
 * Callback for a data update, reporting success with a changed flag, or failure with a code and
 * message.
 */
package com.zalnerex.response.contact.bean;

public interface UpdateDataCallBack {
    void updateSuccess(boolean isChanged);

    void updateFailed(int code, String message);

}
