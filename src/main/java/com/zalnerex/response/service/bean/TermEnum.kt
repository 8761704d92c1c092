/*
 * A term filter option, keeping BaseEnumBean's key and value as they are.
 */
package com.zalnerex.response.service.bean

class TermEnum : BaseEnumBean()
