/*
 * Data holder for a response carrying a current timestamp and a list of call invite records, each
 * with an extra string, a channel name, a sender id, an invite timestamp and a token. There is
 * only plain getters and setters, with no checks or conversion; unset long fields read as 0 and
 * unset references as null.
 */
package com.zalnerex.response.viewmodel;

import java.util.List;

public class RecentCallRecordResponse {

    public static class RecentCallRecordBean {

        private String extra;
        private String channelName;
        private long fromId;
        private long inviteTimestamp;
        private String token;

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

        public long getFromId() {
            return fromId;
        }

        public void setFromId(long fromId) {
            this.fromId = fromId;
        }

        public long getInviteTimestamp() {
            return inviteTimestamp;
        }

        public void setInviteTimestamp(long inviteTimestamp) {
            this.inviteTimestamp = inviteTimestamp;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Kept apart from each record's inviteTimestamp; the two are separate values set on their own.
     */
    private long currentTimestamp;
    private List<RecentCallRecordBean> invite;

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }

    public void setCurrentTimestamp(long currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    public List<RecentCallRecordBean> getInvite() {
        return invite;
    }

    /**
     * Stores the given list reference as it is, so getInvite returns that same list and changes
     * made through either side are shared.
     */
    public void setInvite(List<RecentCallRecordBean> invite) {
        this.invite = invite;
    }
}
