/*
 * Callback that delivers one database result of type T.
 */
package com.zalnerex.response.db.bean;

public interface IDaoCallBack<T> {
    void onDataBaseBack(T t);
}
