/*
 * Records microphone audio to AMR-NB files in a given folder and reports progress to one listener.
 * startRecord configures and starts a MediaRecorder and begins a one-second tick; each tick
 * reports elapsed milliseconds and, past the limit TimeUtils allows, stops the recording itself
 * and marks a timeout. stopRecord and cancelRecord share the recorder, file path and tick
 * runnable: both release and null the recorder, and a null recorder ends the tick chain. Calls run
 * in start, then stop or cancel order, on the thread whose looper the Handler was bound to.
 */
package com.zalnerex.response.util.audiorecord;

import android.media.MediaRecorder;
import android.os.Handler;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.xhcore.common.http.strategy.LogUtils;
import com.zalnerex.response.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * 语音录制工具类
 */

public class AudioRecorderUtils {

    public static final int MAX_LENGTH = 1000 * 60;// 最大录音时长
    private final String TAG = "AudioRecorderUtils";

    private MediaRecorder mMediaRecorder;

    //文件存储
    private String filePath;
    private String folderPath;

    // 录音时长
    private long startTime;
    private long endTime;

    //录音状态改变监听器
    private AudioRecorderUtils.OnAudioStatusUpdateListener audioStatusUpdateListener;// 录音回调

    //保存录音超时状态
    private boolean hasTimeout = false;

    public boolean isHasTimeout() {
        return hasTimeout;
    }

    /**
     * Created without a looper argument, so it binds to the constructing thread's looper and the
     * ticks run there; constructing on a thread without a looper throws.
     */
    private final Handler mHandler = new Handler();
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(12706);
            updateMicStatus();
            AppMethodBeat.o(12706);
        }
    };

    /**
     * 初始化获取录音环境
     */
    public AudioRecorderUtils(String folderPath) {
        AppMethodBeat.i(12720);
        // 创建文件夹
        File file = new File(folderPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.folderPath = folderPath;
        AppMethodBeat.o(12720);
    }

    public AudioRecorderUtils() {
        this(FileUtil.getAudioRecordPath());
        // Java requires this(...) first, so this trace pair runs after the other constructor's
        // pair.
        AppMethodBeat.i(12716);
        AppMethodBeat.o(12716);
    }

    private int BASE = 1;
    private int SPACE = 1000;// 间隔取样时间,为时长

    // 开始录音：
    public void startRecord() {
        AppMethodBeat.i(12731);
        // Cleared so a timeout from an earlier recording does not block this one's stopRecord.
        hasTimeout = false;
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }

        // 设置录音由麦克风输入
        try {
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            // folderPath must end with a separator for the file to land inside the folder; two
            // starts in the same second share one path.
            filePath = folderPath + TimeUtils.getCurrentTime() + ".amr";

            //设置录音文件的存储路径
            mMediaRecorder.setOutputFile(filePath);
            //设置录音文件的最大录制时长，超过该时长后，录音会自动停止
            mMediaRecorder.setMaxDuration(MAX_LENGTH);

            mMediaRecorder.prepare();
            mMediaRecorder.start();

            // Taken after start so elapsed time counts only real recording; the first
            // updateMicStatus reports about 0 and schedules the next tick.
            startTime = System.currentTimeMillis();

            updateMicStatus();
            LogUtils.e(TAG, "startTime" + startTime);
        } catch (IllegalStateException e) {
            LogUtils.i(TAG, "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
            // Released and nulled so the next startRecord builds a fresh recorder.
            mMediaRecorder.release();
            mMediaRecorder = null;
        } catch (IOException e) {
            LogUtils.i(TAG, "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
            mMediaRecorder.release();
            mMediaRecorder = null;
        }

        AppMethodBeat.o(12731);
    }

    // 停止录音：
    public long stopRecord() {
        AppMethodBeat.i(12736);
        if (isHasTimeout()) {
            AppMethodBeat.o(12736);
            return 0L;
        }
        if (mMediaRecorder == null) {
            AppMethodBeat.o(12736);
            return 0L;
        }
        // Under 2 s counts as too short, e.g. 1999 ms gives msToSec 1: the recording is cancelled
        // and its file deleted.
        if (TimeUtils.mintimeLimit(System.currentTimeMillis() - startTime)) {
            cancelRecord(false);
            AppMethodBeat.o(12736);
            return 0L;
        }
        endTime = System.currentTimeMillis();
        try {
            // 停止录音
            mMediaRecorder.stop();
            // 释放资源
            mMediaRecorder.reset();   // 你可以再次利用这个对象进行录音 当然就需要再次setOutputFile()
            mMediaRecorder.release(); // 最好不要在利用这个对象
            mMediaRecorder = null;
            audioStatusUpdateListener.onStop(filePath);
            filePath = "";
            mHandler.removeCallbacks(mUpdateMicStatusTimer);

        } catch (RuntimeException e) {
            try {
                if (mMediaRecorder != null) {
                    mMediaRecorder.reset();
                    mMediaRecorder.release();
                    mMediaRecorder = null;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            File file = new File(filePath);
            if (file.exists())
                file.delete();
            filePath = "";
        }
        // Milliseconds from start to the stop request, e.g. started at 10000 and stopped at 15500
        // gives 5500.
        long intevalTime = endTime - startTime;
        AppMethodBeat.o(12736);
        return intevalTime;
    }

    /**
     * 取消录音
     */
    public void cancelRecord(boolean isRecording) {
        // isRecording is only passed through to onCancel; in both paths the file is deleted and
        // the path cleared.
        AppMethodBeat.i(12740);
        try {
            mMediaRecorder.stop();
            // 释放资源
            mMediaRecorder.reset();   // 你可以再次利用这个对象进行录音 当然就需要再次setOutputFile()
            mMediaRecorder.release(); // 最好不要在利用这个对象
            mMediaRecorder = null;
            audioStatusUpdateListener.onCancel(isRecording);
            mHandler.removeCallbacks(mUpdateMicStatusTimer);

        } catch (RuntimeException e) {
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            mHandler.removeCallbacks(mUpdateMicStatusTimer);
            if (audioStatusUpdateListener != null) {
                audioStatusUpdateListener.onCancel(isRecording);
            }
            e.printStackTrace();
        }
        File file = new File(filePath);
        if (file.exists())
            file.delete();
        filePath = "";
        AppMethodBeat.o(12740);
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    /**
     * 更新麦克状态
     */
    private void updateMicStatus() {
        AppMethodBeat.i(12746);
        // A null recorder ends the chain: no listener call and no repost.
        if (mMediaRecorder != null) {
            if (audioStatusUpdateListener != null) {
                //当前时长
                long currentTime = System.currentTimeMillis();
                long lengthTime = currentTime - startTime;
                //回调当前时长
                if (TimeUtils.checkCanRecord(lengthTime)) {
                    audioStatusUpdateListener.onUpdate(lengthTime);
                } else {
                    // stopRecord runs while hasTimeout is still false, so it really stops; the
                    // flag set afterwards makes the caller's later stopRecord return 0.
                    stopRecord();
                    hasTimeout = true;
                }
            }
            // Reposts even without a listener; after a timeout stop one more tick runs and finds
            // the recorder null.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
        AppMethodBeat.o(12746);
    }

    public interface OnAudioStatusUpdateListener {
        void onStop(String filePath);

        void onCancel(boolean isRecording);

        void onUpdate(long time);
    }
}
