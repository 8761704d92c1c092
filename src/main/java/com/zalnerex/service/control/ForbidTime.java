package com.zalnerex.service.control;

import java.util.ArrayList;
import java.util.List;

/**
 * The controls set on a user: weekly forbidden periods per function (forbidId), the night
 * forbid, long forbids lasting until a resume time, and scene controls. Times of day are "HH:mm";
 * week days count Monday as 1.
 */
public class ForbidTime {
    private List<Forbid> forbids = new ArrayList<>();
    private NightForbid nightForbid;
    private List<LongForbid> longForbids = new ArrayList<>();
    private List<SceneInfo> sceneInfos = new ArrayList<>();

    public List<Forbid> getForbids() {
        return forbids == null ? new ArrayList<Forbid>() : forbids;
    }

    public NightForbid getNightForbid() {
        return nightForbid;
    }

    public List<LongForbid> getLongForbids() {
        return longForbids == null ? new ArrayList<LongForbid>() : longForbids;
    }

    public List<SceneInfo> getSceneInfos() {
        return sceneInfos == null ? new ArrayList<SceneInfo>() : sceneInfos;
    }

    public static class Forbid {
        private String forbidId;
        private String startTime;
        private String endTime;
        private List<Integer> weekDays = new ArrayList<>();

        public String getForbidId() {
            return forbidId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<Integer> getWeekDays() {
            return weekDays == null ? new ArrayList<Integer>() : weekDays;
        }
    }

    /**
     * No use of the device from startTime to endTime, which may run past midnight.
     */
    public static class NightForbid {
        private boolean enable;
        private String startTime;
        private String endTime;

        public boolean isEnable() {
            return enable;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    /**
     * forbidId is closed until resumeTime (ms since the epoch).
     */
    public static class LongForbid {
        private String forbidId;
        private long resumeTime;

        public String getForbidId() {
            return forbidId;
        }

        public long getResumeTime() {
            return resumeTime;
        }
    }
}
