/*
 * Declares an empty class with no members or behavior.
 */
package com.sydalor.lib.utils

class testUtil {
}
