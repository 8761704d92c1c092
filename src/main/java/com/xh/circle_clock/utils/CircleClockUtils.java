/*
 * Converts between minutes of a 24-hour day, dial angles where one full turn equals one day, and
 * ClockInfo hour and minute pairs, and works out spans that may wrap past midnight. Most public
 * methods first pass their minute arguments through checkRange, which accepts 0 through 1440
 * inclusive and throws IllegalArgumentException otherwise. Angle input reaches a ClockInfo only by
 * way of getMinutesByAngle and then updateClockInfoByMinutes.
 */
package com.xh.circle_clock.utils;

import com.xh.circle_clock.CircleClockView;

public class CircleClockUtils {
    public static final String TAG = CircleClockUtils.class.getSimpleName();

    public static final float ANGLE_CLOCK = 360.f;

    public static final int HOURS_PER_DAY = 24;

    public static final int MINUTES_PER_HOUR = 60;

    public static final int MINUTES_PER_DAY = HOURS_PER_DAY * MINUTES_PER_HOUR;

    public static final int MINUTES_PER_HALF_DAY = MINUTES_PER_DAY / 2;

    /**
     * 1440 minutes over 360 degrees gives 4 minutes per degree; DEGREES_PER_MINUTES is the
     * inverse, 0.25.
     */
    public static final float MINUTES_PER_DEGREES = MINUTES_PER_DAY / ANGLE_CLOCK;

    public static final float DEGREES_PER_MINUTES = 1.f / MINUTES_PER_DEGREES;

    private CircleClockUtils() {
    }

    public static CircleClockView.ClockInfo getClockInfoByMinutes(int minutes) {
        checkRange(minutes);

        // An input of 1440 passes checkRange and then comes out as 0 hours 0 minutes, because
        // updateClockInfoByMinutes folds a full day back to 0.
        CircleClockView.ClockInfo clockInfo = new CircleClockView.ClockInfo();
        updateClockInfoByMinutes(clockInfo, minutes);
        return clockInfo;
    }

    public static int getSweepMinutes(int startMinutes, int endMinutes) {
        checkRange(startMinutes);
        checkRange(endMinutes);

        // Equal start and end take the wrap branch and give a full day: 300 and 300 give 1440 -
        // 300 + 300 = 1440, while start 1380 and end 60 give 120.
        if (startMinutes < endMinutes) {
            return endMinutes - startMinutes;
        }
        return MINUTES_PER_DAY - startMinutes + endMinutes;
    }

    public static int getStartMinutes(int sweepMinutes, int endMinutes) {
        checkRange(sweepMinutes);
        checkRange(endMinutes);

        // sweepMinutes is handed over as the start, so the result is the span from sweepMinutes to
        // endMinutes: sweep 120 and end 60 give 1440 - 120 + 60 = 1380.
        return getSweepMinutes(sweepMinutes, endMinutes);
    }

    public static int getEndMinutes(int startMinutes, int sweepMinutes) {
        checkRange(startMinutes);
        checkRange(sweepMinutes);

        // The modulo wraps past midnight: start 1380 plus sweep 120 is 1500, which becomes 60.
        return (startMinutes + sweepMinutes) % MINUTES_PER_DAY;
    }

    public static boolean isValidateMinutes(int startMinutes, int endMinutes, int sweepMinutes) {
        checkRange(startMinutes);
        checkRange(endMinutes);
        checkRange(sweepMinutes);

        // Uses the same split as getSweepMinutes, so start 300 with end 300 counts as valid only
        // with a sweep of 1440.
        if (startMinutes < endMinutes) {
            return endMinutes == (startMinutes + sweepMinutes);
        }
        return ((MINUTES_PER_DAY - startMinutes + endMinutes) == sweepMinutes);
    }

    public static void checkRange(int minutes) {
        if (minutes < 0 || minutes > MINUTES_PER_DAY) {
            throw new IllegalArgumentException("minutes 必须在 [0," + MINUTES_PER_DAY + "] 范围内！");
        }
    }

    public static int getMinutes(CircleClockView.ClockInfo clockInfo) {
        return clockInfo.hours * MINUTES_PER_HOUR + clockInfo.minutes;
    }

    public static float getAngleByMinutes(int minutes) {
        checkRange(minutes);
        // Both ends of the accepted range map to the 0-degree mark.
        if (minutes == 0 || minutes == MINUTES_PER_DAY) {
            return 0;
        }

        // Up to half a day the angle is positive, at most 180; later minutes become negative
        // angles, e.g. 1080 gives (1080 - 1440) * 0.25 = -90.
        if (minutes <= MINUTES_PER_HALF_DAY) {
            return minutes * DEGREES_PER_MINUTES;
        }

        return (minutes - MINUTES_PER_DAY) * DEGREES_PER_MINUTES;
    }

    public static void updateClockInfoByMinutes(CircleClockView.ClockInfo clockInfo, int minutes) {
        // Unlike the other methods, this clamps rather than throwing: negatives become 0, and 1440
        // or more also becomes 0.
        if (minutes < 0) {
            minutes = 0;
        }
        if (minutes >= MINUTES_PER_DAY) {
            minutes = 0;
        }

        clockInfo.hours = minutes / MINUTES_PER_HOUR;
        clockInfo.minutes = minutes % MINUTES_PER_HOUR;
    }

    public static void updateClockInfoByAngle(CircleClockView.ClockInfo clockInfo, float angle) {
        int minutes = getMinutesByAngle(angle);
        updateClockInfoByMinutes(clockInfo, minutes);
    }

    public static int getMinutesByAngle(float angle) {
        // Adding 360 before the modulo maps angles from -360 up to just under 360 into [0, 360),
        // so -90 becomes 270, and 270 times 4 is 1080. The cast drops fractional minutes. Angles
        // below -360 stay negative here, and updateClockInfoByMinutes turns them into 0.
        return (int) (((angle + ANGLE_CLOCK) % ANGLE_CLOCK) * MINUTES_PER_DEGREES);
    }

}
