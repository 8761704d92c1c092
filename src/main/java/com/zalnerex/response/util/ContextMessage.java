/*
 * Tracks the app's live activities and registered fragments in static lists and broadcasts named
 * messages to them. Lifecycle callbacks inherited from BaseContextMessage add an activity on
 * creation and remove it on destruction, so list order is creation order. Fragments join through
 * register and leave through unRegister. sendMsg dispatches only on the main thread, reaching
 * BaseVmActivity instances first and then fragments. A return to the foreground runs the Agora
 * back-stage handler and posts a PublishRefreshEvent; destroying the last activity stops a running
 * VoiceFloatingService.
 */
package com.zalnerex.response.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydalor.lib.BaseContextMessage;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.xhcore.common.http.strategy.LogUtils;
import com.zalnerex.agora.AgoraApiImpl;
import com.zalnerex.agora.service.VoiceFloatingService;
import com.zalnerex.response.app.BaseApplication;
import com.zalnerex.response.base.BaseVmActivity;
import com.zalnerex.response.base.BaseVmFragment;
import com.zalnerex.response.event.PublishRefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContextMessage extends BaseContextMessage {

    public final static String CLEAR_ACTIVITY_TASK = "clearActivityTask";

    static String TAG = ContextMessage.class.getSimpleName();

    /**
     * Shared static registry filled and emptied by the lifecycle callbacks; an activity already
     * present is not added twice.
     */
    static List<Activity> activityList = new ArrayList<>();//所有的activity容器

    static List<BaseVmFragment<?>> fragmentList = new ArrayList<>();// 所有的Fragment容器

    private static void whenOnBackground() {

    }

    private static void whenOnTop(final Activity activity) {

        AppMethodBeat.i(12487);
        AgoraApiImpl.Companion.getInstance().handleBackStage();
        EventBus.getDefault().post(new PublishRefreshEvent());
        AppMethodBeat.o(12487);
    }

    /**
     * A duplicate registration is ignored, so a fragment gets each message once; pair it with
     * unRegister so the static list does not keep a finished fragment.
     */
    public static void register(BaseVmFragment<?> f) {

        AppMethodBeat.i(12433);
        if (!fragmentList.contains(f)) {
            fragmentList.add(f);
        }

        AppMethodBeat.o(12433);
    }

    public static void unRegister(BaseVmFragment f) {

        AppMethodBeat.i(12436);
        fragmentList.remove(f);
        AppMethodBeat.o(12436);
    }

    /**
     * 发送消息
     *
     * @param eventName
     * @param data
     */
    public static void sendMsg(final String eventName, final Object data) {

        AppMethodBeat.i(12442);
        // Called off the main thread, the method reposts itself through ViewUtils.runOnMain and
        // returns at once, so handlers run only on the main thread and the caller does not wait
        // for them.
        if (!ViewUtils.isMainThread()) {
            ViewUtils.runOnMain(() -> {

                AppMethodBeat.i(12490);
                ContextMessage.sendMsg(eventName, data);
                AppMethodBeat.o(12490);
            });
            AppMethodBeat.o(12442);
            return;
        }
        // The index loops re-read size on each pass, so a receiver appended during dispatch also
        // gets this message; activities that are not BaseVmActivity are skipped.
        for (int i = 0; i < activityList.size(); i++) {
            Activity activity = activityList.get(i);
            if (activity instanceof BaseVmActivity) {
                ((BaseVmActivity) activity).onMsgEvent(eventName, data);
            }
        }
        for (int i = 0; i < fragmentList.size(); i++) {
            fragmentList.get(i).onMsgEvent(eventName, data);
        }
        AppMethodBeat.o(12442);
    }

    /**
     * 获取最上层的Activity
     **/
    public static Activity getTopActivity() {

        AppMethodBeat.i(12447);
        // Returns the most recently created activity that is still alive, not necessarily the
        // resumed one; null when the list is empty.
        Activity res = activityList.size() == 0 ? null : activityList.get(activityList.size() - 1);
        AppMethodBeat.o(12447);
        return res;
    }

    /**
     * The live static list is returned, not a copy, so any change a caller makes alters the
     * registry.
     */
    public static List<Activity> getActivityList() {
        return activityList;
    }

    public static boolean contains(Class<? extends Activity> activity) {

        AppMethodBeat.i(12457);
        boolean res = false;
        if (ContextMessage.getActivityList() != null && ContextMessage.getActivityList().size() > 0 && activity != null) {
            for (Activity tempActivity : ContextMessage.getActivityList()) {
                // Matching is by exact runtime class, so a subclass of the requested class does
                // not match; the first match in creation order wins.
                if (tempActivity.getClass().equals(activity)) {
                    res = true;
                    LogUtils.d(TAG, "contain activity " + activity);
                    break;
                }
            }
        }

        AppMethodBeat.o(12457);
        return res;
    }

    public static Activity getActivity(Class<? extends Activity> activity) {

        AppMethodBeat.i(12461);
        Activity res = null;
        if (ContextMessage.getActivityList() != null && ContextMessage.getActivityList().size() > 0 && activity != null) {
            for (Activity tempActivity : ContextMessage.getActivityList()) {
                if (tempActivity.getClass().equals(activity)) {
                    res = tempActivity;
                    break;
                }
            }
        }

        AppMethodBeat.o(12461);
        return res;
    }

    /**
     * 发送消息
     **/
    public static void sendMsg(String eventName) {

        AppMethodBeat.i(12463);
        sendMsg(eventName, null);
        AppMethodBeat.o(12463);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        AppMethodBeat.i(12468);
        super.onActivityCreated(activity, savedInstanceState);
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
        AppMethodBeat.o(12468);
    }


    @Override
    public void onActivityStarted(Activity activity) {

        AppMethodBeat.i(12474);
        // The foreground state is read before super.onActivityStarted, so it is the state from
        // before this start reaches the base class; only a start from the background triggers
        // whenOnTop.
        if (!Companion.isAppOnForeground()) {
            whenOnTop(activity);
        }

        super.onActivityStarted(activity);
        AppMethodBeat.o(12474);
    }

    @Override
    public void onActivityResumed(Activity activity) {

        AppMethodBeat.i(12479);
        super.onActivityResumed(activity);
        LogUtils.d(TAG, "resume activity = " + activity.getClass().getSimpleName());
        AppMethodBeat.o(12479);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        AppMethodBeat.i(12484);
        super.onActivityDestroyed(activity);
        activityList.remove(activity);
        // Once the last tracked activity is gone, the floating voice service is stopped through
        // the application context, but only if it reports itself started.
        if ((activityList == null || activityList.size() == 0) && VoiceFloatingService.Companion.isStart()) {
            BaseApplication.getXhBaseApplication().stopService(new Intent(BaseApplication.getXhBaseApplication(), VoiceFloatingService.class));
        }
        AppMethodBeat.o(12484);
    }
}
