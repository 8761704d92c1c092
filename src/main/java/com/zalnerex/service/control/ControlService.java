/*
 * Keeps the last ForbidTime fetched by reqControlData, an empty one until then, and answers from
 * that copy whether a function is blocked now. Each check*AndShow method looks up its rule: a
 * time-window forbid by forbidId and week day, the night forbid, a long forbid by resume time, or
 * a scene by forbidId. On a hit it builds the dialog with the same get*Dialog method callers can
 * use themselves, shows it and returns true. Time windows are compared as minutes of the day by
 * inPeriod(), including windows that wrap past midnight.
 */
package com.zalnerex.service.control;

import android.content.Context;

import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy;
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy;
import com.zalnerex.service.ServerConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The controls set on the user (fetched by reqControlData) and the checks against them: each
 * check* shows the matching ControlDialog and returns true while a control applies now, and the
 * get*Dialog methods build that dialog for the caller to show.
 */
public class ControlService {
    private final ServerConfig.ControlServiceConfig config;
    /**
     * Starts empty so lookups before the first fetch find nothing rather than failing; it is
     * replaced only by a non-null success.
     */
    private ForbidTime forbidTime = new ForbidTime();

    public ControlService(ServerConfig.ControlServiceConfig config) {
        this.config = config;
    }

    /**
     * Fetches the controls of user uId in school scId; httpCallBack (may be null) hears the
     * result.
     */
    public void reqControlData(Context context, long uId, long scId, final XHRequestCallBack.HttpCallBack<ForbidTime> httpCallBack) {
        XHRequestOkHttpProxy proxy = XHRequestProxy.createOkHttp();
        proxy.setMethod("GET").setUrl(config.forbidTimeUrl(uId, scId));
        // Wraps the caller's callback so the stored rules are updated before the caller hears
        // success and can read getForbidTime() right away. A null body keeps the previous rules,
        // though the caller is still passed null.
        proxy.setCallback(new XHRequestCallBack.HttpCallBack<ForbidTime>() {
            @Override
            public void success(ForbidTime data) {
                if (data != null) {
                    forbidTime = data;
                }
                if (httpCallBack != null) {
                    httpCallBack.success(data);
                }
            }

            @Override
            public void failed(int code, String msg) {
                if (httpCallBack != null) {
                    httpCallBack.failed(code, msg);
                }
            }
        });
        proxy.request();
    }

    public ForbidTime getForbidTime() {
        return forbidTime;
    }

    /**
     * Is null until a fetched ForbidTime carries a night rule.
     */
    public ForbidTime.NightForbid getNightForbids() {
        return forbidTime.getNightForbid();
    }

    /**
     * Never null, because ForbidTime swaps a null list for an empty one.
     */
    public List<SceneInfo> getSceneInfos() {
        return forbidTime.getSceneInfos();
    }

    /**
     * Dialogs shown by the check methods are built with isBlur false.
     */
    public boolean checkControlAndShow(Context context, String forbidId, ControlDialog.ControlCallBack controlCallBack) {
        if (findActiveForbid(forbidId) == null) {
            return false;
        }
        getControlDialog(context, forbidId, false, controlCallBack).show();
        return true;
    }

    public boolean checkCustomControlAndShow(Context context, String forbidId, ControlSwitch controlSwitch, ControlDialog.ControlCallBack controlCallBack) {
        // The switch is asked first. A null switch or a false answer skips both the rule lookup
        // and the dialog.
        if (controlSwitch == null || !controlSwitch.isControlled(forbidId) || findActiveForbid(forbidId) == null) {
            return false;
        }
        getCustomControlDialog(context, forbidId, controlSwitch, false, controlCallBack).show();
        return true;
    }

    public ControlDialog getControlDialog(Context context, String forbidId, boolean isBlur, ControlDialog.ControlCallBack controlCallBack) {
        ForbidTime.Forbid forbid = findActiveForbid(forbidId);
        // The period appears only when a forbid applies now. Start 08:00 and end 12:00 put
        // "08:00-12:00" in full-width brackets inside the message; with no active forbid the
        // brackets are left out.
        String period = forbid == null ? "" : "（" + forbid.getStartTime() + "-" + forbid.getEndTime() + "）";
        return new ControlDialog(context, isBlur, controlCallBack)
                .setTitle("管控中")
                .setContent("当前时段" + period + "禁止使用");
    }

    /**
     * controlSwitch is not consulted here; the dialog is the one getControlDialog builds.
     */
    public ControlDialog getCustomControlDialog(Context context, String forbidId, ControlSwitch controlSwitch, boolean isBlur, ControlDialog.ControlCallBack controlCallBack) {
        return getControlDialog(context, forbidId, isBlur, controlCallBack);
    }

    public boolean checkNightForbidsAndShow(Context context, ControlDialog.ControlCallBack controlCallBack) {
        ForbidTime.NightForbid night = getNightForbids();
        // A missing or disabled night forbid, an unparsable time, or a time outside the window
        // lets use go ahead. A window of 22:00 to 06:00 matches at 23:30 and 05:59 but not at
        // 06:00.
        if (night == null || !night.isEnable() || !inPeriod(night.getStartTime(), night.getEndTime(), new Date())) {
            return false;
        }
        getNightForbidsDialog(context, false, controlCallBack).show();
        return true;
    }

    public ControlDialog getNightForbidsDialog(Context context, boolean isBlur, ControlDialog.ControlCallBack controlCallBack) {
        ForbidTime.NightForbid night = getNightForbids();
        // Without a night forbid the message is just the fixed suffix.
        String end = night == null ? "" : night.getEndTime();
        return new ControlDialog(context, isBlur, controlCallBack)
                .setTitle("夜间禁用中")
                .setContent(end + "后可以使用");
    }

    /**
     * Takes the resume time directly, in ms since the epoch, and shows it as MM-dd HH:mm.
     */
    public ControlDialog getNightForbidsDialog(Context context, long resumeTime, boolean isBlur, ControlDialog.ControlCallBack controlCallBack) {
        return new ControlDialog(context, isBlur, controlCallBack)
                .setTitle("夜间禁用中")
                .setContent(formatTime(resumeTime) + "后可以使用");
    }

    public boolean checkLongForbidsAndShow(Context context, String forbidId, ControlDialog.ControlCallBack controlCallBack) {
        ForbidTime.LongForbid longForbid = findLongForbid(forbidId);
        // A resume time at or before now means the forbid has ended, so the entry blocks nothing.
        if (longForbid == null || longForbid.getResumeTime() <= System.currentTimeMillis()) {
            return false;
        }
        getLongForbidsDialog(context, forbidId, longForbid.getResumeTime(), false, controlCallBack).show();
        return true;
    }

    public ControlDialog getLongForbidsDialog(Context context, String forbidId, boolean isBlur, ControlDialog.ControlCallBack controlCallBack) {
        ForbidTime.LongForbid longForbid = findLongForbid(forbidId);
        // No matching long forbid gives 0, which makes the overload below use the message without
        // a resume time.
        return getLongForbidsDialog(context, forbidId, longForbid == null ? 0 : longForbid.getResumeTime(), isBlur, controlCallBack);
    }

    /**
     * A resumeTime above 0 shows when use resumes; 0 or less shows a fixed message with no time.
     */
    public ControlDialog getLongForbidsDialog(Context context, String forbidId, long resumeTime, boolean isBlur, ControlDialog.ControlCallBack controlCallBack) {
        return new ControlDialog(context, isBlur, controlCallBack)
                .setTitle("已被禁用")
                .setContent(resumeTime > 0 ? formatTime(resumeTime) + "后可以使用" : "家长已禁止使用");
    }

    public boolean checkSceneControlAndShow(Context context, String forbidId, ControlDialog.ControlCallBack controlCallBack) {
        SceneInfo scene = findScene(forbidId);
        // Only an enabled scene with this forbidId blocks; scene rules do not look at the time of
        // day.
        if (scene == null || !scene.isEnable()) {
            return false;
        }
        getSceneControlDialog(context, forbidId, controlCallBack).show();
        return true;
    }

    /**
     * Uses the dialog constructor without isBlur; a missing scene or scene name falls back to a
     * fixed label.
     */
    public ControlDialog getSceneControlDialog(Context context, String forbidId, ControlDialog.ControlCallBack controlCallBack) {
        SceneInfo scene = findScene(forbidId);
        String name = scene == null || scene.getSceneName() == null ? "当前场景" : scene.getSceneName();
        return new ControlDialog(context, controlCallBack)
                .setTitle("管控中")
                .setContent(name + "下禁止使用");
    }

    /**
     * The forbid of forbidId whose period holds now, on one of its week days.
     */
    private ForbidTime.Forbid findActiveForbid(String forbidId) {
        // One Date serves both the week-day check and the time check, so both see the same
        // instant.
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        // With this mapping Sunday (Calendar's 1) becomes (1+5)%7+1 = 7, and Monday (2) becomes 1.
        calendar.setTime(now);
        // Calendar counts Sunday as 1; the controls count Monday as 1.
        int weekDay = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        for (ForbidTime.Forbid forbid : forbidTime.getForbids()) {
            // An empty week-day list means every day; the first matching forbid in list order
            // wins.
            if (forbidId != null && forbidId.equals(forbid.getForbidId())
                    && (forbid.getWeekDays().isEmpty() || forbid.getWeekDays().contains(weekDay))
                    && inPeriod(forbid.getStartTime(), forbid.getEndTime(), now)) {
                return forbid;
            }
        }
        return null;
    }

    private ForbidTime.LongForbid findLongForbid(String forbidId) {
        for (ForbidTime.LongForbid longForbid : forbidTime.getLongForbids()) {
            // The first entry with this id wins, even if a later one has a different resume time.
            if (forbidId != null && forbidId.equals(longForbid.getForbidId())) {
                return longForbid;
            }
        }
        return null;
    }

    private SceneInfo findScene(String forbidId) {
        // Iterates over a copy of the list, so a change to the stored list during the loop does
        // not disturb it.
        for (SceneInfo scene : new ArrayList<>(forbidTime.getSceneInfos())) {
            if (forbidId != null && forbidId.equals(scene.getForbidId())) {
                return scene;
            }
        }
        return null;
    }

    /**
     * Whether now's time of day lies in [start, end); a period whose end is not after its start
     * runs past midnight.
     */
    private static boolean inPeriod(String start, String end, Date now) {
        int from = minutes(start);
        int to = minutes(end);
        // A missing or unparsable time means the window never matches.
        if (from < 0 || to < 0) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        // For a same-day window from ≤ minute < to, so 08:00–12:00 covers 480..719. For a wrapping
        // window the test is minute ≥ from or minute < to, so 22:00–06:00 covers 1380..1439 and
        // 0..359, and equal start and end match the whole day.
        return from < to ? minute >= from && minute < to : minute >= from || minute < to;
    }

    /**
     * Turns "H:mm", or a bare hour, into minutes of the day: "07:30" gives 450 and "7" gives 420.
     * Null or non-numeric parts give -1.
     */
    private static int minutes(String time) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.split(":");
        try {
            return Integer.parseInt(parts[0].trim()) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String formatTime(long time) {
        // Builds a new formatter on each call, using the default locale and time zone.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
