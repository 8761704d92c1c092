/*
 * Holds per-user app usage time as a three-level tree: a UserTimeBean has a list of per-date
 * entries, and each per-date entry has a list of per-app entries. Only the innermost per-app class
 * implements IData, so app entries can be handled through the same interface as FooterBean,
 * exposing app name, icon, package name and minutes of use. The outer two levels are mutable
 * holders with no logic, and their list fields stay null until a setter assigns them.
 */
package com.zalnerex.response.control.bean;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.control.constant.ControlConst;

import java.util.List;

/**
 * Top level of the tree; the getters return the stored references directly, so changes made to a
 * returned list are seen through this bean.
 */
public class UserTimeBean {
    private String onlineDate;
    private String updateTime;
    /**
     * One entry per date; null until setUseTimeDtoList is called.
     */
    private List<UseTimeDtoListDTO> useTimeDtoList;
    /**
     * Boxed, so it can be null; callers that unbox it must check first.
     */
    private Integer userId;

    public String getOnlineDate() {
        return onlineDate;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<UseTimeDtoListDTO> getUseTimeDtoList() {
        return useTimeDtoList;
    }

    public void setUseTimeDtoList(List<UseTimeDtoListDTO> useTimeDtoList) {
        this.useTimeDtoList = useTimeDtoList;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Usage for one date: the total minutes in useTimeInMin and the per-app breakdown in
     * useTimeAppDtoList.
     */
    public static class UseTimeDtoListDTO {
        private String date;
        private List<UseTimeAppDtoListDTO> useTimeAppDtoList;
        private Integer useTimeInMin;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<UseTimeAppDtoListDTO> getUseTimeAppDtoList() {
            return useTimeAppDtoList;
        }

        public void setUseTimeAppDtoList(List<UseTimeAppDtoListDTO> useTimeAppDtoList) {
            this.useTimeAppDtoList = useTimeAppDtoList;
        }

        public Integer getUseTimeInMin() {
            return useTimeInMin;
        }

        public void setUseTimeInMin(Integer useTimeInMin) {
            this.useTimeInMin = useTimeInMin;
        }

        /**
         * Usage for one app on one date, adapted to IData: getContent and getDataAppName both
         * return appName, getContentType gives ItemType.CONTENT and getDataType gives
         * DataType.USE_TIME_DATA, which separates these items from FooterBean's ItemType.FOOTER.
         */
        public static class UseTimeAppDtoListDTO implements IData {
            private String appCode;
            private String appId;
            private String appName;
            private String beautifyIcon;
            private String description;
            private Integer displaySize;
            private String icon;
            private Boolean independent;
            private Integer order;
            private Boolean outside;
            private String packageName;
            private String platform;
            private Integer programType;
            private Boolean show;
            /**
             * Minutes of use for this app; getUseTimeInMin reads it as an Integer and getUserTime
             * as an int.
             */
            private Integer useTimeInMin;
            private Integer userType;

            @Override
            public String getDataAppName() {
                return appName;
            }

            /**
             * Returns beautifyIcon unless TextUtils.isEmpty reports it null or empty, then falls
             * back to icon, which is not checked and may itself be null or empty; for example
             * beautifyIcon "" with icon set yields icon. AppMethodBeat.o runs on both return
             * paths, so each entry call is matched by an exit.
             */
            @Override
            public String getDataAppIcon() {
                AppMethodBeat.i(12734);
                // Prefer the beautified icon when one is set
                if (!TextUtils.isEmpty(beautifyIcon)) {
                    AppMethodBeat.o(12734);
                    return beautifyIcon;
                }
                AppMethodBeat.o(12734);
                return icon;
            }

            @Override
            public String getDataPackName() {
                return packageName;
            }

            @Override
            public int getDataType() {
                return ControlConst.DataType.USE_TIME_DATA;
            }

            @Override
            public int getUserTime() {
                AppMethodBeat.i(12737);
                // Unboxing useTimeInMin throws NullPointerException when it is null, before
                // AppMethodBeat.o runs, so the field must be set before any IData consumer calls
                // this.
                int userTime = useTimeInMin;
                AppMethodBeat.o(12737);
                return userTime;
            }

            @Override
            public int getContentType() {
                return ControlConst.ItemType.CONTENT;
            }

            /**
             * For an app item the IData content is just its name, the same value getDataAppName
             * returns.
             */
            @Override
            public String getContent() {
                return appName;
            }

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getBeautifyIcon() {
                return beautifyIcon;
            }

            public void setBeautifyIcon(String beautifyIcon) {
                this.beautifyIcon = beautifyIcon;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public Integer getDisplaySize() {
                return displaySize;
            }

            public void setDisplaySize(Integer displaySize) {
                this.displaySize = displaySize;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public Boolean getIndependent() {
                return independent;
            }

            public void setIndependent(Boolean independent) {
                this.independent = independent;
            }

            public Integer getOrder() {
                return order;
            }

            public void setOrder(Integer order) {
                this.order = order;
            }

            public Boolean getOutside() {
                return outside;
            }

            public void setOutside(Boolean outside) {
                this.outside = outside;
            }

            public String getPackageName() {
                return packageName;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public Integer getProgramType() {
                return programType;
            }

            public void setProgramType(Integer programType) {
                this.programType = programType;
            }

            public Boolean getShow() {
                return show;
            }

            public void setShow(Boolean show) {
                this.show = show;
            }

            /**
             * Boxed accessor for the field that getUserTime unboxes; this one hands back null
             * unchanged.
             */
            public Integer getUseTimeInMin() {
                return useTimeInMin;
            }

            public void setUseTimeInMin(Integer useTimeInMin) {
                this.useTimeInMin = useTimeInMin;
            }

            public Integer getUserType() {
                return userType;
            }

            public void setUserType(Integer userType) {
                this.userType = userType;
            }
        }
    }
}
