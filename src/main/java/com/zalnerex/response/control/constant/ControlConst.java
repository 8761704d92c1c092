/*
 * Collects shared constants: string key names for control settings, such as the night-forbid start
 * and end times and week-day choices, plus three integer groups marked with IntDef so lint can
 * check that ints annotated with them take only the listed values.
 */
package com.zalnerex.response.control.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ControlConst {
    String KEY_IS_TEACHER_OPEN = "key_is_tch_control";
    String KEY_ONLINE_TIME = "online_time";
    String KEY_CHART_DATA = "chart_data_key";
    String KEY_USE_TIME_LIST_JSON = "use_time_list_json";
    String KEY_PACKAGE_NAME = "packageName";
    String KEY_NEW_ADD = "is_new_add";
    String KEY_CONFIG_ID = "config_id";
    String KEY_CONTROL_ROLE = "key_control_role";
    String KEY_IS_OPEN_NIGHT_FORBID = "key_is_open_night_forbid";
    String KEY_IS_HAVE_EVERY = "is_have_every";
    String KEY_NIGHT_START_TIME = "key_start_time";
    String KEY_NIGHT_END_TIME = "key_end_time";
    String KEY_HAS_CHECK_WEEK_DAY = "key_has_check_day";

    String KEY_DISABLE_WEEK_DAY = "key_disable_week_day";

    String KEY_DISPLAY_JSON= "display_list_json";

    String EDIT_RULE_TIME_AREA = "rule_time_area";

    /**
     * Values for IData.getDataType; the per-app usage items in UserTimeBean return USE_TIME_DATA.
     */
    @IntDef({
            DataType.USE_TIME_DATA,
            DataType.APP_LIST_DATA,
            DataType.FOOTER_TEXT
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface DataType {
        int USE_TIME_DATA = 1;
        int APP_LIST_DATA = 2;
        int FOOTER_TEXT = 3;
    }

    /**
     * Values for IData.getContentType: CONTENT for per-app usage items and FOOTER for FooterBean.
     */
    @IntDef({
            ItemType.CONTENT,
            ItemType.FOOTER
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface ItemType {
        int CONTENT = 1;
        int FOOTER = 2;
    }

    /**
     * RetentionPolicy.SOURCE drops these annotations at compile time, so only static checks see
     * them and at run time the values are plain ints.
     */
    @IntDef({
            ForbidState.START_FORBID,
            ForbidState.STOP_FORBID,
            ForbidState.SHORT_STOP
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface ForbidState {
        int START_FORBID = 1;
        int STOP_FORBID = 2;
        int SHORT_STOP = 3;
    }
}
