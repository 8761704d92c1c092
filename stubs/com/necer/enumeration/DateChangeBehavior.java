// Stand-in for the NCalendar fork's DateChangeBehavior (not served here): what changed the
// calendar: its first show, a tap, a page turn, or a call such as jumpDate.
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE,
    CLICK,
    PAGE,
    API
}
