package com.zalnerex.response.purchase.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 套餐购买状态
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PublishStateType {

    /**
     * 未购买
     */
    int NO_SUB = 0;

    /**
     * 已购买
     */
    int SUBED = 1;

    /**
     * 已过期
     */
    int SUB_EXP = 2;

}
