/*
 * Immutable per-package entry: a duration, an enabled flag and the package name.
 */
package com.zalnerex.response.pattern.bean

data class App(val duration: Int, val enabled: Boolean,
                      val packageName: String)
