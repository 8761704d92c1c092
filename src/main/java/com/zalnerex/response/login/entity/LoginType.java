/*
 * Source-only annotation that holds the four integer login-type codes, 1 to 4.
 */
package com.zalnerex.response.login.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginType {
	int SMS_LOGIN = 1;  //短信注册登录
	int WX_LOGIN = 2;  //微信注册登录
	int PAS_LOGIN = 3;  //密码登录
	int SKIP_LOGIN = 4;  //游客模式
}
