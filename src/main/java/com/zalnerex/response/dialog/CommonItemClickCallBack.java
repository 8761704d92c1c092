/*
 * Callback that hands a clicked item, its position and view to the listener.
 */
package com.zalnerex.response.dialog;

import android.view.View;

/**
 * 通用item点击回调
 */

public interface CommonItemClickCallBack<T> {
    void onItemClick(T t, int position,View view);
}
