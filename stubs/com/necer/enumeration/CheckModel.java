// Stand-in for the NCalendar fork's CheckModel (not served here): how dates get checked.
// SINGLE_DEFAULT_CHECKED: one date, and each new page checks its counterpart date (the default).
// SINGLE_DEFAULT_UNCHECKED: one date, checked only by a tap or a jump.
// SINGLE_DEFAULT_UNCHECKED_INITIALIZE: as above, but the initialize date starts checked.
// MULTIPLE: taps toggle dates; pages check nothing.
package com.necer.enumeration;

public enum CheckModel {
    SINGLE_DEFAULT_CHECKED,
    SINGLE_DEFAULT_UNCHECKED,
    SINGLE_DEFAULT_UNCHECKED_INITIALIZE,
    MULTIPLE
}
