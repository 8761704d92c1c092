/*
 * Mutable holder for one call signaling message: a type string plus a nested bean carrying the
 * channel name, sender id and token. Getters and setters only pass fields through, without
 * validation or copying. The nested interface publishes call status strings taken from
 * VoiceCallStatusEnum.
 */
package com.zalnerex.agora.entity;

import com.zalnerex.agora.VoiceCallStatusEnum;

/**
 *<pre>
 *     desc   : vcall及其下挂套的数据封装的call消息实体类
 *</pre>
 */
public class SignalingWrapper {

    private SignalingBean signaling;
    /**
     * Plain string, not an enum, so setType accepts any value, including null.
     */
    private String type;

    public SignalingBean getSignaling() {
        return signaling;
    }

    public void setSignaling(SignalingBean signaling) {
        this.signaling = signaling;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class SignalingBean {

        private String channelName;
        /**
         * Boxed Integer, so it stays null until set, and unboxing that null into an int throws.
         */
        private Integer fromId;
        private String token;

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public Integer getFromId() {
            return fromId;
        }

        public void setFromId(Integer fromId) {
            this.fromId = fromId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Each constant is filled by calling getMsg on its enum value when the interface is first
     * initialized, so it holds the message string rather than the enum value.
     */
    public interface VoiceCallStatus {
        public final static String INVITE = VoiceCallStatusEnum.INVITE.getMsg();
        public final static String HANGUP = VoiceCallStatusEnum.HANGUP.getMsg();
        public final static String REJECT = VoiceCallStatusEnum.REJECT.getMsg();
        public final static String CANCEL = VoiceCallStatusEnum.CANCEL.getMsg();
        public final static String BUSY = VoiceCallStatusEnum.BUSY.getMsg();
        public final static String TIME_OUT = VoiceCallStatusEnum.TIME_OUT.getMsg();
    }
}
