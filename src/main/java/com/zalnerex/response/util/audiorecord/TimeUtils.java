/*
 * Converts recording durations in milliseconds to whole seconds, checks them against a 60-second
 * limit and a minimum length, and builds timestamp strings for file names.
 */
package com.zalnerex.response.util.audiorecord;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.text.SimpleDateFormat;

public class TimeUtils {

    public final static int MAX_RECORD_TIME = 60; //最大录音时间

    /**
     * 需要录制语音的 时长信息
     *
     * @param time 毫秒
     */
    public static int recordTimeInfo(long time) {
        // Seconds left, e.g. 15500 ms gives 15 s and returns 45; it goes negative past the limit.
        return MAX_RECORD_TIME - msToSec(time);
    }

    /**
     * 传入录制时长 判断是否能够继续录制
     *
     * @param time 毫秒
     */
    public static boolean checkCanRecord(long time) {
        AppMethodBeat.i(12702);
        boolean flag = false;
        int recorderLength = MAX_RECORD_TIME - msToSec(time);
        flag = recorderLength > -1;
        AppMethodBeat.o(12702);
        return flag;
    }

    /**
     * 毫秒数转秒
     */
    public static int msToSec(long ms_time) {
        // Integer division truncates, e.g. 1999 ms gives 1.
        return (int) ms_time / 1000;
    }

    /*
     * 短时间录制限制
	 */
    public static boolean mintimeLimit(long time) {
        AppMethodBeat.i(12709);
        // True for anything under 2000 ms, negatives included.
        if (msToSec(time) <= 1) {
            AppMethodBeat.o(12709);
            return true;
        } else {
            AppMethodBeat.o(12709);
            return false;
        }
    }

    public static String getCurrentTime() {
        AppMethodBeat.i(12713);
        // Uses the default time zone and gives 14 digits down to the second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentTime = formatter.format(System.currentTimeMillis());
        AppMethodBeat.o(12713);
        return currentTime;
    }

}
