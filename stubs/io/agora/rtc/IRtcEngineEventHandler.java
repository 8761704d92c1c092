// Stand-in for Agora RTC 3.x's IRtcEngineEventHandler (not served here): the engine's callbacks,
// empty by default. The app names its RtcStats type in its own leave-channel callback, and
// com.zalnerex.agora.AgoraUtils overrides the callbacks it forwards to the call screens.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class RtcStats {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onError(int err) {
    }
}
