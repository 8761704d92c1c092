/*
 * Holds one app's control detail as its JSON fields, read back through getters. It carries the
 * app's description, whether the app is controlled along with its status, and the list of rules.
 * Each Configs pairs its week days with Periods and carries two texts that the page builds and
 * sets.
 */
package com.zalnerex.response.control.bean;

import java.util.List;

/**
 * One app's control (pri/parent/config/detail): the app, whether it is under control, the control
 * status (ControlStatus values) and its rules, each rule a set of week days (1 = Monday) with
 * forbidden periods in minutes of the day. weekText and forbidText are the texts the page builds.
 */
public class AppDetailBean {
    private App app;
    private Detail detail;

    public App getApp() {
        return app;
    }

    public Detail getDetail() {
        return detail;
    }

    public static class App {
        private String name;
        private String icon;
        private String beautifyIcon;
        private String description;
        /**
         * A boxed Integer, so it stays null when the field is absent.
         */
        private Integer programType;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getBeautifyIcon() {
            return beautifyIcon;
        }

        public String getDescription() {
            return description;
        }

        public Integer getProgramType() {
            return programType;
        }
    }

    public static class Detail {
        private boolean underControl;
        private int status;
        private List<Configs> configs;

        public boolean getUnderControl() {
            return underControl;
        }

        public int getStatus() {
            return status;
        }

        public List<Configs> getConfigs() {
            return configs;
        }
    }

    public static class Configs {
        private String configId;
        /**
         * Week-day numbers of this rule: [1, 3, 5] is Monday, Wednesday and Friday.
         */
        private List<Integer> days;
        private List<Periods> periods;
        /**
         * transient keeps these page texts out of the serialized form; they stay null until the
         * setters fill them.
         */
        private transient String weekText;
        private transient String forbidText;

        public String getConfigId() {
            return configId;
        }

        public List<Integer> getDays() {
            return days;
        }

        public void setDays(List<Integer> days) {
            this.days = days;
        }

        public List<Periods> getPeriods() {
            return periods;
        }

        public String getWeekText() {
            return weekText;
        }

        public void setWeekText(String weekText) {
            this.weekText = weekText;
        }

        public String getForbidText() {
            return forbidText;
        }

        public void setForbidText(String forbidText) {
            this.forbidText = forbidText;
        }
    }

    public static class Periods {
        /**
         * Minutes from midnight: start 480 and end 720 cover 8:00 to 12:00.
         */
        private int start;
        private int end;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }
}
