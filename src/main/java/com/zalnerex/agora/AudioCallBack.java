/*
 * Abstract hooks a voice call reports through: a result code with message, a new call record, and
 * a record's status change.
 */
package com.zalnerex.agora;

/**
 * 通话过程的回调：信令请求结果、插入通话记录、更新通话记录状态
 */
public abstract class AudioCallBack {

    /**
     * code and message describe the outcome of a signalling request.
     */
    public abstract void audioCallBack(int code, String message);

    public abstract void insertRecord(String channelName, String token, long userId, long toUserId);

    /**
     * status is an int state for the record named by channelName.
     */
    public abstract void updateSignalStatus(String channelName, int status);
}
