/*
 * Defines the two notification channels for voice calls, one for when the app is in the foreground
 * and one for when it is in the background. Each constant carries the id, the visible name, the
 * description and the importance needed to create a NotificationChannel.
 */
package com.zalnerex.agora.widgets;

import android.app.NotificationManager;

/**
 * 语音通话的通知渠道：app 在前台与后台时使用不同的渠道
 */
public enum VoiceChannelEnum {
    /**
     * Default importance makes a sound but shows no heads-up popup.
     */
    VOICE_FORE_GROUND("voice_fore_ground", "语音通话", "app 在前台时的语音通话通知", NotificationManager.IMPORTANCE_DEFAULT),
    /**
     * High importance allows a heads-up alert for an incoming call while the app is in the
     * background.
     */
    VOICE_BACK_GROUND("voice_back_ground", "语音来电", "app 在后台时的语音来电提醒", NotificationManager.IMPORTANCE_HIGH);

    private final String channelId;
    private final String channelName;
    private final String channelDescription;
    private final int importance;

    VoiceChannelEnum(String channelId, String channelName, String channelDescription, int importance) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelDescription = channelDescription;
        this.importance = importance;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public int getImportance() {
        return importance;
    }
}
