package com.zalnerex.response.purchase;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 订阅状态：1,已订阅 2,可订阅
 */
@IntDef({ SubscribeType.SUBSCRIBED, SubscribeType.SUBSCRIBEABLE})
@Retention(RetentionPolicy.SOURCE)
public @interface SubscribeType {

    /**
     * 已订阅
     */
    public static final int SUBSCRIBED = 1;

    /**
     * 可订阅
     */
    public static final int SUBSCRIBEABLE = 2;
}
