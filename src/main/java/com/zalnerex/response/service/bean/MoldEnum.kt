/*
 * A subclass of BaseEnumBean that adds no members of its own.
 */
package com.zalnerex.response.service.bean

class MoldEnum : BaseEnumBean()
