/*
 * Holds one shared call controller. initAudio creates the engine and starts a timeout, and
 * joinChannel joins a channel. The engine's event handler posts every event to the main thread,
 * where timers are started or cancelled and each registered listener is told. Three runnables on
 * one main-thread handler keep time: the init timeout, the wait for the other side after joining,
 * and the once-a-second call timer. destory stops all three, leaves and destroys the engine and
 * resets the call fields, but keeps the listeners and the audio callback. The listener list is
 * copied before each loop, so a listener may remove itself while it is being notified.
 */
package com.zalnerex.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalnerex.agora.entity.SignalingEvent;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * 语音通话引擎的封装：加入/离开频道、麦克风与扬声器、通话计时，并把引擎事件转给 {@link VoiceListener}。
 * 引擎事件可能来自其他线程，统一切到主线程再通知。
 */
public class AgoraUtils {

    /** 加入频道后等待对方加入、以及初始化后等待加入频道的最长时间 */
    private static final long WAIT_OVER_TIME = 60 * 1000L;

    /** 本工程中没有 RTC 的 app id；RTC 的替身不需要 */
    private static final String APP_ID = "";

    /**
     * The single instance is created when the class loads.
     */
    private static final AgoraUtils INSTANCE = new AgoraUtils();

    public static AgoraUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Every event and timer runs on the main thread, so the call fields below are changed on that
     * one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<VoiceListener> listeners = new ArrayList<>();
    /**
     * Kept until destory clears it. The getter hands out this same list, so changes made by
     * callers show up here.
     */
    private final List<SignalingEvent> needHandleSignal = new ArrayList<>();

    /**
     * This is null before initAudio and after destory, and every engine call checks for null and
     * then does nothing.
     */
    private RtcEngine rtcEngine;
    private AudioCallBack audioCallBack;
    private SignalingEvent cacheSignal;
    private String currentChannelName;
    private boolean isCalling;
    /**
     * onUserJoined sets this, the wait timeout reads it, and only destory clears it.
     */
    private boolean remoteJoined;
    /**
     * Counts seconds. startTimer does not reset it; only destory does.
     */
    private long currentTime;

    /**
     * Adds one second and re-posts itself every 1000 ms until removed. The first report, one
     * second after startTimer, is 1.
     */
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            currentTime++;
            for (VoiceListener listener : new ArrayList<>(listeners)) {
                listener.onCurrentCallDuration(currentTime);
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Posted by initAudio; a successful join removes it before it fires.
     */
    private final Runnable initOverTimeRunnable = () -> {
        for (VoiceListener listener : new ArrayList<>(listeners)) {
            listener.initOverTime();
        }
    };

    private final Runnable waitOtherOverTimeRunnable = () -> {
        // The flag check skips the timeout when the other side has already joined in this call.
        if (!remoteJoined) {
            for (VoiceListener listener : new ArrayList<>(listeners)) {
                listener.onJoinAfterWaitOtherOverTime();
            }
        }
    };

    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Engine callbacks can come from other threads, so the work is moved to the main
            // thread.
            handler.post(() -> {
                // Joining ends the init timeout and starts the 60 s wait for the other side.
                handler.removeCallbacks(initOverTimeRunnable);
                handler.postDelayed(waitOtherOverTimeRunnable, WAIT_OVER_TIME);
                for (VoiceListener listener : new ArrayList<>(listeners)) {
                    listener.onJoinChannelSuccess(channel, uid, elapsed);
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            handler.post(() -> {
                remoteJoined = true;
                // The other side has joined, so the wait timeout is no longer needed.
                handler.removeCallbacks(waitOtherOverTimeRunnable);
                for (VoiceListener listener : new ArrayList<>(listeners)) {
                    listener.onUserJoined(uid, elapsed);
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            handler.post(() -> {
                for (VoiceListener listener : new ArrayList<>(listeners)) {
                    // Each listener gets the raw event first and then exactly one of the two
                    // follow-ups below.
                    listener.onUserOffline(uid, reason);
                    // reason 0：对方主动离开；其他：掉线
                    if (reason == 0) {
                        listener.onRemoteUserLeave();
                    } else {
                        listener.onRemoteUserReconnectOverTime();
                    }
                }
            });
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            handler.post(() -> {
                for (VoiceListener listener : new ArrayList<>(listeners)) {
                    listener.onLeaveChannel(stats);
                }
            });
        }

        @Override
        public void onError(int err) {
            // Any engine error becomes onRemoteUserError, and the error code is not passed on.
            handler.post(() -> {
                for (VoiceListener listener : new ArrayList<>(listeners)) {
                    listener.onRemoteUserError();
                }
            });
        }
    };

    /**
     * Construction is private, so getInstance gives the only instance.
     */
    private AgoraUtils() {
    }

    /**
     * 创建引擎；在限定时间内没有加入频道时通知 initOverTime
     */
    public void initAudio(Context context) {
        // The engine is created only once; a repeat call reuses it and just restarts the timeout.
        if (rtcEngine == null) {
            try {
                // The application context is passed, so the engine does not hold on to an
                // activity.
                rtcEngine = RtcEngine.create(context.getApplicationContext(), APP_ID, eventHandler);
            } catch (Exception e) {
                e.printStackTrace();
                // When creation fails, the timeout is posted to run at once on the main thread
                // instead of after 60 s, and no engine is kept.
                handler.removeCallbacks(initOverTimeRunnable);
                handler.post(initOverTimeRunnable);
                return;
            }
        }
        // The pending timeout is removed first, so only one stays pending: 60 × 1000 ms, that is
        // 60 s.
        handler.removeCallbacks(initOverTimeRunnable);
        handler.postDelayed(initOverTimeRunnable, WAIT_OVER_TIME);
    }

    public void joinChannel(String token, String channelName, String optionalInfo, int uid) {
        // The channel name is stored even when there is no engine to join with.
        currentChannelName = channelName;
        if (rtcEngine != null) {
            rtcEngine.joinChannel(token, channelName, optionalInfo, uid);
        }
    }

    /**
     * Turns local audio capture on or off; forbidVoice below keeps capturing and only stops
     * sending.
     */
    public void enableLocalAudio(boolean enabled) {
        if (rtcEngine != null) {
            rtcEngine.enableLocalAudio(enabled);
        }
    }

    /**
     * 静音：停止发送本地音频
     */
    public void forbidVoice(boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(mute);
        }
    }

    public void setEnableSpeakerphone(boolean enabled) {
        if (rtcEngine != null) {
            rtcEngine.setEnableSpeakerphone(enabled);
        }
    }

    /**
     * 双方接通后开始计时，每秒回调一次 onCurrentCallDuration
     */
    public void startTimer() {
        // Removing first keeps only one timer running, so a repeat call does not double the count.
        // The count carries on from where it stood.
        handler.removeCallbacks(timerRunnable);
        handler.postDelayed(timerRunnable, 1000);
    }

    /**
     * 结束通话：离开频道、销毁引擎并清空通话状态
     */
    public void destory() {
        // All three timers are stopped before the engine goes away, so none of them fires into a
        // finished call.
        handler.removeCallbacks(timerRunnable);
        handler.removeCallbacks(initOverTimeRunnable);
        handler.removeCallbacks(waitOtherOverTimeRunnable);
        if (rtcEngine != null) {
            // The engine leaves the channel before the shared engine is destroyed, and the field
            // is cleared so later calls do nothing.
            rtcEngine.leaveChannel();
            RtcEngine.destroy();
            rtcEngine = null;
        }
        isCalling = false;
        remoteJoined = false;
        currentTime = 0;
        currentChannelName = null;
        cacheSignal = null;
        needHandleSignal.clear();
    }

    public void addListener(VoiceListener listener) {
        // A listener added twice is kept once, compared by equals.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(VoiceListener listener) {
        listeners.remove(listener);
    }

    public void addNeedHandleSignal(SignalingEvent event) {
        needHandleSignal.add(event);
    }

    public List<SignalingEvent> getNeedHandleSignal() {
        // This is the live list, not a copy.
        return needHandleSignal;
    }

    public AudioCallBack getAudioCallBack() {
        return audioCallBack;
    }

    public void setAudioCallBack(AudioCallBack audioCallBack) {
        this.audioCallBack = audioCallBack;
    }

    public SignalingEvent getCacheSignal() {
        return cacheSignal;
    }

    public void setCacheSignal(SignalingEvent cacheSignal) {
        this.cacheSignal = cacheSignal;
    }

    public String getCurrentChannelName() {
        return currentChannelName;
    }

    public void setCurrentChannelName(String currentChannelName) {
        this.currentChannelName = currentChannelName;
    }

    public boolean isCalling() {
        return isCalling;
    }

    public void setCalling(boolean calling) {
        isCalling = calling;
    }

    /**
     * 已接通的秒数
     */
    public long getCurrentTime() {
        // The value counts timer ticks, one per second since startTimer, and is 0 after destory.
        return currentTime;
    }
}
