package com.zalnerex.response.login.entity;

/**
 * WeChat credential from the platform: the app id to open WeChat with and the state an auth
 * request echoes back.
 */
public class WxCredentialEntity {
    private String appId;
    private String state;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
