/*
 * Mutable holder for one call-signaling payload: an outer type string plus a nested SignalingBean.
 * The SignalingBean carries the signal's type, extra text, channel name, sender id, token and an
 * attached ChatMsg. Getters and setters do no checks, so any field may be null. VoiceCallStatus
 * lists the string values for the voice-call stages invite, cancel, reject, busy and finish.
 */
package com.zalnerex.response.push;

import com.zalnerex.response.db.bean.ChatMsg;

public class SignalingWrapper {

    private SignalingBean signaling;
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

        private String type;
        private String extra;
        private String channelName;
        /**
         * Boxed Integer, so an absent sender id stays null; unboxing it into an int would throw
         * NullPointerException.
         */
        private Integer fromId;
        private String token;
        private ChatMsg message;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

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

        public ChatMsg getMessage() {
            return message;
        }

        public void setMessage(ChatMsg message) {
            this.message = message;
        }
    }

    /**
     * Interface constants are implicitly public static final, and each value spells out its own
     * name.
     */
    public interface VoiceCallStatus {
        String INVITE = "INVITE";
        String CANCEL = "CANCEL";
        String REJECT = "REJECT";
        String BUSY = "BUSY";
        String FINISH = "FINISH";
    }

}
