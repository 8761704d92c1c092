/*
 * Holds the five values that describe one call signal between two users. It can be built empty and
 * filled field by field, or built with all values at once. It does no checks, so a zero fromId or
 * toId is kept as given.
 */
package com.zalnerex.response.db.bean;

/**
 * A voice-call signal kept per channel (table signal_bean); type is a VoiceCallStatusEnum type.
 */
public class SignalBean {
    private String channelName;
    private String token;
    private long fromId;
    private long toId;
    private int type;

    public SignalBean() {
    }

    /**
     * fromId comes before toId. Both are long, so swapping them compiles and stores the signal
     * with its direction reversed.
     */
    public SignalBean(String channelName, String token, long fromId, long toId, int type) {
        this.channelName = channelName;
        this.token = token;
        this.fromId = fromId;
        this.toId = toId;
        this.type = type;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getFromId() {
        return fromId;
    }

    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public long getToId() {
        return toId;
    }

    public void setToId(long toId) {
        this.toId = toId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
