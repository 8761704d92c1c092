/*
 * Holds an integer type with an optional subtitle and optional content.
 */
package com.zalnerex.response.business.session.bean

class Line(var type: Int, var subTitle: String? = null, var content: String? = null)
