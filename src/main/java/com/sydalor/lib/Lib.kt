/*
 * Declares an empty class with no members or behavior.
 */
package com.sydalor.lib

class Lib {
}
