/*
 * Immutable begin and end pair that can go through Java serialization.
 */
package com.zalnerex.response.business.control.bean

import java.io.Serializable

data class Period(val beginTime: Int, val endTime: Int) : Serializable
