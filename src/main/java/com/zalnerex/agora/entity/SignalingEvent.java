/*
 * Immutable holder for one received call signal: sender id and name, receiver id, token, channel
 * name and status, set only in the constructor and read through getters.
 */
package com.zalnerex.agora.entity;

/**
 * 通话中收到的信令，交给悬浮服务处理
 */
public class SignalingEvent {
    /**
     * Ids are boxed Longs and may be null, so callers that unbox them must check first.
     */
    private Long formId;
    private String formName;
    private Long toId;
    private String token;
    private String channelName;
    /**
     * The status is kept as the raw signal string, not as an enum value.
     */
    private String status;

    public SignalingEvent(Long formId, String formName, Long toId, String token, String channelName, String status) {
        this.formId = formId;
        this.formName = formName;
        this.toId = toId;
        this.token = token;
        this.channelName = channelName;
        this.status = status;
    }

    public Long getFormId() {
        return formId;
    }

    public String getFormName() {
        return formName;
    }

    public Long getToId() {
        return toId;
    }

    public String getToken() {
        return token;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getStatus() {
        return status;
    }
}
