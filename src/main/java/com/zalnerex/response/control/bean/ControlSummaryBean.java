package com.zalnerex.response.control.bean;

import android.text.TextUtils;

import com.zalnerex.response.control.constant.ControlConst;

import java.util.List;

/**
 * One child's control summary (platform/control/summary): who controls the device and how, the
 * night curfew, the apps shown on the page and for how many days the child has been guarded.
 */
public class ControlSummaryBean {
    private ControlSummaryDTO controlSummary;
    private Integer guardianDays;

    public ControlSummaryDTO getControlSummary() {
        return controlSummary;
    }

    public Integer getGuardianDays() {
        return guardianDays;
    }

    public static class ControlSummaryDTO {
        private Long userId;
        private String userName;
        private String role;
        private Boolean active;
        private CurfewDTO curfew;
        private List<DisplayAppDetailsDTO> displayAppDetails;

        public Long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getRole() {
            return role;
        }

        public Boolean getActive() {
            return active;
        }

        public CurfewDTO getCurfew() {
            return curfew;
        }

        public List<DisplayAppDetailsDTO> getDisplayAppDetails() {
            return displayAppDetails;
        }

        /**
         * The night curfew: start and end in minutes of the day, status a ControlStatus value.
         */
        public static class CurfewDTO {
            private Integer start;
            private Integer end;
            private Integer status;

            public Integer getStart() {
                return start;
            }

            public Integer getEnd() {
                return end;
            }

            public Integer getStatus() {
                return status;
            }
        }

        /**
         * An app shown on the control page, as an IData content row; userTime is filled in from the
         * day's usage.
         */
        public static class DisplayAppDetailsDTO implements IData {
            private String appId;
            private String appName;
            private String icon;
            private String beautifyIcon;
            private String packageName;
            private int userTime;

            public String getAppId() {
                return appId;
            }

            @Override
            public int getUserTime() {
                return userTime;
            }

            public void setUserTime(int userTime) {
                this.userTime = userTime;
            }

            @Override
            public int getDataType() {
                return ControlConst.DataType.APP_LIST_DATA;
            }

            @Override
            public String getDataAppIcon() {
                return TextUtils.isEmpty(beautifyIcon) ? icon : beautifyIcon;
            }

            @Override
            public String getDataAppName() {
                return appName;
            }

            @Override
            public String getDataPackName() {
                return packageName;
            }

            @Override
            public int getContentType() {
                return ControlConst.ItemType.CONTENT;
            }

            @Override
            public String getContent() {
                return appName;
            }
        }
    }
}
